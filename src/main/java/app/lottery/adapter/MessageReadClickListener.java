/*
 * Reports a tap on a row's unread tag to the inbox adapter's listener as onMarkRead, with the row
 * position fixed at bind time, and does nothing while no listener is set.
 */
package app.lottery.adapter;

import android.view.View;

class MessageReadClickListener implements View.OnClickListener {
    final MessageInboxAdapter adapter;
    final int position;

    MessageReadClickListener(MessageInboxAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onMarkRead(position);
        }
    }
}
