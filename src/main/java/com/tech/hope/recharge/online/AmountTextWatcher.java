/*
 * Updates the fragment's presented-amount text as the user types. The entered number is multiplied
 * by the fragment's rangeValue, formatted with the given NumberFormat, prefixed with
 * selectedChannel and followed by 元. The watcher reads these fragment fields directly, so
 * rangeValue and selectedChannel must be set before typing starts.
 */
package com.tech.hope.recharge.online;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.text.NumberFormat;

class AmountTextWatcher implements TextWatcher {
    final OnlinePaymentFragment owner;
    final NumberFormat formatter;

    AmountTextWatcher(OnlinePaymentFragment owner, NumberFormat formatter) {
        this.owner = owner;
        this.formatter = formatter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty input or a lone point shows a zero amount instead of failing to parse.
        if(TextUtils.isEmpty(s) || ".".equals(s.toString())){
            owner.presentedText.setText(owner.selectedChannel + "0元");
            return;
        }
        if(s.toString().contains(".")){
            // When the input has a decimal point and the formatted result has more than three
            // digits after its point, it is cut to two; for example "12.3456" becomes "12.34",
            // while three or fewer digits are kept.
            String result = formatter.format(Double.parseDouble(s.toString())*owner.rangeValue);
            String[] tmp = result.split("\\.");
            if(tmp.length>1 && tmp[1].length()>3){
                result = result.substring(0,result.indexOf(".")+3);
            }
            owner.presentedText.setText(owner.selectedChannel + result +"元");
        }else{
            String result = formatter.format(Double.parseDouble(s.toString())*owner.rangeValue);
            owner.presentedText.setText(owner.selectedChannel + result +"元");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
