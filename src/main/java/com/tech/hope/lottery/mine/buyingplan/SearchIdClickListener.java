/*
 * Starts a plan search in BuyingPlanActivity from its search box. An empty box only shows a toast;
 * otherwise paging resets to page 0, the keyboard is hidden and the loading indicator shown before
 * loadPlans is called.
 */
package com.tech.hope.lottery.mine.buyingplan;

import android.view.View;
import android.widget.Toast;

import app.util.KeyboardUtils;

/**
 * 搜索按钮点击事件
 */
class SearchIdClickListener implements View.OnClickListener {
    
    final BuyingPlanActivity activity;

    SearchIdClickListener(BuyingPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String idStr = activity.searchInput.getText().toString();
        if (idStr.equals(""))
            Toast.makeText(activity, "请输入正确的ID", Toast.LENGTH_SHORT).show();
        else {
            activity.page = 0;
            KeyboardUtils.hideKeyboard(activity, activity.searchInput);
            activity.showLoading();
            activity.loadPlans();
        }
    }
}
