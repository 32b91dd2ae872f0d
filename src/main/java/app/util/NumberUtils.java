/*
 * Formats decimals for display and does arithmetic on doubles through BigDecimal. Each BigDecimal
 * is built from the value's shortest decimal text, so 0.1 + 0.2 gives 0.3 instead of
 * 0.30000000000000004.
 */
package app.util;

import java.math.BigDecimal;

public class NumberUtils {
    //用于去小数点 0, 去除多余的0
    public static String stripTrailingZeros(String str) {
        // Only strings with a dot after the first character are trimmed. "12.500" becomes "12.5",
        // and "3.00" becomes "3." and then "3", while "100" is unchanged.
        if (str.indexOf(".") > 0) {
            str = str.replaceAll("0+?$", "");
            str = str.replaceAll("[.]$", "");
        }
        return str;
    }

    public static String formatTwoDecimals(Double price) {
        // ROUND_DOWN truncates toward zero: 1.239 gives 1.23 and -1.239 gives -1.23, while 2.0
        // gives "2.00", which is trimmed to "2". A null price throws on unboxing.
        BigDecimal b = new BigDecimal(Double.toString(price)).setScale(2, BigDecimal.ROUND_DOWN);
        return stripTrailingZeros(b.toString());
    }

    public static String formatThreeDecimals(Double price) {
        BigDecimal b = new BigDecimal(Double.toString(price)).setScale(3, BigDecimal.ROUND_DOWN);
        return stripTrailingZeros(b.toString());
    }

    /**
     * The BigDecimal step is exact, but each result is converted back to double, so the returned
     * value is again limited by double precision.
     */
    public static double add2(double a, double b) {
        BigDecimal b1 = new BigDecimal(Double.toString(a));
        BigDecimal b2 = new BigDecimal(Double.toString(b));
        return b1.add(b2).doubleValue();
    }

    public static double addFour(double a, double b, double c, double d) {
        BigDecimal b1 = new BigDecimal(Double.toString(a));
        BigDecimal b2 = new BigDecimal(Double.toString(b));
        BigDecimal b3 = new BigDecimal(Double.toString(c));
        BigDecimal b4 = new BigDecimal(Double.toString(d));
        return b1.add(b2).add(b3).add(b4).doubleValue();
    }

    public static double subtract2(double a, double b) {
        BigDecimal b1 = new BigDecimal(Double.toString(a));
        BigDecimal b2 = new BigDecimal(Double.toString(b));
        return b1.subtract(b2).doubleValue();
    }

    public static double multiply2(double a, double b) {
        BigDecimal b1 = new BigDecimal(Double.toString(a));
        BigDecimal b2 = new BigDecimal(Double.toString(b));
        return b1.multiply(b2).doubleValue();
    }

    public static double multiplyThree(double a, double b, double c) {
        BigDecimal b1 = new BigDecimal(Double.toString(a));
        BigDecimal b2 = new BigDecimal(Double.toString(b));
        BigDecimal b3 = new BigDecimal(Double.toString(c));
        return b1.multiply(b2).multiply(b3).doubleValue();
    }
}
