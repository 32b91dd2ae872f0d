// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh): the dp-to-pixel helper
// under the name b_2 that callers use; b(dp) is DensityUtil.dp2px(dp).
package com.scwang.smartrefresh.layout.util;

public class b_2 extends DensityUtil {

    public static int b(float dp) {
        return dp2px(dp);
    }
}
