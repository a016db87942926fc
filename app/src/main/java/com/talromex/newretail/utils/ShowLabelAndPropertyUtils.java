/*
 * Fills product views with label chips and with the product's specification text. showGoodsLabel
 * and showPromotionLabel each copy the incoming labels and keep only one label type. They hide the
 * container when no labels remain, and otherwise inflate up to maxSize item_label views whose
 * colours come from setLabelView. setLabelView uses the label's own "r,g,b" colour when it has
 * three parts and falls back to the theme colour through setColorByType. showGoodsTP and
 * getGoodsTP look for the property named "规格" and show or return its value. Each visibility change
 * is passed to VdsAgent right after setVisibility.
 */
package com.talromex.newretail.utils;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talromex.newretail.R;
import com.talromex.newretail.model.swagger.ProductLabelDTO;
import com.talromex.newretail.model.swagger.ProductPropertyDTO;
import com.talromex.newretail.view.TextViewBorder;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShowLabelAndPropertyUtils {

    /**
     * Shared instance, created on the first getInstance call.
     */
    private static ShowLabelAndPropertyUtils showLabelAndPropertyUtils;

    private ShowLabelAndPropertyUtils(){

    }

    public static ShowLabelAndPropertyUtils getInstance(){
        if (showLabelAndPropertyUtils == null){
            showLabelAndPropertyUtils = new ShowLabelAndPropertyUtils();
        }
        return showLabelAndPropertyUtils;
    }

    /**
     * 显示商品标签
     * @param size：标签文字大小
     * @param layoutLabel：标签父容器
     * @param productLabels：商品标签集合
     * @param maxSize：最大显示个数
     */
    public void showGoodsLabel(Context context, int size, LinearLayout layoutLabel, List<ProductLabelDTO> productLabels, int maxSize){
        if(layoutLabel == null){
            return;
        }
        // With no labels at all, the container is hidden so it takes no layout space.
        if(productLabels == null || productLabels.size() == 0){
            layoutLabel.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) layoutLabel, View.GONE);
            return;
        }
        // Filtering works on a copy, so the caller's list keeps its labels of other types.
        List<ProductLabelDTO> allLabels = new ArrayList<>();
        allLabels.addAll(productLabels);
        Iterator<ProductLabelDTO> iterator =allLabels.iterator();
        while (iterator.hasNext()) {
            ProductLabelDTO label = iterator.next();
            // Labels with a null type are dropped here, which also keeps the later switch on type
            // from receiving null.
            if(label.getType() == null || !label.getType().equals(ProductLabelDTO.TypeEnum.GOODSLABEL)){
                iterator.remove();
            }
        }
        if(allLabels.size() == 0){
            layoutLabel.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) layoutLabel, View.GONE);
            return;
        }else {
            layoutLabel.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) layoutLabel, View.VISIBLE);
        }
        // Old chips are cleared before new ones are added, so repeated calls on a reused view do
        // not stack labels.
        layoutLabel.removeAllViews();
        // maxSize is clamped to the number of kept labels. For example, 5 goods labels with
        // maxSize 3 show the first 3, while 2 labels with maxSize 3 show both.
        if(allLabels.size() <= maxSize){
            maxSize = allLabels.size();
        }
        for (int i = 0; i < maxSize; i++) {
            if(allLabels.get(i) != null){
                // The chip is inflated without a parent, so its layout params come from addView.
                View labelView = LayoutInflater.from(context).inflate(R.layout.item_label, null);
                TextViewBorder tvLabel= labelView.findViewById(R.id.label);
                // A size of 0 keeps the text size defined in the item layout.
                if(size != 0){
                    tvLabel.setTextSize(size);
                }
                setLabelView(context, tvLabel, allLabels.get(i));
                layoutLabel.addView(labelView);
            }
        }
    }

    /**
     * 显示商品规格
     * @param tvTP:textview
     * @param productPropertys：商品属性集合
     */
    public void showGoodsTP(TextView tvTP,List<ProductPropertyDTO> productPropertys){
        if(tvTP == null){
            return;
        }
        // The view starts hidden and is shown only when a "规格" property is found.
        tvTP.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility((View) tvTP, View.GONE);
        if(productPropertys == null || productPropertys.size() == 0){
            return;
        }
        for(ProductPropertyDTO property:productPropertys){
            // Only the first property named "规格" is used; all others are skipped.
            if(property.getPropertyName() == null || !property.getPropertyName().equals("规格")){
                continue;
            }
            tvTP.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) tvTP, View.VISIBLE);
            // If that property's value fails TextUtil.isValid, the view is still shown but its
            // text is left unchanged, and the loop stops anyway.
            if(TextUtil.isValid(property.getPropertyValue())){
                tvTP.setText(property.getPropertyValue());
            }
            break;
        }
    }

    /**
     * 获取商品规格
     * @param productPropertys：商品属性集合
     */
    public String getGoodsTP(List<ProductPropertyDTO> productPropertys){
        if(productPropertys == null || productPropertys.size() == 0){
            return "";
        }
        for(ProductPropertyDTO property:productPropertys){
            if(property.getPropertyName() == null || !property.getPropertyName().equals("规格")){
                continue;
            }
            if(TextUtil.isValid(property.getPropertyValue())){
                return property.getPropertyValue();
            }
            break;
        }
        return "";
    }

    /**
     * Follows the same flow as showGoodsLabel, but for promotion labels and without a text-size
     * option. layoutLabel is used without a null check, so callers must pass a non-null container.
     */
    public void showPromotionLabel(Context context, LinearLayout layoutLabel, List<ProductLabelDTO> productLabels, int maxSize){
        if(productLabels == null || productLabels.size() == 0){
            layoutLabel.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) layoutLabel, View.GONE);
            return;
        }
        List<ProductLabelDTO> allLabels = new ArrayList<>();
        allLabels.addAll(productLabels);
        Iterator<ProductLabelDTO> iterator =allLabels.iterator();
        while (iterator.hasNext()) {
            ProductLabelDTO label = iterator.next();
            if(label.getType() == null || !label.getType().equals(ProductLabelDTO.TypeEnum.PROMOTIONLABEL)){
                iterator.remove();
            }
        }
        if(allLabels.size() == 0){
            layoutLabel.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) layoutLabel, View.GONE);
            return;
        }else {
            layoutLabel.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) layoutLabel, View.VISIBLE);
        }
        layoutLabel.removeAllViews();
        if(allLabels.size() <= maxSize){
            maxSize = allLabels.size();
        }
        for (int i = 0; i < maxSize; i++) {
            if(allLabels.get(i) != null){
                View labelView = LayoutInflater.from(context).inflate(R.layout.item_label, null);
                TextViewBorder tvLabel= labelView.findViewById(R.id.label);
                setLabelView(context, tvLabel, allLabels.get(i));
                layoutLabel.addView(labelView);
            }
        }

    }

    /**
     * Sets the label text, using "" for a null name, and then its colours. The type is non-null
     * here because both callers drop labels with a null type.
     */
    private void setLabelView(Context context, TextViewBorder tvLabel, ProductLabelDTO productLabel){
        tvLabel.setText(productLabel.getLabelName() == null?"":productLabel.getLabelName());
        if(productLabel.getColor() == null){
            setColorByType(context, productLabel.getType(), tvLabel);
        }else {
            // The colour is expected as three comma-separated integers. For example, "255,80,0"
            // becomes Color.rgb(255, 80, 0) for both fill and border, with white text. A
            // non-numeric part makes Integer.parseInt throw NumberFormatException.
            String[] rgb = productLabel.getColor().split(",");
            if(rgb.length == 3){
                switch (productLabel.getType())
                {
                    case GOODSLABEL:
                        tvLabel.setTextColor(ContextCompat.getColor(context, R.color.white));
                        tvLabel.setSolidColor(Color.rgb(Integer.parseInt(rgb[0]),Integer.parseInt(rgb[1]),Integer.parseInt(rgb[2])));
                        tvLabel.setBorderColor(Color.rgb(Integer.parseInt(rgb[0]),Integer.parseInt(rgb[1]),Integer.parseInt(rgb[2])));
                        break;
                    case PROMOTIONLABEL:
                        tvLabel.setTextColor(ContextCompat.getColor(context, R.color.white));
                        tvLabel.setSolidColor(Color.rgb(Integer.parseInt(rgb[0]),Integer.parseInt(rgb[1]),Integer.parseInt(rgb[2])));
                        tvLabel.setBorderColor(Color.rgb(Integer.parseInt(rgb[0]),Integer.parseInt(rgb[1]),Integer.parseInt(rgb[2])));
                        break;
                    default:
                        break;
                }
            }else {
                // Any other number of parts falls back to the default colours for the type.
                setColorByType(context, productLabel.getType(), tvLabel);
            }
        }
    }

    /**
     * Both label types get white text on a theme-colour fill and border. Any other type leaves the
     * view's colours untouched.
     */
    private void setColorByType(Context context, ProductLabelDTO.TypeEnum type, TextViewBorder tvLabel){
        switch (type)
        {
            case GOODSLABEL:
                tvLabel.setTextColor(ContextCompat.getColor(context, R.color.white));
                tvLabel.setSolidColor(ContextCompat.getColor(context,R.color.theme_color));
                tvLabel.setBorderColor(ContextCompat.getColor(context,R.color.theme_color));
                break;
            case PROMOTIONLABEL:
                tvLabel.setTextColor(ContextCompat.getColor(context, R.color.white));
                tvLabel.setSolidColor(ContextCompat.getColor(context,R.color.theme_color));
                tvLabel.setBorderColor(ContextCompat.getColor(context,R.color.theme_color));
                break;
            default:
                break;
        }
    }
}
