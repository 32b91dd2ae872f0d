/*
 * Drives the third-party game screens under Robolectric against the rule's local server: a firm's
 * game grid, the hall's game search dialog, and the game web page with its expandable float
 * button. Each test logs a user in through the rule, starts a screen from a hand-built intent or a
 * click, and polls with await until the asynchronous loads land before it asserts on views,
 * toasts, dialogs or server state. In the first test, opening a game leaves the user's balance at
 * zero and the page shows it as the game balance, so the later balance checks depend on the order
 * of the taps. ChampionshipTest reuses the public webView and fetch helpers.
 */
package com.tech.hope.lottery.buylottery.game;

import static lottery.server.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.tech.hope.lottery.MainActivity;
import com.tech.hope.lottery.buylottery.gameUtils.AllAngleExpandableButton;
import com.tech.hope.widget.CommonCustomDialog;
import com.tech.hope.widget.CustomGridView;
import com.tech.jingcai.lottery.R;
import com.tencent.smtt.sdk.CookieManager;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import lottery.server.ServerRule;
import lottery.server.ServerState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Third-party games: a firm's games, the search from the hall, and a game page with its float button. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyGamesTest {

    /**
     * Supplies the local server, its mutable state and the logged-in user that every step below
     * talks to.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void aFirmListsItsGamesWhosePageTakesTheBalanceInAndTheFloatButtonBringsItBack() throws Exception {
        // The second argument is the starting balance, 200, which the page and the balance view
        // must later show.
        ServerState.User me = rule.logIn("gamer", "200");
        // The test needs at least one game in the server state; the firm's id, name, logo and
        // group all come from it.
        ServerState.Game firm = rule.server.state.games.get(0);
        // As the hall's game tab opens a firm (buylottery.GameItemClickListener.onCompanyClick).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FirmAllGamesActivity.class);
        intent.putExtra("firm_id", firm.companyId);
        intent.putExtra("firm_name", firm.companyName);
        intent.putExtra("firm_logo", firm.companyPic);
        intent.putExtra("group_id", firm.groupId);
        FirmAllGamesActivity list = Robolectric.buildActivity(FirmAllGamesActivity.class, intent).setup().get();
        CustomGridView grid = list.findViewById(R.id.buylobby_game_all_gridview);
        // The grid is filled asynchronously, so the test waits for an adapter that holds exactly
        // the firm's two games.
        await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        // The balance text and the logo image arrive in separate loads, so both are waited for
        // together.
        await(() -> "200".equals(list.balanceView.getText().toString()) && list.logoView.getDrawable() != null);
        // Building row 1 straight from the adapter gives a view to check and to pass to the click,
        // without a laid-out grid.
        View row = grid.getAdapter().getView(1, null, grid);
        assertEquals("抢庄牛牛", ((TextView) row.findViewById(R.id.item_firstpage_game_name)).getText().toString());

        // Position 1 and id 1 match the row built above, so the click opens that row's game.
        grid.performItemClick(row, 1, 1);
        GameWebViewActivity game = play(shadowOf(list).getNextStartedActivity());
        // The started game must load the server's start URL for this firm and game.
        String url = rule.server.baseUrl() + "game/play/start?company_id=11&game_id=102";
        assertEquals(url, shadowOf(webView(game)).getLastLoadedUrl());
        // The page is fetched as the web view would fetch it, which proves the session cookie
        // reached the web view's store.
        String page = fetch(url);
        assertTrue(page, page.contains("抢庄牛牛") && page.contains("游戏余额：200"));
        // signum of zero means the whole 200 left the user's balance when the game opened; the
        // page shows it as the game balance.
        assertEquals(0, me.balance.signum());

        // The renderer's page events drive the bottle loading view.
        android.webkit.WebViewClient client = shadowOf(webView(game)).getWebViewClient();
        View loading = game.findViewById(R.id.buylobby_game_webview_loading);
        // Calling the client's callbacks directly stands in for the renderer, which does not load
        // pages under Robolectric.
        client.onPageStarted(webView(game), url, null);
        assertEquals(View.VISIBLE, loading.getVisibility());
        client.onPageFinished(webView(game), url);
        assertEquals(View.GONE, loading.getVisibility());

        // The ball opens upwards into its five items. The second, 转入, takes the balance into the
        // game: refused with nothing left, taken once there is some.
        AllAngleExpandableButton ball = game.findViewById(R.id.buylobby_game_webview_expand_button);
        // With the user's balance at zero, the second item must fail and show the failure toast.
        tapItem(ball, 1);
        await(() -> "转入失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        // Gives the user 50 more, so the next 转入 has something to move.
        rule.server.state.move(me, "2", new BigDecimal("50"), "充值");
        tapItem(ball, 1);
        // The result comes back asynchronously as a toast, so the test waits for its text.
        await(() -> "转入成功".equals(ShadowToast.getTextOfLatestToast()));
        // 200 moved in on opening plus the 50 just moved in gives 250 in the game.
        assertEquals(new BigDecimal("250"), rule.server.state.gameBalances.get(me));

        // The topmost, the last, takes the money out of the games.
        tapItem(ball, 4);
        // Taking the money out closes the screen, and that happens only after the server answers.
        await(game::isFinishing);
        assertEquals(new BigDecimal("250"), me.balance);
        // A full take-out leaves no game-balance entry at all for the user, not a zero.
        assertEquals(null, rule.server.state.gameBalances.get(me));
    }

    @Test
    public void theHallSearchesGamesByNameAndLeavingAGameWithNothingInItSaysSo() throws Exception {
        // Balance 0, so leaving the game later finds nothing to take out.
        rule.logIn("seeker", "0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_rb_buy).performClick();
        // The hall fragment is attached asynchronously after the tab click, so its search button
        // may not exist yet.
        await(() -> main.findViewById(R.id.buylottery_lobby_search) != null);
        main.findViewById(R.id.buylottery_lobby_search).performClick();
        SearchGameDialog search = (SearchGameDialog) ShadowDialog.getLatestDialog();
        ListView results = search.findViewById(R.id.dialog_game_search_listview);
        View none = search.findViewById(R.id.dialog_game_search_nodata);

        // With an empty input the search asks for a name at once, with no server call, so no await
        // is needed.
        search.findViewById(R.id.dialog_game_search_search).performClick();
        assertEquals("请输入游戏名称", ShadowToast.getTextOfLatestToast());

        search.searchInput.setText("麻将");
        search.findViewById(R.id.dialog_game_search_search).performClick();
        // No game name contains the text, so the list stays empty and the no-data view is shown.
        await(() -> results.getAdapter() != null && none.getVisibility() == View.VISIBLE);

        search.searchInput.setText("牛");
        // The keyboard's search action must run the same search as the button.
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Exactly one game matches "牛", and the no-data view is hidden again.
        await(() -> results.getAdapter().getCount() == 1 && none.getVisibility() == View.GONE);
        View row = results.getAdapter().getView(0, null, results);
        assertEquals("抢庄牛牛", ((TextView) row.findViewById(R.id.item_game_search_name)).getText().toString());
        assertEquals("星辰棋牌", ((TextView) row.findViewById(R.id.item_game_search_firm)).getText().toString());

        // Starting from a search row opens the same game URL as the firm grid did.
        row.findViewById(R.id.item_game_search_start).performClick();
        GameWebViewActivity game = play(shadowOf(main).getNextStartedActivity());
        assertEquals(rule.server.baseUrl() + "game/play/start?company_id=11&game_id=102", shadowOf(webView(game)).getLastLoadedUrl());

        // Back takes everything out of the games; with nothing there the server says so and the game closes on OK.
        game.onBackPressed();
        await(() -> ShadowDialog.getLatestDialog() instanceof CommonCustomDialog);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.commen_dialog_msg);
        assertEquals("游戏中没有可转出的余额", message.getText().toString());
        // The dialog's confirm button is what finishes the game screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.commen_dialog_sure).performClick();
        assertTrue(game.isFinishing());
    }

    /** Opens the ball and taps its item at this index, counted upwards from the ball. */
    private static void tapItem(AllAngleExpandableButton ball, int index) {
        // The click expands the ball; idling the main looper runs the queued work, so getExpanded
        // is true before the touch.
        ball.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ball.getExpanded());
        // Taps the horizontal centre and steps up from the ball's centre in equal parts of the
        // height beyond one width, one part per item after the ball. With width 100, height 500
        // and five button datas, index 1 gives y = 500 − 50 − 400/4 = 350, and index 4 gives 50.
        float x = ball.getWidth() / 2f;
        float y = ball.getHeight() - x - index * (ball.getHeight() - ball.getWidth()) / (ball.getButtonDatas().size() - 1f);
        // A down and an up at the same point make one tap, which the button needs to choose an
        // item.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            ball.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
        }
    }

    /**
     * Checks that the caught intent targets the game screen, then runs that screen through create,
     * start and resume.
     */
    private static GameWebViewActivity play(Intent intent) {
        assertEquals(GameWebViewActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(GameWebViewActivity.class, intent).setup().get();
    }

    /**
     * The web view is built into the layout's container at run time, so it is read as the
     * container's first child.
     */
    public static android.webkit.WebView webView(GameWebViewActivity game) {
        return (android.webkit.WebView) ((ViewGroup) game.findViewById(R.id.buylobby_game_webview)).getChildAt(0);
    }

    /** The page as the web view fetches it, with the cookies that the screen handed to the web view's cookie store. */
    public static String fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Sends the web view cookie store's cookies for this URL so the server sees the same
        // session as the screen.
        connection.setRequestProperty("Cookie", CookieManager.getInstance().getCookie(url));
        // try-with-resources closes the stream; the body is read whole and decoded as UTF-8.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
