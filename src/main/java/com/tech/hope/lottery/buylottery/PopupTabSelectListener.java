/*
 * Applies an item chosen in the More popup the same way a tab click does, reaching the fragment
 * through its GameTabMoreClickListener. It restores the closed arrow when the popup goes away.
 */
package com.tech.hope.lottery.buylottery;

import com.tech.hope.lottery.commen.TitleMorePopup;
import com.tech.jingcai.lottery.R;

class PopupTabSelectListener implements TitleMorePopup.TitleMoreListener {
    final GameTabMoreClickListener parent;

    PopupTabSelectListener(GameTabMoreClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onItemSelected(int index) {
        // Passes the old selectedIndex, so the field must be updated only afterwards. The tab
        // count comes from tabNames.size().
        parent.fragment.tabFlowLine.moveIndicator(parent.fragment.selectedIndex, index, parent.fragment.tabNames.size());
        parent.fragment.selectedIndex = index;
        // Tab k ≥ 2 scrolls to company row k - 1, and tabs 0 and 1 both go to row 0; picking tab 3
        // scrolls to row 2.
        if (parent.fragment.selectedIndex > 1) {
            parent.fragment.smoothScroller.setTargetPosition(parent.fragment.selectedIndex - 1);
        } else {
            parent.fragment.smoothScroller.setTargetPosition(0);
        }
        parent.fragment.layoutManager.startSmoothScroll(parent.fragment.smoothScroller);
    }

    @Override
    public void onDismissed() {
        parent.fragment.moreButton.setBackgroundResource(R.drawable.commen_arrow_close);
    }
}
