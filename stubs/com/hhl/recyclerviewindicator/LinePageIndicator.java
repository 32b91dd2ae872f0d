// Stand-in for the RecyclerViewIndicator library (com.hhl.recyclerviewindicator): a row of short
// lines, one per page of a horizontally paged RecyclerView (pages of setPageColumn columns), the
// current page's line drawn darker; it follows the RecyclerView's scrolling.
package com.hhl.recyclerviewindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class LinePageIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;
    private RecyclerView recyclerView;
    private int pageColumn = 1;

    /**
     * The attributes go only to View; the library's indicator reads its line sizes and colours
     * from them, while this one fixes them in onDraw.
     */
    public LinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                invalidate();
            }
        });
        invalidate();
    }

    public void setPageColumn(int pageColumn) {
        this.pageColumn = Math.max(pageColumn, 1);
        invalidate();
    }

    int pageCount() {
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return 0;
        }
        int rows = recyclerView.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount() : 1;
        int columns = (recyclerView.getAdapter().getItemCount() + rows - 1) / rows;
        return (columns + pageColumn - 1) / pageColumn;
    }

    int currentPage() {
        int width = recyclerView == null ? 0 : recyclerView.getWidth();
        return width == 0 ? 0 : Math.round(recyclerView.computeHorizontalScrollOffset() / (float) width);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (2 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int pages = pageCount();
        float line = 12 * density, gap = 4 * density;
        float left = (getWidth() - pages * line - (pages - 1) * gap) / 2;
        int current = currentPage();
        for (int page = 0; page < pages; page++) {
            paint.setColor(page == current ? 0xFF666666 : 0xFFDDDDDD);
            float x = left + page * (line + gap);
            canvas.drawRect(x, getPaddingTop(), x + line, getHeight() - getPaddingBottom(), paint);
        }
    }
}
