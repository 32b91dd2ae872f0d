/*
 * Maps the numbers 1 to 10, given as strings, to ten fixed display colors.
 */
package app.util;

import android.graphics.Color;

public class NumberColors {
    public static int getNumberColor(String number) {
        int color;
        // 1 to 9 match bare or zero-padded, and 10 matches only as "10". Any other string, such as
        // "11" or "010", gets the default color. A null number throws NullPointerException because
        // equals is called on it.
        if (number.equals("01") || number.equals("1")) {
            color = Color.parseColor("#E8E230");
        } else if (number.equals("02") || number.equals("2")) {
            color = Color.parseColor("#4798D8");
        } else if (number.equals("03") || number.equals("3")) {
            color = Color.parseColor("#5F5F5F");
        } else if (number.equals("04") || number.equals("4")) {
            color = Color.parseColor("#E37439");
        } else if (number.equals("05") || number.equals("5")) {
            color = Color.parseColor("#21BDD0");
        } else if (number.equals("06") || number.equals("6")) {
            color = Color.parseColor("#6F5FED");
        } else if (number.equals("07") || number.equals("7")) {
            color = Color.parseColor("#B9B3B3");
        } else if (number.equals("08") || number.equals("8")) {
            color = Color.parseColor("#E7352E");
        } else if (number.equals("09") || number.equals("9")) {
            color = Color.parseColor("#6E1613");
        } else if (number.equals("10")) {
            color = Color.parseColor("#7EE87C");
        } else {
            color = Color.parseColor("#649FCC");
        }
        return color;
    }
}
