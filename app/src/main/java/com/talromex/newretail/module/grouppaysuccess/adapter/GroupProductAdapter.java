/*
 * Binds each RecommandProduct to an item_group_product card in a two-column grid, taking image,
 * name, price and original price from the TeamBuyingDTO when isGroup() is true and from the
 * StoreProductDTO otherwise. The constructor computes the card and image sizes once from the
 * screen width, and convert reuses them on every bind. convert fills the views and shows or hides
 * the member count and original price. It then wires the product image and the open-group button
 * to gotoDetail, which picks a detail activity from the item kind and its business.
 */
package com.talromex.newretail.module.grouppaysuccess.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.gomorelibrary.utils.DensityUtil;
import com.talromex.newretail.R;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.model.RecommandProduct;
import com.talromex.newretail.model.swagger.Business;
import com.talromex.newretail.model.swagger.StoreProductDTO;
import com.talromex.newretail.model.swagger.TeamBuyingDTO;
import com.talromex.newretail.utils.BigDecimalUtils;
import com.talromex.newretail.utils.ShowOriginPriceUtils;
import com.talromex.newretail.utils.TextUtil;
import com.talromex.newretail.view.NiceImageView;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 商品统一适配器
 */

public class GroupProductAdapter extends BaseQuickAdapter<RecommandProduct, BaseViewHolder> {

    /**
     * Used to compute sizes, load images with Glide, read string resources and start the detail
     * activities.
     */
    Activity mContext;
    /**
     * Passed on only to the group-buying detail screen from gotoDetail.
     */
    String source;
    private boolean isTagViewGone = false; //没有折扣标志图

    public GroupProductAdapter(Activity context, List<RecommandProduct> data, String source) {
        super(R.layout.item_group_product, data);
        mContext = context;
        this.source = source;
        // Half the screen minus 10dp, then less another 10dp; e.g. a 1080px screen at 3x density
        // gives (1080-30)/2-30 = 495px, and the image becomes 495-6 = 489px square.
        width = ((DensityUtil.getScreenW(mContext) - DensityUtil.dpToPx(mContext, 10)) / 2) - DensityUtil.dpToPx(mContext, 10);
        imageHeight = width - DensityUtil.dpToPx(mContext, 2);
        imageWidth = width - DensityUtil.dpToPx(mContext, 2);
    }

    /**
     * Computed once in the constructor and reused by every convert call.
     */
    int width;
    int imageWidth;
    int imageHeight;

    @Override
    protected void convert(BaseViewHolder helper, final RecommandProduct goods) {
        LinearLayout layout = helper.getView(R.id.group_product_layout);
        // Replaces the card's layout params on each bind, fixing its width and a 10dp top gap.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, DensityUtil.dpToPx(mContext, 10), 0, 0);
        layout.setLayoutParams(layoutParams);
        //描述
        String description = "";
        if (goods.getStoreProductDTO() != null
                && !TextUtils.isEmpty(goods.getStoreProductDTO().getDescription())) {
            description = goods.getStoreProductDTO().getDescription();
        }
        // When both DTOs carry a description, the team-buying one wins because it is assigned
        // last.
        if (goods.getTeamBuyingDTO() != null
                && !TextUtils.isEmpty(goods.getTeamBuyingDTO().getDescription())) {
            description = goods.getTeamBuyingDTO().getDescription();
        }
        helper.setText(R.id.tv_desc, description);
        // The promotion label is always hidden on these cards.
        helper.setGone(R.id.promotion_label_layout, false);

        //图片
        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        NiceImageView imageView = helper.getView(R.id.image_view);
        imageView.setLayoutParams(linearParams);

        WeakReference<ImageView> iconImageViewReference = new WeakReference<>(imageView);
        TeamBuyingDTO teamBuyingDTO = goods.getTeamBuyingDTO();
        // Which DTO is read below depends on isGroup(): group items must carry a TeamBuyingDTO and
        // the others a StoreProductDTO, or the first access throws a NullPointerException.
        StoreProductDTO storeProductDTO = goods.getStoreProductDTO();

        // gif 图片不追加压缩参数
        if (TextUtil.isValid(goods.isGroup() ? teamBuyingDTO.getProductPicture() : storeProductDTO.getImageUrl())) {
            // Non-gif URLs get the quality suffix appended, while gif URLs are loaded as they are;
            // skipMemoryCache makes each bind bypass Glide's memory cache.
            Glide.with(mContext).load(goods.isGroup()
                            ?
                            teamBuyingDTO.getProductPicture() + (TextUtils.isEmpty(teamBuyingDTO.getProductPicture()) ? "?x-oss-process=image/quality,Q_95" : teamBuyingDTO.getProductPicture().endsWith(".gif") ? "" : "?x-oss-process=image/quality,Q_95")
                            :
                            storeProductDTO.getImageUrl() + (TextUtils.isEmpty(storeProductDTO.getImageUrl()) ? "?x-oss-process=image/quality,Q_95" : storeProductDTO.getImageUrl().endsWith(".gif") ? "" : "?x-oss-process=image/quality,Q_95")

                    ).apply(new RequestOptions().placeholder(R.mipmap.placeholder_square).error(R.mipmap.placeholder_square).skipMemoryCache(true)).into(iconImageViewReference.get());
        } else {
            // Clearing cancels any load still tied to this recycled view, so an earlier product's
            // image can't land on it before the placeholder is set.
            Glide.with(mContext).clear(iconImageViewReference.get());
            iconImageViewReference.get().setBackgroundResource(R.mipmap.placeholder_square);
        }

        //参团人数逻辑--start--
        TextView number = helper.getView(R.id.number);
        // The member count shows only for group items with a non-null count, formatted into
        // group_number_item1; otherwise the view is GONE, and each change is mirrored to VdsAgent.
        if (goods.isGroup()) {
            if (teamBuyingDTO.getTeamMemberCount() != null) {
                number.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(number, View.VISIBLE);
                int groupNumber = teamBuyingDTO.getTeamMemberCount();
                number.setText(String.format(mContext.getString(R.string.group_number_item1), groupNumber));
            } else {
                number.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(number, View.GONE);
            }
        } else {
            number.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(number, View.GONE);
        }
        //参团人数逻辑--end--


        //商品名字
        TextView name = helper.getView(R.id.goods_name);
        if (TextUtil.isValid(goods.isGroup() ? teamBuyingDTO.getName() : storeProductDTO.getName())) {
            name.setText(goods.isGroup() ? teamBuyingDTO.getName() : storeProductDTO.getName());
        } else {
            name.setText("");
        }
        //团购价格
        TextView price = helper.getView(R.id.price);
        if (goods.isGroup()) {
            if (teamBuyingDTO.getTeamBuyingType() != null) {
                // THOUSAND deals show the member price; every other type, and a null type, show
                // the leader price, and a missing price leaves the text empty.
                switch (teamBuyingDTO.getTeamBuyingType()) {
                    case THOUSAND:
                        if (teamBuyingDTO.getTeamMemberPrice() != null)
                            price.setText(BigDecimalUtils.forMate(teamBuyingDTO.getTeamMemberPrice()).toString());
                        else price.setText("");
                        break;
                    default:
                        if (teamBuyingDTO.getTeamLeaderPrice() != null)
                            price.setText(BigDecimalUtils.forMate(teamBuyingDTO.getTeamLeaderPrice()).toString());
                        else price.setText("");
                        break;
                }
            } else {
                if (teamBuyingDTO.getTeamLeaderPrice() != null)
                    price.setText(BigDecimalUtils.forMate(teamBuyingDTO.getTeamLeaderPrice()).toString());
                else price.setText("");
            }
        } else {
            // Store prices are shown through toString, without BigDecimalUtils formatting.
            if (storeProductDTO.getSellPrice() != null)
                price.setText(storeProductDTO.getSellPrice().toString());
            else price.setText("");
        }

        //原价
        TextView originPrice = helper.getView(R.id.origin_price);
        // setFlags overwrites all paint flags, so anti-aliasing has to be switched back on next.
        originPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        originPrice.getPaint().setAntiAlias(true);
        String originPriceDesc;
        if (goods.isGroup()) {
            originPriceDesc = teamBuyingDTO.getOriginalPrice();
        } else {
            // A store product may lack an original price, in which case none is shown.
            originPriceDesc = storeProductDTO.getOriginalPrice() != null ? storeProductDTO.getOriginalPrice().toString() : null;
        }
        if (TextUtil.isValid(originPriceDesc)) {
            originPrice.setText("¥" + originPriceDesc);
            originPrice.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(originPrice, View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the view's space in the layout; the hidden text is
            // only a zero placeholder.
            originPrice.setText("¥" + "0.00");
            originPrice.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(originPrice, View.INVISIBLE);
        }

        // Runs after both price views are filled and shown or hidden, so it acts on their final
        // state.
        ShowOriginPriceUtils.getInstance().isShowOriginPrice(price, originPrice);
        ImageView groupImage = helper.getView(R.id.open_group);
        // Listeners are set again on each bind so they capture the current item; the button and
        // the image both open the same detail screen.
        groupImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                gotoDetail(goods, source);
            }
        });
        iconImageViewReference.get().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                gotoDetail(goods, source);
            }
        });
    }

    /**
     * Group items open the group-buying detail with Business.TEAM and the source;
     * DISTRIBUTION_SHOP store products open the second detail screen as EXPRESS; other store
     * products pass their own business.
     */
    private void gotoDetail(RecommandProduct goods, String source) {
        TeamBuyingDTO teamBuyingDTO = goods.getTeamBuyingDTO();
        StoreProductDTO storeProductDTO = goods.getStoreProductDTO();
        if (goods.isGroup()) {
            IntentStart.IntentStart().startSpellGroupGoodDetailActivity(mContext, teamBuyingDTO.getId(), Business.TEAM, source);
        } else {
            if (storeProductDTO.getBusiness() == Business.DISTRIBUTION_SHOP) {
                IntentStart.IntentStart().startGoodDetailTwoActivity(mContext, storeProductDTO.getId(), Business.EXPRESS);
            } else {
                IntentStart.IntentStart().startGoodDetailActivity(mContext, storeProductDTO.getId(), storeProductDTO.getBusiness());
            }
        }
    }

    public void setTagViewGone() {
        isTagViewGone = true;
    }
}
