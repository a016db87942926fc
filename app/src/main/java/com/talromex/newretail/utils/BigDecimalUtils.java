package com.talromex.newretail.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money and score formatting. Amounts are shown with two decimals, rounded HALF_DOWN as the
 * price screens do; scores and face values are shown as whole numbers, cut DOWN.
 */
public class BigDecimalUtils {

    /**
     * 金额保留两位小数, e.g. 12.5 gives 12.50 and 0.125 gives 0.12.
     */
    public static BigDecimal forMate(BigDecimal bigDecimal) {
        return forMate(bigDecimal, 2);
    }

    /**
     * 保留 scale 位小数, e.g. 8.55 with scale 1 gives 8.5.
     */
    public static BigDecimal forMate(BigDecimal bigDecimal, int scale) {
        return bigDecimal.setScale(scale, RoundingMode.HALF_DOWN);
    }

    /**
     * 取整数部分, e.g. 99.9 gives 99.
     */
    public static BigDecimal forMateInt(BigDecimal bigDecimal) {
        return bigDecimal.setScale(0, RoundingMode.DOWN);
    }
}
