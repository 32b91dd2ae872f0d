/*
 * Sets security questions, then uses them to reset the login password, the questions themselves
 * and the transaction password. The tests check the server user's stored answers and passwords.
 * next clicks a view and builds the screen that the click started. answer types the user's saved
 * answers for whichever two questions the verify screen shows, then builds the screen that
 * follows. Question drop-downs are popup windows whose list pick clicks. Answers are stored on the
 * server as a map from question id to answer, so the picks are checked through the ids they
 * produced.
 */
package com.tech.hope.lottery.mine.setting;

import static com.tech.hope.lottery.mine.setting.AboutAndContactTest.text;
import static com.tech.hope.lottery.mine.setting.ChangePasswordTest.dialogMessage;
import static com.tech.hope.lottery.mine.setting.ChangePasswordTest.type;
import static lottery.server.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ListView;

import com.tech.hope.lottery.commen.AppPreferences;
import com.tech.jingcai.lottery.R;

import java.util.Map;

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

/** Security questions: set, verify, reset, and the passwords reset through them. */
@RunWith(RobolectricTestRunner.class)
public class SecurityTest {

    @Rule
    public ServerRule rule = new ServerRule();
    private ServerState.User user;
    private SharedPreferences userinfo;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences.getInstance().initUserPrefs(app);
        user = rule.logIn("guarded", "0");
        // userinfo holds the set_security and pay flags that the tests read and seed.
        userinfo = app.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
    }

    @Test
    public void questionsSetThenResetTheLoginPassword() {
        SettingSecurityActivity setting = (SettingSecurityActivity) next(openAccount(), R.id.setting_account_safe_security_layout,
                SettingSecurityActivity.class);
        // The drop-downs can be used only once the question options have arrived.
        await(() -> setting.questionOptions != null && !setting.questionOptions.isEmpty());
        pick(setting, R.id.setting_setting_security_question1, 0);
        pick(setting, R.id.setting_setting_security_question2, 0);
        // Picks 0, 0 and 1 end up as question ids 1, 2 and 4, as the map check below shows.
        pick(setting, R.id.setting_setting_security_question3, 1);
        assertEquals("您出生的城市是？", text(setting, R.id.setting_setting_security_question2));
        type(setting, R.id.setting_setting_security_answer1, "王芳");
        type(setting, R.id.setting_setting_security_answer2, "杭州");
        type(setting, R.id.setting_setting_security_answer3, "红色");
        // A wrong login password is refused with a toast, and nothing is stored.
        type(setting, R.id.setting_setting_security_loginpwd, "wrong123");
        setting.findViewById(R.id.setting_setting_security_sure).performClick();
        await(() -> "登录密码错误".equals(ShadowToast.getTextOfLatestToast()));

        type(setting, R.id.setting_setting_security_loginpwd, "abc12345");
        setting.findViewById(R.id.setting_setting_security_sure).performClick();
        await(() -> "设置密保成功".equals(dialogMessage()));
        // The answers are stored under the question ids that the picks gave.
        assertEquals(Map.of("1", "王芳", "2", "杭州", "4", "红色"), user.securityAnswers);
        assertEquals(true, userinfo.getBoolean("set_security", false));
        // Confirming the success dialog starts the security kit screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.commen_dialog_sure).performClick();

        SecurityKitActivity kit = Robolectric.buildActivity(SecurityKitActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        VerifySecurityActivity verify = (VerifySecurityActivity) next(kit, R.id.setting_securitykit_reset_loginpwd,
                VerifySecurityActivity.class);
        // The verify screen asks two questions; their ids are held in questions and serve as keys
        // into the user's answers.
        await(() -> verify.questions != null && verify.questions.size() == 2);
        type(verify, R.id.setting_security_kit_answer1, "错误");
        type(verify, R.id.setting_security_kit_answer2, "错误");
        verify.findViewById(R.id.setting_security_kit_verify).performClick();
        await(() -> "密保答案错误".equals(ShadowToast.getTextOfLatestToast()));

        // Correct answers lead to the reset screen for the login password.
        ResetPasswordActivity reset = (ResetPasswordActivity) answer(verify, ResetPasswordActivity.class);
        type(reset, R.id.mine_setting_resetpwd_newpwd, "new12345");
        type(reset, R.id.mine_setting_resetpwd_again, "new12345");
        reset.findViewById(R.id.mine_setting_resetpwd_edit).performClick();
        await(() -> "修改登录密码成功".equals(dialogMessage()));
        // The server user now holds the new login password.
        assertEquals("new12345", user.password);
    }

    @Test
    public void questionsAndTransactionPasswordAreResetAfterVerifying() {
        // Seeds answers and flags as though questions and a pay password were already set. With
        // these in place, the security row opens the kit rather than the setting screen used in
        // the first test.
        user.securityAnswers.putAll(Map.of("1", "王芳", "2", "杭州", "3", "实验小学"));
        user.payPassword = "1234";
        userinfo.edit().putBoolean("set_security", true).putString("pay", "1").commit();
        SecurityKitActivity kit = (SecurityKitActivity) next(openAccount(), R.id.setting_account_safe_security_layout,
                SecurityKitActivity.class);

        VerifySecurityActivity verify = (VerifySecurityActivity) next(kit, R.id.setting_securitykit_reset_security,
                VerifySecurityActivity.class);
        await(() -> verify.questions != null && verify.questions.size() == 2);
        // The answers typed are the seeded ones for the two questions shown, and they lead to the
        // screen that resets the questions.
        ResetSecurityActivity resetSecurity = (ResetSecurityActivity) answer(verify, ResetSecurityActivity.class);
        await(() -> resetSecurity.questionMap != null && !resetSecurity.questionMap.isEmpty());
        // Index 3 in the first and second drop-downs gives ids 4 and 5, and index 0 in the third
        // gives id 1, as the map check below shows.
        pick(resetSecurity, R.id.setting_setting_security_question1, 3);
        pick(resetSecurity, R.id.setting_setting_security_question2, 3);
        type(resetSecurity, R.id.setting_setting_security_answer1, "蓝色");
        type(resetSecurity, R.id.setting_setting_security_answer2, "五月");
        type(resetSecurity, R.id.setting_setting_security_answer3, "李雷");
        type(resetSecurity, R.id.setting_setting_security_loginpwd, "abc12345");
        // Question three is still unchosen: the screen asks for it.
        resetSecurity.findViewById(R.id.setting_setting_security_sure).performClick();
        // The toast is read without waiting, so the screen refuses before any request while
        // question three is unchosen.
        assertEquals("请选择密保问题三", ShadowToast.getTextOfLatestToast());
        pick(resetSecurity, R.id.setting_setting_security_question3, 0);
        resetSecurity.findViewById(R.id.setting_setting_security_sure).performClick();
        await(() -> "重置密保成功".equals(dialogMessage()));
        // The reset replaces the whole answer map, so the old ids 2 and 3 are gone.
        assertEquals(Map.of("4", "蓝色", "5", "五月", "1", "李雷"), user.securityAnswers);

        // The kit screen serves a second flow. This verification uses the answers just set,
        // because answer reads them from the server user.
        VerifySecurityActivity again = (VerifySecurityActivity) next(kit, R.id.setting_securitykit_reset_transpwd,
                VerifySecurityActivity.class);
        await(() -> again.questions != null && again.questions.size() == 2);
        ResetPasswordActivity resetPay = (ResetPasswordActivity) answer(again, ResetPasswordActivity.class);
        type(resetPay, R.id.mine_setting_resetpwd_newpwd, "5678");
        type(resetPay, R.id.mine_setting_resetpwd_again, "5678");
        resetPay.findViewById(R.id.mine_setting_resetpwd_edit).performClick();
        await(() -> "修改交易密码成功".equals(dialogMessage()));
        // The transaction password reset goes through the same reset screen and stores 5678 as the
        // pay password.
        assertEquals("5678", user.payPassword);
    }

    private AccountAndSafeActivity openAccount() {
        return Robolectric.buildActivity(AccountAndSafeActivity.class).setup().get();
    }

    /** Clicks a view and opens the screen that the click starts. */
    private static Activity next(Activity screen, int view, Class<? extends Activity> expected) {
        screen.findViewById(view).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        // The started screen's class is checked before it is built, so a wrong route fails here.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Answers the two questions the verify screen shows, as the user set them, and opens what follows. */
    private Activity answer(VerifySecurityActivity verify, Class<? extends Activity> expected) {
        // Answers are looked up by the question ids that the verify screen holds.
        type(verify, R.id.setting_security_kit_answer1, user.securityAnswers.get(verify.questions.get(0)));
        type(verify, R.id.setting_security_kit_answer2, user.securityAnswers.get(verify.questions.get(1)));
        verify.findViewById(R.id.setting_security_kit_verify).performClick();
        // The next screen may start later, so the test waits using peek, which leaves the intent
        // in place for the get call below.
        await(() -> shadowOf(verify).peekNextStartedActivity() != null);
        Intent intent = shadowOf(verify).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Opens a question's drop-down and picks the row at index. */
    private static void pick(Activity screen, int question, int index) {
        screen.findViewById(question).performClick();
        // The drop-down is the latest popup window shown by the application, and its list has the
        // id recording_dialog_listview.
        ListView rows = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.recording_dialog_listview);
        // The row view comes from the adapter and is passed to performItemClick, as a tap on that
        // row would be.
        rows.performItemClick(rows.getAdapter().getView(index, null, rows), index, index);
    }
}
