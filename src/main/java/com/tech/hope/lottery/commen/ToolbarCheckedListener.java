/*
 * Maps a check change in DoubleToolbar's radio group to a tab index: the left radio button reports
 * 0 and the right reports 1 to the toolbar's selection listener. Other ids, including -1 when the
 * group is cleared, are ignored, as are changes that happen while no listener is set.
 */
package com.tech.hope.lottery.commen;

import android.widget.RadioGroup;

import com.tech.jingcai.lottery.R;

/**
 * RadioGroup控件的选择状态监听器
 */
class ToolbarCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final DoubleToolbar toolbar;

    ToolbarCheckedListener(DoubleToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.common_toolbar_two_left:
                if (toolbar.listener != null) {
                    toolbar.listener.onSelected(0);
                }
                break;
            case R.id.common_toolbar_two_right:
                if (toolbar.listener != null) {
                    toolbar.listener.onSelected(1);
                }
                break;
            default:
                break;
        }
    }
}
