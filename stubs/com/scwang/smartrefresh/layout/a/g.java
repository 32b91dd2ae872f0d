// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh): the pull-up footer, as
// handed to the multi-purpose listener b.c_2.
package com.scwang.smartrefresh.layout.a;

public interface g {
}
