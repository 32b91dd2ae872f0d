/*
 * Overrides two callbacks of the smartrefresh layout for the mine screen: a fades the toolbar and
 * resizes the top background as percent and offset change, and b reloads user info and then calls
 * a(2000) on the kernel it is given.
 */
package com.tech.hope.lottery.minecallbacks;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

class PullRefreshCallback extends com.scwang.smartrefresh.layout.b.g {
    final MineFragment fragment;

    PullRefreshCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.g footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
        // percent is capped at 1, so alpha stays in 0..1; 0.4 gives 0.6, and anything from 1 up
        // gives 0.
        fragment.toolbar.setAlpha(1 - Math.min(percent, 1));
        ViewGroup.LayoutParams layout = fragment.topBg.getLayoutParams();
        layout.height = offset;
        fragment.topBg.setLayoutParams(layout);
    }

    @Override
    public void b(@NonNull com.scwang.smartrefresh.layout.a.j kernel) {
        fragment.fetchUserInfo(false);
        kernel.a(2000);
    }
}
