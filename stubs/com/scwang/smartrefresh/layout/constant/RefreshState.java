// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh): the states a refresh
// layout passes through, reported to b.c_2 on each change.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, PullUpToLoad, ReleaseToLoad, Loading
}
