/*
 * Checks that a stored login token the server refuses ends the session. The test clears cookies,
 * writes a token and a login flag into the userinfo preferences, and submits the
 * transaction-password change form. It waits with ServerRule.await for the common dialog and
 * expects the expired-login message and the token removed from preferences. It then taps the
 * dialog's confirm button and expects LoginActivity to start.
 */
package app.util;

import static lottery.server.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import app.network.HttpClientManager;

import com.tech.hope.lottery.mine.login.LoginActivity;
import com.tech.hope.lottery.mine.setting.EditTranslationPwdActivity;
import com.tech.jingcai.lottery.R;

import lottery.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A token that the server no longer knows sends the user to login. */
@RunWith(RobolectricTestRunner.class)
public class ErrorHandlerTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void aTokenThatTheServerRefusesSendsTheUserToLogin() {
        Application app = RuntimeEnvironment.getApplication();
        HttpClientManager.getInstance(app).clearCookies();
        SharedPreferences userinfo = app.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        // commit() writes synchronously, so the values are in place before the activity is built.
        userinfo.edit().putString("token", "lapsed-token").putBoolean("login_status", true).commit();

        // A login-only request of a screen: changing the transaction password.
        EditTranslationPwdActivity screen = Robolectric.buildActivity(EditTranslationPwdActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.setting_edit_pwd_old)).setText("1234");
        ((EditText) screen.findViewById(R.id.setting_edit_pwd_new)).setText("5678");
        ((EditText) screen.findViewById(R.id.setting_edit_pwd_again)).setText("5678");
        screen.findViewById(R.id.setting_edit_pwd_btn).performClick();

        // The answer arrives asynchronously, so the test polls until the latest dialog has its
        // message view instead of asserting at once.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.commen_dialog_msg) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("登录已失效，请重新登录", ((TextView) dialog.findViewById(R.id.commen_dialog_msg)).getText().toString());
        // The token must already be gone when the dialog appears, before any tap.
        assertFalse(userinfo.contains("token"));

        dialog.findViewById(R.id.commen_dialog_sure).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
