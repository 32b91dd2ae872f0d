// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh): the refresh layout as its
// listeners see it. It is the layout interface a.j under the name that the listeners use.
package com.scwang.smartrefresh.layout.api;

public interface j extends com.scwang.smartrefresh.layout.a.j {
}
