/*
 * Keeps MyCoBuyActivity's pager and tab indicators in step with its radio tabs: the create tab
 * shows page 0 and colors the left indicator, the participate tab shows page 1 and colors the
 * right one. MyCoBuyPageListener applies the same mapping in the other direction.
 */
package com.tech.hope.lottery.mine.buyingplan;

import android.support.v4.content.ContextCompat;
import android.widget.RadioGroup;

import com.tech.jingcai.lottery.R;

class MyCoBuyCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final MyCoBuyActivity activity;

    MyCoBuyCheckedListener(MyCoBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id, including -1 when the group is cleared, changes nothing.
        switch (checkedId) {
            case R.id.activity_my_cobuy_create:
                activity.viewPager.setCurrentItem(0);
                activity.leftIcon.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_font2));
                activity.rightIcon.setBackground(null);
                break;
            case R.id.activity_my_cobuy_participate:
                activity.viewPager.setCurrentItem(1);
                activity.leftIcon.setBackground(null);
                activity.rightIcon.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_font2));
                break;
        }
    }
}
