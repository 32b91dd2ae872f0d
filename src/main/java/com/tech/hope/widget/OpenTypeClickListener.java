/*
 * Opens an AgentFilterTypeDialog over the FilterDialog's local statusItems with statusValueIndex
 * marked, so nothing is fetched; StatusTypeSelectListener receives the pick.
 */
package com.tech.hope.widget;

import android.view.View;

class OpenTypeClickListener implements View.OnClickListener {
    final FilterDialog dialog;

    OpenTypeClickListener(FilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        AgentFilterTypeDialog statusDialog;
        statusDialog = new AgentFilterTypeDialog(dialog.context, dialog.statusValueIndex,
                dialog.titleText, dialog.statusItems);
        statusDialog.setListener(new StatusTypeSelectListener(this));
        statusDialog.show();
    }
}
