/*
 * Tests registration, login and password recovery through the real screens against the server in
 * ServerRule. Captchas are solved the way a user would solve them. The web-page captcha is handled
 * by replaying its page requests with OkHttp, and the login image captcha by reading the code the
 * server keeps in its state. setUp resets the app's cookies and user preferences before each test.
 * Each test then reads the userinfo preferences to see whether the app considers itself logged in.
 */
package com.tech.hope.lottery.mine.login;

import static lottery.server.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.network.HttpClientManager;

import com.tech.hope.lottery.commen.AppPreferences;
import com.tech.jingcai.lottery.R;

import java.io.IOException;
import lottery.server.ServerRule;
import lottery.server.ServerState;

import okhttp3.Cookie;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Register, login (with the real-name step) and the find-password steps against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public ServerRule rule = new ServerRule();
    private ServerState state;
    private SharedPreferences userinfo;
    /**
     * Holds the bitmap last typed by awaitCaptcha. A new captcha is recognised by being a
     * different Bitmap object, so a second login attempt waits for the image drawn after the
     * first.
     */
    private Bitmap typedCaptcha;

    @Before
    public void setUp() {
        // As MainApplication sets them up, on a fresh install.
        Application app = RuntimeEnvironment.getApplication();
        // Cookies are dropped so that no session left by an earlier test logs this one in.
        HttpClientManager.getInstance(app).clearCookies();
        AppPreferences.getInstance().initUserPrefs(app);
        state = rule.server.state;
        // The app records login_status, username, userId and token in these preferences, and the
        // tests read them there.
        userinfo = app.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
    }

    @Test
    public void registerCreatesTheAccountAndLogsIn() throws IOException {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        fill(register, "newplayer", "abc12345", "abc12345");
        // Registration uses captcha type 1.
        solvePageCaptcha(register, "1", true);
        register.findViewById(R.id.mine_register_btn).performClick();

        // The login status is written only after the register request answers, hence the wait. The
        // stored password shows what the server received.
        await(() -> userinfo.getBoolean("login_status", false));
        assertEquals("abc12345", state.users.get("newplayer").password);
        assertEquals("newplayer", userinfo.getString("username", null));
        assertTrue(register.isFinishing());
    }

    @Test
    public void registerChecksFieldsCaptchaAndTakenNames() throws IOException {
        state.addUser("takenname", "abc12345", "0");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        View button = register.findViewById(R.id.mine_register_btn);

        // Empty fields and an unsolved captcha leave the button without effect.
        button.performClick();
        // Both checks fail before any dialog opens, so the latest dialog stays null.
        assertNull(ShadowDialog.getLatestDialog());

        // A wrong captcha code shows the failure mark (solvePageCaptcha waits for it).
        fill(register, "takenname", "abc12345", "abc12346");
        // The wrong code makes the fail mark show. The second solve starts from that mark, which
        // solvePageCaptcha clicks to reopen the dialog.
        solvePageCaptcha(register, "1", false);
        solvePageCaptcha(register, "1", true);
        button.performClick();
        // The password mismatch is caught on the device: the dialog is there right after the
        // click, with no wait.
        assertEquals("两次输入的密码不一致，请重新输入", dialogMessage());

        fill(register, "takenname", "abc12345", "abc12345");
        ((CheckBox) register.findViewById(R.id.mine_register_checkbox)).setChecked(false);
        button.performClick();
        // The unchecked agreement box is also a local check, reported in a dialog.
        assertEquals("请勾选彩票服务协议", dialogMessage());

        ((CheckBox) register.findViewById(R.id.mine_register_checkbox)).setChecked(true);
        button.performClick();
        // Only the taken name needs the server, so its toast is awaited. Afterwards the captcha is
        // back to its unsolved mark.
        await(() -> "该用户名已被注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, register.findViewById(R.id.tv_click_auth).getVisibility());
    }

    @Test
    public void loginSavesTheUserAndAsksForTheRealNameWhenTheServerDoes() {
        ServerState.User user = state.addUser("player1", "abc12345", "100");
        // realNameRequired makes the server ask for the real name on the first login, and the app
        // then shows the real-name field.
        user.realNameRequired = true;
        user.realName = "张三";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        submitLogin(login, "player1", "abc12345");
        await(() -> login.findViewById(R.id.ll_real_name).getVisibility() == View.VISIBLE);
        assertEquals("为了您的账户安全，请输入真实姓名", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_real_name, "张三");
        // This second submit waits for a captcha image different from the one already typed.
        submitLogin(login, "player1", "abc12345");
        await(() -> userinfo.getBoolean("login_status", false));
        // userId must match the id the server gave the account, and a non-empty token shows the
        // login answer was stored.
        assertEquals(user.id, userinfo.getInt("userId", 0));
        assertEquals("player1", userinfo.getString("username", null));
        assertFalse(userinfo.getString("token", "").isEmpty());
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginShowsTheServersRefusal() {
        state.addUser("player2", "abc12345", "0");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        submitLogin(login, "player2", "wrong123");
        await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        // After the refused login the screen shows a new captcha, and awaitCaptcha waits for it.
        // The typed 0000 then produces the captcha error toast rather than the password one.
        awaitCaptcha(login);
        type(login, R.id.mine_login_input_captcha, "0000");
        login.findViewById(R.id.mine_login_btn_login).performClick();
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(userinfo.getBoolean("login_status", false));
    }

    @Test
    public void findPasswordEndsInANewPasswordThatLogsIn() throws IOException {
        ServerState.User user = state.addUser("forgetful", "old12345", "0");
        // Answers are keyed by question id; ids 1 and 3 are the two questions the step screen
        // shows.
        user.securityAnswers.put("1", "王芳");
        user.securityAnswers.put("3", "实验小学");
        FindPasswordActivity entry = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        entry.findViewById(R.id.mine_login_findpwd_security).performClick();
        Intent next = shadowOf(entry).getNextStartedActivity();
        FindPasswordStepActivity step = Robolectric.buildActivity(FindPasswordStepActivity.class, next).setup().get();

        type(step, R.id.mine_login_findpwd_step_username, "forgetful");
        // Password recovery uses captcha type 3.
        solvePageCaptcha(step, "3", true);
        step.findViewById(R.id.mine_login_findpwd_step_next).performClick();
        // The question views exist only once the step after the username check is shown, so they
        // are checked for null first.
        await(() -> step.findViewById(R.id.setting_security_kit_question1) != null
                && "您母亲的姓名是？".equals(text(step, R.id.setting_security_kit_question1)));
        assertEquals("您小学的校名是？", text(step, R.id.setting_security_kit_question2));

        type(step, R.id.setting_security_kit_answer1, "王芳");
        type(step, R.id.setting_security_kit_answer2, "中心小学");
        step.findViewById(R.id.setting_security_kit_verify).performClick();
        // One wrong answer out of two fails the whole check.
        await(() -> "密保答案错误".equals(ShadowToast.getTextOfLatestToast()));
        type(step, R.id.setting_security_kit_answer2, "实验小学");
        step.findViewById(R.id.setting_security_kit_verify).performClick();
        // The new-password fields appear only after both answers pass.
        await(() -> step.findViewById(R.id.mine_setting_resetpwd_newpwd) != null);

        type(step, R.id.mine_setting_resetpwd_newpwd, "new12345");
        type(step, R.id.mine_setting_resetpwd_again, "new12346");
        step.findViewById(R.id.mine_setting_resetpwd_edit).performClick();
        // Mismatched new passwords are caught locally: the toast is there with no wait.
        assertEquals("两次密码不一致,请重新输入", ShadowToast.getTextOfLatestToast());
        type(step, R.id.mine_setting_resetpwd_again, "new12345");
        step.findViewById(R.id.mine_setting_resetpwd_edit).performClick();
        await(() -> "修改登录密码成功".equals(dialogMessage()));

        // Logging in with the new password on a fresh login screen proves the server stored it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submitLogin(login, "forgetful", "new12345");
        await(() -> userinfo.getBoolean("login_status", false));
    }

    private void fill(RegisterActivity register, String name, String password, String again) {
        type(register, R.id.mine_register_username, name);
        type(register, R.id.mine_register_password, password);
        type(register, R.id.mine_register_password_agin, again);
    }

    /**
     * Opens the captcha dialog and does what its web page does: loads the page, takes the code the
     * user types (the right one, or a wrong one), keeps its cookie and reports the page finished;
     * then confirms and waits for the server's verdict on the screen.
     */
    private void solvePageCaptcha(Activity screen, String type, boolean right) throws IOException {
        // The captcha dialog opens from whichever of the three marks is visible (unsolved, failed
        // or solved), and only the first visible one is clicked.
        for (int id : new int[] {R.id.tv_click_auth, R.id.tv_verify_fail, R.id.tv_verify_success}) {
            if (screen.findViewById(id).getVisibility() == View.VISIBLE) {
                screen.findViewById(id).performClick();
                break;
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        WebView webView = dialog.findViewById(R.id.web_view);
        // Robolectric's WebView loads nothing, so the URL it was given is fetched with a separate
        // OkHttpClient. The Set-Cookie of that answer names the visitor whose codes the server
        // keeps.
        String url = shadowOf(webView).getLastLoadedUrl();
        OkHttpClient http = new OkHttpClient();
        String visitor;
        try (Response page = http.newCall(new Request.Builder().url(url).build()).execute()) {
            visitor = Cookie.parse(HttpUrl.get(url), page.header("Set-Cookie")).value();
        }
        // Captcha codes sit in the server state under "visitor/type"; the wrong path sends 0000
        // instead.
        String code = right ? state.captchas.get(visitor + "/" + type) : "0000";
        // The code is posted as the page's form would post it, to show?type=... resolved against
        // the page URL, with the visitor cookie attached.
        http.newCall(new Request.Builder().url(HttpUrl.get(url).resolve("show?type=" + type))
                .header("Cookie", "visitor=" + visitor).post(new FormBody.Builder().add("code", code).build())
                .build()).execute().close();
        // The visitor cookie goes into the WebView cookie store, and the page-finished callback is
        // fired by hand, as a real page load would do both.
        CookieManager.getInstance().setCookie(url, "visitor=" + visitor);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);

        // Confirming sends the check to the server, and the verdict mark shows only after its
        // answer.
        dialog.findViewById(R.id.tv_confirm).performClick();
        int verdict = right ? R.id.tv_verify_success : R.id.tv_verify_fail;
        await(() -> screen.findViewById(verdict).getVisibility() == View.VISIBLE);
    }

    /** Types the login fields and the captcha that the server drew for this screen, then logs in. */
    private void submitLogin(LoginActivity login, String name, String password) {
        // awaitCaptcha runs first so that the typed code belongs to the image currently shown.
        String code = awaitCaptcha(login);
        type(login, R.id.mine_login_username, name);
        type(login, R.id.mine_login_password, password);
        type(login, R.id.mine_login_input_captcha, code);
        login.findViewById(R.id.mine_login_btn_login).performClick();
    }

    /** Waits until the screen shows a captcha image not yet typed and returns the text the server drew. */
    private String awaitCaptcha(LoginActivity login) {
        ImageView image = login.findViewById(R.id.mine_login_pic_captcha);
        await(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap() != typedCaptcha);
        typedCaptcha = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // Returns the value of the first server captcha whose key ends in /login; get() throws if
        // there is none.
        return state.captchas.entrySet().stream().filter(e -> e.getKey().endsWith("/login")).findFirst().get().getValue();
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives null when no dialog was shown or when the latest dialog has no message view.
        TextView message = dialog == null ? null : dialog.findViewById(R.id.commen_dialog_msg);
        return message == null ? null : message.getText().toString();
    }
}
