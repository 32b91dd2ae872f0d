/*
 * Maps the third row's three radio buttons to thirdSelected values -1, 0 and 1, the same values
 * applySelections uses to check them when the popup opens.
 */
package com.tech.hope.widget;

import android.widget.RadioGroup;

import com.tech.jingcai.lottery.R;

class ThirdRadioListener implements RadioGroup.OnCheckedChangeListener {
    final FilterPopupWindow filter;

    ThirdRadioListener(FilterPopupWindow filter) {
        this.filter = filter;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Any other id, such as the -1 sent when a grid tap clears the group, leaves thirdSelected
        // unchanged so the grid choice survives.
        switch (i) {
            case R.id.dialog_filter_third_btn1:
                filter.thirdSelected = -1;
                break;
            case R.id.dialog_filter_third_btn2:
                filter.thirdSelected = 0;
                break;
            case R.id.dialog_filter_third_btn3:
                filter.thirdSelected = 1;
                break;
            default:
                break;
        }
    }
}
