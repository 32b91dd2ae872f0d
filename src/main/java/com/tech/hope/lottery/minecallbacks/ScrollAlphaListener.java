/*
 * Fades in the title, the toolbar settings icon and the toolbar background as the page scrolls
 * from 0 to lowThreshold, keeping the theme color's RGB and varying only its alpha.
 */
package com.tech.hope.lottery.minecallbacks;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;

import com.tech.jingcai.lottery.R;

import java.util.Objects;

class ScrollAlphaListener implements NestedScrollView.OnScrollChangeListener {
    final MineFragment fragment;
    private int lastScrollY, lowThreshold, highThreshold, themeColor;

    ScrollAlphaListener(MineFragment fragment) {
        this.fragment = fragment;
        lastScrollY = 0;
        lowThreshold = com.scwang.smartrefresh.layout.c.b_2.b(20.0F);
        highThreshold = com.scwang.smartrefresh.layout.c.b_2.b(100.0F);
        // The mask drops the theme color's alpha byte so the shifted scroll value can supply it.
        themeColor = 0x00FFFFFF & ContextCompat.getColor(Objects.requireNonNull(fragment.getActivity()), R.color.colorPrimary);
    }

    @Override
    public void onScrollChange(NestedScrollView v, int x, int scrollY, int oldX, int oldY) {
        if (lastScrollY < highThreshold) {
            scrollY = Math.min(lowThreshold, scrollY);
            fragment.title.setAlpha(scrollY * 1f / lowThreshold);
            fragment.toolbarSetting.setAlpha(scrollY * 1f / lowThreshold);
            // The shift binds after the division, so the alpha byte is scrollY * 255 /
            // lowThreshold; with lowThreshold 60, scrollY 30 gives 127.
            fragment.toolbar.setBackgroundColor((scrollY * 255 / lowThreshold << 24) | themeColor);
        }
        // Stores the clamped value, so once the branch has run lastScrollY is at most
        // lowThreshold.
        lastScrollY = scrollY;
    }
}
