/*
 * Seeds bets for a user with a rebate rate of 2, then checks the self-rebate screen's pending
 * rebate, its one-time claim into the balance and the rebate records listed after a filter is
 * picked. The claim goes through the button, a success dialog and its 好的 button. After that the
 * screen reloads with nothing left to claim. The records screen is built from the intent the
 * rebate screen started.
 */
package com.tech.hope.lottery.mine.rebate;

import static com.tech.hope.lottery.mine.agent.Screens.text;
import static com.tech.hope.lottery.mine.recording.RecordViews.bet;
import static com.tech.hope.lottery.mine.recording.RecordViews.tapRow;
import static com.tech.hope.lottery.mine.recording.RecordViews.texts;
import static lottery.server.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;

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

/** Self rebate: the rebate of the drawn bets at the user's rate, claimed into the balance once, and the records by period. */
@RunWith(RobolectricTestRunner.class)
public class SelfRebateTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void rebateOfDrawnBetsIsClaimedOnceAndRecorded() throws Exception {
        ServerState state = rule.server.state;
        ServerState.User user = rule.logIn("rebater", "0");
        user.rebate = "2";
        // Only the bets given last argument 2 and 1 count: (100 + 50) × 2% = 3 of rebate on 150 of
        // bets, and the 20 bet with 0 is left out.
        bet(state, user, "R1", "100", 2);
        bet(state, user, "R2", "50", 1);
        bet(state, user, "R3", "20", 0);

        SelfRebateActivity rebate = Robolectric.buildActivity(SelfRebateActivity.class).setup().get();
        await(() -> "3".equals(text(rebate, R.id.mine_self_rebate_commen_money)));
        assertEquals("150", text(rebate, R.id.mine_self_rebate_commen_bet));
        assertTrue(rebate.getButton.isClickable());
        rebate.getButton.performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("领取成功"));
        // compareTo is used rather than equals, since BigDecimal equals also compares scale; the
        // balance went from 0 to 3.
        assertEquals(0, new BigDecimal("3").compareTo(user.balance));
        com.tech.hope.lottery.mine.recording.RecordViews.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "好的");
        await(() -> "0".equals(text(rebate, R.id.mine_self_rebate_commen_money)));
        // A second claim is shut off: nothing is due and the button no longer takes clicks.
        assertFalse(rebate.getButton.isClickable());

        rebate.findViewById(R.id.tv_view_record).performClick();
        RebateRecordActivity records = Robolectric.buildActivity(RebateRecordActivity.class,
                shadowOf(rebate).getNextStartedActivity()).setup().get();
        // Before any filter the list under the 总计 header is empty, so the claimed rebate appears
        // only after row 3 of the filter dialog is picked.
        await(() -> "总计".equals(text(records, R.id.tv_company)) && records.recyclerView.getAdapter().getItemCount() == 0);
        records.findViewById(R.id.tv_filtrate).performClick();
        tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.recording_dialog_listview), 3);
        await(() -> records.recyclerView.getAdapter().getItemCount() == 1);
        assertEquals("150", text(records, R.id.tv_bet));
        assertEquals("3", text(records, R.id.tv_rebate));
        RecyclerView.Adapter adapter = records.recyclerView.getAdapter();
        // Row 0 is built and bound by hand from the adapter, so its text can be read without
        // relying on the list laying out its children.
        RecyclerView.ViewHolder row = adapter.createViewHolder(records.recyclerView, 0);
        adapter.bindViewHolder(row, 0);
        assertTrue(texts(row.itemView), texts(row.itemView).matches(".*彩票.*") && texts(row.itemView).contains("150"));
    }
}
