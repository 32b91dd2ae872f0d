/*
 * Drives the general settings screen and the main settings screen under Robolectric, and checks
 * what they store in AppPreferences and in the userinfo preferences, and what reaches the server
 * held by the rule. setUp binds the preference store to the test application and grants storage
 * permissions before any test builds an activity, so the screens read and write the same
 * preferences the assertions inspect. Each test builds fresh activities, and the switch test
 * builds a second one to show that the saved value is read back.
 */
package com.tech.hope.lottery.mine.setting;

import static lottery.server.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import com.tech.hope.lottery.commen.AppPreferences;
import com.tech.jingcai.lottery.R;

import java.io.File;
import java.io.FileOutputStream;

import lottery.server.ServerRule;
import lottery.server.ServerState;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings screens: switches, cache and log out, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /**
     * Each test gets its own server through this rule; tests seed and inspect rule.server.state,
     * and logIn returns the server's record for the user it logs in.
     */
    @Rule
    public ServerRule rule = new ServerRule();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Binding the store to the application first means the AppPreferences getters asserted
        // below read the same store that the screens write.
        AppPreferences.getInstance().initUserPrefs(app);
        // Granted before any activity starts, so screen code that checks these permissions finds
        // them held.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void generalSwitchesAreSaved() {
        GeneralSettingActivity general = Robolectric.buildActivity(GeneralSettingActivity.class).setup().get();
        SwitchCompat sound = general.findViewById(R.id.setting_general_betting_notification);
        SwitchCompat shake = general.findViewById(R.id.setting_general_shake_random);
        // The defaults are notification off and shake on, so one click each flips both values.
        assertFalse(sound.isChecked());
        assertTrue(shake.isChecked());
        sound.performClick();
        shake.performClick();
        // Only the latest toast can be read, so this message comes from the second click, on the
        // shake switch.
        assertEquals("已关闭摇一摇机选", ShadowToast.getTextOfLatestToast());
        assertTrue(AppPreferences.getInstance().isVolBetting());
        assertFalse(AppPreferences.getInstance().isVolShake());

        // A newly built activity shows the switch as checked, so its state comes from the saved
        // preference and not from the first activity's views.
        general = Robolectric.buildActivity(GeneralSettingActivity.class).setup().get();
        assertTrue(((SwitchCompat) general.findViewById(R.id.setting_general_betting_notification)).isChecked());
    }

    @Test
    public void cacheSizeIsShownAndCleared() throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(app.getFilesDir(), "cached.bin"))) {
            // 1536 * 1024 = 1,572,864 bytes, which is 1.5 × 1024 × 1024, so the screen is expected
            // to show "1.50M" with two decimals.
            out.write(new byte[1536 * 1024]);
        }
        rule.logIn("cacheuser", "0");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView size = setting.findViewById(R.id.setting_cache_size);
        assertEquals("1.50M", size.getText().toString());

        setting.findViewById(R.id.setting_clean_cache_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.mine_setting_cache_sure).performClick();
        // The size label and the file change as soon as the confirm is clicked. The toast about
        // the added clearing task arrives later, which is why it is awaited.
        assertEquals("0.00M", size.getText().toString());
        assertFalse(new File(app.getFilesDir(), "cached.bin").exists());
        await(() -> "添加清除缓存任务成功".equals(ShadowToast.getTextOfLatestToast()));

        // With nothing left to clear, a second click gives a different toast, and it is read right
        // after the click with no wait.
        setting.findViewById(R.id.setting_clean_cache_layout).performClick();
        assertEquals("缓存清理完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logOutClearsTheUser() throws Exception {
        ServerState.User user = rule.logIn("leaving", "0");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.setting_exit_login).performClick();
        // Logging out finishes the screen only after a round trip, so the toast, the cleared
        // login_status flag and the removed server session are checked once isFinishing turns
        // true.
        await(setting::isFinishing);
        assertEquals("用户已退出", ShadowToast.getTextOfLatestToast());
        assertFalse(app.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getBoolean("login_status", false));
        assertFalse(rule.server.state.hasSession(user));
    }
}
