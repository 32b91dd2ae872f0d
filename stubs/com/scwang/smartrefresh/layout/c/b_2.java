// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh): the same dp-to-pixel
// helper as util.b_2, under the package name c that some callers write.
package com.scwang.smartrefresh.layout.c;

public class b_2 extends com.scwang.smartrefresh.layout.util.b_2 {
}
