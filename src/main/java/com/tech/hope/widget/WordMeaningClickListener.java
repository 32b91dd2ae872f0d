/*
 * Click handler for the single-button dialog's confirm button: it cancels the dialog, then calls
 * the listener only if one is set.
 */
package com.tech.hope.widget;

import android.view.View;

/**
 * 监听用户的确认操作，并调用相应回调接口
 */
class WordMeaningClickListener implements View.OnClickListener {

    final WordMeaningDialog dialog;

    public WordMeaningClickListener(final WordMeaningDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
        if(dialog.listener != null) {
            dialog.listener.onConfirm();
        }
    }
}
