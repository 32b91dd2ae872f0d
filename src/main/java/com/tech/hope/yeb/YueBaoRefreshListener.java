/*
 * Links the refresh layout to YueBaoActivity: its b callback calls loadInfo, then passes 2000 to a
 * on the layout it receives.
 */
package com.tech.hope.yeb;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.j;
import com.scwang.smartrefresh.layout.listener.g;

class YueBaoRefreshListener extends g {
    final YueBaoActivity activity;

    YueBaoRefreshListener(YueBaoActivity activity) {
        this.activity=activity;
    }

    @Override
    public void b(@NonNull j refreshLayout) {
        activity.loadInfo();
        refreshLayout.a(2000);
    }

}
