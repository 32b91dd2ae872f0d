// Stand-in for the SwipeRecyclerView library (com.yanzhenjie.recyclerview.swipe): one swipe menu
// item, shown as a TextView: background resource, image, text, text colour, text size (sp),
// width and height (pixels or a LayoutParams constant).
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

public class k {
    final Context context;
    int background, textColor = Color.BLACK, textSize = 14, width = -2, height = -1;
    Drawable image;
    String text;

    public k(Context context) {
        this.context = context;
    }

    public k a(int backgroundRes) {
        background = backgroundRes;
        return this;
    }

    public k b(Drawable image) {
        this.image = image;
        return this;
    }

    public k a(String text) {
        this.text = text;
        return this;
    }

    public k c(int color) {
        textColor = color;
        return this;
    }

    public k d(int sizeSp) {
        textSize = sizeSp;
        return this;
    }

    public k e(int width) {
        this.width = width;
        return this;
    }

    public k b(int height) {
        this.height = height;
        return this;
    }
}
