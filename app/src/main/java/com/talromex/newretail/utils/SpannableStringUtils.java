/*
 * Joins two strings with a line break and styles each part with its own text appearance resource.
 */
package com.talromex.newretail.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;

public class SpannableStringUtils {

    /**
     * 根据传递过来的文字样式，将两段文字以换行组合成一个文本
     * @param firstString 第一段文字
     * @param secondString 第二段文字
     * @param size1 第一段文字的样式资源
     * @param size2 第二段文字的样式资源
     * @return 组合后的文本，context为空时返回null
     */
    public static SpannableStringBuilder getSpanString(Context context,String firstString,String secondString,int size1,int size2){
        // firstLength marks the boundary between the two styles. With "12" and "items", the first
        // span covers 0-2 and the second covers 2-8, which includes the newline.
        String totalString = firstString + "\n" + secondString;
        // 第一个文字长度
        int firstLength = firstString.length();
        int totalLength = totalString.length();
        SpannableStringBuilder ssb =null;
        if(context != null){
            ssb = new SpannableStringBuilder(totalString);
           // An empty first string skips its span, since a zero-length span would style nothing.
           if(firstLength != 0){
               ssb.setSpan(new TextAppearanceSpan(context, size1), 0, firstLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
           }
           if(totalLength != firstLength){
               ssb.setSpan(new TextAppearanceSpan(context, size2), firstLength, totalLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
           }
        }
       return ssb;
    }
}
