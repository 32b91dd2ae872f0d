/*
 * Handles a tap on a message row's content area for MessageInboxAdapter. It reads the adapter's
 * editMode and listener at tap time, so a later mode change applies without rebinding. In edit
 * mode it toggles the row's CheckBox and reports the new state through onCheckChange; otherwise it
 * reports onItemClick.
 */
package app.lottery.adapter;

import android.view.View;

class MessageCheckClickListener implements android.view.View.OnClickListener {
    final MessageInboxAdapter adapter;
    final android.widget.CheckBox checkBox;
    final int position;

    MessageCheckClickListener(MessageInboxAdapter adapter, android.widget.CheckBox checkBox, int position) {
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.editMode) {
            // The new state is computed from the box before it changes, and the listener receives
            // it before the box is updated.
            boolean checked = !checkBox.isChecked();
            if (adapter.listener != null) {
                adapter.listener.onCheckChange(position, checked);
            }
            if (checked) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        } else {
            if (adapter.listener != null) {
                adapter.listener.onItemClick(position);
            }
        }
    }
}
