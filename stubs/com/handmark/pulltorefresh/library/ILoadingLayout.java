// Stand-in for the Android-PullToRefresh library (com.handmark.pulltorefresh): the texts that the
// header or footer of a PullToRefreshBase shows while pulled, past the threshold, and refreshing.
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {

    void setPullLabel(CharSequence label);

    void setRefreshingLabel(CharSequence label);

    void setReleaseLabel(CharSequence label);
}
