/*
 * Removes one chosen recipient when its remove control is tapped, keeping memberIds and usernames
 * paired by index.
 */
package com.tech.hope.lottery.mine.message;

import android.view.View;

class SendMessageRemoveListener implements View.OnClickListener {
    final SendMessageActivity.SendMessageTargetAdapter adapter;
    final int position;

    SendMessageRemoveListener(SendMessageActivity.SendMessageTargetAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Both lists lose the same position so ids and names stay aligned. When no ids remain, the
        // recipient container is shrunk to collapsedParams.
        adapter.sendMessageActivity.memberIds.remove(position);
        adapter.sendMessageActivity.usernames.remove(position);
        adapter.notifyDataSetChanged();
        if (adapter.sendMessageActivity.memberIds != null && adapter.sendMessageActivity.memberIds.size() == 0)
            adapter.sendMessageActivity.targetContainer.setLayoutParams(adapter.sendMessageActivity.collapsedParams);
    }
}
