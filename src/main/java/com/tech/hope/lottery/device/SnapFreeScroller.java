/*
 * Smooth scroller that, on both axes, stops with the target item aligned to the start edge of the
 * scrolling view.
 */
package com.tech.hope.lottery.device;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;

public class SnapFreeScroller extends LinearSmoothScroller {
    public SnapFreeScroller(Context context) {
        super(context);
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }
}
