/*
 * Opens the bill-type picker for an AgentFilterDialog, starting from the dialog's current type
 * index and offering Constants.billTypes; a ChoiceTextListener handles the choice.
 */
package com.tech.hope.widget;

import android.view.View;

import app.util.Constants;

import com.tech.jingcai.lottery.R;

class AccountTypeClickListener implements View.OnClickListener {
    final AgentFilterDialog filterDialog;

    AccountTypeClickListener(AgentFilterDialog filterDialog) {
        this.filterDialog = filterDialog;
    }

    @Override
    public void onClick(View v) {
        AgentFilterTypeDialog dialog = new AgentFilterTypeDialog(filterDialog.context, filterDialog.selectedTypeIndex, filterDialog.context.getString(R.string.str_account_change_type), Constants.billTypes);
        dialog.setListener(new ChoiceTextListener(this));
        dialog.show();
    }
}
