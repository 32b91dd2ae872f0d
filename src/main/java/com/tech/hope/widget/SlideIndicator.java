/*
 * Slides an indicator image under a row of equally sized items by animating it sideways. The
 * constructor converts dp sizes to pixels, sets the image width and computes the gap on each side
 * of an item from the screen width. moveTo then translates the image under the item at a given
 * index.
 */
package com.tech.hope.widget;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

public class SlideIndicator {

    private ImageView indicator;
    private Context context;
    private float currentX;
    private boolean firstMove = true;
    private float spacing;
    private float itemCount;
    private float sidePadding = 0;
    private float itemWidth;
    private float toX;
    private float fromX;
    private float previousOffset;
    private OvershootInterpolator interpolator = new OvershootInterpolator(1.5f);

    public SlideIndicator(Context context, ImageView view, float pages, float width, float pagerPadding) {
        this.context = context;
        itemCount = pages;
        indicator = view;
        float density = context.getResources().getDisplayMetrics().density;
        itemWidth = width * density;
        // The padding is doubled because it applies to both sides of the pager.
        sidePadding = pagerPadding * density * 2;
        layoutIndicator();
    }

    private void layoutIndicator() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) indicator.getLayoutParams();
        // Free space left of and right of each item
        spacing = (screenWidth - sidePadding - itemCount * itemWidth) / itemCount / 2;
        params.width = (int) itemWidth;
        indicator.setLayoutParams(params);
        indicator.requestLayout();
        moveTo(0);
    }

    public void moveTo(int index) {
        // An index equal to itemCount is accepted; only larger values throw.
        if (index > itemCount) {
            throw new RuntimeException("IndexOutOf Exception ");
        }
        // Both branches compute the same target; this branch also clears firstMove.
        if (previousOffset < index | (previousOffset == 0 & firstMove) | index == 0) {
            firstMove = false;
            fromX = currentX;
            // For example, a 1080-pixel screen at density 3, a width of 40 and a padding of 10
            // give itemWidth 120 and sidePadding 60. Three pages then give spacing
            // (1080-60-360)/3/2 = 110, so index 0 maps to 110 and index 1 to 220+120+110 = 450.
            toX = index * 2 * spacing + itemWidth * index + spacing;
            currentX = toX;
        } else {
            fromX = currentX;
            toX = index * 2 * spacing + itemWidth * index + spacing;
            currentX = toX;
        }
        previousOffset = index;
        // The animation starts from the previous target, so moves chain. currentX starts at 0, so
        // the first move from layoutIndicator slides in from the left edge.
        Animation animation = new TranslateAnimation(fromX, toX, 0f, 0f);
        animation.setDuration(500);
        // TranslateAnimation moves only the drawing, so fill-after keeps the image shown at toX
        // while its layout position stays unchanged.
        animation.setFillAfter(true);
        animation.setInterpolator(interpolator);
        indicator.startAnimation(animation);
    }
}
