package app.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen sizes and dp to pixel conversions. Pixel results round to the nearest pixel.
 */
public class DensityUtil {

    private static final DensityUtil instance = new DensityUtil();

    private DensityUtil() {
    }

    public static DensityUtil getInstance() {
        return instance;
    }

    /**
     * Uses the system density, for callers that hold no Context.
     */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public int dp2px(Context context, float dp) {
        return (int) (dp * getDensity(context) + 0.5f);
    }

    public int toDp(Context context, int px) {
        return (int) (px / getDensity(context) + 0.5f);
    }

    /**
     * The screen width in dp for the given density, e.g. 1080px at density 3 is 360.
     */
    public int getWidth(Context context, float density) {
        return (int) (getScreenWidth(context) / density);
    }

    /**
     * The system's status bar height, or 24dp when the system names none.
     */
    public int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : dp2px(context, 24f);
    }
}
