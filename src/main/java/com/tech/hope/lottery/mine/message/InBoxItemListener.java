package com.tech.hope.lottery.mine.message;

import android.content.Intent;

import app.lottery.adapter.MessageInboxAdapter;

/**
 * Row actions of the inbox. A tap opens the details (request code 18, whose result updates the
 * row's read state); a tick keeps the message id and its read status in selectedIds; the unread
 * tag and the delete button act on that one message.
 */
class InBoxItemListener implements MessageInboxAdapter.MessageActionListener {

    final InBoxActivity activity;

    InBoxItemListener(InBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        if (activity.messages != null && activity.messages.size() > position) {
            activity.currentPosition = position;
            Intent intent = new Intent(activity, InBoxDetailsActivity.class);
            intent.putExtra("message_id", activity.messages.get(position).getName());
            intent.putExtra("message_type", activity.messages.get(position).getTotal());
            activity.startActivityForResult(intent, 18);
        }
    }

    @Override
    public void onCheckChange(int position, boolean checked) {
        if (activity.messages != null) {
            if (checked) {
                activity.selectedIds.put(activity.messages.get(position).getName(), activity.messages.get(position).getCount());
            } else {
                activity.selectedIds.remove(activity.messages.get(position).getName());
            }
        }
    }

    @Override
    public void onMarkRead(int position) {
        if (activity.messages != null) {
            InBoxActivity.requestOperateOne(activity, true, activity.messages.get(position).getName());
        }
    }

    @Override
    public void onDelete(int position) {
        if (activity.messages != null) {
            InBoxActivity.requestOperateOne(activity, false, activity.messages.get(position).getName());
        }
    }
}
