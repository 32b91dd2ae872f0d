// Stand-in for the FloatBall library (com.huxq17.floatball), its menu settings under the name the
// app uses (menu.e): the size in pixels of the row of menu items shown beside the ball.
package com.huxq17.floatball.libarary.menu;

public class e {

    public final int width;
    public final int height;

    public e(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
