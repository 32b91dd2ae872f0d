/*
 * Static betting helpers: a total that adds a rebate per bet, and a check that matches bet codes
 * by fixed fragments or prefix/suffix pairs.
 */
package com.tech.hope.lottery.buylottery.helper;

import com.tech.hope.lottery.commen.AppPreferences;

public class LotteryBetUtils {

    /**
     * Adds betCount times the stored rebate to totalPrice; for example "10", "5" and rebate "0.2"
     * give 11.0. Any null or non-numeric input throws from parseDouble.
     */
    public static Double calcTotalAmount(String totalPrice, String betCount) {
        return Double.parseDouble(totalPrice) +
                (Double.parseDouble(betCount) * Double.parseDouble(AppPreferences.getInstance().getRebate()));
    }

    /**
     * A null code gives false.
     */
    public static boolean isLhcBetCode(String codes) {
        return codes != null && (
                (codes.contains("lx2lx")) || (codes.contains("lx3lx")) || (codes.contains("lx4lx")) || (codes.contains("lx5lx"))
                || (codes.contains("lw2lw")) || (codes.contains("lw3lw")) || (codes.contains("lw4lw")) || (codes.contains("lw5lw"))
                || (codes.contains("lmz2")) || (codes.contains("lm3qz")) || (codes.contains("lm2qz"))
                || (codes.contains("lmzt"))
                || (codes.contains("lmtc"))
                || (codes.contains("lm4qz"))
                || (codes.startsWith("hx") && codes.endsWith("hx"))
                || (codes.contains("lhc_hx"))
                || (codes.startsWith("zx") && codes.endsWith("bz"))
                || (codes.contains("lhc_zx"))
        );
    }

}
