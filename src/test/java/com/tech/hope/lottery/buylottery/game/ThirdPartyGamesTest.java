package com.tech.hope.lottery.buylottery.game;

import static lottery.server.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.tech.hope.lottery.MainActivity;
import com.tech.hope.lottery.buylottery.LotteryHallTest;
import com.tech.hope.lottery.buylottery.betting.PlaceBetTest;
import com.tech.hope.lottery.buylottery.gameUtils.AllAngleExpandableButton;
import com.tech.jingcai.lottery.R;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import lottery.server.ServerRule;
import lottery.server.ServerState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Third-party games from the hall: a company's games, the search, a game page and its money transfers. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyGamesTest {

    @Rule
    public ServerRule rule = new ServerRule();

    /** Taps item index of the float button, opened first, where the button draws it. */
    static void tapFloatItem(AllAngleExpandableButton button, int index) throws Exception {
        button.performClick();
        button.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        Field x = AllAngleExpandableButton.class.getDeclaredField("centerX");
        Field y = AllAngleExpandableButton.class.getDeclaredField("centerY");
        x.setAccessible(true);
        y.setAccessible(true);
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP,
                ((float[]) x.get(button))[index], ((float[]) y.get(button))[index], 0));
    }

    @Test
    public void companyGamesOpenAGamePageAndMoneyGoesInAndBack() throws Exception {
        ServerState.User user = rule.logIn("player", "100");
        MainActivity main = LotteryHallTest.openHall();
        TabLayout tabs = main.findViewById(R.id.buylottery_lobby_tablayout);
        await(() -> tabs.getTabCount() == 5);
        tabs.getTabAt(1).select();
        await(() -> main.findViewById(R.id.fragment_buylobby_game_listview) != null);
        RecyclerView companies = main.findViewById(R.id.fragment_buylobby_game_listview);
        await(() -> companies.getChildCount() == 1);
        companies.getChildAt(0).findViewById(R.id.item_game_lobby_check_more).performClick();

        FirmAllGamesActivity firm = PlaceBetTest.next(main, FirmAllGamesActivity.class);
        GridView games = firm.findViewById(R.id.buylobby_game_all_gridview);
        await(() -> games.getAdapter() != null && games.getAdapter().getCount() == 2 && games.getChildCount() == 2);
        await(() -> "100".equals(((TextView) firm.findViewById(R.id.buylobby_game_all_primary)).getText().toString()));
        games.performItemClick(games.getChildAt(1), 1, 1);

        GameWebViewActivity game = PlaceBetTest.next(firm, GameWebViewActivity.class);
        com.tencent.smtt.sdk.WebView web = game.findViewById(R.id.buylobby_game_webview);
        String url = rule.server.baseUrl() + "game/play/start?company_id=11&game_id=102";
        assertEquals(url, shadowOf((WebView) web.getChildAt(0)).getLastLoadedUrl());

        // The float button's first item moves the balance into the game; the page shows it there.
        AllAngleExpandableButton button = game.expandButton;
        tapFloatItem(button, 1);
        await(() -> "转入成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, user.balance.signum());
        assertTrue(page(url).contains("游戏余额: 100"));
        // Its last item moves everything back and leaves the game.
        tapFloatItem(button, 4);
        await(() -> user.balance.compareTo(new BigDecimal("100")) == 0 && game.isFinishing());
    }

    /** The game page as the web view gets it, with the player's session. */
    String page(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestProperty("Cookie", android.webkit.CookieManager.getInstance().getCookie(url));
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void searchFindsGamesByNameAndSaysWhenNoneMatch() throws Exception {
        rule.logIn("player", "100");
        MainActivity main = LotteryHallTest.openHall();
        TabLayout tabs = main.findViewById(R.id.buylottery_lobby_tablayout);
        await(() -> tabs.getTabCount() == 5);
        tabs.getTabAt(3).select();
        await(() -> main.findViewById(R.id.buylottery_lobby_search).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.buylottery_lobby_search).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.dialog_game_search_input)).setText("转盘");
        search.findViewById(R.id.dialog_game_search_search).performClick();
        ListView found = search.findViewById(R.id.dialog_game_search_listview);
        await(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1 && found.getChildCount() == 1);
        assertEquals("幸运转盘", ((TextView) found.getChildAt(0).findViewById(R.id.item_game_search_name)).getText().toString());
        assertEquals("欢乐电子", ((TextView) found.getChildAt(0).findViewById(R.id.item_game_search_firm)).getText().toString());

        ((EditText) search.findViewById(R.id.dialog_game_search_input)).setText("麻将");
        search.findViewById(R.id.dialog_game_search_search).performClick();
        TextView none = search.findViewById(R.id.dialog_game_search_nodata);
        await(() -> none.getVisibility() == View.VISIBLE);
    }
}
