// Stand-in for AndroidUtilCode 1.23.x (com.blankj.utilcode.util, the support-library build, which no
// registry here serves): format checks.
package com.blankj.utilcode.util;

import java.util.regex.Pattern;

public final class RegexUtils {

    private static final String REGEX_MOBILE_SIMPLE = "^[1]\\d{10}$";
    private static final String REGEX_URL = "[a-zA-Z]+://[^\\s]*";

    private RegexUtils() {
    }

    /** Eleven digits starting with 1. */
    public static boolean isMobileSimple(CharSequence input) {
        return input != null && input.length() > 0 && Pattern.matches(REGEX_MOBILE_SIMPLE, input);
    }

    /** A scheme, "://" and no white space. */
    public static boolean isURL(CharSequence input) {
        return input != null && input.length() > 0 && Pattern.matches(REGEX_URL, input);
    }
}
