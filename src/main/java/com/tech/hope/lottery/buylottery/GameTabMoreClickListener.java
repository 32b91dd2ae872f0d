/*
 * Opens a TitleMorePopup that lists every tab name with the current selection, anchored under the
 * tab bar. PopupTabSelectListener applies the choice and resets the arrow when the popup closes.
 */
package com.tech.hope.lottery.buylottery;

import android.view.View;

import com.tech.hope.lottery.commen.TitleMorePopup;
import com.tech.jingcai.lottery.R;

class GameTabMoreClickListener implements View.OnClickListener {
    final GameListFragment fragment;
    final View rootView;

    GameTabMoreClickListener(GameListFragment fragment, View rootView) {
        this.fragment = fragment;
        this.rootView = rootView;
    }

    @Override
    public void onClick(View v) {
        // Set before the checks below; only PopupTabSelectListener.onDismissed sets it back.
        fragment.moreButton.setBackgroundResource(R.drawable.commen_arrow_open);
        if (fragment.getActivity() != null && fragment.tabNames != null && fragment.tabNames.size() > 0) {
            TitleMorePopup popup = new TitleMorePopup(fragment.getActivity(), fragment.tabNames, fragment.selectedIndex);
            popup.setListener(new PopupTabSelectListener(this));
            popup.show(rootView.findViewById(R.id.fragment_buylobby_game_tab_layout));
        }
    }
}
