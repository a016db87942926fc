/*
 * Binds home-page activity entries to one shared item layout, picking the GRAB, TEAMBUYING or
 * NORMAL arrangement from each entry's activity type, and for NORMAL entries a three-image,
 * two-image or single-banner arrangement from the show type of the first image. Each bind builds a
 * fresh nested adapter for the entry's horizontal or vertical product list. Taps on products, cart
 * buttons and images go out to listeners that the host sets through the setters. The countdown
 * value is kept in the time field: updateTime stores it and posts a payload change, and
 * onBindViewHolder then either rebinds the whole row or only rewrites the hour, minute and second
 * texts. Image sizes come from screen width and are computed once in the constructor.
 */
package com.talromex.newretail.module.main.home.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.gomorelibrary.utils.DensityUtil;
import com.talromex.newretail.R;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.model.RecommandProduct;
import com.talromex.newretail.model.swagger.ActivityDTO;
import com.talromex.newretail.model.swagger.ActivityImagesDTO;
import com.talromex.newretail.model.swagger.Business;
import com.talromex.newretail.model.swagger.GrabActivityProductDTO;
import com.talromex.newretail.model.swagger.StoreProductDTO;
import com.talromex.newretail.model.swagger.TeamBuyingDTO;
import com.talromex.newretail.utils.DateUtil;
import com.talromex.newretail.utils.TextUtil;
import com.talromex.newretail.view.BetterRecyclerView;
import com.talromex.newretail.view.MyLinearLayoutManager;
import com.talromex.newretail.view.NiceImageView;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Recycled rows keep earlier visibility states, so each branch of convert sets the visibility of
 * every view it relies on.
 */
public class ActivityImageAdapter extends BaseQuickAdapter<ActivityDTO, BaseViewHolder>{

    /**
     * Read on payload binds: true makes a timer update rerun the full convert, false limits it to
     * the countdown texts.
     */
    private boolean mUpdateAll = true;
    private Activity activity;
    private int width;
    private int height;
    /**
     * Scale type of the banner view as first seen in the single-image branch. Banners with a real
     * size get it back after a fallback banner switched the view to FIT_XY.
     */
    private ImageView.ScaleType defaultScaleType;

    /**
     * Countdown value from the last updateTime call or payload. Zero or less shows dashes instead
     * of digits.
     */
    private long time = 0;
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
    private ImageViewOnClickListener imageViewOnClickListener;
    /**
     * Half-width sizes for the three-image layout. The right-hand images are sized so two of them
     * plus a 10 dp gap match the height of the left image.
     */
    private int leftWidth;
    private int leftHeight;
    private int rightWidth;
    private int rightHeight;
    private ActivityProductAdapter.AddToShoppingCarListener addToShoppingCarListener;
    private GrabActivityAdapter.AddGrabToShoppingCarListener addGrabToShoppingCarListener;
    public ActivityImageAdapter(Activity activity, List<ActivityDTO> data) {
        super(R.layout.item_home_page_activity, data);
        this.activity = activity;
        // Single-banner width is the screen width minus 30 dp. For example, a 1080 px screen at
        // density 3 gives 1080 - 90 = 990.
        width = DensityUtil.getScreenW(activity) - DensityUtil.dpToPx(activity, 30);
        // Two columns share the screen less 40 dp. On the same screen that is (1080 - 120) / 2 =
        // 480.
        leftWidth = (DensityUtil.getScreenW(activity) - DensityUtil.dpToPx(activity, 40)) / 2;
        // Integer math with a fixed 108:93 ratio, so 480 * 93 / 108 = 413 after truncation.
        leftHeight = leftWidth * 93 / 108;
        rightWidth = leftWidth;
        // Two stacked right images share the left height less one 10 dp gap: (413 - 30) / 2 = 191,
        // so 191 + 30 + 191 = 412, one pixel short of 413 from rounding.
        rightHeight = (leftHeight - DensityUtil.dpToPx(activity, 10)) / 2;
    }

    /**
     * Called from outside for each timer tick. Set both fields before notifying, because
     * onBindViewHolder reads mUpdateAll when the change arrives.
     */
    public void updateTime(long time, int position, boolean updateAll) {
        this.time = time;
        mUpdateAll = updateAll;
        // Passing time as the payload makes the list deliver a non-empty payload list, which
        // selects the partial path in onBindViewHolder.
        notifyItemChanged(position, time);
    }

    public void setAddToShoppingCarListener(ActivityProductAdapter.AddToShoppingCarListener addToShoppingCarListener){
        this.addToShoppingCarListener = addToShoppingCarListener;
    }

    public void setAddGrabToShoppingCarListener(GrabActivityAdapter.AddGrabToShoppingCarListener addGrabToShoppingCarListener){
        this.addGrabToShoppingCarListener = addGrabToShoppingCarListener;
    }


    public void setImageViewOnClickListener(ImageViewOnClickListener  imageViewOnClickListener){
        this.imageViewOnClickListener = imageViewOnClickListener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int positions, List<Object> payloads) {
        // An empty payload list is an ordinary full bind, for example on scroll or
        // notifyDataSetChanged.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, positions, payloads);
        } else {
            if (mUpdateAll) {
                super.onBindViewHolder(holder, positions, payloads);
            } else {
                // The first payload is the boxed long passed to notifyItemChanged. It replaces the
                // stored time before the texts are drawn.
                time = (long) payloads.get(0);
                viewTime((TextView) holder.getView(R.id.hour),(TextView) holder.getView(R.id.minute),(TextView) holder.getView(R.id.second));
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityDTO item) {

        // True only for a GRAB entry with at least one product, so the countdown row shows only
        // beside a list of GRAB products.
        boolean isHasData = item.getActivityTypeEnum() == ActivityDTO.ActivityTypeEnum.GRAB
                && item.getGrabActivityProductDTOS() != null
                && item.getGrabActivityProductDTOS().size() > 0;
        LinearLayout titleLayout = helper.getView(R.id.title_layout);
        helper.setVisible(cn.taltatix.app.xfsg.xfsgapp.R.id.ll_time_count,isHasData);
        LinearLayout llTimeCount = helper.getView(cn.taltatix.app.xfsg.xfsgapp.R.id.ll_time_count);
        TextView title = helper.getView(R.id.title);

        // The title image view is gone for GRAB entries and shown for every other type.
        helper.setGone(R.id.iv_title,item.getActivityTypeEnum() == ActivityDTO.ActivityTypeEnum.GRAB);
        TextView hour = helper.getView(R.id.hour);
        TextView minute = helper.getView(R.id.minute);
        TextView second = helper.getView(R.id.second);
        TextView viewMore = helper.getView(cn.taltatix.app.xfsg.xfsgapp.R.id.view_more);
        TextView description = helper.getView(R.id.description);
        LinearLayout thirdLayout = helper.getView(R.id.third_layout);
        NiceImageView leftImageView = helper.getView(R.id.left_image_view);
        NiceImageView rightTopImageView = helper.getView(R.id.right_top_image_view);
        NiceImageView rightButtomImageView = helper.getView(R.id.right_buttom_image_view);
        LinearLayout oneLayout = helper.getView(R.id.one_layout);
        NiceImageView imageView = helper.getView(R.id.image_view);
        BetterRecyclerView goodRecyclerView = helper.getView(R.id.good_recycler_view);
        RecyclerView productRecyclerView = helper.getView(R.id.product_recycler_view);

        LinearLayout llTwo = helper.getView(R.id.ll_two);
        // Hidden on every bind so a recycled row never keeps the two-image strip. Only the TWO
        // branch turns it back on.
        llTwo.setVisibility(View.GONE);
        switch (item.getActivityTypeEnum()){
            // GRAB entries show the title row, the "view more" link and a horizontal product list
            // with the countdown. A plain title and a subhead are never shown here.
            case GRAB:
                titleLayout.setVisibility(View.VISIBLE);
                title.setVisibility(View.VISIBLE);
                // Cleared so a recycled row does not keep the title text of an earlier NORMAL
                // entry.
                title.setText("");
                viewMore.setVisibility(View.VISIBLE);
                description.setVisibility(View.GONE);
                thirdLayout.setVisibility(View.GONE);
                oneLayout.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                productRecyclerView.setVisibility(View.GONE);
                if (item.getGrabActivityProductDTOS() != null && item.getGrabActivityProductDTOS().size() > 0) {
                    titleLayout.setVisibility(View.VISIBLE);
                    goodRecyclerView.setVisibility(View.VISIBLE);
                    // A new nested adapter is built on every bind. Cart taps are handed to the
                    // listener set through setAddGrabToShoppingCarListener, which is expected to
                    // be set before a tap.
                    GrabActivityAdapter grabActivityAdapter = new GrabActivityAdapter(activity,item.getGrabActivityProductDTOS(),new GrabActivityAdapter.AddGrabToShoppingCarListener() {
                        @Override
                        public void add(View v, GrabActivityProductDTO grabActivityProductDTO) {
                            addGrabToShoppingCarListener.add(v,grabActivityProductDTO);
                        }
                    });
                    grabActivityAdapter.setTagViewGone();
                    goodRecyclerView.setLayoutManager(new MyLinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false));
                    goodRecyclerView.setAdapter(grabActivityAdapter);
                    grabActivityAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Products with no stock count, or a count below 1, ignore the tap and
                            // open nothing.
                            GrabActivityProductDTO grabActivityProductDTO = grabActivityAdapter.getData().get(position);
                            if (grabActivityProductDTO.getAvailableStockAmount() == null || grabActivityProductDTO.getAvailableStockAmount() < 1){
                                return;
                            }
                            // Copies the activity's start and end onto the product, both as dates
                            // and as "yyyy-MM-dd HH:mm:ss" strings, before the detail screen opens
                            // with it.
                            grabActivityProductDTO.setActivityStartDate(item.getStartTime());
                            grabActivityProductDTO.setActivityEndDate(item.getEndTime());
                            grabActivityProductDTO.setStartTime(DateUtil.dateToString(item.getStartTime(), "yyyy-MM-dd HH:mm:ss"));
                            grabActivityProductDTO.setEndTime(DateUtil.dateToString(item.getEndTime(), "yyyy-MM-dd HH:mm:ss"));
                            IntentStart.IntentStart().startGrabActivityGoodDetailActivity(activity,grabActivityProductDTO,Business.GRAB,null);
                        }
                    });
                    // Draws the countdown from the stored time, which may be 0 before the first
                    // updateTime and then shows dashes.
                    viewTime(hour,minute,second);
                    viewMore.setOnClickListener(v -> {
                    IntentStart.IntentStart().startSecondKillActivity(activity);
                });
                }else {
                    // With no products, the title row and list are hidden, and the countdown row
                    // is already hidden by isHasData.
                    titleLayout.setVisibility(View.GONE);
                    goodRecyclerView.setVisibility(View.GONE);
                }
                break;
            case TEAMBUYING:
                // TEAMBUYING entries hide every header and image part and show only a vertical
                // list of group products, and that list only when it has entries.
                titleLayout.setVisibility(View.GONE);
                title.setVisibility(View.GONE);
                viewMore.setVisibility(View.GONE);
                description.setVisibility(View.GONE);
                thirdLayout.setVisibility(View.GONE);
                oneLayout.setVisibility(View.GONE);
                goodRecyclerView.setVisibility(View.GONE);
                if (item.getGroupProductList() != null && item.getGroupProductList().size() > 0){
                    productRecyclerView.setVisibility(View.VISIBLE);
                    HomeGroupAdapter adapter = new HomeGroupAdapter(item.getGroupProductList());
                    productRecyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
                    productRecyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Items are cast to RecommandProduct. Only those flagged as group open
                            // the group detail screen, using the id and business of their
                            // team-buying record.
                            RecommandProduct recommandProduct  = (RecommandProduct) adapter.getItem(position);
                            TeamBuyingDTO teamBuyingDTO = recommandProduct.getTeamBuyingDTO();
                            if (recommandProduct.isGroup()){
                                IntentStart.IntentStart().startSpellGroupGoodDetailActivity(activity,teamBuyingDTO.getId(),teamBuyingDTO.getBusiness(),null);
                            }
                        }
                    });
                }else {
                    productRecyclerView.setVisibility(View.GONE);
                }

                break;
            case NORMAL:
                // NORMAL entries hide the link and the vertical list. The inner switch picks the
                // image arrangement, and the title and subhead are set after it.
                viewMore.setVisibility(View.GONE);
                productRecyclerView.setVisibility(View.GONE);
                switch (getShowType(item)){
                    // The three-image arrangement needs exactly three image items. Any other count
                    // hides the title row and the three-image block, so nothing is drawn.
                    case THREE:
                        titleLayout.setVisibility(View.GONE);
                        thirdLayout.setVisibility(View.VISIBLE);
                        oneLayout.setVisibility(View.GONE);
                        if (item.getImageItems().size() == 3){
                           // Sorts the entry's list in place by order number, writing 0 into any
                           // missing number. For example, orders null, 2, 1 become 0, 1, 2, so the
                           // item that was null goes to the left slot.
                           Collections.sort(item.getImageItems(), new Comparator<ActivityImagesDTO>() {
                                @Override
                                public int compare(ActivityImagesDTO o1, ActivityImagesDTO o2) {
                                    if (o1.getOrderNumber() == null){
                                        o1.setOrderNumber(0);
                                    }
                                    if (o2.getOrderNumber() == null){
                                        o2.setOrderNumber(0);
                                    }
                                    return o1.getOrderNumber().compareTo(o2.getOrderNumber());
                                }
                            });
                            // The left image is placed with its fixed size and a 15 dp start
                            // margin.
                            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(leftWidth, leftHeight);
                            param.setMargins(DensityUtil.dpToPx(activity, 15), 0, 0, 0);
                            leftImageView.setLayoutParams(param);
                            ActivityImagesDTO activityImagesDTOLeft = item.getImageItems().get(0);
                            // URLs that do not end in ".gif" get an OSS image-processing query for
                            // height 300 and quality 95, so GIFs load unchanged. Glide loads at
                            // the fixed left size and skips its memory cache.
                            Glide.with(activity).load(activityImagesDTOLeft.getImageUrl() + (!TextUtils.isEmpty(activityImagesDTOLeft.getImageUrl()) && activityImagesDTOLeft.getImageUrl().endsWith(".gif")?"":"?x-oss-process=image/resize,h_300/quality,Q_95")).apply(new RequestOptions().error(R.mipmap.three_points_figure_left).placeholder(R.mipmap.three_points_figure_left).override(leftWidth,leftHeight).skipMemoryCache(true)).into(leftImageView);
                            leftImageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    imageViewOnClickListener.imageViewOnClick(activityImagesDTOLeft);
                                }
                            });

                            // Both right images share one size. The bottom one also gets a 10 dp
                            // top margin, the gap counted in rightHeight.
                            LinearLayout.LayoutParams paramRightTop = new LinearLayout.LayoutParams(rightWidth, rightHeight);
                            paramRightTop.setMargins(DensityUtil.dpToPx(activity, 10), 0, 0, 0);
                            LinearLayout.LayoutParams paramRightButtom = new LinearLayout.LayoutParams(rightWidth, rightHeight);
                            paramRightButtom.setMargins(DensityUtil.dpToPx(activity, 10), DensityUtil.dpToPx(activity, 10), 0, 0);
                            rightTopImageView.setLayoutParams(paramRightTop);
                            rightButtomImageView.setLayoutParams(paramRightButtom);

                            // The second and third items after sorting fill the top and bottom
                            // right slots.
                            ActivityImagesDTO activityImagesDTORightTop = item.getImageItems().get(1);
                            Glide.with(activity).load(activityImagesDTORightTop.getImageUrl() + (!TextUtils.isEmpty(activityImagesDTORightTop.getImageUrl()) && activityImagesDTORightTop.getImageUrl().endsWith(".gif")?"":"?x-oss-process=image/resize,h_300/quality,Q_95")).apply(new RequestOptions().error(R.mipmap.three_points_figure_right).placeholder(R.mipmap.three_points_figure_right).override(rightWidth,rightHeight).skipMemoryCache(true)).into(rightTopImageView);
                            rightTopImageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    imageViewOnClickListener.imageViewOnClick(activityImagesDTORightTop);
                                }
                            });
                            ActivityImagesDTO activityImagesDTORightButtom = item.getImageItems().get(2);
                            Glide.with(activity).load(activityImagesDTORightButtom.getImageUrl() + (!TextUtils.isEmpty(activityImagesDTORightButtom.getImageUrl()) && activityImagesDTORightButtom.getImageUrl().endsWith(".gif")?"":"?x-oss-process=image/resize,h_300/quality,Q_95")).apply(new RequestOptions().override(rightWidth,rightHeight).error(R.mipmap.three_points_figure_right).placeholder(R.mipmap.three_points_figure_right).skipMemoryCache(true)).into(rightButtomImageView);
                            rightButtomImageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    imageViewOnClickListener.imageViewOnClick(activityImagesDTORightButtom);
                                }
                            });
                        }else {
                            titleLayout.setVisibility(View.GONE);
                            thirdLayout.setVisibility(View.GONE);
                        }
                        break;
                    // The two-image strip uses the first two items. Glide gets no size override
                    // here, so the images load at the size the views lay out to.
                    case TWO:
                        thirdLayout.setVisibility(View.GONE);
                        oneLayout.setVisibility(View.GONE);
                        llTwo.setVisibility(View.VISIBLE);

                        // With fewer than two items, or no list at all, the strip is hidden again.
                        if (item.getImageItems() == null || item.getImageItems().size() < 2) {
                            llTwo.setVisibility(View.GONE);
                        } else {
                            ActivityImagesDTO activityImagesDTOStart = item.getImageItems().get(0);
                            ActivityImagesDTO activityImagesDTOEnd = item.getImageItems().get(1);
                            ImageView startImageView = helper.getView(R.id.iv_two_start);
                            startImageView.setOnClickListener(v -> {
                                imageViewOnClickListener.imageViewOnClick(activityImagesDTOStart);
                            });
                            ImageView endImageView = helper.getView(R.id.iv_two_end);
                            endImageView.setOnClickListener(v -> {
                                imageViewOnClickListener.imageViewOnClick(activityImagesDTOEnd);
                            });

                            Glide.with(activity).load(activityImagesDTOStart.getImageUrl() + (!TextUtils.isEmpty(activityImagesDTOStart.getImageUrl()) && activityImagesDTOStart.getImageUrl().endsWith(".gif") ? "" : "?x-oss-process=image/resize,h_300/quality,Q_95")).apply(new RequestOptions().error(R.mipmap.three_points_figure_left).placeholder(R.mipmap.three_points_figure_left).skipMemoryCache(true)).into(startImageView);
                            Glide.with(activity).load(activityImagesDTOEnd.getImageUrl() + (!TextUtils.isEmpty(activityImagesDTOEnd.getImageUrl()) && activityImagesDTOEnd.getImageUrl().endsWith(".gif") ? "" : "?x-oss-process=image/resize,h_300/quality,Q_95")).apply(new RequestOptions().error(R.mipmap.three_points_figure_left).placeholder(R.mipmap.three_points_figure_left).skipMemoryCache(true)).into(endImageView);
                        }
                        break;
                    default:
                        // Any other show type, SINGLE included, shows one banner over a horizontal
                        // product list. The title row needs showTitle true and a non-empty title.
                        if (item.getShowTitle() == null || !item.getShowTitle() || TextUtils.isEmpty(item.getTitle())) {

                            titleLayout.setVisibility(View.GONE);
                        } else {
                            titleLayout.setVisibility(View.VISIBLE);
                        }
                        thirdLayout.setVisibility(View.GONE);
                        oneLayout.setVisibility(View.VISIBLE);
                        imageView.setVisibility(View.VISIBLE);
                        if (item.getImageItems().size() > 0){
                            ActivityImagesDTO activityImagesDTO = item.getImageItems().get(0);
                            // Captured once for the whole adapter from the first banner view
                            // bound, and shared by all rows after that.
                            if (defaultScaleType == null){
                                defaultScaleType = imageView.getScaleType();
                            }
                            // A missing size or zero width resets the height to 0, so the
                            // fallback below applies.
                            if (activityImagesDTO.getHeight() == null || activityImagesDTO.getWidth() == null || activityImagesDTO.getWidth() == 0){
                                height = 0;
                            } else {
                                // Height keeps the image's aspect ratio at the banner width. For
                                // example, a 750x300 image at width 990 gives 990 * 300 / 750 =
                                // 396.
                                height = width * activityImagesDTO.getHeight() / activityImagesDTO.getWidth();
                            }
                            // Zero also comes from integer division when the image is very wide.
                            // The fallback 990 / 3.19 gives 310, and FIT_XY stretches the image to
                            // that box.
                            if (height == 0){
                                height = (int)(width / 3.19);
                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            } else {
                                imageView.setScaleType(defaultScaleType);
                            }

                            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width, height);
                            param.setMargins(DensityUtil.dpToPx(activity, 15), 0, 0, 0);
                            imageView.setLayoutParams(param);
                            // A null image URL turns into an empty string, so Glide gets "" and
                            // shows the error image.
                            String imageUrl = activityImagesDTO.getImageUrl() == null ? "" : activityImagesDTO.getImageUrl() + (activityImagesDTO.getImageUrl().endsWith(".gif")?"":"?x-oss-process=image/resize,h_300/quality,Q_95");
                            if (activityImagesDTO != null){
                                Glide.with(activity).load(imageUrl).apply(new RequestOptions().override(width,height).error(R.mipmap.placeholder_rectangle).placeholder(R.mipmap.placeholder_rectangle).skipMemoryCache(true)).into(imageView);
                            }

                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    imageViewOnClickListener.imageViewOnClick(activityImagesDTO);
                                }
                            });
                        }else {
                            imageView.setVisibility(View.GONE);
                        }

                        // The product list is visible only with at least one product, yet the
                        // nested adapter below is built and attached either way.
                        if (item.getProducts() != null && item.getProducts().size() > 0) {
                            goodRecyclerView.setVisibility(View.VISIBLE);
                        }else {
                            goodRecyclerView.setVisibility(View.GONE);
                        }
                        // Cart taps go to the listener from setAddToShoppingCarListener, which is
                        // expected to be set before any tap.
                        ActivityProductAdapter adapter = new ActivityProductAdapter(activity,item.getProducts(),new ActivityProductAdapter.AddToShoppingCarListener() {
                            @Override
                            public void add(View v, StoreProductDTO storeProductDTO) {
                                addToShoppingCarListener.add(v,storeProductDTO);
                            }
                        });
                        goodRecyclerView.setLayoutManager(new MyLinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL, false));
                        goodRecyclerView.setAdapter(adapter);
                        adapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                                // Opens the product detail screen with the id and business of the
                                // tapped product, read from the entry's list by position.
                                IntentStart.IntentStart().startGoodDetailActivity(activity, item.getProducts().get(position).getId(), item.getProducts().get(position).getBusiness());
                            }
                        });
                        break;
                }
                // Runs after every NORMAL arrangement. The title text shows only with showTitle
                // true and a title that TextUtil accepts, whatever the inner branch did with the
                // title row.
                if (item.getShowTitle() != null && item.getShowTitle() && TextUtil.isValid(item.getTitle())) {
                    title.setText(item.getTitle());
                    title.setVisibility(View.VISIBLE);
                } else {
                    title.setVisibility(View.GONE);
                }
                // The subhead follows the same showTitle rule as the title.
                if (item.getShowTitle() != null && item.getShowTitle() && TextUtil.isValid(item.getSubhead())) {
                    description.setText(item.getSubhead());
                    description.setVisibility(View.VISIBLE);
                } else {
                    description.setVisibility(View.GONE);
                }
                break;
            // Other activity types change nothing, so the row keeps whatever state its last bind
            // left.
            default:
                break;
        }
    }

    /**
     * Fills the three countdown views from the stored time, never from a parameter.
     */
    private void viewTime(TextView hour, TextView minute, TextView second){
        if (time <= 0){
            hour.setText("--");
            minute.setText("--");
            second.setText("--");
            return;
        }
        // The formatted string is split on colons, and the first three parts go to hour, minute
        // and second. For "01:02:03" that gives "01", "02" and "03". Fewer parts leave the
        // remaining views untouched.
        String hourMinuteSecond = DateUtil.formatLongToTimeStr(time);
        String[] strings = hourMinuteSecond.split(":");
        for (int i = 0; i < strings.length ; i++){
            if (i == 0){
                hour.setText(strings[i]);
            }
            if (i == 1){
                minute.setText(strings[i]);
            }
            if (i == 2){
                second.setText(strings[i]);
            }
        }

    }

    // Only the first image item decides the show type
    private ActivityImagesDTO.ShowTypeEnum getShowType(ActivityDTO item) {
        // SINGLE is the result when the entry has no image items or the first item has no show
        // type.
        ActivityImagesDTO.ShowTypeEnum showType = ActivityImagesDTO.ShowTypeEnum.SINGLE;
        Iterator<ActivityImagesDTO> iterator = item.getImageItems().iterator();
        if (iterator.hasNext()) {
            ActivityImagesDTO imageItem = iterator.next();
            if (imageItem.getShowType() != null) {
                return imageItem.getShowType();
            }
        }
        return showType;
    }

    /**
     * Receives the image item behind whichever banner or tile was tapped, in any of the image
     * arrangements.
     */
    public interface  ImageViewOnClickListener{
        public void imageViewOnClick(ActivityImagesDTO activityImagesDTO);
    }
}
