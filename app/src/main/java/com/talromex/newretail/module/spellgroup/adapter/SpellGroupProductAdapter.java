/*
 * Binds each team-buying item into a recycled list row. The binding sizes the picture to the
 * screen width and shows member-grade badges and a rounded image loaded through Glide. It also
 * shows a participant-count band, the name with a property suffix, the description, the days
 * remaining and a price chosen by buying type. A button opens login or the product detail, and a
 * tag appears only for the OLDBELTNEW type. Because rows are reused, most branches set the view in
 * both cases, either visible or gone, and either text or empty, so values from a previously bound
 * item do not linger.
 */
package com.talromex.newretail.module.spellgroup.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.gomorelibrary.utils.DensityUtil;
import com.talromex.newretail.R;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.data.local.PreferencesManager;
import com.talromex.newretail.model.swagger.Business;
import com.talromex.newretail.model.swagger.TeamBuyingDTO;
import com.talromex.newretail.utils.BigDecimalUtils;
import com.talromex.newretail.utils.DateUtil;
import com.talromex.newretail.utils.ShowLabelAndPropertyUtils;
import com.talromex.newretail.utils.TextUtil;
import com.talromex.newretail.view.glide.RoundCorner;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class SpellGroupProductAdapter extends BaseQuickAdapter<TeamBuyingDTO, BaseViewHolder> {
    /**
     * This Activity serves Glide, string resources, screen metrics and the isDestroyed checks.
     */
    Activity mContext;

    public SpellGroupProductAdapter(Activity context, List<TeamBuyingDTO> data) {
        super(R.layout.item_spell_group_product_new, data);
        mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final TeamBuyingDTO teamBuyingDTO) {
        // The width is the screen width minus 30dp, and the height keeps a 690:258 ratio. On a
        // 1080px screen at 3x density the width is 1080-90=990, and the height is 990*258/690 =
        // 255420/690 = 370 after integer division.
        int widthImage = DensityUtil.getScreenW(mContext) - DensityUtil.dpToPx(mContext, 30);
        int heightImage = widthImage*258/690;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(widthImage, heightImage);

        ImageView imageView = helper.getView(R.id.image_view);
        imageView.setLayoutParams(lp);
        WeakReference<ImageView> imageViewWeakReference = new WeakReference<>(imageView);
        /**
         * 级别
         */
        if (teamBuyingDTO.getJoinGradeName() != null && teamBuyingDTO.getJoinGradeName().size() != 0) {
            // All five badges are hidden first, then each grade name that matches one of the five
            // fixed strings reveals its badge. Unknown names reveal nothing, and repeated names
            // are harmless. A null or empty list hides the whole container.
            helper.setGone(R.id.ll_level_limit,true);
            helper.setGone(R.id.tv_ordinary,false);
            helper.setGone(R.id.tv_silver,false);
            helper.setGone(R.id.tv_gold,false);
            helper.setGone(R.id.tv_platinum,false);
            helper.setGone(R.id.tv_diamonds,false);
            for (String string : teamBuyingDTO.getJoinGradeName()) {
               if ("普通会员".equals(string)){
                   helper.setGone(R.id.tv_ordinary,true);
               }else if ("银卡会员".equals(string)){
                   helper.setGone(R.id.tv_silver,true);
               }else if ("金卡会员".equals(string)){
                   helper.setGone(R.id.tv_gold,true);
               }else if ("白金会员".equals(string)){
                   helper.setGone(R.id.tv_platinum,true);
               }else if ("钻石会员".equals(string)){
                   helper.setGone(R.id.tv_diamonds,true);
               }

            }
        } else {
            helper.setGone(R.id.ll_level_limit,false);
        }

        if (TextUtil.isValid(teamBuyingDTO.getPicture())) {
            // Glide refuses to start a load for a destroyed Activity, so binding stops here for
            // this row.
            if (mContext.isDestroyed()) return;
            // Placeholder and error use the same image, and skipMemoryCache keeps the decoded
            // bitmap out of the memory cache.
            Glide.with(mContext).load(teamBuyingDTO.getPicture())
                    .apply(RequestOptions
                            .bitmapTransform(new RoundCorner(10 , 10, 0, 0))
                            .placeholder(R.mipmap.placeholder_square)
                            .error(R.mipmap.placeholder_square)
                            .skipMemoryCache(true))
                    .into(imageViewWeakReference.get());
        } else {
            // Clearing any pending Glide request on the reused view stops a late load from
            // replacing the placeholder background set below.
            if (!mContext.isDestroyed()) Glide.with(mContext).clear(imageViewWeakReference.get());
            imageViewWeakReference.get().setImageDrawable(null);
            imageViewWeakReference.get().setBackgroundResource(R.mipmap.placeholder_square);
        }

        TextView groupNumberTextView = helper.getView(R.id.number);
        // A null count or one under 100 hides the band. The largest threshold is checked first, so
        // 25000 picks the 10000 unit, 1500 the 1000 unit and 150 the 100 unit. Only the unit
        // character reaches the format string, never the count itself.
        if(teamBuyingDTO.getTeamMemberCount() != null && teamBuyingDTO.getTeamMemberCount()>=100){
            groupNumberTextView.setVisibility(View.VISIBLE);
            int number = teamBuyingDTO.getTeamMemberCount();
            if(number >= 10000){
                groupNumberTextView.setText(String.format(mContext.getString(R.string.group_number_item2), "万"));
            }else if(number >= 1000){
                groupNumberTextView.setText(String.format(mContext.getString(R.string.group_number_item2), "千"));
            }else if(number >= 100){
                groupNumberTextView.setText(String.format(mContext.getString(R.string.group_number_item2), "百"));
            }
        }else{
            groupNumberTextView.setVisibility(View.GONE);
            groupNumberTextView.setText("");
        }


        TextView groupNameTextView = helper.getView(R.id.group_name);
        if(TextUtil.isValid(teamBuyingDTO.getName())){
            // The suffix comes from getGoodsTP applied to the product properties, and is appended
            // only when the name is valid.
            groupNameTextView.setText(teamBuyingDTO.getName() + ShowLabelAndPropertyUtils.getInstance().getGoodsTP(teamBuyingDTO.getProductProperties()));
        }else{
            groupNameTextView.setText("");
        }


        TextView productNameTextView = helper.getView(R.id.product_name);
        if(TextUtil.isValid(teamBuyingDTO.getDescription())){
            productNameTextView.setText(teamBuyingDTO.getDescription());
        }else{
            productNameTextView.setText("");
        }

        TextView finishDateTextView = helper.getView(R.id.finish_date);
        // Days are the millisecond difference divided by 86,400,000 and then floored. With 36
        // hours left, 129,600,000/86,400,000 gives 1. Under one day gives 0, which is raised to 1,
        // and an end time that is null or already passed also shows 1.
        if(teamBuyingDTO.getEndTime() != null && (teamBuyingDTO.getEndTime().getTime() > DateUtil.dateToLong(new Date()))){
            long days = ((teamBuyingDTO.getEndTime().getTime() - DateUtil.dateToLong(new Date())) / (1000*60*60*24));
            days = days==0 ? days+1:days;
            finishDateTextView.setText(String.format(mContext.getString(R.string.finish_date2), days));
        }else{
            finishDateTextView.setText(String.format(mContext.getString(R.string.finish_date2), 1L));
        }

        TextView priceTextView = helper.getView(R.id.price);
        if (teamBuyingDTO.getTeamBuyingType() != null) {
            // The THOUSAND type shows the team member price, while every other type and a null
            // type show the leader price. When the chosen price is null the text is left
            // unchanged.
            switch (teamBuyingDTO.getTeamBuyingType()) {
                case THOUSAND:
                    if (teamBuyingDTO.getTeamMemberPrice() != null) {
                        // The formatted amount goes into an HTML string resource, which
                        // Html.fromHtml renders with its markup.
                        BigDecimal price = BigDecimalUtils.forMate(teamBuyingDTO.getTeamMemberPrice());
                        priceTextView.setText(Html.fromHtml(mContext.getString(R.string.home_second_skill_front_price_with, price)));
                    }
                    break;
                default:
                    //团长
                    if (teamBuyingDTO.getTeamLeaderPrice() != null) {
                        BigDecimal price = BigDecimalUtils.forMate(teamBuyingDTO.getTeamLeaderPrice());
                        priceTextView.setText(Html.fromHtml(mContext.getString(R.string.home_second_skill_front_price_with, price)));
                    }
                    break;
            }
        } else {
            if (teamBuyingDTO.getTeamLeaderPrice() != null) {
                BigDecimal price = BigDecimalUtils.forMate(teamBuyingDTO.getTeamLeaderPrice());
                priceTextView.setText(Html.fromHtml(mContext.getString(R.string.home_second_skill_front_price_with, price)));
            }
        }

        /**
         * 立即抢购
         */
        helper.getView(R.id.btn_goto_spell_group).setOnClickListener(new View.OnClickListener() {
            // A new listener is attached on every bind and replaces the previous item's listener.
            // Login state is read when the button is clicked, not when the row is bound, and a
            // logged-in user opens the detail with this item's id, Business.TEAM and the
            // "removeLastActivity" string.
            @Override
            public void onClick(View view) {
                if (PreferencesManager.getInstance(mContext).getUser() == null){
                    IntentStart.IntentStart().startLoginActivity();
                }else {
                    IntentStart.IntentStart().startSpellGroupGoodDetailActivity(mContext, teamBuyingDTO.getId(), Business.TEAM, "removeLastActivity");
                }
            }
        });
        //老带新判断标签
        helper.setText(R.id.tv_new_tag, mContext.getString(R.string.old_with_new_members_group)).
                setGone(R.id.tv_new_tag,teamBuyingDTO.getTeamBuyingType()== TeamBuyingDTO.TeamBuyingTypeEnum.OLDBELTNEW);

    }


}
