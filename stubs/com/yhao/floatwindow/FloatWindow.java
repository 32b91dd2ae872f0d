// Stand-in for the FloatWindow library (com.yhao.floatwindow): the registry of float windows by tag.
package com.yhao.floatwindow;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the float windows of the process under their tags. get answers null for a tag that holds
 * no window; destroy hides the window and forgets its tag.
 */
public class FloatWindow {

    private static final Map<String, IFloatWindow> windows = new HashMap<>();

    private FloatWindow() {
    }

    public static IFloatWindow get(String tag) {
        synchronized (windows) {
            return windows.get(tag);
        }
    }

    public static void destroy(String tag) {
        IFloatWindow window;
        synchronized (windows) {
            window = windows.remove(tag);
        }
        if (window != null && window.isShowing()) {
            window.hide();
        }
    }
}
