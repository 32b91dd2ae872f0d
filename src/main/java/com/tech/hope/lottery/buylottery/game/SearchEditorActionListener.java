/*
 * Starts the dialog's search when the keyboard's search action fires; all other editor actions are
 * ignored.
 */
package com.tech.hope.lottery.buylottery.game;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 搜索文本框的事件监听器
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final SearchGameDialog dialog;

    SearchEditorActionListener(SearchGameDialog searchGameDialog) {
        dialog = searchGameDialog;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            //点击了搜索按钮
            dialog.searchFromInput();
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs; the keyboard is not hidden on this path.
        return false;
    }
}
