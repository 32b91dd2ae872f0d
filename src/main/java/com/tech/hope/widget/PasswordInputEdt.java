/*
 * Draws a row of numLength boxes over a numeric EditText that has no background or cursor. onDraw
 * splits the width evenly, outlines the box at the current text length in the choose color, and
 * fills typed boxes with a dot or the digit. A LengthFilter caps the text at numLength characters.
 * onTextChanged redraws and reports the full text once it reaches that length. The style setters
 * only store values, which are used on the next draw.
 */
package com.tech.hope.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 格子式的数字密码输入框: numLength个方框, 下一个要输入的格子用选中色描边, 输入满后回调
 * OnInputOverListener。isPwd为true时每格显示圆点, 否则显示数字。
 */
@SuppressLint("AppCompatCustomView")
public class PasswordInputEdt extends EditText {
    private int numLength = 4;
    private int rectStroke = 1;
    private int rectNormalColor = Color.LTGRAY;
    private int rectChooseColor = Color.DKGRAY;
    private boolean isPwd = true;
    private float txtSize;
    private OnInputOverListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PasswordInputEdt(Context context, AttributeSet attrs) {
        super(context, attrs);
        // txtSize starts as the layout's text size in pixels; it sets the digit size and the dot
        // radius, which is a quarter of it.
        txtSize = getTextSize();
        setBackground(null);
        setCursorVisible(false);
        setLongClickable(false);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(numLength)});
    }

    public void setNumLength(int numLength) {
        this.numLength = numLength;
        // The filter is replaced with the new length, so typing stops at the last box.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(numLength)});
        invalidate();
    }

    public void setRectStroke(int rectStroke) {
        this.rectStroke = rectStroke;
    }

    public void setRectNormalColor(int rectNormalColor) {
        this.rectNormalColor = rectNormalColor;
    }

    public void setRectChooseColor(int rectChooseColor) {
        this.rectChooseColor = rectChooseColor;
    }

    public void setIsPwd(boolean isPwd) {
        this.isPwd = isPwd;
    }

    public void setTxtSize(float txtSize) {
        this.txtSize = txtSize;
    }

    public void setOnInputOverListener(OnInputOverListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        invalidate();
        // 输入满numLength位时回调一次完整的密码
        if (listener != null && text.length() == numLength) {
            listener.onInputOver(text.toString());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = getText().toString();
        float cell = (float) getWidth() / numLength;
        // Half the stroke is inset on each side, so each outline stays inside its cell.
        float half = rectStroke / 2f;
        paint.setStrokeWidth(rectStroke);
        for (int i = 0; i < numLength; i++) {
            float left = i * cell;
            paint.setStyle(Paint.Style.STROKE);
            // Example: with 4 boxes and "12" typed, index 2 (the third box) gets the choose color.
            // When all 4 are typed no index equals the length, so no box is highlighted.
            paint.setColor(i == text.length() ? rectChooseColor : rectNormalColor);
            canvas.drawRect(left + half, half, left + cell - half, getHeight() - half, paint);
            if (i < text.length()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(getCurrentTextColor());
                float cx = left + cell / 2;
                float cy = getHeight() / 2f;
                if (isPwd) {
                    canvas.drawCircle(cx, cy, txtSize / 4, paint);
                } else {
                    paint.setTextSize(txtSize);
                    paint.setTextAlign(Paint.Align.CENTER);
                    // Shifting by half of descent plus ascent centres the glyph vertically on cy.
                    canvas.drawText(text.substring(i, i + 1), cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
                }
            }
        }
    }

    /**
     * 输入完成(位数已满)的回调
     */
    public interface OnInputOverListener {
        void onInputOver(String text);
    }
}
