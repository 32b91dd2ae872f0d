/*
 * Builds the swipe menu for each bet row: one item labelled 删除 is configured and passed to the
 * right-side menu, and the left-side menu gets nothing.
 */
package com.tech.hope.lottery.buylottery.betting;

import android.graphics.Color;
import android.view.ViewGroup;

import app.util.DensityUtil;

import com.tech.jingcai.lottery.R;

/**
 * 滑动菜单创建
 */
class DeleteMenuCreator implements com.yanzhenjie.recyclerview.swipe.j {
    final BettingActivity activity;

    DeleteMenuCreator(BettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.yanzhenjie.recyclerview.swipe.h sLeftMenu, com.yanzhenjie.recyclerview.swipe.h sRightMenu,
                  int position) {
        // A fresh item is created for every row from the red shape drawable, Color.WHITE, 12, a
        // 90dp value converted to pixels for the screen density, and MATCH_PARENT.
        com.yanzhenjie.recyclerview.swipe.k sDeleteItem = new com.yanzhenjie.recyclerview.swipe.k(activity);
        sDeleteItem.a(R.drawable.solid_cd3c29_stroke_dcdddd_shape);
        sDeleteItem.b(null);
        sDeleteItem.a("删除");
        sDeleteItem.c(Color.WHITE);
        sDeleteItem.d(12);
        sDeleteItem.e(DensityUtil.getInstance().dp2px(activity, 90.0F));
        sDeleteItem.b(ViewGroup.LayoutParams.MATCH_PARENT);
        sRightMenu.a(sDeleteItem);
    }
}
