/*
 * Writes the checked first-row button into firstType as 0, 1 or 2 for buttons 1 to 3, the reverse
 * of the mapping applySelections uses to check them.
 */
package com.tech.hope.widget;

import android.widget.RadioGroup;

import com.tech.jingcai.lottery.R;

/**
 * 第一个类型的单选监听器
 */
class FirstRadioListener implements RadioGroup.OnCheckedChangeListener {
    final FilterPopupWindow filter;

    FirstRadioListener(FilterPopupWindow filter) {
        this.filter = filter;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i) {
            case R.id.dialog_filter_first_btn1:
                filter.firstType = 0;
                break;
            case R.id.dialog_filter_first_btn2:
                filter.firstType = 1;
                break;
            case R.id.dialog_filter_first_btn3:
                filter.firstType = 2;
                break;
            // Any other id, including -1 when the group is cleared, keeps the previous firstType.
            default:
                break;
        }
    }
}
