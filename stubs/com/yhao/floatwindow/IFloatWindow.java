// Stand-in for the FloatWindow library (com.yhao.floatwindow): a float window kept under a tag.
package com.yhao.floatwindow;

/**
 * One float window as FloatWindow hands it out: it can be shown, hidden and asked whether it shows.
 */
public interface IFloatWindow {

    void show();

    void hide();

    boolean isShowing();
}
