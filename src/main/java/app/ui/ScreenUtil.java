package app.ui;

import android.content.Context;

import app.util.DensityUtil;

/**
 * Screen measures for laying out views under a transparent status bar.
 */
public class ScreenUtil {

    private static final ScreenUtil instance = new ScreenUtil();

    private ScreenUtil() {
    }

    public static ScreenUtil getInstance() {
        return instance;
    }

    public int getScreenWidth(Context context) {
        return DensityUtil.getScreenWidth(context);
    }

    public static int getStatusBarHeight(Context context) {
        return DensityUtil.getInstance().getStatusBarHeight(context);
    }

    /**
     * The height of a top bar spacer that sits under the status bar, as the tab pages' other
     * spacers do: the status bar height.
     */
    public static int getToolbarHeight(Context context) {
        return getStatusBarHeight(context);
    }
}
