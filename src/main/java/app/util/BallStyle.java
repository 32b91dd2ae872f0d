/*
 * Maps a drawn number, given as a string, to a display color, an icon drawable and a border color
 * by finding which of three fixed number sets holds it. Each method tests the blue set, then
 * green, then red, and returns a gray fallback when no set matches.
 */
package app.util;

import android.graphics.Color;

import com.tech.jingcai.lottery.R;

import java.util.Arrays;

public class BallStyle {

    /**
     * Membership is exact string matching. 1 to 9 appear both zero-padded and bare, and 10 to 26
     * appear only bare. So "13", "14", "010" and anything above 26 match no set and get the
     * fallback.
     */
    private static String[] greenNumbers = new String[]{"01", "04", "07", "1", "4", "7", "10", "16", "19", "22", "25"};
    private static String[] blueNumbers = new String[]{"02", "05", "08", "2", "5", "8", "11", "17", "20", "23", "26"};
    private static String[] redNumbers = new String[]{"03", "06", "09", "3", "6", "9", "12", "15", "18", "21", "24"};

    public static int getBallColor(String ball) {
        if (Arrays.asList(blueNumbers).contains(ball)) {
            return Color.parseColor("#649FCC");
        }
        if (Arrays.asList(greenNumbers).contains(ball)) {
            return Color.parseColor("#74BA9D");
        }
        if (Arrays.asList(redNumbers).contains(ball)) {
            return Color.parseColor("#BD4734");
        }
        return Color.parseColor("#999999");
    }

    public static int getBallIcon(String ball) {
        if (Arrays.asList(blueNumbers).contains(ball)) {
            return R.drawable.buylottery_lhc_icon_blue1;
        }
        if (Arrays.asList(greenNumbers).contains(ball)) {
            return R.drawable.buylottery_lhc_icon_green1;
        }
        if (Arrays.asList(redNumbers).contains(ball)) {
            return R.drawable.buylottery_lhc_icon_red1;
        }
        return R.drawable.buylottery_lhc_icon_gray1;
    }

    /**
     * Returns the same value as getBallColor for every input.
     */
    public static int getBallBorderColor(String ball) {
        if (Arrays.asList(blueNumbers).contains(ball)) {
            return Color.parseColor("#649FCC");
        }
        if (Arrays.asList(greenNumbers).contains(ball)) {
            return Color.parseColor("#74BA9D");
        }
        if (Arrays.asList(redNumbers).contains(ball)) {
            return Color.parseColor("#BD4734");
        }
        return Color.parseColor("#999999");
    }
}
