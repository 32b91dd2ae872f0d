// Stand-in for the FloatBall library (com.huxq17.floatball), its menu item under the name the app
// uses (menu.f): an icon in the ball's menu and the action a() that a tap on it runs.
package com.huxq17.floatball.libarary.menu;

import android.graphics.drawable.Drawable;

public abstract class f {

    private final Drawable icon;

    public f(Drawable icon) {
        this.icon = icon;
    }

    public Drawable getIcon() {
        return icon;
    }

    /**
     * Runs when the item is tapped.
     */
    public abstract void a();
}
