/*
 * Routes row actions from the outbox adapter to the sent-messages activity, reaching it through
 * the list callback that created it. Every action keys the message by its name field, which holds
 * the server id. Item clicks open the details screen, delete asks the activity to remove one id,
 * and check changes maintain selectedIds.
 */
package com.tech.hope.lottery.mine.message;

import android.content.Intent;

import app.lottery.adapter.MessageInboxAdapter;

class HadSentItemListener implements MessageInboxAdapter.MessageActionListener {
    final HadSentListCallback hadSentListCallback;

    HadSentItemListener(HadSentListCallback hadSentListCallback) {
        this.hadSentListCallback = hadSentListCallback;
    }

    @Override
    public void onItemClick(int position) {
        // A null or empty list opens nothing; otherwise position is assumed to be in range.
        if (hadSentListCallback.hadSentActivity.messages != null
                && hadSentListCallback.hadSentActivity.messages.size() > 0) {
            Intent intent = new Intent(hadSentListCallback.hadSentActivity, HadSentDetailsActivity.class);
            // The extra carries the message id that HadSentListCallback stored in the name field.
            intent.putExtra("message_id", hadSentListCallback.hadSentActivity.messages.get(position).getName());
            hadSentListCallback.hadSentActivity.startActivity(intent);
        }
    }

    @Override
    public void onDelete(int position) {
        // deleteOne receives the server id from the name field of the row.
        if (hadSentListCallback.hadSentActivity.messages != null
                && hadSentListCallback.hadSentActivity.messages.get(position) != null)
            hadSentListCallback.hadSentActivity.deleteOne(hadSentListCallback.hadSentActivity.messages.get(position).getName());
    }

    @Override
    public void onCheckChange(int position, boolean isChecked) {
        if (hadSentListCallback.hadSentActivity.selectedIds != null && hadSentListCallback.hadSentActivity.messages != null) {
            // Checking adds the id and unchecking removes it. Nothing is recorded while
            // selectedIds or messages is null.
            if (isChecked)
                hadSentListCallback.hadSentActivity.selectedIds.add(hadSentListCallback.hadSentActivity.messages.get(position).getName());
            else
                hadSentListCallback.hadSentActivity.selectedIds.remove(hadSentListCallback.hadSentActivity.messages.get(position).getName());
        }
    }

    /**
     * Left empty, so mark-read does nothing for sent messages.
     */
    @Override
    public void onMarkRead(int position) {

    }
}
