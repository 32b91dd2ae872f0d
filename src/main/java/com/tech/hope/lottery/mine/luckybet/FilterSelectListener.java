/*
 * Receives the option chosen in the filter dialog that onDataLoaded opens and stores its index in
 * filterIndex. Indices 0 to 2 map to the filterType strings "0" to "2", which requestData sends as
 * the type parameter. The list then reloads from page 0.
 */
package com.tech.hope.lottery.mine.luckybet;

import app.util.Logger;

import com.tech.hope.widget.RecordingTimeDialog;

class FilterSelectListener implements RecordingTimeDialog.OptionListener {
    final LuckyBetActivity activity;
    FilterSelectListener(final LuckyBetActivity activity){this.activity=activity;}

    @Override
    public void onOptionSelected(int position) {
        Logger.debug("LuckyBetActivity", "点击了 : " + activity.filterOptions[position]);
        activity.filterIndex = position;
        switch (activity.filterIndex){
            case 0:
                activity.filterType = "0";
                break;
            case 1:
                activity.filterType = "1";
                break;
            case 2:
                activity.filterType = "2";
                break;
        }
        activity.page = 0;
        activity.showLoading();
        activity.requestData();
    }
}
