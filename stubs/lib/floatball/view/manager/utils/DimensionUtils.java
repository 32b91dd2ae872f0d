// Stand-in for the float ball library's size helper (lib.floatball): dp to pixels.
package lib.floatball.view.manager.utils;

import android.content.Context;

public class DimensionUtils {

    /**
     * Rounds to the nearest pixel, e.g. 43dp is 86px at density 2.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
