// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh): the AppBarLayout offset
// listener that c.d adds; it turns each offset into the refresh/load-more permission for a_2.
package com.scwang.smartrefresh.layout.c;

import android.support.design.widget.AppBarLayout;

import com.scwang.smartrefresh.layout.listener.a_2;

class c_2 implements AppBarLayout.OnOffsetChangedListener {
    private final a_2 callback;

    c_2(a_2 callback) {
        this.callback = callback;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        callback.a(verticalOffset >= 0, appBarLayout.getTotalScrollRange() + verticalOffset <= 0);
    }
}
