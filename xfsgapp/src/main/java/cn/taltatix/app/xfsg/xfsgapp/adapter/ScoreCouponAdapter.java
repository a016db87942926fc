/*
 * Fills each coupon row from a CouponResponse.RecordsBean with its name, whole-number value, date
 * range and optional remark. It then styles the label, icon and colors by the one couponStatus
 * given to the constructor. Since that status is fixed per adapter, every row of a list takes the
 * same switch branch. Clicks on the label and on the whole row are registered as child clicks for
 * the owning screen. Status 0 reads the chosen coupon id from App.storage on every bind to decide
 * which row shows its icon.
 */
package cn.taltatix.app.xfsg.xfsgapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import cn.taltatix.app.xfsg.xfsgapp.App;
import cn.taltatix.app.xfsg.xfsgapp.R;
import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.CouponResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ScoreCouponAdapter extends BaseQuickAdapter<CouponResponse.RecordsBean, BaseViewHolder>{
    /**
     * Picks the switch branch in convert: 0, 1 or 2; any other value leaves label, icon and colors
     * untouched.
     */
    private int couponStatus;
    private Context context;
    /**
     * Gray applied to every text of the rows in branches 1 and 2.
     */
    private int unavailableColor = Color.parseColor("#cccccc");

    public ScoreCouponAdapter(Context context, List<CouponResponse.RecordsBean> data, int couponStatus) {
        super(R.layout.coupon_item, data);
        this.context = context;
        this.couponStatus = couponStatus;
    }
    @Override
    protected void convert(BaseViewHolder helper, CouponResponse.RecordsBean couponResponse) {
        helper.addOnClickListener(R.id.coupon_text_bg)
                .addOnClickListener(R.id.coupon_item_layout);
        helper.setText(R.id.coupon_info_name,couponResponse.couponName);
        // The cast drops any fraction, so a value of 9.9 shows as 9; appending an empty string
        // turns the int into text.
        helper.setText(R.id.coupon_info_value,(int)couponResponse.priceB +"");
        // Keeps only the text before the first space of each time, so "D T" becomes "D"; a time
        // with no space is shown whole, and both times must be non-null.
        helper.setText(R.id.coupon_info_date,couponResponse.startTime.split(" ")[0] +
                "—" +couponResponse.endTime.split(" ")[0]);
        // The description view is shown only when there is a remark.
        if(!TextUtils.isEmpty(couponResponse.remark)){
            helper.setGone(R.id.coupon_info_description, true);
            helper.setText(R.id.coupon_info_description, couponResponse.remark);
        }else {
            helper.setGone(R.id.coupon_info_description, false);
        }
        switch (couponStatus){
            case 0:
                String chosenCouponId = App.storage.getString("couponId");
                helper.setText(R.id.coupon_text_bg,"立即使用");
                // The icon is visible only on the row whose id equals the stored choice; getId
                // must be non-null, and a stored value matching no row hides the icon on every
                // row.
                if(couponResponse.getId().equals(chosenCouponId)){
                    helper.setGone(R.id.coupon_type,true);
                }else {
                    helper.setGone(R.id.coupon_type,false);
                }
                helper.setImageDrawable(R.id.coupon_type,ContextCompat.getDrawable(context, R.mipmap.coupon_useable));
                break;
            case 1:
                helper.setText(R.id.coupon_text_bg,"已使用");
                helper.setImageDrawable(R.id.coupon_type,ContextCompat.getDrawable(context, R.mipmap.coupon_used));
                helper.setTextColor(R.id.coupon_info_name, unavailableColor);
                helper.setTextColor(R.id.coupon_info_value, unavailableColor);
                helper.setTextColor(R.id.coupon_info_date, unavailableColor);
                helper.setTextColor(R.id.coupon_info_description, unavailableColor);
                helper.setTextColor(R.id.coupon_money_sign, unavailableColor);
                helper.setTextColor(R.id.coupon_text_bg, unavailableColor);
                helper.setBackgroundRes(R.id.coupon_text_bg,R.drawable.cccccc_bg);
                break;
            case 2:
                helper.setText(R.id.coupon_text_bg,"已过期");
                helper.setImageDrawable(R.id.coupon_type,ContextCompat.getDrawable(context, R.mipmap.coupon_unless));
                helper.setTextColor(R.id.coupon_info_name, unavailableColor);
                helper.setTextColor(R.id.coupon_info_value, unavailableColor);
                helper.setTextColor(R.id.coupon_info_date, unavailableColor);
                helper.setTextColor(R.id.coupon_info_description, unavailableColor);
                helper.setTextColor(R.id.coupon_money_sign, unavailableColor);
                helper.setTextColor(R.id.coupon_text_bg, unavailableColor);
                helper.setBackgroundRes(R.id.coupon_text_bg,R.drawable.cccccc_bg);
                break;
        }
    }
}
