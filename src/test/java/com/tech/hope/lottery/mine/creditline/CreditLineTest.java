/*
 * Tests the credit-line screens with Robolectric against the rule's server. Each screen starts
 * from an intent built out of the user-info JSON, just as the mine tab's menu would build it.
 * Tests set the pay password and the credit line directly on the server's user, drive the screens,
 * and then check both what is shown and the server's record of the line. The static helpers for
 * the intent, the latest dialog message and typing into a field are shared with the loan and
 * buying-plan tests.
 */
package com.tech.hope.lottery.mine.creditline;

import static com.tech.hope.lottery.mine.agent.Screens.follow;
import static com.tech.hope.lottery.mine.level.MemberLevelTest.userInfo;
import static lottery.server.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import app.util.Constants;

import com.tech.hope.widget.CommonCustomDialog;
import com.tech.jingcai.lottery.R;

import java.math.BigDecimal;
import lottery.server.ServerRule;
import lottery.server.ServerState;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Credit line: apply for a line from the poster, raise it from the credit manager, the rules pages. */
@RunWith(RobolectricTestRunner.class)
public class CreditLineTest {

    @Rule
    public ServerRule rule = new ServerRule();

    /** The credit screen that the mine tab's menu opens (the poster while the user has no line), with its extras. */
    static Intent creditIntent(Class<? extends Activity> screen, JSONObject info) {
        // Each extra is copied from a userInfo field with optInt or optString, so a missing field
        // becomes 0 or an empty string instead of throwing. The last test overwrites borrow_credit
        // and adds min_limit afterwards.
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), screen)
                .putExtra("apply_status", info.optInt("creditCheck")).putExtra("borrow_credit", info.optString("credit"))
                .putExtra("level", info.optInt("userLevel")).putExtra("gift", info.optString("nowLevelGift"))
                .putExtra("week", info.optString("nowLevelWeek")).putExtra("month", info.optString("nowLevelMonth"));
    }

    /** The message of the latest message dialog still showing. */
    public static String dialogMessage() {
        // Walks every dialog shown so far and keeps the last one that is a CommonCustomDialog and
        // still showing, so dismissed dialogs don't mask the current one. It returns null when
        // none is showing, which makes the equals checks inside await fail.
        String message = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof CommonCustomDialog && dialog.isShowing()) {
                message = ((TextView) dialog.findViewById(R.id.commen_dialog_msg)).getText().toString();
            }
        }
        return message;
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void applyForALineFromThePoster() throws Exception {
        ServerState.User user = rule.logIn("applicant", "0");
        user.payPassword = "1234";
        JSONObject info = userInfo();
        // creditApply is "0" before any application and becomes the applied amount afterwards.
        assertEquals("0", info.getString("creditApply"));
        LargerPosterActivity poster = Robolectric.buildActivity(LargerPosterActivity.class,
                creditIntent(LargerPosterActivity.class, info)).setup().get();

        poster.findViewById(R.id.mine_creditline_larger_poster_apply).performClick();
        CreditWebViewActivity terms = follow(poster, CreditWebViewActivity.class);
        WebView page = terms.findViewById(R.id.mine_creditline_webview_webview);
        assertEquals(Constants.baseUrl + "article/show/page?code=quota&hidetitle=1", shadowOf(page).getLastLoadedUrl());
        terms.findViewById(R.id.mine_creditline_button_agree).performClick();
        // The next screen may start later than the click, so the test waits for a started activity
        // before follow takes it.
        await(() -> shadowOf(terms).peekNextStartedActivity() != null);
        ApplyForCreditLineActivity apply = follow(terms, ApplyForCreditLineActivity.class);
        assertEquals("(申请额度范围为100 ～ 1000)", ((TextView) apply.findViewById(R.id.mine_creditline_applyfor_limit)).getText().toString());

        // Beyond what the level allows: refused on the screen.
        type(apply, R.id.mine_creditline_applyfor_money, "1200");
        apply.findViewById(R.id.mine_creditline_applyfor_post).performClick();
        assertEquals("请输入正确的额度范围", ShadowToast.getTextOfLatestToast());

        type(apply, R.id.mine_creditline_applyfor_money, "800");
        apply.findViewById(R.id.mine_creditline_applyfor_post).performClick();
        await(() -> "已提交申请，待审核".equals(dialogMessage()));
        // The server stores the applied 800 as the user's credit line.
        assertEquals(new BigDecimal("800"), user.creditLine);
        assertEquals("800", userInfo().getString("creditApply"));
        apply.onBackPressed();
        // Going back after submitting sets result code 58 for the caller.
        assertEquals(58, shadowOf(apply).getResultCode());
    }

    @Test
    public void raiseTheLineFromTheCreditManager() throws Exception {
        ServerState.User user = rule.logIn("raiser", "0");
        user.payPassword = "1234";
        user.creditLine = new BigDecimal("800");
        CreditManagerActivity manager = Robolectric.buildActivity(CreditManagerActivity.class,
                creditIntent(CreditManagerActivity.class, userInfo())).setup().get();
        // The three figures fill in once the server answers. With a line of 800 and nothing
        // borrowed they read 800, 800 and 0.
        await(() -> "800".contentEquals(((TextView) manager.findViewById(R.id.mine_creditline_manager_available)).getText()));
        assertEquals("800", ((TextView) manager.findViewById(R.id.mine_creditline_manager_total)).getText().toString());
        assertEquals("0", ((TextView) manager.findViewById(R.id.mine_creditline_manager_used)).getText().toString());

        manager.findViewById(R.id.mine_creditline_manager_applyfor).performClick();
        await(() -> shadowOf(manager).peekNextStartedActivity() != null);
        ApplyForAmountActivity raise = follow(manager, ApplyForAmountActivity.class);
        // 200 more is on offer. An empty amount is refused at once, and applying for 200 raises
        // the stored line from 800 to 1000.
        assertEquals("200", ((TextView) raise.findViewById(R.id.mine_creditline_amount_upgrade)).getText().toString());
        type(raise, R.id.mine_creditline_amount_money, "");
        raise.findViewById(R.id.mine_creditline_amount_post).performClick();
        assertEquals("请输入申请额度", ShadowToast.getTextOfLatestToast());
        type(raise, R.id.mine_creditline_amount_money, "200");
        raise.findViewById(R.id.mine_creditline_amount_post).performClick();
        await(() -> "已提交申请，待审核".equals(dialogMessage()));
        assertEquals(new BigDecimal("1000"), user.creditLine);

        // The rules and "about" pages.
        manager.findViewById(R.id.mine_creditline_manager_about).performClick();
        CreditWebViewActivity about = follow(manager, CreditWebViewActivity.class);
        // The about page loads the same quota article and is checked by suffix only.
        assertTrue(shadowOf((WebView) about.findViewById(R.id.mine_creditline_webview_webview)).getLastLoadedUrl()
                .endsWith("article/show/page?code=quota&hidetitle=1"));
    }

    @Test
    public void theServerRefusesWhatTheLevelDoesNotAllowAndAsksForAPayPassword() throws Exception {
        // Unlike the other tests, no pay password is set on this user.
        ServerState.User user = rule.logIn("stale", "0");
        // The screen was opened with an allowance that the level no longer gives.
        Intent intent = creditIntent(ApplyForCreditLineActivity.class, userInfo()).putExtra("borrow_credit", "5000")
                .putExtra("min_limit", "100");
        ApplyForCreditLineActivity apply = Robolectric.buildActivity(ApplyForCreditLineActivity.class, intent).setup().get();
        // 3000 fits the stale 5000 allowance on the screen, so it is sent, and the refusal comes
        // back as a toast.
        type(apply, R.id.mine_creditline_applyfor_money, "3000");
        apply.findViewById(R.id.mine_creditline_applyfor_post).performClick();
        await(() -> "申请额度超出可申请范围".equals(ShadowToast.getTextOfLatestToast()));

        type(apply, R.id.mine_creditline_applyfor_money, "500");
        apply.findViewById(R.id.mine_creditline_applyfor_post).performClick();
        // 500 gets past the allowance, but the server asks for a bound bank card and a pay
        // password, and the line stays zero.
        await(() -> "请先绑定银行卡设定交易密码".equals(dialogMessage()));
        assertEquals(0, user.creditLine.signum());
    }
}
