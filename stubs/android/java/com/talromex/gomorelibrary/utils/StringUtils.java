// Stand-in for the maker's library com.talromex.gomorelibrary (not served): empty-string checks.
package com.talromex.gomorelibrary.utils;

public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }
}
