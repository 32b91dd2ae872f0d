/*
 * Forwards tab choices from the RadioGroup to the dialog: the trend button shows tab 0, the
 * ranking button shows tab 1.
 */
package com.tech.hope.lottery.trend;

import android.widget.RadioGroup;

import com.tech.jingcai.lottery.R;

class RankingTabListener implements RadioGroup.OnCheckedChangeListener {

    final RankingDialogFragment dialog;

    RankingTabListener(RankingDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Any other checked id is ignored, so the dialog keeps its current tab.
        switch (checkedId) {
            // 开奖走势
            case R.id.dialog_buylottery_trend_ranking_trend:
                dialog.showTab(0);
                break;

            // 排行
            case R.id.dialog_buylottery_trend_ranking_ranking:
                dialog.showTab(1);
                break;
        }
    }

}
