// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh): the pull-down header, as
// handed to the multi-purpose listener b.c_2.
package com.scwang.smartrefresh.layout.a;

public interface f {
}
