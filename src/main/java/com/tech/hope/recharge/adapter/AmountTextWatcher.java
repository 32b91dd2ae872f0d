/*
 * Recomputes the bonus label under the amount field each time its text changes. The typed amount
 * is multiplied by the fragment's proportion, formatted with the shared NumberFormat, and shown
 * after presentedPrefix with a 元 suffix. It reads presentedText, presentedPrefix and proportion
 * directly from QuickTopUpFragment, and RechargeCallback sets the latter two when the account list
 * arrives.
 */
package com.tech.hope.recharge.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.text.NumberFormat;

class AmountTextWatcher implements TextWatcher {
    final QuickTopUpFragment fragment;
    final NumberFormat format;

    AmountTextWatcher(QuickTopUpFragment fragment, NumberFormat format) {
        this.fragment = fragment;
        this.format = format;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text or a lone dot cannot be parsed as a double, so the label falls back to zero
        // instead.
        if (TextUtils.isEmpty(s) || ".".contentEquals(s)) {
            fragment.presentedText.setText(fragment.presentedPrefix + "0" + "元");
            return;
        }

        //判断包含小数点的情况，两位小数
        if(s.toString().contains(".")){
            String amount = format.format(Double.parseDouble(s.toString()) * fragment.proportion);
            String[] split = amount.split("\\.");
            // If the formatted product has more than three digits after the dot, it is cut, not
            // rounded, to two; e.g. 1.2345 becomes 1.23, while 1.235 stays as formatted.
            if(split.length > 1 && split[1].length() > 3){
                amount = amount.substring(0, amount.indexOf(".") + 3);
            }
            fragment.presentedText.setText(fragment.presentedPrefix + amount + "元");
        }else{
            fragment.presentedText.setText(fragment.presentedPrefix + format.format(Double.parseDouble(s.toString()) * fragment.proportion) + "元");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
