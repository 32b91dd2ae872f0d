package app.util;

import android.graphics.Color;

import com.tech.jingcai.lottery.R;

import java.util.Arrays;
import java.util.List;

/**
 * Colours of the Mark Six (六合彩) balls 1 to 49 by their wave: red, blue or green. Numbers are
 * matched with or without a leading zero; anything else gets the grey default. The colours and
 * icons are those of BallStyle.
 */
public class LhcBallColors {

    private static final List<Integer> redNumbers = Arrays.asList(1, 2, 7, 8, 12, 13, 18, 19, 23, 24, 29, 30, 34, 35, 40, 45, 46);
    private static final List<Integer> blueNumbers = Arrays.asList(3, 4, 9, 10, 14, 15, 20, 25, 26, 31, 36, 37, 41, 42, 47, 48);
    private static final List<Integer> greenNumbers = Arrays.asList(5, 6, 11, 16, 17, 21, 22, 27, 28, 32, 33, 38, 39, 43, 44, 49);

    private static int number(String ball) {
        if (ball == null) {
            return -1;
        }
        try {
            return Integer.parseInt(ball.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static int getBallColor(String ball) {
        int number = number(ball);
        if (redNumbers.contains(number)) {
            return Color.parseColor("#BD4734");
        }
        if (blueNumbers.contains(number)) {
            return Color.parseColor("#649FCC");
        }
        if (greenNumbers.contains(number)) {
            return Color.parseColor("#74BA9D");
        }
        return Color.parseColor("#999999");
    }

    public static int getBallBorderColor(String ball) {
        return getBallColor(ball);
    }

    public static int getBallIcon(String ball) {
        int number = number(ball);
        if (redNumbers.contains(number)) {
            return R.drawable.buylottery_lhc_icon_red1;
        }
        if (blueNumbers.contains(number)) {
            return R.drawable.buylottery_lhc_icon_blue1;
        }
        if (greenNumbers.contains(number)) {
            return R.drawable.buylottery_lhc_icon_green1;
        }
        return R.drawable.buylottery_lhc_icon_gray1;
    }
}
