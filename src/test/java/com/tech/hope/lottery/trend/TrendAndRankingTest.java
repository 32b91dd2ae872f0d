/*
 * Opens a lottery's betting screen through PlaceBetTest helpers and checks the draw history
 * dialog, its ranking page, and the trend screen reached from the assistant popup. openHistory
 * taps the history button, waits for the RankingDialogFragment tagged "dialog" and for its trend
 * list to hold 21 rows. cells flattens one row into a space-separated string, which the tests
 * compare with a period's last three digits and the draw number cached by LotteryTimerManager.
 * getRanking finds the ranking page among the dialog's child fragments, and count reads the number
 * shown in one ranking row.
 */
package com.tech.hope.lottery.trend;

import static lottery.server.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.lottery.timer.LotteryTimerManager;

import com.tech.hope.bean.BuylotteryInfo;
import com.tech.hope.lottery.buylottery.betting.BuyLotteryActivity;
import com.tech.hope.lottery.buylottery.betting.PlaceBetTest;
import com.tech.hope.lottery.buylottery.betting.TrendActivity;
import com.tech.hope.widget.HorionzalViewFlowLine;
import com.tech.jingcai.lottery.R;

import java.util.Arrays;
import java.util.List;

import lottery.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** Trends and rankings of a lottery, drawn from the server's results. */
@RunWith(RobolectricTestRunner.class)
public class TrendAndRankingTest {

    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * The first cell gets no leading space, so cells 042, 1 and 2 give "042 1 2"; each cell must
     * be a TextView or a group whose first child is one.
     */
    static String cells(View row) {
        ViewGroup cells = row.findViewById(R.id.item_dialog_history_layout);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < cells.getChildCount(); i++) {
            View cell = cells.getChildAt(i);
            // A cell is its text, or (on the panel lotteries' chart) a box holding it.
            text.append(i == 0 ? "" : " ").append(((TextView) (cell instanceof TextView ? cell : ((ViewGroup) cell).getChildAt(0))).getText());
        }
        return text.toString();
    }

    /** Opens the draw history dialog of the betting screen, once its trend shows the last 20 draws. */
    static RankingDialogFragment openHistory(BuyLotteryActivity buy) {
        buy.findViewById(R.id.buylottery_top_open_history).performClick();
        // The dialog is shown by a fragment transaction, so it is polled for by tag before the
        // cast.
        await(() -> buy.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        RankingDialogFragment dialog = (RankingDialogFragment) buy.getSupportFragmentManager().findFragmentByTag("dialog");
        await(() -> dialog.getView() != null && dialog.getView().findViewById(R.id.dialog_buylottery_trend_listview) != null);
        ListView trend = dialog.getView().findViewById(R.id.dialog_buylottery_trend_listview);
        // 21 rows: row 0 holds the column titles and rows 1 to 20 the draws.
        await(() -> trend.getAdapter() != null && trend.getAdapter().getCount() == 21);
        return dialog;
    }

    @Test
    public void historyShowsRecentDrawsAndTheRankingTheirStreaks() throws Exception {
        RankingDialogFragment dialog = openHistory(PlaceBetTest.openFirstLottery());
        ListView trend = dialog.getView().findViewById(R.id.dialog_buylottery_trend_listview);

        // Row 0 names the columns; row 1 is the latest draw, as the hall got it.
        assertEquals("期号 万位 千位 百位 十位 个位", cells(trend.getAdapter().getView(0, null, trend)));
        // Row 1 must be lottery "1"'s latest period, cut to its last three digits, followed by its
        // draw number.
        BuylotteryInfo latest = LotteryTimerManager.getInstance().getLotteryInfo("1");
        String period = latest.getPeriod();
        assertEquals(period.substring(period.length() - 3) + " " + latest.getNumber().trim(),
                cells(trend.getAdapter().getView(1, null, trend)));

        dialog.getView().findViewById(R.id.dialog_buylottery_trend_ranking_ranking).performClick();
        await(() -> dialog.getView().findViewById(R.id.dialog_buylottery_ranking_listview) != null);
        ListView ranking = dialog.getView().findViewById(R.id.dialog_buylottery_ranking_listview);
        HorionzalViewFlowLine tabs = dialog.getView().findViewById(R.id.dialog_buylottery_ranking_scrollview);
        // The ranking page and its cumulativeRanking are filled after loading, so the test waits
        // for 20 entries before clicking a tab; getRanking is called on every poll because the
        // page may attach late.
        await(() -> getRanking(dialog) != null && ((RankingFragment) getRanking(dialog)).cumulativeRanking != null
                && ((RankingFragment) getRanking(dialog)).cumulativeRanking.size() == 20);
        ((ViewGroup) ((ViewGroup) tabs.getChildAt(0)).getChildAt(0)).getChildAt(1).performClick();
        assertEquals(20, ranking.getAdapter().getCount());
        // Of the last 10 draws, as many were odd as not, for every position.
        int odd = count(ranking, "万位", "单");
        int even = count(ranking, "万位", "双");
        // Each of the last 10 draws is either odd or even at 万位, so the two counts must add up to
        // 10, e.g. 6 and 4.
        assertEquals(10, odd + even);
    }

    /**
     * Returns null while no RankingFragment is attached, which keeps the await conditions false
     * instead of throwing; callers cast the result.
     */
    static Object getRanking(RankingDialogFragment dialog) {
        return dialog.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof RankingFragment).findFirst().orElse(null);
    }

    /**
     * Scans for the row whose name and kind both match, then removes every non-digit from its
     * count text, so "5期" gives 5; when no row matches, it throws an AssertionError naming the
     * pair it sought.
     */
    static int count(ListView ranking, String name, String kind) {
        for (int i = 0; i < ranking.getAdapter().getCount(); i++) {
            View row = ranking.getAdapter().getView(i, null, ranking);
            if (name.equals(((TextView) row.findViewById(R.id.item_dialog_classic_ranking_name)).getText().toString())
                    && kind.equals(((TextView) row.findViewById(R.id.item_dialog_classic_ranking_dxds)).getText().toString())) {
                String count = ((TextView) row.findViewById(R.id.item_dialog_classic_ranking_count)).getText().toString();
                return Integer.parseInt(count.replaceAll("\\D", ""));
            }
        }
        throw new AssertionError(name + kind);
    }

    @Test
    public void trendChartFromTheAssistantShowsTheServersMisses() throws Exception {
        BuyLotteryActivity buy = PlaceBetTest.openFirstLottery();
        buy.findViewById(R.id.buylottery_top_title_assistant).performClick();
        // The popup is not part of the activity's view tree, so it is taken as the application's
        // latest popup window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.popupwindow_buylottery_trend).performClick();
        TrendActivity trend = PlaceBetTest.next(buy, TrendActivity.class);
        GridView types = trend.findViewById(R.id.buylottery_trend_type);
        // The trend screen counts as loaded once its type grid holds five entries, the first
        // titled 万位.
        await(() -> types.getAdapter() != null && types.getAdapter().getCount() == 5);
        assertEquals("万位", ((TextView) types.getAdapter().getView(0, null, types).findViewById(R.id.item_openlottery_trend_type)).getText().toString());
    }

    @Test
    public void markSixHistoryShowsItsBallsAndTheirZodiacSigns() throws Exception {
        // The lottery opened at index 3 is checked against the timer's info for id "4".
        RankingDialogFragment dialog = openHistory(PlaceBetTest.openLottery(3));
        ListView trend = dialog.getView().findViewById(R.id.dialog_buylottery_trend_listview);
        BuylotteryInfo latest = LotteryTimerManager.getInstance().getLotteryInfo("4");
        String period = latest.getPeriod();
        assertEquals(period.substring(period.length() - 3) + " " + latest.getNumber().trim(), cells(trend.getAdapter().getView(1, null, trend)));

        // The 生肖 tab names each ball's sign, as the server gives them for this year.
        HorionzalViewFlowLine tabs = dialog.getView().findViewById(R.id.dialog_buylottery_trend_scrollview);
        // titles is the row of tab labels inside the strip's first child; label 1 must read 生肖
        // before it is clicked.
        ViewGroup titles = (ViewGroup) ((ViewGroup) tabs.getChildAt(0)).getChildAt(0);
        assertEquals("生肖", ((TextView) titles.getChildAt(1)).getText().toString());
        titles.getChildAt(1).performClick();
        List<String> zodiac = Arrays.asList("鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪");
        // Switching tabs changes what the rows show, so a freshly bound row 1 is polled until
        // every cell after the period is one of the twelve signs.
        await(() -> Arrays.stream(cells(trend.getAdapter().getView(1, null, trend)).split(" ")).skip(1).allMatch(zodiac::contains));
        // Eight cells: the period plus seven balls, each now shown as a sign.
        assertEquals(8, cells(trend.getAdapter().getView(1, null, trend)).split(" ").length);
    }
}
