/*
 * Handles the two-button dialog for CreditWebViewActivity. Choice 0 closes the activity, choice 1
 * reloads its web view, and any other value does nothing.
 */
package com.tech.hope.lottery.mine.creditline;

import com.tech.hope.widget.TwoButtonDialog;

class CreditDialogListener implements TwoButtonDialog.ChoiceListener {
    final CreditWebViewActivity activity;

    CreditDialogListener(CreditWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChoice(int which) {
        switch (which) {
            case 0:
                activity.finish();
                break;
            case 1:
                activity.webView.reload();
                break;
        }
    }
}
