/*
 * Applies a tag picked in the dropdown the same way TagSelectListener applies a tab tap. It
 * updates selectedTab, resets page to 0 so the list callback replaces bets instead of appending,
 * and reloads with loading shown. onDismissed sets the arrow back to its closed drawable.
 */
package com.tech.hope.lottery.mine.luckybet;

import app.network2.OkHttpManager;

import com.tech.hope.lottery.commen.TitleMorePopup;
import com.tech.jingcai.lottery.R;

class DropdownSelectListener implements TitleMorePopup.TitleMoreListener {
    final DropdownClickListener clickListener;
    DropdownSelectListener(DropdownClickListener clickListener) {this.clickListener = clickListener;}
    @Override
    public void onItemSelected(int position) {
        // moveIndicator needs the previous index, so it must run before selectedTab is
        // overwritten.
        clickListener.activity.tabFlowLine.moveIndicator(clickListener.activity.selectedTab, position, clickListener.activity.tags.size());
        clickListener.activity.selectedTab = position;
        clickListener.activity.page = 0;
        OkHttpManager.getDefault().cancel(this);
        clickListener.activity.showLoading();
        clickListener.activity.requestData();
    }

    @Override
    public void onDismissed() {
        clickListener.activity.moreView.setBackgroundResource(R.drawable.commen_arrow_close);
    }
}
