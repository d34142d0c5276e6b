/*
 * Checks phone numbers against the mainland mobile pattern; a null number returns false instead of
 * throwing.
 */
package com.ixnenor.hapjia.utils;

import java.util.regex.Pattern;

public class RegularUtil {
    /** Mainland China mobile numbers: 11 digits, 1 then 3-9. */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isPhoneNum(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }
}
