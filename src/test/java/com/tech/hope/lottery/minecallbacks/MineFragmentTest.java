package com.tech.hope.lottery.minecallbacks;

import static lottery.server.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.network.HttpClientManager;

import com.tech.hope.lottery.MainActivity;
import com.tech.hope.lottery.commen.AppPreferences;
import com.tech.hope.lottery.mine.login.LoginActivity;
import com.tech.jingcai.lottery.R;

import lottery.server.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The mine tab of the main screen against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Before
    public void setUp() {
        HttpClientManager.getInstance(RuntimeEnvironment.getApplication()).clearCookies();
        AppPreferences.getInstance().clearUserPrefs();
    }

    @Test
    public void loginFromTheMineTabThenTheTabShowsNameAndBalance() {
        rule.server.state.addUser("player1", "abc12345", "88.5");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((RadioGroup) main.findViewById(R.id.main_radioGroup)).check(R.id.main_rb_mine);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.fragment_mine_login).performClick();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        ImageView captcha = login.findViewById(R.id.mine_login_pic_captcha);
        await(() -> captcha.getDrawable() instanceof BitmapDrawable);
        String code = rule.server.state.captchas.entrySet().stream()
                .filter(e -> e.getKey().endsWith("/login")).findFirst().get().getValue();
        ((TextView) login.findViewById(R.id.mine_login_username)).setText("player1");
        ((TextView) login.findViewById(R.id.mine_login_password)).setText("abc12345");
        ((TextView) login.findViewById(R.id.mine_login_input_captcha)).setText(code);
        login.findViewById(R.id.mine_login_btn_login).performClick();
        await(login::isFinishing);

        controller.pause().stop().restart().start().resume();
        TextView balance = main.findViewById(R.id.fragment_mine_account_balance);
        await(() -> "88.5".equals(balance.getText().toString()));
        assertEquals("player1", ((TextView) main.findViewById(R.id.fragment_mine_username)).getText().toString());
        assertTrue(AppPreferences.getInstance().isLoggedIn());
    }
}
