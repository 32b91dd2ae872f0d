// Stand-in for the SwipeRecyclerView library (com.yanzhenjie.recyclerview.swipe): paints a divider
// of one colour after each row: height pixels below it and, when width > 0, width pixels right.
package com.yanzhenjie.recyclerview.swipe.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DefaultItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int width, height;

    public DefaultItemDecoration(int color, int width, int height) {
        paint.setColor(color);
        this.width = width;
        this.height = height;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, Math.max(width, 0), Math.max(height, 0));
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int n = 0; n < parent.getChildCount(); n++) {
            View child = parent.getChildAt(n);
            if (height > 0) {
                canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight() + Math.max(width, 0),
                        child.getBottom() + height, paint);
            }
            if (width > 0) {
                canvas.drawRect(child.getRight(), child.getTop(), child.getRight() + width, child.getBottom(), paint);
            }
        }
    }
}
