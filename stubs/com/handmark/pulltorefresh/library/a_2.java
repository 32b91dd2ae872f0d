// Stand-in for the Android-PullToRefresh library (com.handmark.pulltorefresh): ILoadingLayout
// under the obfuscated name that PullToRefreshBase.b(start, end) returns.
package com.handmark.pulltorefresh.library;

public interface a_2 extends ILoadingLayout {
}
