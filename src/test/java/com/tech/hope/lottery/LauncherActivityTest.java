/*
 * Starts LauncherActivity with Constants.baseUrl set to backupBaseUrl. It checks that the launcher
 * replaced that address with the ServerRule server's address, finished, and started MainActivity.
 * MainActivity must then show FirstPageFragment in its content container.
 */
package com.tech.hope.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.util.Constants;

import com.tech.hope.lottery.firstpage.FirstPageFragment;
import com.tech.jingcai.lottery.R;

import lottery.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: the launcher applies the server setting and opens the main screen on its first tab. */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void launcherAppliesTheServerSettingAndOpensTheFirstPage() {
        // Starting from backupBaseUrl makes the next assertion show that the launcher itself set
        // the address.
        Constants.baseUrl = Constants.backupBaseUrl;
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals(rule.server.baseUrl(), Constants.baseUrl);
        assertTrue(launcher.isFinishing());

        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // MainActivity is built from the intent the launcher sent, so any extras in it reach the
        // main screen as they would in the app.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_fl_content) instanceof FirstPageFragment);
    }
}
