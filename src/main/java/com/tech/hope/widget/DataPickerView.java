/*
 * Vertical wheel picker that draws a list of strings centred on a selected entry, with neighbours
 * shrinking and fading with distance from the middle. Drags add to scrollOffset. Each time the
 * offset passes half a row, the list rotates in loop mode or selectedIndex moves otherwise, unless
 * an end is reached, and the offset is pulled back by one row. On release a Timer task fires every
 * 10 ms and posts to ScrollHandler, whose updateScroll walks the offset back to zero and then
 * reports the entry through OnSelectListener. Text sizes come from the measured height, so nothing
 * is drawn before onMeasure.
 */
package com.tech.hope.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DataPickerView extends View {
    /**
     * Both sizes are overwritten in onMeasure from the view height, so these starting values
     * matter only before the first measure.
     */
    private float selectedTextSize = 40f;
    private float normalTextSize = 12f;
    private int viewHeight;
    private int viewWidth;
    /**
     * Alpha range for unselected rows: drawItem blends from 80 far from the centre to 150 next to
     * it, using the curve factor.
     */
    private float alphaStart = 150f;
    private float alphaEnd = 80f;
    private List<String> items;
    private Paint dimPaint;
    private Paint normalPaint;
    /**
     * Index of the entry drawn in the centre; in loop mode it stays put while rotation moves the
     * items past it.
     */
    private int selectedIndex;

    private boolean loop = true;
    /**
     * Vertical pixel shift of the wheel from rest, kept within about half a row while dragging and
     * walked back to 0 by updateScroll.
     */
    private float scrollOffset = 0;
    private float lastY;

    private ScrollHandler handler;
    private ScrollTask scrollTask;
    private OnSelectListener listener;
    private Timer timer;

    /**
     * Guards onDraw, since view and text sizes are still defaults until onMeasure has run.
     */
    private boolean measured = false;

    private boolean canScroll = true;

    public DataPickerView(Context context) {
        super(context);
        initPaints();
    }

    public DataPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public DataPickerView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        initPaints();
    }

    private void initPaints() {
        timer = new Timer();
        items = new ArrayList<>();
        dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dimPaint.setStyle(Paint.Style.FILL);
        dimPaint.setTextAlign(Paint.Align.CENTER);
        dimPaint.setColor(Color.DKGRAY);

        normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        normalPaint.setStyle(Paint.Style.FILL);
        normalPaint.setTextAlign(Paint.Align.CENTER);
        normalPaint.setColor(Color.parseColor("#333333"));
        handler = new ScrollHandler(this);
    }

    /**
     * Runs updateScroll on the thread whose looper the handler was created on, so Timer ticks
     * never touch the view from the Timer thread.
     */
    private static class ScrollHandler extends Handler{
        private DataPickerView picker;
        WeakReference<DataPickerView> pickerRef;

        private ScrollHandler(DataPickerView picker) {
            this.picker = picker;
            pickerRef = new WeakReference<>(picker);
        }

        @Override
        public void handleMessage(Message msg) {
            if (pickerRef.get() != null){
                picker.updateScroll();
            }
        }
    }

    /**
     * Does no work itself; each tick only posts an empty message, so the scroll step runs on the
     * handler's thread.
     */
    class ScrollTask extends TimerTask {
        Handler handler;

        public ScrollTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            handler.sendMessage(handler.obtainMessage());
        }
    }

    /**
     * One snap step moves the offset 20 px toward zero, and within 20 px it sets 0, stops the task
     * and notifies. For example 45 becomes 25, then 5, then 0 with one callback. Notification
     * needs a running task, so it fires once per snap.
     */
    private void updateScroll() {
        if (Math.abs(scrollOffset) < 20) {
            scrollOffset = 0;
            if (scrollTask != null) {
                scrollTask.cancel();
                scrollTask = null;
                notifySelected();
            }
        } else {
            scrollOffset -= scrollOffset / Math.abs(scrollOffset) * 20;
        }
        invalidate();
    }

    /**
     * In loop mode this moves the first item to the end, so every entry shifts up one place under
     * the fixed selectedIndex; without loop it does nothing.
     */
    private void rotateUp() {
        if (loop) {
            String str = items.get(0);
            items.remove(0);
            items.add(str);
        }
    }

    /**
     * Mirror of rotateUp: the last item moves to the front, so entries shift down one place.
     */
    private void rotateDown() {
        if (loop) {
            int lastIdx = items.size() - 1;
            String str = items.get(lastIdx);
            items.remove(lastIdx);
            items.add(0, str);
        }
    }

    /**
     * 获得相对递减系数
     *
     * @param itemScrollY 子项滚动后的Y坐标
     */
    private float curveFactor(float viewCenterY, float itemScrollY) {
        // Returns 1 - (y/center)^2 clamped at 0; for example center 160 and y 80 give 1 - 0.25 =
        // 0.75.
        float a = itemScrollY / viewCenterY;
        float result = (float) (1 - Math.pow(a, 2));
        return result < 0 ? 0 : result;
    }

    private void notifySelected() {
        if (listener != null) {
            listener.onSelect(items.get(selectedIndex));
        }
    }

    /**
     * Stops any running snap so the finger takes over from the current offset, and records the
     * start point for move deltas.
     */
    private void startDrag(MotionEvent event) {
        if (scrollTask != null){
            scrollTask.cancel();
            scrollTask = null;
        }
        lastY = event.getY();
    }

    private void startFling() {
        // At rest there is nothing to animate, so no task starts and no selection callback is
        // sent.
        if (Math.abs(scrollOffset) < 0.0001){
            scrollOffset = 0;
            return;
        }
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        scrollTask = new ScrollTask(handler);
        // Cancelling first keeps a single task ticking; the new one starts at once and repeats
        // every 10 ms.
        timer.schedule(scrollTask, 0, 10);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // When scrolling is disabled the event is refused without dispatch, so onTouchEvent never
        // sees it.
        return canScroll && super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (measured){
            drawItems(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        //按照View的高度计算字体大小
        selectedTextSize = viewHeight / 8.2f;
        normalTextSize = selectedTextSize / 2.2f;
        measured = true;
        invalidate();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                startDrag(event);
                break;
            }
            case MotionEvent.ACTION_MOVE:{
                // Adds only the travel since the previous event, because lastY is reset after each
                // move.
                scrollOffset += event.getY() - lastY;
                // Past half a row downward, the content shifts one row and a full row is
                // subtracted, so the drawing stays continuous.
                if (scrollOffset > normalTextSize * 2.8f / 2) { // 向下滚动
                    // Without loop, the first entry cannot move further down; the offset keeps
                    // growing but no row shift happens.
                    if (!loop && selectedIndex == 0) {
                        lastY = event.getY();
                        invalidate();
                        return true;
                    } else if (!loop) {
                        selectedIndex--;
                    }
                    rotateDown();
                    scrollOffset -= normalTextSize * 2.8f;
                } else if (scrollOffset < -normalTextSize * 2.8f / 2) {
                    // At the last index the upward shift is refused the same way, in both modes.
                    if (selectedIndex == items.size()-1) {
                        lastY = event.getY();
                        invalidate();
                        return true;
                    } else if(!loop){
                        selectedIndex++;
                    }
                    rotateUp();
                    scrollOffset += normalTextSize * 2.8f;
                }
                lastY = event.getY();
                invalidate();
                break;
            }
            case MotionEvent.ACTION_UP:{
                // Lifting the finger starts the snap back that ends with the selection callback.
                startFling();
                break;
            }
        }
        return true;
    }
    
    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The timer is null only after a detach, so reattaching builds a new one and resumes any
        // leftover snap.
        if (timer == null) {
            timer = new Timer();
            startFling();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        timer.cancel();
        timer = null;
        // Drops already queued messages so no scroll step runs after detach.
        handler.removeCallbacksAndMessages(null);
    }

    public void setData(ArrayList<String> items) {
        this.items = items;
        // Starts a quarter of the way down, e.g. 12 items select index 3; the stored list is the
        // one rotation later reorders.
        selectedIndex = items.size() / 4;
        invalidate();
    }

    public void setIsLoop(boolean loop) {
        this.loop = loop;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void setSelected(int position) {
        selectedIndex = position;
        if (loop) {
            // In loop mode the chosen item is rotated to index size/2. Example: 10 items and
            // position 2 give index 3, so three rotateDown calls move it to index 5 while
            // selectedIndex rises to 5.
            int index = items.size() / 2 - selectedIndex;
            if (index < 0) {
                for (int i = 0; i < -index; i++) {
                    rotateUp();
                    selectedIndex--;
                }
            } else if (index > 0) {
                for (int i = 0; i < index; i++) {
                    rotateDown();
                    selectedIndex++;
                }
            }
        }
        invalidate();
    }

    public void setSelected(String selected) {
        for (int i = 0; i < items.size(); i++) {
            // Compares each item without its last character and takes the first match.
            if (items.get(i).substring(0, items.get(i).length() - 1).equals(selected)) {
                setSelected(i);
                break;
            }
        }
    }

    /**
     * 选中回调
     */
    public interface OnSelectListener {
        void onSelect(String item);
    }

    private void drawItems(Canvas canvas) {
        dimPaint.setTextSize(selectedTextSize);
        float x = (float) (viewWidth / 2.0);
        float y = (float) (viewHeight / 2.0 + scrollOffset); //文字的Y坐标
        Paint.FontMetricsInt fontMetrics = dimPaint.getFontMetricsInt();
        // Converts the wanted vertical centre to a baseline: font top is negative and bottom
        // positive, so their mean is the glyph middle's offset from the baseline.
        float drawY = (float) (y - (fontMetrics.bottom / 2.0 + fontMetrics.top / 2.0));
        canvas.drawText(items.get(selectedIndex), x, drawY, dimPaint); //绘制选中的选项
        // 绘制选中上方数据
        for (int i = 1; (selectedIndex - i) >= 0; i++) {
            drawItem(canvas, i, -1);
        }
        // 绘制选中下方数据
        for (int i = 1; (selectedIndex + i) < items.size(); i++) {
            drawItem(canvas, i, 1);
        }
    }

    private void drawItem(Canvas canvas, int position, int rowNum) {
        // Unsigned distance from the centre; rows above pass rowNum -1, so a downward drag pulls
        // them closer.
        float y = normalTextSize * 2.8f * position + scrollOffset * rowNum;
        float factor = curveFactor(viewHeight / 2.5f, y);

        // Size and alpha both blend by the curve factor, approaching the selected size and alpha
        // 150 near the centre.
        normalPaint.setTextSize(normalTextSize + (selectedTextSize - normalTextSize) * factor); //字体渐变
        normalPaint.setAlpha((int) ((alphaStart - alphaEnd) * factor + alphaEnd)); //字体透明度渐变

        // Turns the distance into a signed offset, negative meaning above the centre.
        y *= rowNum;

        // find text position
        float x = viewWidth / 2.0f;
        float centerY = (float) (viewHeight / 2.0 + y); //文字的Y坐标
        Paint.FontMetricsInt fontMetrics = normalPaint.getFontMetricsInt();
        float drawY = (float) (centerY - (fontMetrics.bottom / 2.0 + fontMetrics.top / 2.0));

        canvas.drawText(items.get(selectedIndex + rowNum * position), x, drawY, normalPaint);
    }
}
