/*
 * Handles the confirm dialog's buttons: choice 1 shows the loading view and then submits the bet,
 * choice 0 cancels the dialog, and any other value does nothing.
 */
package com.tech.hope.lottery.buylottery.betting;

import com.tech.hope.widget.TwoButtonDialog;

/**
 * 提交投注
 */
class PickerResultListener implements TwoButtonDialog.ChoiceListener {
    final BettingActivity activity;
    final TwoButtonDialog picker;

    PickerResultListener(BettingActivity a, TwoButtonDialog p) {
        activity = a;
        picker = p;
    }

    @Override
    public void onChoice(int which) {
        switch (which) {
            // 提交
            case 1:
                activity.showLoading();
                activity.submitBet();
                break;
            // 取消
            case 0:
                picker.cancel();
                break;
            default:
                break;
        }
    }
}
