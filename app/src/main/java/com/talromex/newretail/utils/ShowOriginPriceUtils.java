/*
 * Decides whether an original price is worth showing next to a discounted one. It strips the "¥"
 * sign and compares the two amounts as BigDecimal. One overload sets the original-price TextView's
 * visibility directly, and the other returns the decision as a boolean.
 */
package com.talromex.newretail.utils;

import android.view.View;
import android.widget.TextView;

import com.talromex.gomorelibrary.utils.StringUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.math.BigDecimal;

/**
 * 何时展示原价
 */
public class ShowOriginPriceUtils {
    private static ShowOriginPriceUtils showOriginPriceUtils;

    private ShowOriginPriceUtils() {
    }

    public static ShowOriginPriceUtils getInstance() {
        if (showOriginPriceUtils == null) {
            showOriginPriceUtils = new ShowOriginPriceUtils();
        }
        return showOriginPriceUtils;
    }

    /**
     * 是否展示原价
     */
    public void isShowOriginPrice(TextView tvDiscountPrice, TextView tvPrice) {
        if (tvDiscountPrice == null || tvPrice==null) {
            return;
        }
        // If either view holds empty text, visibility is left as it was.
        if (!StringUtils.isNotEmpty(tvDiscountPrice.getText().toString())||!StringUtils.isNotEmpty(tvPrice.getText().toString())) {
            return;
        }
        String dispice = tvDiscountPrice.getText().toString().replace("¥", "").trim();
        String price = tvPrice.getText().toString().replace("¥", "").trim();
        try {
            BigDecimal disdec = new BigDecimal(dispice);
            BigDecimal dec = new BigDecimal(price);
            // The original price is shown only when it is strictly higher. "¥12.50" against
            // "¥9.90" shows it, while equal prices hide it. INVISIBLE keeps the view's space in
            // the layout.
            if (dec.compareTo(disdec) == 1) {
                tvPrice.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility((View) tvPrice, View.VISIBLE);
            } else {
                tvPrice.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility((View) tvPrice, View.INVISIBLE);
            }
        } catch (Exception e) {
            tvPrice.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility((View) tvPrice, View.INVISIBLE);
        }
    }

    /**
     * 是否展示原价
     *
     * @return 原价高于折后价时为true
     */
    public boolean isShowOriginPrice(String itemPrinfinal, String integeralPrice) {
        String dispice = itemPrinfinal.replace("¥", "").trim();
        String price = integeralPrice.replace("¥", "").trim();
        try {
            BigDecimal disdec = new BigDecimal(dispice);
            BigDecimal dec = new BigDecimal(price);
            if (dec.compareTo(disdec) == 1) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
        }
        return false;
    }
}
