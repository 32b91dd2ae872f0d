/*
 * Seeds two bets of one chase on consecutive issues plus one plain bet, then walks the chase
 * records from the issue list, through an issue's bets, to one bet's detail. The issue screen is
 * opened for a result, so its intent is taken from getNextStartedActivityForResult, while the bet
 * detail is a plain start.
 */
package com.tech.hope.lottery.mine.recording;

import static com.tech.hope.lottery.mine.agent.Screens.text;
import static com.tech.hope.lottery.mine.recording.RecordViews.bet;
import static com.tech.hope.lottery.mine.recording.RecordViews.list;
import static com.tech.hope.lottery.mine.recording.RecordViews.rows;
import static com.tech.hope.lottery.mine.recording.RecordViews.tap;
import static com.tech.hope.lottery.mine.recording.RecordViews.tapRow;
import static lottery.server.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.tech.jingcai.lottery.R;

import lottery.server.ServerRule;
import lottery.server.ServerState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Chase records: the issues of the user's chases by status, an issue's bets and one bet's detail. */
@RunWith(RobolectricTestRunner.class)
public class AppendRecordingTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void chaseRecordsShowEachIssueAndItsBets() throws Exception {
        ServerState state = rule.server.state;
        ServerState.User user = rule.logIn("chaser", "100");
        for (String issue : new String[] {"20261216-042", "20261216-043"}) {
            // Issue 042 gets last argument 2 and issue 043 gets 0, so only 043 falls under the 未投注
            // tab below.
            ServerState.Bet bet = bet(state, user, "Z1-" + issue, "4", issue.endsWith("2") ? 2 : 0);
            bet.chaseNo = "Z1";
            bet.issue = issue;
            bet.multiple = 2;
        }
        // A1 has no chase number, so it makes no row. The two rows are the two chase issues, and
        // only one row shows under 未投注 although A1 also has 0.
        bet(state, user, "A1", "2", 0);

        AppendRecordingActivity records = Robolectric.buildActivity(AppendRecordingActivity.class).setup().get();
        ListView list = list(records);
        await(() -> rows(list).size() == 2);
        tap(records.tabFlowLine, "未投注");
        await(() -> rows(list).size() == 1);
        // The row shows the bet's own amount of 4; the multiple of 2 appears only as 2倍 on the
        // detail.
        assertTrue(rows(list).get(0), rows(list).get(0).contains("第20261216-043期") && rows(list).get(0).contains("投注4元"));

        tapRow(list, 0);
        Intent open = shadowOf(records).getNextStartedActivityForResult().intent;
        AppendOrderDetailsActivity issue = Robolectric.buildActivity(AppendOrderDetailsActivity.class, open).setup().get();
        ListView bets = issue.findViewById(R.id.recording_betting_orderlist);
        assertEquals(1, rows(bets).size());
        assertTrue(rows(bets).get(0), rows(bets).get(0).contains("未投注"));

        tapRow(bets, 0);
        AppendDetailsActivity detail = Robolectric.buildActivity(AppendDetailsActivity.class,
                shadowOf(issue).getNextStartedActivity()).setup().get();
        // Issue, multiple and amount come from the bet seeded above; the test sets no title, so
        // the play name in it comes from the bet helper.
        assertEquals("重庆时时彩(大小单双)", text(detail, R.id.recording_append_details_title));
        assertEquals("第20261216-043期", text(detail, R.id.recording_append_details_periods));
        assertEquals("2倍", text(detail, R.id.recording_append_details_multiple));
        assertEquals("4元", text(detail, R.id.recording_append_details_money));
    }
}
