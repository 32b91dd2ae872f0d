/*
 * Previews the balance after a loan as the amount is typed. Each edit parses the field and the
 * activity's userBalance string, adds them and writes the sum into surplusText through
 * NumberUtils.formatThreeDecimals. If either value is empty, a "-- 元" placeholder is shown
 * instead, and a field holding only "0" is cleared.
 */
package com.tech.hope.lottery.mine.creditline;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;

import app.util.NumberUtils;

class AmountTextWatcher implements TextWatcher {
    final LoanActivity activity;

    AmountTextWatcher(LoanActivity parent) {
        activity = parent;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String amount = s.toString();
        // Both strings must be non-empty before parsing. For example, balance "100.5" and input
        // "20" give a sum of 120.5, which goes to the formatter and then gets the " 元" suffix.
        if ((activity.userBalance != null) && (!activity.userBalance.equals("")) && (!amount.equals(""))) {
            double balanceAmount = Double.parseDouble(activity.userBalance);
            double inputAmount = Double.parseDouble(amount);
            Double sumAmount = balanceAmount + inputAmount;
            String displayed = NumberUtils.formatThreeDecimals(sumAmount);
            activity.surplusText.setText(displayed + " 元");
        } else {
            activity.surplusText.setText("-- 元");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Fires only when the whole text is exactly "0", so typing a leading zero empties the
        // field, while longer text is kept.
        if (s.toString().length() == 1 && s.toString().equals("0")) {
            s.clear();
        }
    }
}
