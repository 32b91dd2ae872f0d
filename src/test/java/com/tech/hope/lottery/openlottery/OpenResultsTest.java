/*
 * Checks the open results tab and the screens behind it against the draws cached by
 * LotteryTimerManager. openResults asks the timer for the lottery list again, builds MainActivity,
 * taps the tab and waits until its list holds five lotteries. The tests compare rows with the
 * timer's BuylotteryInfo, follow a row into OpenLotteryHistoryActivity and its trend page, or hand
 * a new draw straight to the fragment's callback. balls joins the text of a row's ball views so it
 * can be compared with a draw's trimmed number string.
 */
package com.tech.hope.lottery.openlottery;

import static lottery.server.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import app.lottery.timer.LotteryTimerManager;
import app.util.SerializeUtils;

import com.tech.hope.bean.BuylotteryInfo;
import com.tech.hope.lottery.MainActivity;
import com.tech.hope.lottery.buylottery.LotteryHallTest;
import com.tech.jingcai.lottery.R;

import lottery.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The open results tab: the latest draw of each lottery, then one lottery's history and trend. */
@RunWith(RobolectricTestRunner.class)
public class OpenResultsTest {

    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Appends each child's text and a space, then trims the trailing one, so children 1, 5 and 9
     * give "1 5 9"; a child that isn't a TextView fails the cast.
     */
    static String balls(ViewGroup layout) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < layout.getChildCount(); i++) {
            text.append(((TextView) layout.getChildAt(i)).getText()).append(' ');
        }
        return text.toString().trim();
    }

    /** Opens the open results tab, as a tap on it does, once the lottery list is asked for anew; waits for its five rows. */
    static MainActivity openResults() {
        // Done before the activity is built, so the tab opens after the timer has been asked for
        // the list again.
        LotteryTimerManager.getInstance().refreshLotteryList();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_rb_lottery).performClick();
        await(() -> main.findViewById(R.id.openlottery_listview) != null);
        ListView list = main.findViewById(R.id.openlottery_listview);
        // The adapter count alone is not enough: the tests read rows with getChildAt, which sees
        // only views already laid out, hence getChildCount() > 0.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5 && list.getChildCount() > 0);
        return main;
    }

    @Test
    public void latestResultsThenALotterysHistoryAndTrend() throws Exception {
        LotteryHallTest.awayFromDraw(0);
        MainActivity main = openResults();
        ListView list = main.findViewById(R.id.openlottery_listview);

        // Lottery "1" is the one in the first row; its cached period and number are what that row
        // must show.
        BuylotteryInfo latest = LotteryTimerManager.getInstance().getLotteryInfo("1");
        View row = list.getChildAt(0);
        assertEquals("重庆时时彩", ((TextView) row.findViewById(R.id.item_fragment_openlottery_title)).getText().toString());
        String period = latest.getPeriod();
        // The row shows only the period's last three digits, so a period ending in 042 reads
        // 第042期.
        assertEquals("第" + period.substring(period.length() - 3) + "期",
                ((TextView) row.findViewById(R.id.item_fragment_openlottery_period)).getText().toString());
        assertEquals(latest.getNumber().trim(), balls(row.findViewById(R.id.item_fragment_openlottery_layout)));

        // Robolectric does not launch the started activity, so the test takes the intent and
        // builds the history screen from it.
        list.performItemClick(row, 0, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("重庆时时彩", intent.getStringExtra("lottery_name"));
        OpenLotteryHistoryActivity history = Robolectric.buildActivity(OpenLotteryHistoryActivity.class, intent).setup().get();
        await(() -> history.findViewById(R.id.fragment_openlottery_history_listview) != null);
        ListView draws = history.findViewById(R.id.fragment_openlottery_history_listview);
        // Waits for 50 draws in the adapter and at least two laid-out rows, since rows 0 and 1 are
        // read next.
        await(() -> draws.getAdapter() != null && draws.getAdapter().getCount() == 50 && draws.getChildCount() > 1);
        // The latest draw first, then the one before it.
        assertEquals("第" + period + "期开奖", ((TextView) draws.getChildAt(0).findViewById(R.id.openlottery_history_period)).getText().toString());
        assertEquals(latest.getNumber().trim(), balls(draws.getChildAt(0).findViewById(R.id.openlottery_result_layout)));
        // The previous period is the latest parsed as a number minus one, e.g. 20261217042 gives
        // 20261217041.
        assertEquals("第" + (Long.parseLong(period) - 1) + "期开奖",
                ((TextView) draws.getChildAt(1).findViewById(R.id.openlottery_history_period)).getText().toString());

        history.findViewById(R.id.openlottery_history_trend).performClick();
        await(() -> history.findViewById(R.id.openlottery_trend_type) != null);
        GridView types = history.findViewById(R.id.openlottery_trend_type);
        // The trend page counts as loaded once its type grid holds five entries.
        await(() -> types.getAdapter() != null && types.getAdapter().getCount() == 5);
    }

    @Test
    public void aDrawOnAnotherTabShowsOnceThatTabIsChosen() throws Exception {
        LotteryHallTest.awayFromDraw(1);
        MainActivity main = openResults();
        ListView list = main.findViewById(R.id.openlottery_listview);
        // get() throws if no OpenLotteryFragment is attached to the activity.
        OpenLotteryFragment fragment = (OpenLotteryFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OpenLotteryFragment).findFirst().get();

        // 时时彩 alone is shown when the timer reports a new draw of 极速赛车.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) ((ViewGroup) main.findViewById(R.id.fragment_openlottery_scrollview)).getChildAt(0)).getChildAt(0);
        // The tab strip sits two levels inside the scroll view's first child; tab 1 leaves a
        // single row in the list, which is waited for next.
        tabs.getChildAt(1).performClick();
        await(() -> list.getAdapter().getCount() == 1);
        // A deep copy, so changing the period leaves the timer's cached object as it was; the
        // callback gets a draw that differs from the cache only in its period.
        BuylotteryInfo drawn = SerializeUtils.deepCopy(LotteryTimerManager.getInstance().getLotteryInfo("2"));
        drawn.setPeriod("20261217999");
        // Delivered while the other tab is showing, so the list cannot show it yet; switching back
        // to tab 0 must bring it into view.
        new LotteryInfoCallback(fragment).onBuyResult("2", drawn);

        tabs.getChildAt(0).performClick();
        await(() -> list.getAdapter().getCount() == 5 && list.getChildCount() > 1);
        // Row 1 shows the last three digits of the injected period, 999 from 20261217999.
        assertEquals("第999期", ((TextView) list.getChildAt(1).findViewById(R.id.item_fragment_openlottery_period)).getText().toString());
    }
}
