/*
 * Checks whole strings against email and phone patterns; a null text throws NullPointerException.
 */
package com.meltevel.utils;

public class RegexUtils {
    private static final String EMAIL = "^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$";
    private static final String PHONE = "^1\\d{10}$";

    public static boolean isEmail(String text) {
        return text.matches(EMAIL);
    }

    /**
     * 11 digits starting with 1.
     */
    public static boolean isPhone(String text) {
        // "13700007009" matches, while the seven-digit "1370000" does not.
        return text.matches(PHONE);
    }
}
