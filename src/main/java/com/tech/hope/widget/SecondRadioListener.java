/*
 * Writes the checked second-row button into secondType as 0 to 3 for buttons 1 to 4.
 */
package com.tech.hope.widget;

import android.widget.RadioGroup;

import com.tech.jingcai.lottery.R;

class SecondRadioListener implements RadioGroup.OnCheckedChangeListener {
    final FilterPopupWindow filter;

    SecondRadioListener(FilterPopupWindow filter) {
        this.filter = filter;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // This reverses applySelections, where 0, 1 and 3 check buttons 1, 2 and 4 and every other
        // value checks button 3; other ids, including -1, change nothing.
        switch (i) {
            case R.id.dialog_filter_second_btn1:
                filter.secondType = 0;
                break;
            case R.id.dialog_filter_second_btn2:
                filter.secondType = 1;
                break;
            case R.id.dialog_filter_second_btn3:
                filter.secondType = 2;
                break;
            case R.id.dialog_filter_second_btn4:
                filter.secondType = 3;
                break;
            default:
                break;
        }
    }
}
