/*
 * Closes the EditTranslationPwdActivity screen by finishing it; nothing entered there is saved.
 */
package com.tech.hope.lottery.mine.setting;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final EditTranslationPwdActivity activity;

    CancelClickListener(EditTranslationPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        this.activity.finish();
    }
}
