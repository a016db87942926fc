/*
 * Feeds a sticky-header grid of coupons: each SelectCouponData entry becomes one header section,
 * and the coupons of all entries are joined in entry order into one flat item list that backs
 * getCount, getItem and getView. The constructor builds that flat list once. Header counts are
 * read live from the passed list, so changing that list afterwards makes headers and items
 * disagree. Headers show the coupon kind or a not-usable label. Items show value, rule, name,
 * validity dates and a check box, and a tap on a usable coupon goes to the SelectCouponListener
 * given at construction.
 */
package com.talromex.newretail.module.coupon.selectcoupon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talromex.newretail.R;
import com.talromex.newretail.model.SelectCouponData;
import com.talromex.newretail.model.swagger.CouponDTO;
import com.talromex.newretail.model.swagger.FunctionEnum;
import com.talromex.newretail.model.swagger.UsableCouponDTO;
import com.talromex.newretail.utils.DateUtil;
import com.talromex.newretail.view.gridheader.StickyGridHeadersBaseAdapter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class SelectCouponAdapter extends BaseAdapter implements StickyGridHeadersBaseAdapter {
    private LayoutInflater mInflater = null;
    /**
     * Source sections, read on every header call by getNumHeaders, getCountForHeader and
     * getHeaderView.
     */
    private List<SelectCouponData> listData;
    private Context mContext;
    /**
     * Called on a tap without a null check, so it must be non-null whenever a usable coupon can be
     * tapped.
     */
    private SelectCouponListener mSelectCouponListener;
    /**
     * Every section's coupons joined in section order; item position i indexes straight into this
     * list.
     */
    private List<UsableCouponDTO> mUsableCouponList;


    public SelectCouponAdapter(Context context, List<SelectCouponData> listData, SelectCouponListener selectCouponListener) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.listData = listData;
        this.mSelectCouponListener = selectCouponListener;
        // The flat list is built only here, so later edits to listData do not reach getCount or
        // getView.
        setUsableCouponList(listData);
    }

    @Override
    public int getNumHeaders() {
        return listData.size();
    }

    @Override
    public int getCountForHeader(int i) {
        // A null coupon list counts as zero, as setUsableCouponList skips it, so the header counts
        // add up to getCount; sections holding 2, null and 3 coupons give counts 2, 0, 3 and
        // getCount 5.
        return listData.get(i).getCouponList() == null ? 0 : listData.get(i).getCouponList().size();
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder = null;
        View v = null;
        // Reuses a recycled header and the holder stored in its tag; only a fresh view is inflated
        // and tagged.
        if (convertView == null) {
            holder = new HeaderViewHolder();
            v = mInflater.inflate(R.layout.layout_select_coupon_header, parent, false);
            holder.txt_coupon_function = v.findViewById(R.id.txt_coupon_function);
            holder.txt_coupon_info = v.findViewById(R.id.txt_coupon_info);
            v.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
            v = convertView;
        }
        SelectCouponData selectCouponData = null;
        // An empty section list leaves the header view unfilled instead of failing in get.
        if (listData.size()>0){
            selectCouponData = listData.get(position);
        }
        if (selectCouponData!=null){
            // A usable section shows the info line and picks its label from the function: FREESHIP
            // gets the free-shipping text, while any other or null function gets the plain coupon
            // text. A non-usable section gets the not-use label and its info line is removed from
            // layout.
            if (selectCouponData.isUsable()) {  //有可用优惠券
                holder.txt_coupon_info.setVisibility(View.VISIBLE);
                if (selectCouponData.getFunctionEnum()!=null&&selectCouponData.getFunctionEnum() == FunctionEnum.FREESHIP) {
                    holder.txt_coupon_function.setText(mContext.getString(R.string.free_ship_coupon));
                }else {
                    holder.txt_coupon_function.setText(mContext.getString(R.string.coupon));
                }
            } else {
                holder.txt_coupon_function.setText(mContext.getString(R.string.not_use_coupon));
                holder.txt_coupon_info.setVisibility(View.GONE);
            }
        }
        return v;
    }

    /**
     * Null or empty section lists add nothing, and a null input leaves an empty list, so getCount
     * returns 0.
     */
    private void setUsableCouponList(List<SelectCouponData> list) {
        mUsableCouponList = new ArrayList<>();
        if (null != list) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getCouponList() != null && list.get(i).getCouponList().size() > 0) {
                    mUsableCouponList.addAll(list.get(i).getCouponList());
                }
            }
        }
    }

    @Override
    public int getCount() {
        return mUsableCouponList.size();
    }

    @Override
    public Object getItem(int position) {
        return mUsableCouponList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the data changes.
        return position;
    }

    @Override
    public View getView(int postion, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A fresh row is inflated and its holder stored as the tag; a recycled row reuses the
        // tagged holder.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_select_coupon, null);
            viewHolder = new ViewHolder();
            viewHolder.rlCoupon = convertView.findViewById(R.id.rl_value);
            viewHolder.layout_coupon = convertView.findViewById(R.id.layout_coupon);
            viewHolder.tvDate = convertView.findViewById(cn.taltatix.app.xfsg.xfsgapp.R.id.tv_date);
            viewHolder.txt_couponActivityName = convertView.findViewById(cn.taltatix.app.xfsg.xfsgapp.R.id.txt_couponActivityName);
            viewHolder.txt_useRule = convertView.findViewById(cn.taltatix.app.xfsg.xfsgapp.R.id.txt_use_rule);
            viewHolder.tvMoneyTag = convertView.findViewById(cn.taltatix.app.xfsg.xfsgapp.R.id.tv_money_tag);
            viewHolder.tvValue = convertView.findViewById(cn.taltatix.app.xfsg.xfsgapp.R.id.tv_value);
            viewHolder.checkBox = convertView.findViewById(R.id.checkbox);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (mUsableCouponList.size() > 0) {
            final UsableCouponDTO finalUsableCouponDTO = mUsableCouponList.get(postion);
            if (finalUsableCouponDTO != null) {
                if (finalUsableCouponDTO.getCoupon() != null) {
                    final CouponDTO couponDTO = finalUsableCouponDTO.getCoupon();
                    String numStr;
                    // A missing face value is shown as 0.00.
                    BigDecimal faceValue = couponDTO.getFaceValue() == null ? BigDecimal.ZERO : couponDTO.getFaceValue();
                    // A DISCOUNT or FREESHIP coupon with a rate shows that rate and hides the
                    // money tag. A rate at or below zero gives a fixed text. A positive rate is
                    // multiplied by ten and rounded to one place with HALF_DOWN: 0.85 gives 8.5,
                    // and 0.875 gives 8.75, then 8.7. Without a rate, or for other functions, the
                    // face value is shown to two places with the money tag: 5 gives 5.00, and
                    // 3.145 gives 3.14.
                    if (couponDTO.getFunction() == FunctionEnum.DISCOUNT||couponDTO.getFunction() == FunctionEnum.FREESHIP) {
                        if (couponDTO.getRate()!=null){
                            if (BigDecimal.ZERO.compareTo(couponDTO.getRate()) >= 0) {//小于等于0
                                numStr = "\u514d";
                            } else {
                                numStr = couponDTO.getRate().multiply(BigDecimal.valueOf(10)).setScale(1, RoundingMode.HALF_DOWN) + "\u6298";
                            }
                            viewHolder.tvMoneyTag.setVisibility(View.GONE);
                        }else {
                            numStr = faceValue.setScale(2, RoundingMode.HALF_DOWN).toString();
                            viewHolder.tvMoneyTag.setVisibility(View.VISIBLE);
                        }
                    } else {
                        numStr = faceValue.setScale(2, RoundingMode.HALF_DOWN).toString();
                        viewHolder.tvMoneyTag.setVisibility(View.VISIBLE);
                    }
                    viewHolder.tvValue.setText(numStr);
                    viewHolder.txt_useRule.setText(couponDTO.getUseRule());
                    viewHolder.txt_couponActivityName.setText(couponDTO.getCouponTypeName() == null ? "" : couponDTO.getCouponTypeName());
                    //处理有效期
                    if (couponDTO.getBytimeStart() != null && couponDTO.getBytimeEnd() != null) {
                        viewHolder.tvDate.setVisibility(View.VISIBLE);
                        viewHolder.tvDate.setText("\u9650" + DateUtil.dateToString(couponDTO.getBytimeStart(), "yyyy.MM.dd") + "\u81f3" + DateUtil.dateToString(couponDTO.getBytimeEnd(), "yyyy.MM.dd") + "\u4f7f\u7528");
                    } else {
                        viewHolder.tvDate.setVisibility(View.INVISIBLE);
                    }
                    // A null usable flag counts as not usable. The check state mirrors
                    // couponDTO.isSelect(), so selection lives on the coupon object, not in this
                    // adapter.
                    if (finalUsableCouponDTO.getUsable() != null && finalUsableCouponDTO.getUsable()) {
                        viewHolder.checkBox.setVisibility(View.VISIBLE);
                        viewHolder.rlCoupon.setBackgroundResource(R.mipmap.ic_coupon_normal);
                        viewHolder.checkBox.setChecked(couponDTO.isSelect());
                    } else {
                        viewHolder.rlCoupon.setBackgroundResource(R.mipmap.ic_coupon_outdate);
                        viewHolder.checkBox.setVisibility(View.INVISIBLE);
                    }
                    // The listener is replaced on every bind, so a recycled row always acts on its
                    // current coupon. Usability is checked again at tap time.
                    viewHolder.layout_coupon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (finalUsableCouponDTO.getUsable() != null && finalUsableCouponDTO.getUsable()) {
                                mSelectCouponListener.selectCoupon(finalUsableCouponDTO);
                            }
                        }
                    });
                }
            }
        }
        return convertView;
    }

    class HeaderViewHolder {
        TextView txt_coupon_function;
        TextView txt_coupon_info;
    }


    class ViewHolder {
        TextView tvDate;
        TextView tvMoneyTag;
        TextView tvValue;
        CheckBox checkBox;
        RelativeLayout rlCoupon;
        RelativeLayout layout_coupon;
        TextView txt_couponActivityName;
        TextView txt_useRule;
    }

    /**
     * 选择优惠券点击回调接口
     */
    public interface SelectCouponListener {
        /**
         * Receives the UsableCouponDTO wrapper, not its inner CouponDTO.
         */
        void selectCoupon(UsableCouponDTO usableCouponDTO);
    }
}
