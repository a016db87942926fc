/*
 * Builds SpannableStrings for prices and green-highlighted text, and turns small integers into
 * Chinese numerals. The price helpers find the first decimal point and size everything from it to
 * the end with an AbsoluteSizeSpan, converting sp to pixels through SizeUtils.
 */
package com.talromex.newretail.utils.helper

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan

import com.blankj.utilcode.util.SizeUtils

/**
 * 小数点及之后的部分使用指定字号
 */
fun getPrice(price: String, sp: Float): SpannableString {
    val ss = SpannableString(price)
    // Without a decimal point the text is returned unstyled; for "12.5" the span covers ".5", from
    // index 2 to the end.
    if (price.contains(".")) {
        val start  = price.indexOf(".")
        val span = AbsoluteSizeSpan(SizeUtils.sp2px(sp), false)
        ss.setSpan(span, start, price.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }
    return ss
}

/**
 * 首字符与小数点及之后的部分分别使用指定字号
 */
fun getPrice(price: String, sp: Float, sp2: Float): SpannableString {
    val ss = SpannableString(price)
    if (price.contains(".")) {
        val start = price.indexOf(".")
        val span = AbsoluteSizeSpan(SizeUtils.sp2px(sp), false)
        val span2 = AbsoluteSizeSpan(SizeUtils.sp2px(sp2), false)
        // The first character gets sp only when the price has a decimal point; without one, no
        // span is set at all.
        ss.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        ss.setSpan(span2, start, price.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    return ss
}

/**
 * 去掉前2个和后3个字符，其余文字设为绿色
 */
fun setColor(text: String): SpannableString {
    val ss = SpannableString(text)
    // Colours the characters from index 2 up to length minus 3. For a 7-character text only
    // indices 2 and 3 turn green, and the first two and last three keep their colour.
    ss.setSpan(ForegroundColorSpan(Color.parseColor("#60B630")), 2, text.length - 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    return ss
}

/**
 * 去掉首个和后2个字符，其余文字设为绿色
 */
fun getText(text: String): SpannableString {
    val ss = SpannableString(text)
    // For a 5-character text only indices 1 and 2 turn green; the first character and the last two
    // keep their colour.
    ss.setSpan(ForegroundColorSpan(Color.parseColor("#60B630")), 1, text.length - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    return ss
}

/**
 * 将数字转化为中文显示
 */
fun getNumber(number: Int): String {
    var result = ""
    val digits = number.toString()
    val unit = arrayOf("十", "二十", "三十", "四十", "五十"
        , "六十", "七十", "八十", "九十")
    val num = arrayOf("零", "一", "二", "三", "四", "五", "六", "七", "八", "九")
    // Only one- and two-digit values are converted, and any other length returns the empty string.
    // 37 gives unit[2] "三十" plus num[7] "七", while 20 drops the zero and gives "二十".
    when (digits.length) {
        1 -> {
            result = num[number].toString()
        }
        2 -> {
            val first = digits.substring(0, 1)
            val second = digits.substring(1)
            result = unit[Integer.parseInt(first) - 1] + if (second == "0") "" else num[Integer.parseInt(second)]
        }
    }
    return result
}
