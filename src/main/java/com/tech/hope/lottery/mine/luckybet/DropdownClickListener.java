/*
 * Opens the tag dropdown from the title's more button. The arrow switches to its open drawable
 * first. A TitleMorePopup anchored on recording_account_scrollview is shown only when tags is
 * loaded and non-empty, with selectedTab marked. DropdownSelectListener handles the choice and the
 * dismissal.
 */
package com.tech.hope.lottery.mine.luckybet;

import android.view.View;

import com.tech.hope.lottery.commen.TitleMorePopup;
import com.tech.jingcai.lottery.R;

class DropdownClickListener implements View.OnClickListener {
    final LuckyBetActivity activity;
    DropdownClickListener(final LuckyBetActivity activity){this.activity = activity;}
    @Override
    public void onClick(View v) {
        activity.moreView.setBackgroundResource(R.drawable.commen_arrow_open);
        if (activity.tags != null && activity.tags.size() > 0) {
            TitleMorePopup dialog = new TitleMorePopup(activity, activity.tags, activity.selectedTab);
            dialog.setListener(new DropdownSelectListener(this));
            dialog.show(activity.findViewById(R.id.recording_account_scrollview));
        }
    }
}
