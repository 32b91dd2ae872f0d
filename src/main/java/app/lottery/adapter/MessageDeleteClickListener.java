package app.lottery.adapter;

import android.view.View;

import com.tech.hope.lottery.mine.message.SwipeMenuLayout;

/**
 * swipeView must be a SwipeMenuLayout. MessageInboxAdapter passes the row root, and close() runs on it
 * before onDelete is reported.
 */
class MessageDeleteClickListener implements View.OnClickListener {
    final MessageInboxAdapter adapter;
    final View swipeView;
    final int position;

    MessageDeleteClickListener(MessageInboxAdapter adapter, View swipeView, int position) {
        this.adapter = adapter;
        this.swipeView = swipeView;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ((SwipeMenuLayout) swipeView).close();
        if (adapter.listener != null) {
            adapter.listener.onDelete(position);
        }
    }
}
