// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh): the refresh listener that
// SmartRefreshLayout.a(g) registers; b runs when a pull down (or a()) starts a refresh.
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.j;

public abstract class g {

    /** Called when a refresh starts; end it with refreshLayout.a(delayMillis). */
    public abstract void b(@NonNull j refreshLayout);
}
