/*
 * Opens a TitleMorePopup listing the fragment's types, with currentIndex preselected, and switches
 * the arrow icon to open. PopupSelectCallback handles the choice and resets the icon when the
 * popup closes.
 */
package com.tech.hope.lottery.buylottery;

import android.view.View;

import com.tech.hope.lottery.commen.TitleMorePopup;
import com.tech.jingcai.lottery.R;

// 下拉选项框的点击监听
class ArrowClickListener implements View.OnClickListener{
	
	final BuyLotteryFragment fragment;
	// 用于查找Popup锚点的根View
	final View anchorView;
	
	ArrowClickListener(BuyLotteryFragment fragment, View anchorView) {
		this.fragment = fragment;
		this.anchorView = anchorView;
	}

	@Override
	public void onClick(View v) {
		// 切换图标
		fragment.moreButton.setBackgroundResource(R.drawable.commen_arrow_open);
		// With no types, no popup is built.
		if(fragment.types == null || fragment.types.size() <=0) return;
		TitleMorePopup popup = new TitleMorePopup(fragment.getActivity(), fragment.types, fragment.currentIndex);
		popup.setListener(new PopupSelectCallback(ArrowClickListener.this));
		// The popup anchors to the tab layout found inside anchorView, not to the clicked arrow.
		popup.show(anchorView.findViewById(R.id.fragment_buylottery_tab_layout));
	}
	
}
