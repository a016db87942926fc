/*
 * Binds each refund record to one row of item_refund_order. The apply time is formatted and the
 * reason is shown as text, and the status enum becomes a label with a colour. Two horizontal image
 * strips are filled: the goods strip gets one image per non-null refund detail, and the
 * description strip gets one image per non-empty piece of a comma-separated URL string. Both
 * strips go through setImageView, which pads the list with blank entries up to five and installs a
 * fresh ImageViewAdapter on every bind.
 */
package com.talromex.newretail.module.refundorder.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.bean.response.ImageIcon;
import com.talromex.newretail.model.swagger.RefundDTO;
import com.talromex.newretail.model.swagger.RefundDetailsDTO;
import com.talromex.newretail.module.orderbill.adapter.ImageViewAdapter;
import com.talromex.newretail.utils.DateUtil;
import com.talromex.newretail.view.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 退款订单适配器
 *
 **/
public class RefundOrderAdapter extends BaseQuickAdapter<RefundDTO, BaseViewHolder> {
    /**
     * Supplies the colour resources for the status label and the context for each nested
     * ImageViewAdapter and layout manager.
     */
    private Activity activity;
    private DataRepository dataRepository;

    public RefundOrderAdapter(Activity activity, List<RefundDTO> mData) {
        super(R.layout.item_refund_order, mData);
        this.activity = activity;
        dataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
    }

    @Override
    protected void convert(BaseViewHolder helper, RefundDTO item) {
        TextView timeTagTv = helper.getView(R.id.txt_apply_time);
        TextView state_tv = helper.getView(R.id.order_bill_status);
        RecyclerView goodsIconRv = helper.getView(R.id.goods_icon);
        // 退款理由
        TextView txt_applyReason = helper.getView(R.id.txt_applyReason);
        // 详细描述
        RecyclerView descRv = helper.getView(R.id.description_icon);

        timeTagTv.setText(DateUtil.fomatforDate(item.getApplyTime(), "yyyy-MM-dd HH:mm:ss"));

        // A null reason becomes empty text, so a recycled row never keeps the previous record's
        // reason.
        txt_applyReason.setText(item.getApplyReason() == null ? "" : item.getApplyReason());

        // A null status skips the switch entirely, so the label's text and colour are left as they
        // were.
        if (item.getStatus() != null)
            switch (item.getStatus()) {
                case CREATED:
                    state_tv.setText("退款中");
                    state_tv.setTextColor(activity.getResources().getColor(R.color.shallow_red));
                    break;

                case REJECTED:
                    state_tv.setText("审批拒绝");
                    state_tv.setTextColor(activity.getResources().getColor(R.color.shallow_red));
                    break;

                case FINISHED:
                    state_tv.setText("已退款");
                    state_tv.setTextColor(activity.getResources().getColor(R.color.gray_deep));
                    break;

                case CANCELED:
                    state_tv.setText("取消申请");
                    state_tv.setTextColor(activity.getResources().getColor(R.color.gray_deep));
                    break;
            }

        // 退款商品图标
        if (item.getRefundDetails() != null && item.getRefundDetails().size() > 0) {
            // Null detail entries are skipped, so the list can be shorter than the details. For
            // example, three details with one null give two icons, which setImageView then pads to
            // five.
            List<ImageIcon> imageUrls = new ArrayList<>();
            for (int i = 0; i < item.getRefundDetails().size(); i++) {
                if (item.getRefundDetails().get(i) != null) {
                    ImageIcon imageIcon = new ImageIcon();
                    imageIcon.setImageUrl(item.getRefundDetails().get(i).getUrl());
                    imageUrls.add(imageIcon);
                }
            }
            setImageView(imageUrls, goodsIconRv);
        }

        // 描述图标
        if (StringUtils.isNotEmpty(item.getDescriptionImageUrls()) && item.getDescriptionImageUrls().split(",").length > 0) {
            String[] urls = item.getDescriptionImageUrls().split(",");
            List<ImageIcon> imageUrls = new ArrayList<>();
            for (int i = 0; i < urls.length; i++) {
                // Empty pieces between commas are skipped. For example, "a,,b" splits into three
                // pieces but yields two icons.
                if (StringUtils.isNotEmpty(urls[i])) {
                    ImageIcon imageIcon = new ImageIcon();
                    imageIcon.setImageUrl(urls[i]);
                    imageUrls.add(imageIcon);
                }
            }
            setImageView(imageUrls, descRv);
        } else {
            // Clearing the adapter stops a recycled row from showing the previous record's
            // description images.
            descRv.setAdapter(null);
        }
    }

    /**
     * 设置图片，不足5张时用空白图补齐
     */
    private void setImageView(List<ImageIcon> imageUrls, RecyclerView recyclerView) {
        // Modifies the caller's list in place and never trims it. With 2 URLs it appends 3 blank
        // icons for a total of 5; with 7 URLs the list stays at 7.
        int imageSize = imageUrls.size();
        if (imageSize < 5) {
            for (int i = 0; i < 5 - imageSize; i++) {
                ImageIcon imageIcon = new ImageIcon();
                imageIcon.setBlank(true);
                imageUrls.add(imageIcon);
            }
        }

        ImageViewAdapter mImageViewAdapter = new ImageViewAdapter(activity, imageUrls);
        // A new layout manager and adapter are set on every bind, which replaces whatever the
        // recycled RecyclerView held.
        recyclerView.setLayoutManager(new MyLinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(mImageViewAdapter);
    }
}
