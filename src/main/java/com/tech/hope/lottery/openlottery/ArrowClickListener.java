/*
 * Opens the lottery-type popup from the arrow on the open lottery screen, anchored to the
 * fragment's scroll view and with the current tab preselected, and wires its selection back
 * through PopupSelectListener.
 */
package com.tech.hope.lottery.openlottery;

import android.view.View;

import com.tech.hope.lottery.commen.TitleMorePopup;
import com.tech.jingcai.lottery.R;

class ArrowClickListener implements View.OnClickListener {

    final OpenLotteryFragment fragment;
    final View view;

    ArrowClickListener(OpenLotteryFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The arrow shows its open image on every click; PopupSelectListener.onDismissed sets it
        // back to closed.
        fragment.moreView.setBackgroundResource(R.drawable.commen_arrow_open);
        if (fragment.lotteryTypes != null && fragment.lotteryTypes.size() > 0) {
            TitleMorePopup titleMorePopup = new TitleMorePopup(fragment.getActivity(), fragment.lotteryTypes, fragment.selectedIndex);
            // Passing this listener lets PopupSelectListener reach the fragment through its
            // fragment field.
            titleMorePopup.setListener(new PopupSelectListener(this));
            // view is the root view given at construction and is used only to find the anchor.
            titleMorePopup.show(view.findViewById(R.id.fragment_openlottery_scrollview));
        }
    }
}
