/*
 * Runs the delete confirmed in a two-button dialog for HadSentActivity. Only choice index 1 acts.
 * The stored type then picks the action: Constants.modeChess deletes all sent messages and
 * Constants.modeLive deletes the selected ones. Any other type does nothing.
 */
package com.tech.hope.lottery.mine.message;

import app.util.Constants;

import com.tech.hope.widget.TwoButtonDialog;

class ConfirmListener implements TwoButtonDialog.ChoiceListener {

    final HadSentActivity activity;
    final int type;

    ConfirmListener(HadSentActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onChoice(int index) {
        if (index == 1) {
            if (type == Constants.modeChess) {
                activity.deleteAllSent();
            } else if (type == Constants.modeLive) {
                activity.deleteSelected();
            }
        }
    }
}
