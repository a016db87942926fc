package com.talromex.newretail.utils;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import org.junit.Test;

/**
 * Amounts show two decimals rounded HALF_DOWN, as the price screens do; scores show whole
 * numbers cut DOWN.
 */
public class BigDecimalUtilsTest {

    @Test
    public void amountsGetTwoDecimals() {
        // The cart example: 2 x 12.50 + 8.00 - 5.00 shows as 28.00, and a recharge of 100.5 splits into "100" and "50".
        BigDecimal total = new BigDecimal("12.5").multiply(new BigDecimal(2)).add(new BigDecimal("8")).subtract(new BigDecimal("5.00"));
        assertEquals("28.00", BigDecimalUtils.forMate(total).toString());
        assertEquals("100.50", BigDecimalUtils.forMate(new BigDecimal("100.5")).toString());
        assertEquals("0.00", BigDecimalUtils.forMate(BigDecimal.ZERO).toString());
    }

    @Test
    public void amountsRoundHalfDown() {
        assertEquals("0.12", BigDecimalUtils.forMate(new BigDecimal("0.125")).toString());
        assertEquals("0.13", BigDecimalUtils.forMate(new BigDecimal("0.1251")).toString());
        assertEquals("-4.50", BigDecimalUtils.forMate(new BigDecimal("-4.505")).toString());
        // The discount rate of a coupon: 0.855 x 10 with one decimal is 8.5.
        assertEquals("8.5", BigDecimalUtils.forMate(new BigDecimal("0.855").multiply(BigDecimal.TEN), 1).toString());
    }

    @Test
    public void scoresAreCutToWholeNumbers() {
        assertEquals("99", BigDecimalUtils.forMateInt(new BigDecimal("99.9")).toString());
        assertEquals(20, BigDecimalUtils.forMateInt(new BigDecimal("20.00")).intValue());
    }
}
