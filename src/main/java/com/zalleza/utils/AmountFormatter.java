/*
 * Formats yuan amounts with two decimals and does the small sums of the repay screens through
 * BigDecimal. Every format overload ends in the double one; the String one falls back to the input
 * text.
 */
package com.zalleza.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Amounts of money in yuan, as text with two decimals, and the sums the repay screens make.
 */
public class AmountFormatter {

    public static String format(double amount) {
        // A fresh DecimalFormat on each call, so no instance is shared; e.g. 12.5 gives "12.50"
        // and 3 gives "3.00", rounding half-even.
        return new DecimalFormat("0.00").format(amount);
    }

    public static String format(int amount) {
        return format((double) amount);
    }

    /** An amount given as text; text that is not a number is shown as it is. */
    public static String format(String amount) {
        try {
            return format(Double.parseDouble(amount));
        } catch (RuntimeException e) {
            return amount;
        }
    }

    public static String formatMoney(double amount) {
        return format(amount);
    }

    public static String formatAmount(double amount) {
        return format(amount);
    }

    public static String getRMBAmount(String amount) {
        return "￥" + format(amount);
    }

    public static double subtract(double a, double b) {
        // BigDecimal.valueOf goes through each double's shortest text, so 0.3 - 0.1 gives 0.2
        // rather than 0.19999999999999998.
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double difference(double a, double b) {
        return Math.abs(subtract(a, b));
    }

    public static String add(String a, String b) {
        // Unlike format(String), text that is not a number throws here; e.g. "1.1" and "2.2" give
        // "3.30".
        return format(BigDecimal.valueOf(Double.parseDouble(a)).add(BigDecimal.valueOf(Double.parseDouble(b))).doubleValue());
    }

    /** Whether the amount to repay is no more than the amount that will be paid. */
    public static boolean isRepayEnough(double repayMoney, double realRepayMoney) {
        return repayMoney <= realRepayMoney;
    }

    /**
     * A change of money by its kind: log type 1 adds (the repay history's row shows its "+"), the
     * others take away ("-"). Formatting an already formatted amount again gives the same text.
     */
    public static String formatChangeMoney(String logType, String money) {
        // E.g. ("2", "-12.5"): abs gives 12.5, formatted "12.50", result "-12.50"; log type "1"
        // gets no sign at all.
        String amount = format(Math.abs(Double.parseDouble(money)));
        return ("1".equals(logType) ? "" : "-") + amount;
    }
}
