/*
 * Click handler for a row's delete button that only asks for confirmation. It opens a two-button
 * cancel/confirm dialog and passes the choice to DeleteConfirmListener. That listener reads the
 * adapter and position stored here.
 */
package com.tech.hope.lottery.mine.luckybet;

import android.view.View;

import com.tech.hope.widget.TwoButtonDialog;

class DeleteClickListener implements View.OnClickListener {
    final LuckyBetActivity.LuckyBetAdapter adapter;
    final int position;
    DeleteClickListener(final  LuckyBetActivity.LuckyBetAdapter adapter, final int position){this.adapter = adapter;this.position = position;}
    @Override
    public void onClick(View v) {
        TwoButtonDialog dialog = new TwoButtonDialog(adapter.activity, "是否要删除注单?", "取消", "确定");
        dialog.setListener(new DeleteConfirmListener(this));
        dialog.show();
    }
}
