/*
 * Sends a tap on a failed message's status icon to the chat adapter's OnMessageClickListener, with
 * the message position read from the icon's tag. It does nothing while no listener is set.
 */
package app.lottery.adapter;

import android.view.View;

class ResendClickListener implements View.OnClickListener {

    final ChatWithMasterAdapter owner;

    ResendClickListener(ChatWithMasterAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onItemClick(v, (Integer) v.getTag());
        }
    }
}
