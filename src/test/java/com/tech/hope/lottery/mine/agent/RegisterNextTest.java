/*
 * Checks adding a subordinate from the agent center: the account form's local checks, the server's
 * refusals, and that the new account can then log in through the normal login screen. Tests log in
 * through ServerRule, set type 2 where an agent is needed, and reach SettingAccountActivity either
 * from RegisterNextActivity's button and Screens.follow or by building it directly. The login part
 * reads the captcha answer from ServerState instead of the image.
 */
package com.tech.hope.lottery.mine.agent;

import static com.tech.hope.lottery.mine.agent.Screens.dialogMessage;
import static com.tech.hope.lottery.mine.agent.Screens.follow;
import static com.tech.hope.lottery.mine.agent.Screens.type;
import static lottery.server.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.tech.hope.lottery.mine.login.LoginActivity;
import com.tech.jingcai.lottery.R;

import lottery.server.ServerRule;
import lottery.server.ServerState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Registering a subordinate from the agent center's register screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterNextTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void subordinateIsRegisteredAndLogsIn() throws Exception {
        ServerState.User agent = rule.logIn("agent1", "100");
        // Only an agent may add subordinates; the last test shows a plain member being refused.
        agent.type = 2;
        RegisterNextActivity menu = Robolectric.buildActivity(RegisterNextActivity.class).setup().get();
        menu.findViewById(R.id.agent_registernext_set_account).performClick();
        SettingAccountActivity screen = follow(menu, SettingAccountActivity.class);

        type(screen, R.id.agent_setaccount_username, "child01");
        type(screen, R.id.agent_setaccount_pwd, "child123");
        type(screen, R.id.agent_setaccount_pwd_again, "child123");
        screen.findViewById(R.id.agent_setaccount_btn_post).performClick();
        // The form screen finishes on success, which marks the end of the request.
        await(screen::isFinishing);
        assertEquals("添加下级成功", ShadowToast.getTextOfLatestToast());
        ServerState.User child = rule.server.state.users.get("child01");
        assertSame(agent, child.parent);
        // A subordinate added by an agent is itself of agent type 2.
        assertEquals(2, child.type);

        SharedPreferences userinfo = RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        // After the clear, the only captcha ending in "/login" is the one this new login screen
        // requests, so the lookup below finds the right answer.
        rule.server.state.captchas.clear(); // the one that logIn's login screen was shown
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ImageView captcha = login.findViewById(R.id.mine_login_pic_captcha);
        // A BitmapDrawable shows that the captcha request has been answered, so the server now
        // holds its answer.
        await(() -> captcha.getDrawable() instanceof BitmapDrawable);
        type(login, R.id.mine_login_username, "child01");
        type(login, R.id.mine_login_password, "child123");
        type(login, R.id.mine_login_input_captcha, rule.server.state.captchas.entrySet().stream()
                .filter(e -> e.getKey().endsWith("/login")).findFirst().get().getValue());
        login.findViewById(R.id.mine_login_btn_login).performClick();
        // A successful login writes the username and login_status into the "userinfo" preferences.
        await(() -> "child01".equals(userinfo.getString("username", null)));
        assertTrue(userinfo.getBoolean("login_status", false));
    }

    @Test
    public void wrongFieldsAreRefusedOnTheScreenOrByTheServer() throws Exception {
        rule.logIn("agent1", "100").type = 2;
        rule.server.state.addUser("taken01", "abc12345", "0");
        SettingAccountActivity screen = Robolectric.buildActivity(SettingAccountActivity.class).setup().get();

        // "ab" is below the 4 to 16 length, so the screen refuses it with a toast.
        type(screen, R.id.agent_setaccount_username, "ab");
        screen.findViewById(R.id.agent_setaccount_btn_post).performClick();
        assertEquals("用户名的长度必须在4-16位之间，请重新输入", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.agent_setaccount_username, "child02");
        type(screen, R.id.agent_setaccount_pwd, "child123");
        type(screen, R.id.agent_setaccount_pwd_again, "child124");
        screen.findViewById(R.id.agent_setaccount_btn_post).performClick();
        assertEquals("两次输入的密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        // A password mismatch is caught on the screen, so no request is made and no server dialog
        // appears.
        assertNull(dialogMessage());

        type(screen, R.id.agent_setaccount_username, "taken01");
        // Only the confirmation field changes here; the password field still holds "child123" from
        // before.
        type(screen, R.id.agent_setaccount_pwd_again, "child123");
        screen.findViewById(R.id.agent_setaccount_btn_post).performClick();
        // The duplicate username is only caught by the server, which answers with a dialog; the
        // screen stays open.
        await(() -> "该用户名已被注册".equals(dialogMessage()));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void onlyAnAgentAddsSubordinates() throws Exception {
        // member1 keeps its default type, so the server refuses with a dialog and creates no
        // account.
        rule.logIn("member1", "100");
        SettingAccountActivity screen = Robolectric.buildActivity(SettingAccountActivity.class).setup().get();
        type(screen, R.id.agent_setaccount_username, "child03");
        type(screen, R.id.agent_setaccount_pwd, "child123");
        type(screen, R.id.agent_setaccount_pwd_again, "child123");
        screen.findViewById(R.id.agent_setaccount_btn_post).performClick();
        await(() -> "您不是代理，无权进行此操作".equals(dialogMessage()));
        assertNull(rule.server.state.users.get("child03"));
    }
}
