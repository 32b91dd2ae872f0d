// Stand-in for the FloatBall library (com.huxq17.floatball): how the ball looks and where it sits.
package com.huxq17.floatball.libarary.floatball;

import android.graphics.drawable.Drawable;

/**
 * The ball is a square of size pixels showing icon, placed in the gravity corner of the window,
 * offsetX pixels from the side and offsetY pixels from the bottom or top. A draggable ball can be
 * moved with a finger; a tap still counts as a click. iconPadding insets the icon in the ball.
 */
public class FloatBallCfg {

    public enum Gravity {
        RIGHT_BOTTOM(android.view.Gravity.RIGHT | android.view.Gravity.BOTTOM);

        final int layoutGravity;

        Gravity(int layoutGravity) {
            this.layoutGravity = layoutGravity;
        }

        public int getLayoutGravity() {
            return layoutGravity;
        }
    }

    public final int size;
    public final Drawable icon;
    public final Gravity gravity;
    public final int offsetY;
    public final int offsetX;
    public final boolean draggable;
    public final int iconPadding;

    public FloatBallCfg(int size, Drawable icon, Gravity gravity, int offsetY, int offsetX, boolean draggable, int iconPadding) {
        this.size = size;
        this.icon = icon;
        this.gravity = gravity;
        this.offsetY = offsetY;
        this.offsetX = offsetX;
        this.draggable = draggable;
        this.iconPadding = iconPadding;
    }
}
