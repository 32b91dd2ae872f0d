/*
 * Answers the two-button exit dialog of the mine screen: choice 0 cancels the dialog, choice 1
 * hands over to the fragment's quickTransfer, and any other value is ignored.
 */
package com.tech.hope.lottery.minecallbacks;

import com.tech.hope.widget.TwoButtonDialog;

class ExitDialogListener implements TwoButtonDialog.ChoiceListener {
    final MineFragment fragment;
    final TwoButtonDialog dialog;

    ExitDialogListener(MineFragment fragment, TwoButtonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onChoice(int which) {
        switch (which) {
            case 0:
                /* 取消 */
                dialog.cancel();
                break;
            case 1:
                fragment.quickTransfer();
                break;
        }
    }
}
