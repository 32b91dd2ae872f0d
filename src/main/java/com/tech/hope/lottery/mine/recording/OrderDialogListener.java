/*
 * Routes the choices of a two-button dialog on the order details screen: choice 0 only cancels the
 * dialog, choice 1 asks the activity to revoke the order, and any other value is ignored.
 */
package com.tech.hope.lottery.mine.recording;

import com.tech.hope.widget.TwoButtonDialog;

class OrderDialogListener implements TwoButtonDialog.ChoiceListener{

    final BettingOrderDetailsActivity activity;
    final TwoButtonDialog dialog;

    OrderDialogListener(BettingOrderDetailsActivity activity, final TwoButtonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onChoice(int type) {
        switch (type) {
            case 0:
                dialog.cancel();
                break;
            case 1:
                activity.revokeOrder();
                break;
            default:
                break;
        }
    }
}
