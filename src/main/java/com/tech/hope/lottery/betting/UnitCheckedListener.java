/*
 * Maps the checked unit radio button to a rate of 1, 0.1 or 0.01 and rescales every bet row and
 * the shown total by it. The rate is stored on the dialog as rebateRate, which the amount watcher
 * also reads.
 */
package com.tech.hope.lottery.betting;

import android.widget.RadioGroup;

import com.tech.jingcai.lottery.R;

import app.util.NumberUtils;

class UnitCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final LhcBettingDialog betting;

    UnitCheckedListener(LhcBettingDialog betting) {
        this.betting = betting;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id outside the three cases keeps the previous rate, but the rows and total are still
        // recomputed with it.
        switch (checkedId) {
            case R.id.dialog_lhc_betting_yuan:
                betting.rebateRate = 1.00;
                break;
            case R.id.dialog_lhc_betting_jiao:
                betting.rebateRate = 0.1;
                break;
            case R.id.dialog_lhc_betting_fen:
                betting.rebateRate = 0.01;
                break;
        }
        // Each amount is recomputed from that bet's stored unit price (rows with no price are
        // skipped), e.g. 50 at 0.01 gives 0.5.
        // The total reuses totalPrice as last set by the amount watcher.
        if (betting.bettingContents != null) {
            for (int i = 0; i < betting.bettingContents.size(); i++) {
                // Each row's unit is stored as the rate's string form; for example, 1.00 is stored
                // as "1.0".
                betting.bettingContents.get(i).setUnit(String.valueOf(betting.rebateRate));
                if (!betting.bettingContents.get(i).getUintPrice().equals("")) {
                    betting.bettingContents.get(i).setBetAmount(NumberUtils.formatThreeDecimals(NumberUtils.multiply2(Double.parseDouble(betting.bettingContents.get(i).getUintPrice()), betting.rebateRate)));
                }
            }
            betting.refreshList();
            betting.totalAmountText.setText(NumberUtils.formatThreeDecimals(betting.totalPrice * betting.rebateRate));
        }
    }
}
