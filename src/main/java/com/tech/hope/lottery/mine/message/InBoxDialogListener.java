package com.tech.hope.lottery.mine.message;

import app.util.Constants;

import com.tech.hope.widget.TwoButtonDialog;

/**
 * Runs the confirmed operation: modeLottery marks all as read, modeChess deletes all, modeLive
 * deletes the selected messages. Only choice 1 (the confirm button) acts.
 */
class InBoxDialogListener implements TwoButtonDialog.ChoiceListener {

    final InBoxActivity activity;
    final int type;

    InBoxDialogListener(InBoxActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onChoice(int choice) {
        if (choice == 1) {
            if (type == Constants.modeLottery) {
                activity.operateAll(true);
            } else if (type == Constants.modeChess) {
                activity.operateAll(false);
            } else if (type == Constants.modeLive) {
                activity.submitBatch(false);
            }
        }
    }
}
