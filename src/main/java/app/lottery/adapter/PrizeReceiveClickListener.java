/*
 * Handles a tap on a prize record's status button by reading that record's group status at tap
 * time. Status 1 asks the adapter's listener to receive the prize, status 2 shows a short toast
 * saying the reward was already claimed, and other values do nothing.
 */
package app.lottery.adapter;

import android.view.View;
import android.widget.Toast;

class PrizeReceiveClickListener implements View.OnClickListener {

    final PrizeRecordingAdapter adapter;
    final int position;

    PrizeReceiveClickListener(PrizeRecordingAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.records.get(position).getGroupStatus() == 1) {
            if (adapter.listener != null) {
                adapter.listener.onReceive(position);
            }
        } else if (adapter.records.get(position).getGroupStatus() == 2) {
            Toast.makeText(adapter.context, "对不起,您已经领取过该奖励了", Toast.LENGTH_SHORT).show();
        }
    }
}
