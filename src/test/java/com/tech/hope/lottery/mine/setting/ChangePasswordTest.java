/*
 * Changes the login password and the transaction password through the account and safety screen.
 * It checks both the messages shown and the passwords held by the server's user. The user logged
 * in during setup accepts abc12345 as the old login password. Each test tries its error cases
 * first and then the valid input on the same screen, so some fields carry over from one attempt to
 * the next. dialogMessage and type are shared with SecurityTest.
 */
package com.tech.hope.lottery.mine.setting;

import static lottery.server.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.tech.hope.lottery.commen.AppPreferences;
import com.tech.hope.lottery.mine.login.LoginActivity;
import com.tech.jingcai.lottery.R;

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

/** Changing the login password and the transaction password from account and safety. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    @Rule
    public ServerRule rule = new ServerRule();
    private ServerState.User user;
    private SharedPreferences userinfo;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences.getInstance().initUserPrefs(app);
        user = rule.logIn("changer", "0");
        // userinfo is the preferences file the tests read the login flag from and write the pay
        // flag to.
        userinfo = app.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
    }

    @Test
    public void newLoginPasswordLogsIn() {
        UpdateLoginPwdActivity update = (UpdateLoginPwdActivity) open(R.id.setting_account_safe_loginpwd_layout, UpdateLoginPwdActivity.class);
        fill(update, "wrong123", "new12345");
        update.findViewById(R.id.mine_update_btn_editpwd).performClick();
        // A wrong old login password is reported in a dialog, not a toast.
        await(() -> "原密码错误".equals(dialogMessage()));

        fill(update, "abc12345", "new12345");
        update.findViewById(R.id.mine_update_btn_editpwd).performClick();
        // On success the screen finishes and leaves a toast.
        await(update::isFinishing);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());

        // The captcha that the login screen below is shown is then the only one.
        rule.server.state.captchas.clear();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ImageView captcha = login.findViewById(R.id.mine_login_pic_captcha);
        // The captcha image arriving shows that the login screen's captcha request has reached the
        // server.
        await(() -> captcha.getDrawable() instanceof BitmapDrawable);
        type(login, R.id.mine_login_username, "changer");
        type(login, R.id.mine_login_password, "new12345");
        // The captcha stored under a key ending in /login is the one the screen shows, and its
        // value is typed as the answer.
        type(login, R.id.mine_login_input_captcha, rule.server.state.captchas.entrySet().stream()
                .filter(e -> e.getKey().endsWith("/login")).findFirst().get().getValue());
        login.findViewById(R.id.mine_login_btn_login).performClick();
        // login_status becomes true in userinfo once the login with the new password succeeds.
        await(() -> userinfo.getBoolean("login_status", false));
    }

    @Test
    public void aPasswordOfUpTo32CharactersCanBeChangedAgain() {
        // The form accepts new passwords of up to 32 characters, so one must pass as the old.
        user.password = "twentycharacters1234";
        UpdateLoginPwdActivity update = (UpdateLoginPwdActivity) open(R.id.setting_account_safe_loginpwd_layout, UpdateLoginPwdActivity.class);
        fill(update, "twentycharacters1234", "new12345");
        update.findViewById(R.id.mine_update_btn_editpwd).performClick();
        await(update::isFinishing);
        // The server's user now holds the new password in place of the 20-character one.
        assertEquals("new12345", user.password);
    }

    @Test
    public void newTransactionPasswordReplacesTheOld() {
        user.payPassword = "1234";
        // The local pay flag is written with commit, so it is stored before the account screen is
        // built.
        userinfo.edit().putString("pay", "1").commit();
        EditTranslationPwdActivity edit = (EditTranslationPwdActivity) open(R.id.setting_account_safe_transferpwd_layout,
                EditTranslationPwdActivity.class);
        type(edit, R.id.setting_edit_pwd_old, "9999");
        type(edit, R.id.setting_edit_pwd_new, "5678");
        edit.findViewById(R.id.setting_edit_pwd_btn).performClick();
        // With the confirmation field empty, the screen refuses at once with a toast, so no wait
        // is needed.
        assertEquals("请重新输入四位数新密码", ShadowToast.getTextOfLatestToast());

        type(edit, R.id.setting_edit_pwd_again, "5678");
        edit.findViewById(R.id.setting_edit_pwd_btn).performClick();
        // A wrong old password is refused and the stored pay password stays 1234.
        await(() -> "原交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1234", user.payPassword);

        // Only the old password changes here; the new and confirmation fields keep 5678 from
        // before.
        type(edit, R.id.setting_edit_pwd_old, "1234");
        edit.findViewById(R.id.setting_edit_pwd_btn).performClick();
        await(edit::isFinishing);
        assertEquals("修改交易密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals("5678", user.payPassword);
    }

    /**
     * Each password screen is reached by clicking its row on a fresh account screen and building
     * the activity that the click started.
     */
    private Activity open(int row, Class<? extends Activity> screen) {
        AccountAndSafeActivity account = Robolectric.buildActivity(AccountAndSafeActivity.class).setup().get();
        account.findViewById(row).performClick();
        return Robolectric.buildActivity(screen, shadowOf(account).getNextStartedActivity()).setup().get();
    }

    /**
     * The new password goes into both the new and confirmation fields, so only the old one can be
     * wrong.
     */
    private static void fill(UpdateLoginPwdActivity update, String old, String fresh) {
        type(update, R.id.mine_update_oldpwd, old);
        type(update, R.id.mine_update_newpwd, fresh);
        type(update, R.id.mine_update_newpwd_again, fresh);
    }

    /**
     * Sets the text directly, without key events.
     */
    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /**
     * Returns null when no dialog has been shown or the latest one has no message view, so equals
     * checks against it stay false instead of throwing.
     */
    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(R.id.commen_dialog_msg);
        return message == null ? null : message.getText().toString();
    }
}
