/*
 * Recomputes the bonus line while the user types a deposit amount. Each change multiplies the
 * entered value by the fragment's proportion and formats the result with the NumberFormat built in
 * setupAmountInput. It then writes notice, the result and 元 into presentedText.
 */
package com.tech.hope.recharge.bank;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.text.NumberFormat;

class AmountTextWatcher implements TextWatcher {

    final NumberFormat format;

    AmountTextWatcher(BankTransferFragment fragment, NumberFormat format) {
        this.fragment = fragment;
        this.format = format;
    }

    final BankTransferFragment fragment;

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A cleared field or a lone point shows a zero bonus instead of failing to parse.
        if (TextUtils.isEmpty(s) || ".".contentEquals(s)) {
            fragment.presentedText.setText(fragment.notice + "0元");
            return;
        }
        // When the input has a point, a formatted bonus with more than three fraction digits is
        // cut to two digits after the point, by taking the text up to the point's index plus
        // three.
        if (s.toString().contains(".")) {
            String amountFormat = format.format(fragment.proportion * Double.parseDouble(s.toString()));
            String[] d = amountFormat.split("\\.");
            if (d.length > 1 && d[1].length() > 3) {
                amountFormat = amountFormat.substring(0, amountFormat.indexOf(".") + 3);
            }
            fragment.presentedText.setText(fragment.notice + amountFormat + "元");
        } else {
            // Whole-number input uses the formatter's output unchanged.
            fragment.presentedText.setText(fragment.notice + format.format(fragment.proportion * Double.parseDouble(s
                    .toString())) + "元");
        }
    }
}
