/*
 * Static helper that vibrates once for the given number of milliseconds through the activity's
 * vibrator service, doing nothing if that service is null.
 */
package com.tech.hope.lottery.device;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

/**
 * Vibrator 工具类
 */
public class VibratorHelper {

    private static long[] VIBRATE_PATTERN = new long[]{
            0, 500
    };

    public static void vibrate(Activity activity, long milliseconds) {
        Vibrator vib = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vib != null) vib.vibrate(milliseconds);
    }
}
