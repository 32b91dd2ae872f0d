/*
 * Closes the search dialog with cancel(), which dismisses it and fires any cancel listener set on
 * it.
 */
package com.tech.hope.lottery.buylottery.game;

import android.view.View;

/**
 * 搜索界面关闭按钮的监听器
 */
class SearchCancelListener implements View.OnClickListener {
    final SearchGameDialog dialog;

    SearchCancelListener(SearchGameDialog searchGameDialog) {
        dialog = searchGameDialog;
    }


    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
