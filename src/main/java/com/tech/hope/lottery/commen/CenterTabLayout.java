/*
 * A BaseTabLayout whose tabs all show at once without scrolling, centred as a group in the bar.
 */
package com.tech.hope.lottery.commen;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 标签整体居中排列的BaseTabLayout
 */
public class CenterTabLayout extends BaseTabLayout {

    public CenterTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTabMode(MODE_FIXED);
        setTabGravity(GRAVITY_CENTER);
    }
}
