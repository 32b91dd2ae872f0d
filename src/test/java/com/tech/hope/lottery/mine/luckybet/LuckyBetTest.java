/*
 * Walks the lucky bet screen through filtering, applying and deleting, with offers and bets put
 * straight into the server state. Two offers match bet numbers ending in 888 and 66, each paying
 * 18, so three of the four bets are listed. The type filter, the offer tabs, the apply dialog, the
 * records screen's result and the delete confirmation are then driven in turn. Each step is
 * checked both in the list rows and in the server's lucky bet records.
 */
package com.tech.hope.lottery.mine.luckybet;

import static com.tech.hope.lottery.mine.agent.Screens.dialogMessage;
import static com.tech.hope.lottery.mine.recording.RecordViews.bet;
import static com.tech.hope.lottery.mine.recording.RecordViews.list;
import static com.tech.hope.lottery.mine.recording.RecordViews.rows;
import static com.tech.hope.lottery.mine.recording.RecordViews.tap;
import static com.tech.hope.lottery.mine.recording.RecordViews.tapRow;
import static lottery.server.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tech.hope.lottery.mine.activitycenter.ApplyRecordingActivity;
import com.tech.jingcai.lottery.R;

import java.math.BigDecimal;

import lottery.server.ServerRule;
import lottery.server.ServerState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Lucky bets: the user's bets that meet an offer, by offer and type; applying once a bet is drawn, then deleting it. */
@RunWith(RobolectricTestRunner.class)
public class LuckyBetTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void luckyBetsAreAppliedForOnceDrawnThenDeleted() throws Exception {
        ServerState state = rule.server.state;
        ServerState.User user = rule.logIn("lucky", "100");
        offer(state, "7", "尾号888", "888");
        offer(state, "8", "尾号66", "66");
        // The bet ending in 123 matches neither tail, so it never appears in the list.
        bet(state, user, "2026000888", "10", 2);
        bet(state, user, "2026001888", "5", 0);
        bet(state, user, "2026000066", "2", 1);
        bet(state, user, "2026000123", "2", 1);

        LuckyBetActivity lucky = Robolectric.buildActivity(LuckyBetActivity.class).setup().get();
        ListView list = list(lucky);
        await(() -> rows(list).size() == 3);
        // The explanation text is built from the offers, here the 66 tail and its 18 handsel.
        assertTrue(lucky.explainView.getText().toString().contains("注单号尾数为66的注单可申请18元彩金"));
        lucky.findViewById(R.id.recording_base_filter).performClick();
        // The filter rows are picked by position: the second one empties the list and the first
        // brings all three bets back.
        tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.recording_dialog_listview), 2);
        await(() -> rows(list).isEmpty());
        lucky.findViewById(R.id.recording_base_filter).performClick();
        tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.recording_dialog_listview), 1);
        await(() -> rows(list).size() == 3);
        tap(lucky.tabFlowLine, "尾号888");
        // The 888 tab keeps only the two bets ending in 888.
        await(() -> rows(list).size() == 2);

        // The newest first: the bet still waiting for its draw is refused.
        row(list, 0).findViewById(R.id.item_mine_luckybet_status).performClick();
        await(() -> "注单尚未开奖，开奖后才能申请".equals(ShadowToast.getTextOfLatestToast()));
        // Row 1 is bet 2026000888, as the application key below shows, so the refused row 0 is the
        // other 888 bet.
        row(list, 1).findViewById(R.id.item_mine_luckybet_status).performClick();
        await(() -> lucky.applySuccessMessage.equals(dialogMessage()));
        // Applications are keyed "offer id/bet number".
        assertTrue(state.luckyBetApplications.containsKey("7/2026000888"));
        ShadowDialog.getLatestDialog().findViewById(R.id.commen_dialog_sure).performClick();
        // Confirming the success dialog starts the apply records screen for a result. Handing back
        // RESULT_OK makes the list reload, after which the applied row carries the status text
        // checked below.
        android.content.Intent records = shadowOf(lucky).getNextStartedActivityForResult().intent;
        assertEquals(ApplyRecordingActivity.class.getName(), records.getComponent().getClassName());
        shadowOf(lucky).receiveResult(records, Activity.RESULT_OK, null);
        await(() -> rows(list).size() == 2 && rows(list).get(1).contains("审核中"));

        View applied = row(list, 1);
        // The applied row shows a delete button. Confirming the deletion removes the row and
        // records the same "offer id/bet number" key among the server's deleted lucky bets.
        assertEquals(View.VISIBLE, applied.findViewById(R.id.item_mine_luckybet_delete).getVisibility());
        applied.findViewById(R.id.item_mine_luckybet_delete).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && rows(list).size() == 1);
        assertTrue(state.luckyBetsDeleted.contains("7/2026000888"));
    }

    private static View row(ListView list, int position) {
        // Builds a fresh row from the adapter's current data, so a call after a reload reflects
        // the new state.
        return list.getAdapter().getView(position, null, (ViewGroup) list);
    }

    private static void offer(ServerState state, String id, String tag, String tail) {
        ServerState.LuckyBetOffer offer = new ServerState.LuckyBetOffer();
        offer.id = id;
        offer.tag = tag;
        offer.tail = tail;
        offer.handsel = new BigDecimal("18");
        state.luckyBetOffers.add(offer);
    }
}
