/*
 * Switches UpgradeGiftActivity's content when a radio button is checked: the
 * member_level_growth_details id shows fragment 0 and member_level_growth_rules fragment 1, both
 * through showFragment.
 */
package com.tech.hope.lottery.mine.level;

import android.widget.RadioGroup;

import com.tech.jingcai.lottery.R;

class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final UpgradeGiftActivity activity;

    TabCheckedListener(UpgradeGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id is ignored; the last case needs no break.
        switch (checkedId) {
            case R.id.member_level_growth_details:
                this.activity.showFragment(0);
                break;
            case R.id.member_level_growth_rules:
                this.activity.showFragment(1);
        }

    }
}
