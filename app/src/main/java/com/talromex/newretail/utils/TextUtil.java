/*
 * Provides two text checks: isNull trims a non-null EditText's content and reports true when
 * nothing is left, and isValid reports true for a non-null string with non-whitespace content.
 */
package com.talromex.newretail.utils;

import android.widget.EditText;

public class TextUtil {
    /**
     * 判断EditText输入框是否为空
     */
    public static boolean isNull(EditText editText) {
        String str = editText.getText().toString().trim();
        if (str == null || str.length() <= 0) {
            return true;
        }
        return false;
    }

    public static boolean isValid(String text) {
        return (text != null && !"".equals(text.trim()));
    }
}
