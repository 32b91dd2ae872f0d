// Stand-in for the GridPagerSnapHelper library (com.hhl.gridpagersnaphelper): a SnapHelper for a
// horizontal paged grid of b(rows) rows and a(columns) columns per page; a scroll settles on the
// first item of a page, and a fling moves one page.
package com.hhl.gridpagersnaphelper;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.view.View;

public class b_2 extends SnapHelper {
    private int rows = 1, columns = 1;

    public b_2 b(int rows) {
        this.rows = Math.max(rows, 1);
        return this;
    }

    public b_2 a(int columns) {
        this.columns = Math.max(columns, 1);
        return this;
    }

    private int distanceToStart(RecyclerView.LayoutManager layoutManager, View view) {
        return layoutManager.canScrollHorizontally()
                ? layoutManager.getDecoratedLeft(view) - layoutManager.getPaddingLeft()
                : layoutManager.getDecoratedTop(view) - layoutManager.getPaddingTop();
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int distance = distanceToStart(layoutManager, targetView);
        return layoutManager.canScrollHorizontally() ? new int[]{distance, 0} : new int[]{0, distance};
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        View best = null;
        for (int n = 0; n < layoutManager.getChildCount(); n++) {
            View child = layoutManager.getChildAt(n);
            if (layoutManager.getPosition(child) % (rows * columns) == 0 && (best == null
                    || Math.abs(distanceToStart(layoutManager, child)) < Math.abs(distanceToStart(layoutManager, best)))) {
                best = child;
            }
        }
        return best;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        int first = Integer.MAX_VALUE;
        for (int n = 0; n < layoutManager.getChildCount(); n++) {
            View child = layoutManager.getChildAt(n);
            int end = layoutManager.canScrollHorizontally() ? layoutManager.getDecoratedRight(child)
                    : layoutManager.getDecoratedBottom(child);
            if (end > 0) {
                first = Math.min(first, layoutManager.getPosition(child));
            }
        }
        if (first == Integer.MAX_VALUE) {
            return RecyclerView.NO_POSITION;
        }
        boolean forward = (layoutManager.canScrollHorizontally() ? velocityX : velocityY) > 0;
        int page = first / (rows * columns) + (forward ? 1 : 0);
        return Math.min(page * rows * columns, layoutManager.getItemCount() - 1);
    }
}
