package com.tech.hope.lottery.buylottery;

import static lottery.server.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import app.lottery.timer.LotteryTimerManager;
import app.util.Constants;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tech.hope.lottery.MainActivity;
import com.tech.hope.lottery.commen.NoNetworkScreen;
import com.tech.hope.widget.HorionzalViewFlowLine;
import com.tech.jingcai.lottery.R;

import lottery.server.PlatformServer;
import lottery.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The lottery hall tab: categories, lotteries and their countdowns, game tabs, pull refresh, no network. */
@RunWith(RobolectricTestRunner.class)
public class LotteryHallTest {

    @Rule
    public ServerRule rule = new ServerRule();

    /** Opens the hall tab of the main screen, as a tap on it does, once the lottery list is asked for anew. */
    public static MainActivity openHall() {
        LotteryTimerManager.getInstance().refreshLotteryList();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_rb_buy).performClick();
        await(() -> main.findViewById(R.id.buylottery_lobby_tablayout) != null);
        return main;
    }

    /** The stand-in's draw periods in seconds, lottery by lottery as the hall lists them. */
    static final int[] PERIODS = {300, 75, 600, 3600, 300};

    /**
     * Waits out a draw of the hall's lottery at this position that is due within 25 s, so that a
     * test's issue stays open while it bets and its latest draw stays the latest while it looks.
     */
    public static void awayFromDraw(int position) throws InterruptedException {
        long left = PERIODS[position] - System.currentTimeMillis() / 1000 % PERIODS[position];
        if (left < 25) {
            Thread.sleep((left + 1) * 1000);
        }
    }

    /** The row of tab texts of a flow line. */
    static ViewGroup tabs(HorionzalViewFlowLine line) {
        return (ViewGroup) ((ViewGroup) line.getChildAt(0)).getChildAt(0);
    }

    static String text(ViewGroup row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void hallShowsCategoriesLotteriesAndTickingCountdowns() {
        MainActivity main = openHall();
        await(() -> main.findViewById(R.id.fragment_buylottery_gridview) != null);
        GridView grid = main.findViewById(R.id.fragment_buylottery_gridview);
        await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 5 && grid.getChildCount() > 0);

        ViewGroup categories = tabs(main.findViewById(R.id.fragment_buylottery_tab_layout));
        assertEquals(6, categories.getChildCount());
        assertEquals("全部彩票", ((TextView) categories.getChildAt(0)).getText().toString());
        ViewGroup first = (ViewGroup) grid.getChildAt(0);
        assertEquals("重庆时时彩", text(first, R.id.buylottery_gridview_title));

        // The countdown is the server's: seconds until the next 5-minute draw, and it ticks.
        String[] shown = text(first, R.id.buylottery_gridview_time).split(":");
        int seconds = Integer.parseInt(shown[0]) * 3600 + Integer.parseInt(shown[1]) * 60 + Integer.parseInt(shown[2]);
        int expected = (int) (300 - System.currentTimeMillis() / 1000 % 300);
        assertTrue(seconds + " vs " + expected, Math.abs(seconds - expected) <= 3 || Math.abs(seconds - expected) >= 297);
        String before = text(first, R.id.buylottery_gridview_time);
        await(() -> !text((ViewGroup) grid.getChildAt(0), R.id.buylottery_gridview_time).equals(before));

        // One category shows only its own lotteries.
        categories.getChildAt(4).performClick();
        await(() -> grid.getAdapter().getCount() == 1);
        await(() -> grid.getChildCount() == 1 && text((ViewGroup) grid.getChildAt(0), R.id.buylottery_gridview_title).equals("香港六合彩"));

        // The grid/list switch: one tap shows the list.
        main.findViewById(R.id.buylottery_lobby_checked).performClick();
        ListView list = main.findViewById(R.id.fragment_buylottery_listview);
        assertTrue(list.isShown() && !grid.isShown());
        await(() -> list.getChildCount() == 1 && text((ViewGroup) list.getChildAt(0), R.id.buylottery_listview_title).equals("香港六合彩"));
    }

    @Test
    public void gameTabsListCompaniesAndRefreshOnPull() {
        MainActivity main = openHall();
        TabLayout tabs = main.findViewById(R.id.buylottery_lobby_tablayout);
        await(() -> tabs.getTabCount() == 5);
        assertEquals("彩票", String.valueOf(tabs.getTabAt(0).getText()));

        tabs.getTabAt(1).select();
        await(() -> main.findViewById(R.id.fragment_buylobby_game_tab_scrollview) != null);
        HorionzalViewFlowLine companies = main.findViewById(R.id.fragment_buylobby_game_tab_scrollview);
        await(() -> tabs(companies).getChildCount() == 2);
        assertEquals("星辰棋牌", ((TextView) tabs(companies).getChildAt(1)).getText().toString());

        // A pull reloads the list from the server, back on "全部".
        GameListFragment fragment = (GameListFragment) main.getSupportFragmentManager().getFragments().stream()
                .flatMap(f -> f.getChildFragmentManager().getFragments().stream())
                .filter(f -> f instanceof GameListFragment).findFirst().get();
        fragment.selectedIndex = 1;
        SmartRefreshLayout refresh = main.findViewById(R.id.fragment_buylobby_game_refreshlayout);
        assertTrue(refresh.a());
        await(() -> fragment.selectedIndex == 0);
    }

    @Test
    public void hallKeepsItsTabWhenLeftAndOpensTheGameTabThatAnotherTabChooses() {
        MainActivity main = openHall();
        TabLayout tabs = main.findViewById(R.id.buylottery_lobby_tablayout);
        await(() -> tabs.getTabCount() == 5);
        // Away to the open results tab and back: the hall shows as it was.
        main.findViewById(R.id.main_rb_lottery).performClick();
        main.findViewById(R.id.main_rb_buy).performClick();
        await(() -> main.findViewById(R.id.fragment_buylottery_gridview).isShown());
        assertEquals(0, tabs.getSelectedTabPosition());

        // The first page picks the chess games ("5"): the hall opens on that tab.
        main.findViewById(R.id.main_rb_firstPage).performClick();
        main.switchTab("5");
        await(() -> tabs.getSelectedTabPosition() == 1 && main.findViewById(R.id.fragment_buylobby_game_listview) != null
                && main.findViewById(R.id.fragment_buylobby_game_listview).isShown());
    }

    @Test
    public void hallShowsTheNoNetworkScreenWhenTheServerIsGoneAndRetriesOnTap() throws Exception {
        MainActivity main = openHall();
        await(() -> main.findViewById(R.id.fragment_buylottery_layout) != null);
        ViewGroup container = main.findViewById(R.id.fragment_buylottery_layout);
        await(() -> LotteryTimerManager.getInstance().getStatus() == Constants.defaultIndex);

        // The list is asked for again (as on coming back to the app) while the server is gone.
        rule.server.stop();
        LotteryTimerManager.getInstance().refreshLotteryList();
        await(() -> container.getChildCount() == 1 && container.getChildAt(0) instanceof NoNetworkScreen);

        rule.server = PlatformServer.start();
        Constants.baseUrl = rule.server.baseUrl();
        container.getChildAt(0).performClick();
        await(() -> "彩种请求成功".equals(ShadowToast.getTextOfLatestToast()));
        await(() -> container.getChildCount() == 2 && container.getChildAt(1) instanceof GridView);
    }

    @Test
    public void aHallWhoseTabsNeverCameOpensAgainAfterAnotherTab() {
        rule.server.stop();
        MainActivity main = openHall();
        TabLayout tabs = main.findViewById(R.id.buylottery_lobby_tablayout);
        main.findViewById(R.id.main_rb_lottery).performClick();
        main.findViewById(R.id.main_rb_buy).performClick();
        await(() -> tabs.isShown());
        assertEquals(0, tabs.getTabCount());
    }
}
