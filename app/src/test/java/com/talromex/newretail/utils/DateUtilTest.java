/*
 * Checks that formatLongToTimeStr writes seconds as zero-padded hours:minutes:seconds with hours
 * past 24, e.g. 3725 gives 01:02:05 and 360000 gives 100:00:00.
 */
package com.talromex.newretail.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {

    @Test
    public void countdownSecondsFormatAsHoursMinutesSecondsWithoutWrappingDays() {
        assertEquals("01:02:05", DateUtil.formatLongToTimeStr(3725));
        assertEquals("100:00:00", DateUtil.formatLongToTimeStr(360000));
    }
}
