package com.tech.hope.lottery.buylottery.gameUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * 悬浮按钮的一项: 图标和它在按钮内的边距
 */
public class FloatButtonItem {

    Drawable drawable;
    final int paddingPx;

    private FloatButtonItem(int paddingPx) {
        this.paddingPx = paddingPx;
    }

    /**
     * An icon item; paddingDp is the space between the icon and the edge of its round button.
     */
    public static FloatButtonItem create(Context context, int drawableRes, int paddingDp) {
        FloatButtonItem item = new FloatButtonItem((int) (context.getResources().getDisplayMetrics().density * paddingDp + 0.5));
        item.setDrawable(context, drawableRes);
        return item;
    }

    /**
     * Swaps the icon; the button shows it the next time it draws.
     */
    public void setDrawable(Context context, int drawableRes) {
        drawable = ContextCompat.getDrawable(context, drawableRes);
    }
}
