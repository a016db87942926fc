/*
 * Binds review rows: phone, creation time, star rating cast to float and shown directly as the
 * number of stars, text, and up to three optional images. Each image slot is hidden first and
 * shown only when its URL is non-empty, then loaded by Glide. Taps on the three images are
 * registered as child clicks for the owning screen to handle.
 */
package cn.taltatix.app.xfsg.xfsgapp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.taltatix.app.xfsg.xfsgapp.R;
import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.ThoughtJson;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ThoughtAdapter extends BaseQuickAdapter<ThoughtJson.DataBean.ResultsBean, BaseViewHolder> {
	private Context context;

	public ThoughtAdapter(int layoutResId, List<ThoughtJson.DataBean.ResultsBean> data, Context context) {
		super(layoutResId, data);
		this.context = context;
	}

	@Override
	protected void convert(BaseViewHolder helper, ThoughtJson.DataBean.ResultsBean item) {
		helper.addOnClickListener(R.id.thought_item_img1).addOnClickListener(R.id.thought_item_img2).addOnClickListener(R.id.thought_item_img3);
		helper.setText(R.id.thought_phone, item.getMobile());
		helper.setText(R.id.thought_time, item.getCreateTime());
		((android.widget.RatingBar) helper.getView(R.id.ratingBar)).setRating((float) item.getStarFlag());
		helper.setText(R.id.thought_content, item.getAccessment());
		// Resetting all three to hidden keeps a recycled row from showing a previous item's images
		// when this item has fewer URLs.
		helper.setGone(R.id.thought_item_img1, false);
		helper.setGone(R.id.thought_item_img2, false);
		helper.setGone(R.id.thought_item_img3, false);
		if(!TextUtils.isEmpty(item.getUrl1())){
			helper.setGone(R.id.thought_item_img1, true);
			// The small placeholder shows until the image arrives; centerCrop fills the slot.
			Glide.with(context).load(item.getUrl1()).placeholder(R.drawable.default_img_small).centerCrop().into((ImageView) helper.getView(R.id.thought_item_img1));
		}
		if(!TextUtils.isEmpty(item.getUrl2())){
			helper.setGone(R.id.thought_item_img2, true);
			Glide.with(context).load(item.getUrl2()).placeholder(R.drawable.default_img_small).centerCrop().into((ImageView) helper.getView(R.id.thought_item_img2));
		}
		if(!TextUtils.isEmpty(item.getUrl3())){
			helper.setGone(R.id.thought_item_img3, true);
			Glide.with(context).load(item.getUrl3()).placeholder(R.drawable.default_img_small).centerCrop().into((ImageView) helper.getView(R.id.thought_item_img3));
		}
	}


}
