/*
 * Forwards a tap on a sector menu item to the menu's buttonClickListener, if one is set, with the
 * index parsed from the view's tag; the tag must be a numeric String such as "2", or the cast or
 * parse throws.
 */
package com.tech.hope.lottery.mine.buyingplan;

import android.view.View;

// 菜单项点击监听器
class SectorMenuItemClickListener implements View.OnClickListener {

    final SectorMenu menu;

    SectorMenuItemClickListener(SectorMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        int index = Integer.parseInt((String) v.getTag());
        if (menu.buttonClickListener != null) {
            menu.buttonClickListener.onButtonClick(v, index);
        }
    }
}
