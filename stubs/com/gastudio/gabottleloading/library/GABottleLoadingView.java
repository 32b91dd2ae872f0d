// Stand-in for the GABottleLoadingView library (com.gastudio.gabottleloading): a bottle outline
// whose water rises and falls while loading. b() starts the filling, a() stops it.
package com.gastudio.gabottleloading.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class GABottleLoadingView extends View {
    private final Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint water = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;
    private long startTime;
    private boolean running;

    public GABottleLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        size = (int) (60 * density);
        outline.setStyle(Paint.Style.STROKE);
        outline.setStrokeWidth(2 * density);
        outline.setColor(0xFF666666);
        water.setColor(0xFF3C8CE7);
    }

    /** Stops the filling; the bottle shows empty. */
    public void a() {
        running = false;
        invalidate();
    }

    /** Starts the water rising and falling. */
    public void b() {
        running = true;
        startTime = SystemClock.uptimeMillis();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float side = Math.min(getWidth(), getHeight()), cx = getWidth() / 2f, top = (getHeight() - side) / 2f;
        float neck = side / 6, body = side / 3, bodyTop = top + side / 3, bottom = top + side;
        if (running) {
            // One fill and drain every two seconds.
            float phase = ((SystemClock.uptimeMillis() - startTime) % 2000) / 1000f;
            float level = phase <= 1 ? phase : 2 - phase;
            canvas.drawRect(cx - body, bottom - (bottom - bodyTop) * level, cx + body, bottom, water);
        }
        canvas.drawRect(cx - neck, top, cx + neck, bodyTop, outline);
        canvas.drawRect(cx - body, bodyTop, cx + body, bottom, outline);
        if (running && isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
