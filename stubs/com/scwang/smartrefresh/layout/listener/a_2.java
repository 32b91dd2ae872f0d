// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh): told by c.c_2 whether the
// AppBarLayout beside the refresh layout lets it refresh (fully expanded) or load more (collapsed).
package com.scwang.smartrefresh.layout.listener;

public interface a_2 {

    void a(boolean canRefresh, boolean canLoadMore);
}
