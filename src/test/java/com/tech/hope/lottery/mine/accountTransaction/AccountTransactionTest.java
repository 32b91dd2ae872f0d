/*
 * Opens the account transaction screen for a user with one withdrawal, then checks the page it
 * loads and the floating ball the screen adds. The web view is only given a URL, so the test
 * fetches that URL with OkHttp itself. It sends the cookies the screen set and looks for the
 * user's balance and bill in the HTML. It then works the ball's two-item menu: one item closes the
 * menu, the other finishes the screen.
 */
package com.tech.hope.lottery.mine.accountTransaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.util.Constants;

import com.tech.hope.lottery.commen.AppPreferences;
import com.tech.jingcai.lottery.R;

import java.math.BigDecimal;

import lottery.server.ServerRule;
import lottery.server.ServerState;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The account transaction page, as the mine tab opens it, with its float ball menu. */
@RunWith(RobolectricTestRunner.class)
public class AccountTransactionTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void pageShowsTheUsersBillsAndTheBallRefreshesAndLeaves() throws Exception {
        AppPreferences.getInstance().initUserPrefs(RuntimeEnvironment.getApplication());
        ServerState.User user = rule.logIn("trader", "100");
        // This is a withdrawal of 30 from the 100 given at logIn, so the page must show 100 - 30 =
        // 70.
        rule.server.state.move(user, "withdraw", new BigDecimal("-30"), "提现到招商银行");

        AccountTransactionActivity page = Robolectric.buildActivity(AccountTransactionActivity.class, new Intent()).setup().get();
        WebView web = page.findViewById(R.id.mine_account_transaction_webview);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(Constants.baseUrl + "app/app/ats-url", url);
        // The page is asked for with the cookies that the screen gave its web view.
        String cookies = CookieManager.getInstance().getCookie(url);
        // Robolectric's web view records the URL without loading it, so the page is requested
        // directly with the same cookie header.
        try (Response answer = new OkHttpClient().newCall(new Request.Builder().url(url).header("Cookie", cookies).build()).execute()) {
            String html = answer.body().string();
            assertTrue(html.contains("trader 余额：70元"));
            assertTrue(html.contains("提现到招商银行"));
        }

        ViewGroup decor = (ViewGroup) page.getWindow().getDecorView();
        // The ball is added as the decor view's last child. After a click the menu takes that last
        // place, and when the menu closes the ball is last again.
        View ball = decor.getChildAt(decor.getChildCount() - 1);
        assertTrue(ball instanceof ImageView);
        ball.performClick();
        LinearLayout menu = (LinearLayout) decor.getChildAt(decor.getChildCount() - 1);
        assertEquals(2, menu.getChildCount());
        menu.getChildAt(1).performClick();
        // Item 1 only closes the menu, which puts the ball back in last place.
        assertEquals(ball, decor.getChildAt(decor.getChildCount() - 1));

        ball.performClick();
        ((LinearLayout) decor.getChildAt(decor.getChildCount() - 1)).getChildAt(0).performClick();
        // Item 0 of the reopened menu finishes the page.
        assertTrue(page.isFinishing());
    }
}
