package com.tech.hope.lottery.mine.recording;

import android.view.View;

import com.tech.hope.widget.WordMeaningDialog;
import com.tech.jingcai.lottery.R;

/**
 * Shows a glossary dialog stating that the total stake equals unit amount times bet count times
 * multiple, for example 2 × 5 × 3 = 30, with an OK button.
 */
class BettingDetailsExplainListener implements View.OnClickListener{
    final BettingDetailsActivity activity;

    BettingDetailsExplainListener(BettingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WordMeaningDialog dialog = new WordMeaningDialog(activity,"名词解释","投注总额 = 单注金额 * 投注注数 * 投注倍数",activity.getString(R.string.str_ok));
        dialog.show();
    }
}
