/*
 * Binds top-up amount options to item_topup_amount rows and keeps a single selection among them.
 * Each row shows the amount split into integer and decimal parts. It also shows at most one of
 * three extra labels (discount message, gift amount or sale price) and a selected or unselected
 * background. Tapping a row marks only that option selected in the shared list and redraws every
 * row.
 */
package com.talromex.newretail.module.recharge.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.newretail.R;
import com.talromex.newretail.model.swagger.SelectRechargeMoneyDTO;
import com.talromex.newretail.utils.BigDecimalUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.math.BigDecimal;
import java.util.List;

public class RechargeItemAdapter extends BaseQuickAdapter<SelectRechargeMoneyDTO, BaseViewHolder> {
	
	/**
	 * The same list handed to the constructor; the click handler walks it to clear every other
	 * selection.
	 */
	private List<SelectRechargeMoneyDTO> listData;
	
	private Context mContext;
	
	/**
	 * 充值 item
	 * @param ctx
	 * @param datas
	 */
	public RechargeItemAdapter(Context ctx, List<SelectRechargeMoneyDTO> datas) {
		super(R.layout.item_topup_amount, datas);
		
		this.mContext = ctx;
		this.listData = datas;
	}
	
	@Override
	protected void convert(BaseViewHolder helper, SelectRechargeMoneyDTO item) {
		if (null == item) {
			return;
		} else {
			TextView tvDiscountMessage = helper.getView(R.id.discountMessage); // 活动描述
			TextView txtDonationAmount = helper.getView(R.id.txt_donation_amount); // 赠送的价格
			TextView txtPrice = helper.getView(R.id.txt_price); // 售价
			
			// 初始化
			tvDiscountMessage.setVisibility(View.GONE);
			VdsAgent.onSetViewVisibility(tvDiscountMessage, View.GONE);
			txtDonationAmount.setVisibility(View.GONE);
			VdsAgent.onSetViewVisibility(txtDonationAmount, View.GONE);
			txtPrice.setVisibility(View.GONE);
			VdsAgent.onSetViewVisibility(txtPrice, View.GONE);
			
			// 如果有活动描述
			if (StringUtils.isNotEmpty(item.getDiscountMessage())) {
				tvDiscountMessage.setVisibility(View.VISIBLE);
				VdsAgent.onSetViewVisibility(tvDiscountMessage, View.VISIBLE);
				txtDonationAmount.setVisibility(View.GONE);
				VdsAgent.onSetViewVisibility(txtDonationAmount, View.GONE);
				txtPrice.setVisibility(View.GONE);
				VdsAgent.onSetViewVisibility(txtPrice, View.GONE);
				
				tvDiscountMessage.setText(item.getDiscountMessage());
			}
			
			// 如果赠送的不为零, 就展示赠送的
			if (null != item.getDonationAmount()
					  && item.getDonationAmount().compareTo(new BigDecimal(0)) == 1) {
				txtDonationAmount.setVisibility(View.VISIBLE);
				VdsAgent.onSetViewVisibility(txtDonationAmount, View.VISIBLE);
				tvDiscountMessage.setVisibility(View.GONE);
				VdsAgent.onSetViewVisibility(tvDiscountMessage, View.GONE);
				txtPrice.setVisibility(View.GONE);
				VdsAgent.onSetViewVisibility(txtPrice, View.GONE);
				
				txtDonationAmount.setText(Html.fromHtml(mContext.getString(R.string.recharge_gift_money_with,
						  BigDecimalUtils.forMate(item.getDonationAmount()).toString())));
			}
			
			// 如果有折扣金额,显示折扣
			if (null != item.getDiscountAmount() && item.getDiscountAmount().doubleValue() > 0) {
				txtDonationAmount.setVisibility(View.GONE);
				VdsAgent.onSetViewVisibility(txtDonationAmount, View.GONE);
				tvDiscountMessage.setVisibility(View.GONE);
				VdsAgent.onSetViewVisibility(tvDiscountMessage, View.GONE);
				txtPrice.setVisibility(View.VISIBLE);
				VdsAgent.onSetViewVisibility(txtPrice, View.VISIBLE);
				
				// The sale price is amount minus discount, e.g. 100 and 5 give 95 before forMate
				// formats it.
				txtPrice.setText("(售价 " + BigDecimalUtils.forMate(item.getAmount().subtract(item.getDiscountAmount())).toString() + " 元)");
			}
			
			if (item.getAmount() != null) {
				try {
					// A formatted value such as 50.00 splits into 50 and .00; if the text has no
					// decimal point, strings[1] throws and the catch falls back to 0 and .00.
					String[] strings = BigDecimalUtils.forMate(item.getAmount()).toString().split("\\.");
					
					helper.setText(R.id.txt_amount, strings[0]);
					helper.setText(R.id.txt_amount_decimal_places, "." + strings[1]);
				} catch (Exception e) {
					helper.setText(R.id.txt_amount, "0");
					helper.setText(R.id.txt_amount_decimal_places, ".00");
				}
			} else {
				helper.setText(R.id.txt_amount, "0");
				helper.setText(R.id.txt_amount_decimal_places, ".00");
			}
			
			RelativeLayout layoutBg = helper.getView(R.id.layout_bg);
			if (item.isSelect()) {
				layoutBg.setBackgroundResource(R.drawable.item_topup_amount_select);
			} else {
				layoutBg.setBackgroundResource(R.drawable.item_topup_amount_unselect);
			}
			layoutBg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					VdsAgent.onClick(this, v);
					// Clears every flag before setting this one so only one option stays selected,
					// then redraws all rows since any of them may have changed background.
					for (int i = 0; i < listData.size(); i++) {
						listData.get(i).setSelect(false);
					}
					item.setSelect(true);
					notifyDataSetChanged();
				}
			});
		}
	}
}
