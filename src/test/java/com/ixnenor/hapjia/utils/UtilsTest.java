/*
 * Plain JUnit tests, run without Robolectric, of RegularUtil.isPhoneNum and DateUtil.equation.
 */
package com.ixnenor.hapjia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** The phone rule of the account screens and the days left that the card lists show. */
public class UtilsTest {

    @Test
    public void acceptsOnlyMainlandMobileNumbers() {
        assertTrue(RegularUtil.isPhoneNum("13812345678"));
        // A second digit of 2 is rejected, and null gives false rather than throwing.
        assertFalse(RegularUtil.isPhoneNum("12812345678"));
        assertFalse(RegularUtil.isPhoneNum(null));
    }

    @Test
    public void countsTheDaysLeftToATimeOrToTheEndOfADate() throws Exception {
        long now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse("2024-01-01 08:00:00").getTime();
        // From 08:00 on the 1st to 20:00 on the 3rd is 2.5 days, counted as 3. A date alone counts
        // to the end of that day, 16 hours, giving 1, and an unparseable string gives 0.
        assertEquals(3, DateUtil.equation(now, "2024-01-03 20:00:00"));
        assertEquals(1, DateUtil.equation(now, "2024-01-01"));
        assertEquals(0, DateUtil.equation(now, "soon"));
    }
}
