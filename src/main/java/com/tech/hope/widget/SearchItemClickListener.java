/*
 * Passes the tapped row's member id and username to the SendMessageDialog listener and then closes
 * the dialog.
 */
package com.tech.hope.widget;

import android.view.View;
import android.widget.AdapterView;

class SearchItemClickListener implements AdapterView.OnItemClickListener
{

    final SendMessageDialog dialog;

    SearchItemClickListener(SendMessageDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The position indexes both memberIds and usernames, so the two lists are relied on to
        // match the rows in order. If memberIds is null or empty, or no listener is set, the tap
        // is ignored and the dialog stays open.
        if(dialog.memberIds != null && dialog.memberIds.size() > 0 && dialog.listener != null)
        {
            dialog.listener.onMemberSelected(dialog.memberIds.get(position), dialog.usernames.get(position));
            dialog.cancel();
        }
    }
}
