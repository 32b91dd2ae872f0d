/*
 * Checks the app's stored settings through the AppPreferences singleton: the default server
 * address falls back to Constants.backupBaseUrl until the "domins" store holds one, and the pay
 * flag reads as "0" unless the user store marks the user as logged in.
 */
package com.tech.hope.lottery.commen;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.util.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The server setting that the start reads, and the stored values that are gated on login. */
@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {

    private Context context;
    private AppPreferences prefs;

    @Before
    public void setUp() {
        // Both stores are initialised and cleared on each run because the singleton and its stored
        // values outlive a single test.
        context = RuntimeEnvironment.getApplication();
        prefs = AppPreferences.getInstance();
        prefs.initDomainPrefs(context);
        prefs.initUserPrefs(context);
        prefs.clearDomainPrefs();
        prefs.clearUserPrefs();
    }

    @Test
    public void defaultDomainIsTheBackupUntilTheServerSettingIsWritten() {
        assertEquals(Constants.backupBaseUrl, prefs.getDefaultDomain());

        // Writes the raw store directly, by the store and key names that getDefaultDomain reads.
        context.getSharedPreferences("domins", Context.MODE_PRIVATE).edit()
                .putString("default_domin", "http://127.0.0.1:8080/").commit();
        assertEquals("http://127.0.0.1:8080/", prefs.getDefaultDomain());
    }

    @Test
    public void payIsShownOnlyWhileLoggedIn() {
        context.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit()
                .putString("pay", "1").commit();
        // A stored "1" still reads as "0" while no login status has been written.
        assertEquals("0", prefs.getPay());

        context.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit()
                .putBoolean("login_status", true).commit();
        assertEquals("1", prefs.getPay());
    }
}
