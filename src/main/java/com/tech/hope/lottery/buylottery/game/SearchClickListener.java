/*
 * Hides the soft keyboard and then runs the dialog's search on the current input.
 */
package com.tech.hope.lottery.buylottery.game;

import android.view.View;

import app.util.KeyboardUtils;

/**
 * 搜索按钮的监听器
 */
class SearchClickListener implements View.OnClickListener {

    final SearchGameDialog dialog;

    SearchClickListener(SearchGameDialog searchGameDialog) {
        dialog = searchGameDialog;
    }

    @Override
    public void onClick(View v) {
        //关闭输入法
        KeyboardUtils.hideKeyboard(dialog.getContext(), dialog.searchInput);
        // The keyboard is hidden first even when the input is empty and searchFromInput only shows
        // a toast.
        dialog.searchFromInput();
    }
}
