/*
 * Drives the mine tab of MainActivity: logging in through the login screen, the trial account,
 * what a logged-in tab shows and does, and which screen each menu entry starts. setUp clears HTTP
 * cookies and user preferences so that no session or login flag carries over from an earlier test,
 * and mineTab builds the main activity and selects the mine tab. Data the tab shows is seeded into
 * the server state first and then read back with await, because the tab fills its views from
 * network responses.
 */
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

import android.app.Activity;
import android.app.Dialog;

import app.network.HttpClientManager;
import app.util.Constants;

import com.tech.hope.lottery.MainActivity;
import com.tech.hope.lottery.commen.AppPreferences;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tech.hope.lottery.mine.server.CustomServerActivity;
import com.tech.hope.lottery.mine.accountTransaction.AccountTransactionActivity;
import com.tech.hope.lottery.mine.activitycenter.ActivityCenterActivity;
import com.tech.hope.lottery.mine.agent.AgentSystemActivity;
import com.tech.hope.lottery.mine.buyingplan.BuyingPlanActivity;
import com.tech.hope.lottery.mine.creditline.LargerPosterActivity;
import com.tech.hope.lottery.mine.level.MemberLevelActivity;
import com.tech.hope.lottery.mine.login.LoginActivity;
import com.tech.hope.lottery.mine.login.RegisterActivity;
import com.tech.hope.lottery.mine.luckybet.LuckyBetActivity;
import com.tech.hope.lottery.mine.message.MessageCenterActivity;
import com.tech.hope.lottery.mine.profit.ProfitTodayActivity;
import com.tech.hope.lottery.mine.rebate.SelfRebateActivity;
import com.tech.hope.lottery.mine.recording.AccountRecordingActivity;
import com.tech.hope.lottery.mine.recording.AppendRecordingActivity;
import com.tech.hope.lottery.mine.recording.BettingRecordingActivity;
import com.tech.hope.lottery.mine.recording.RechargeRecordingActivity;
import com.tech.hope.lottery.mine.recording.WithdrawRecordingActivity;
import com.tech.hope.lottery.mine.setting.SettingActivity;
import com.tech.hope.lottery.mine.share.ShareActivity;
import com.tech.hope.lottery.mine.withdraw.WithdrawBindCardActivity;
import com.tech.hope.lottery.firstpage.luckymoney.LuckyMoneyRecordActivity;
import com.tech.hope.lottery.mine.domain.ParkeDomainActivity;
import com.tech.hope.recharge.RechargeActivity;
import com.tech.hope.yeb.YueBaoActivity;
import com.tech.jingcai.lottery.R;

import java.math.BigDecimal;

import lottery.server.ServerRule;
import lottery.server.ServerState;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The mine tab of the main screen against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Before
    public void setUp() {
        // Both the cookies and the stored user are cleared, so each test begins logged out unless
        // it logs in through the rule.
        HttpClientManager.getInstance(RuntimeEnvironment.getApplication()).clearCookies();
        AppPreferences.getInstance().clearUserPrefs();
    }

    @Test
    public void loginFromTheMineTabThenTheTabShowsNameAndBalance() {
        rule.server.state.addUser("player1", "abc12345", "88.5");
        // The controller is kept so that the test can drive the main activity's lifecycle after
        // the login screen closes.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((RadioGroup) main.findViewById(R.id.main_radioGroup)).check(R.id.main_rb_mine);
        // Idling the main looper runs the work queued by the tab change, so the mine tab's views
        // can be found.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.fragment_mine_login).performClick();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        ImageView captcha = login.findViewById(R.id.mine_login_pic_captcha);
        // Once the captcha image has loaded, the server has issued a captcha. Its text is then
        // read from the server's captchas map, using the entry whose key ends in "/login".
        await(() -> captcha.getDrawable() instanceof BitmapDrawable);
        String code = rule.server.state.captchas.entrySet().stream()
                .filter(e -> e.getKey().endsWith("/login")).findFirst().get().getValue();
        ((TextView) login.findViewById(R.id.mine_login_username)).setText("player1");
        ((TextView) login.findViewById(R.id.mine_login_password)).setText("abc12345");
        ((TextView) login.findViewById(R.id.mine_login_input_captcha)).setText(code);
        login.findViewById(R.id.mine_login_btn_login).performClick();
        await(login::isFinishing);

        // Cycling the activity through pause, stop, restart, start and resume brings it back to
        // the front, as happens when the login screen closes. The tab then loads the name and
        // balance awaited below.
        controller.pause().stop().restart().start().resume();
        TextView balance = main.findViewById(R.id.fragment_mine_account_balance);
        await(() -> "88.5".equals(balance.getText().toString()));
        assertEquals("player1", ((TextView) main.findViewById(R.id.fragment_mine_username)).getText().toString());
        assertTrue(AppPreferences.getInstance().isLoggedIn());
    }

    @Test
    public void loggedOutTheTabOffersRegisterAndATrialAccountThatIsRefusedMemberScreens() {
        MainActivity main = mineTab();
        main.findViewById(R.id.fragment_mine_register).performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.fragment_mine_freetry).performClick();
        // The trial login completes after a request, and both the app and the server record its
        // user type as 3.
        await(() -> AppPreferences.getInstance().isLoggedIn());
        assertEquals(3, AppPreferences.getInstance().getUserType());
        // The trial user is looked up under the username the app stored after the login.
        ServerState.User trial = rule.server.state.users.get(AppPreferences.getInstance().getUsername());
        assertEquals(3, trial.type);
        // The trial notice's confirm shows the logged-in tab.
        ShadowDialog.getLatestDialog().findViewById(R.id.commen_dialog_sure).performClick();
        TextView balance = main.findViewById(R.id.fragment_mine_account_balance);
        // The confirm on the notice leads to the logged-in tab, which shows the trial balance of
        // 2000.
        await(() -> "2000".equals(balance.getText().toString()));

        main.findViewById(R.id.fragment_mine_today_profit).performClick();
        // A trial user is refused the profit screen: the toast shows and no activity is started.
        assertEquals(Constants.trialNoPermissionMsg, ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void loggedInTheTabShowsTheLevelSignsInOnceADayRefreshesAndTransfersGameMoneyBack() throws Exception {
        ServerState.User user = rule.logIn("player2", "100");
        ServerState.Message letter = new ServerState.Message();
        letter.title = "通知";
        // readBy marks the letter unread for this user, so the message badge is expected to read
        // "1".
        letter.readBy.put(user, false);
        rule.server.state.messages.add(letter);
        ServerState.LuckyBetOffer offer = new ServerState.LuckyBetOffer();
        offer.id = "1";
        offer.tail = "8";
        rule.server.state.luckyBetOffers.add(offer);
        ServerState.Bet drawn = new ServerState.Bet();
        drawn.user = user;
        drawn.orderNo = "A108";
        drawn.amount = BigDecimal.ZERO;
        drawn.status = 2;
        // With one offer and one bet of status 2 seeded, the lucky-bet badge is expected to read
        // "1".
        rule.server.state.bets.add(drawn);
        MainActivity main = mineTab();
        TextView balance = main.findViewById(R.id.fragment_mine_account_balance);
        await(() -> "100".equals(balance.getText().toString()));
        assertEquals("Lv.1", ((TextView) main.findViewById(R.id.fragment_mine_level_number)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.fragment_mine_message_unread)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.fragment_mine_luckybet_unread)).getText().toString());

        main.findViewById(R.id.fragment_mine_sign_board).performClick();
        TextView score = main.findViewById(R.id.fragment_mine_radio_left);
        // Signing in shows 10 and adds exactly one score record on the server.
        await(() -> "10".equals(score.getText().toString()));
        assertEquals(1, rule.server.state.scoreRecords.size());
        // Signed today: the board no longer sends the sign-in.
        main.findViewById(R.id.fragment_mine_sign_board).performClick();
        // Idling runs whatever the second click queued, so a second sign-in, if one were sent,
        // would show up as a second record.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rule.server.state.scoreRecords.size());

        // A pull refreshes what the server holds now.
        user.balance = new BigDecimal("150");
        ((SmartRefreshLayout) main.findViewById(R.id.fragment_mine_refreshlayout)).a();
        // The balance was changed only on the server, so reaching 150 shows that the tab reloaded
        // it.
        await(() -> "150".equals(balance.getText().toString()));

        // Game money comes back through the exit dialog; with none left the server refuses.
        rule.server.state.gameBalances.put(user, new BigDecimal("30"));
        main.findViewById(R.id.fragment_mine_regression).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_twobtn_sure).performClick();
        // 30 in the game plus 150 makes 180, both on the tab and on the server's user record.
        await(() -> "180".equals(balance.getText().toString()));
        assertEquals(new BigDecimal("180"), user.balance);
        main.findViewById(R.id.fragment_mine_regression).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_twobtn_sure).performClick();
        // The first transfer used up the game money, so the server refuses the second one with
        // this toast.
        await(() -> "游戏中没有可转出的余额".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void eachMenuEntryOpensItsScreen() throws Exception {
        rule.logIn("player3", "100");
        MainActivity main = mineTab();
        TextView level = main.findViewById(R.id.fragment_mine_level_number);
        await(() -> "Lv.1".equals(level.getText().toString()));
        // Each row pairs a clickable view id with the activity its click should start. For a
        // logged-in user the login view leads to settings.
        Object[][] menu = {
                {R.id.fragment_mine_login, SettingActivity.class},
                {R.id.fragment_mine_toolbar_setting, SettingActivity.class},
                {R.id.fragment_mine_account_details, AccountRecordingActivity.class},
                {R.id.fragment_mine_yue_bao, YueBaoActivity.class},
                {R.id.fragment_mine_message, MessageCenterActivity.class},
                {R.id.fragment_mine_activity_center, ActivityCenterActivity.class},
                {R.id.fragment_mine_recharge_recording, RechargeRecordingActivity.class},
                {R.id.fragment_mine_withdraw_recording, WithdrawRecordingActivity.class},
                {R.id.fragment_mine_bet_recording, BettingRecordingActivity.class},
                {R.id.fragment_mine_parked_domain, ParkeDomainActivity.class},
                {R.id.fragment_mine_my_level, MemberLevelActivity.class},
                {R.id.fragment_mine_instant_recharge, RechargeActivity.class},
                {R.id.fragment_mine_share, ShareActivity.class},
                {R.id.fragment_mine_luckybet, LuckyBetActivity.class},
                {R.id.fragment_mine_luckymoney, LuckyMoneyRecordActivity.class},
                {R.id.fragment_mine_account_transaction, AccountTransactionActivity.class},
                {R.id.fragment_mine_rebate, SelfRebateActivity.class},
                {R.id.fragment_mine_recharge_layout, RechargeActivity.class},
                {R.id.fragment_mine_withdraw_layout, WithdrawBindCardActivity.class},
                {R.id.fragment_mine_buying_plan, BuyingPlanActivity.class},
                {R.id.fragment_mine_agent_system, AgentSystemActivity.class},
                {R.id.fragment_mine_mychase, AppendRecordingActivity.class},
                {R.id.fragment_mine_today_profit, ProfitTodayActivity.class},
                {R.id.fragment_mine_credit_manager, LargerPosterActivity.class},
                {R.id.fragment_mine_custom_server, CustomServerActivity.class},
        };
        for (Object[] entry : menu) {
            main.findViewById((Integer) entry[0]).performClick();
            Class<?> screen = (Class<?>) entry[1];
            // Some entries start their screen only after a request, so the wait lasts until the
            // next recorded start is the expected class.
            await(() -> {
                Intent started = shadowOf(main).peekNextStartedActivity();
                return started != null && screen.getName().equals(started.getComponent().getClassName());
            });
            // Removing the checked start means the next entry's wait cannot match it.
            shadowOf(main).getNextStartedActivity();
        }
    }

    /** The main screen on its mine tab. */
    private static MainActivity mineTab() {
        // Selecting the mine tab and idling the main looper make the tab's views available to
        // findViewById on the returned activity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.main_radioGroup)).check(R.id.main_rb_mine);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }
}
