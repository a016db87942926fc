/*
 * Fills one row per product comment with a masked phone number as the reviewer name, a read-only
 * star rating, the comment text, a formatted date and a four-column grid of the comment's
 * pictures. Each bind builds a new picture adapter and a matching list of attachments from the
 * same pictures. A tapped picture's position therefore indexes the same image when the viewer
 * opens. The Activity given to the constructor backs the grid layout and launches the viewer.
 */
package com.talromex.newretail.module.viewallcomment.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.taltatix.app.xfsg.xfsgapp.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.data.remote.bean.response.Attachment;
import com.talromex.newretail.model.swagger.PictureDTO;
import com.talromex.newretail.model.swagger.ProductCommentDTO;
import com.talromex.newretail.module.gooddetail.adapter.CommentImageViewAdapter;
import com.talromex.newretail.utils.DateUtil;
import com.talromex.newretail.view.MyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class ViewAllCommentAdapter extends BaseQuickAdapter<ProductCommentDTO,BaseViewHolder> {
    private Activity activity;

    public ViewAllCommentAdapter(Activity activity,int layoutResId, List<ProductCommentDTO> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductCommentDTO item) {
        TextView tv_name= (TextView) helper.getView(R.id.tv_name);
        // An empty or null mobile shows placeholder text instead of being passed to getPhone.
        if(TextUtils.isEmpty(item.getMobile())){
            tv_name.setText("暂无数据");
        }else {
            tv_name.setText(getPhone(item.getMobile()));
        }
        RatingBar ratingBar = (RatingBar) helper.getView(R.id.rating_bar);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1);
        if(item.getStar()!=null){
            // The star value is cut to a whole number, so 3.7 shows 3 stars, matching the step
            // size of 1.
            ratingBar.setRating(item.getStar().intValue());
        }else{
            ratingBar.setRating(0);
        }
        ratingBar.setIsIndicator(true);
        // Copying into a fresh list turns null pictures into an empty grid.
        List<PictureDTO> pictureDtos = new ArrayList<>();
        if(item.getPictures()!=null){
            pictureDtos.addAll(item.getPictures());
        }
        RecyclerView rv_goods = (RecyclerView) helper.getView(R.id.rv_goods);
        CommentImageViewAdapter commentImageViewAdapter = new CommentImageViewAdapter(activity,com.talromex.newretail.R.layout.comment_image_item,pictureDtos);
        rv_goods.setLayoutManager(new MyGridLayoutManager(activity, 4));
        rv_goods.setAdapter(commentImageViewAdapter);
        // The attachments follow pictureDtos in order, so the clicked position points at the same
        // picture, and the list is final so the listener can capture it.
        final List<Attachment> attachments = new ArrayList<>();
        for (PictureDTO pictureDto : pictureDtos) {
            Attachment attachment = new Attachment();
            attachment.setUrl(pictureDto.getUrl());
            attachments.add(attachment);
        }
        commentImageViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IntentStart.IntentStart().startImageViewerActivity(activity, (ArrayList<Attachment>) attachments, position);
            }
        });
        TextView tv_comment= (TextView) helper.getView(R.id.tv_comment);
        tv_comment.setText(item.getContent());
        TextView tv_date = (TextView) helper.getView(R.id.tv_date);
        if(item.getCreateTime()==null){
            tv_date.setText("暂无数据");
        }else{
            tv_date.setText(DateUtil.dateToString(item.getCreateTime(),"yyyy年MM月dd日"));
        }
    }

    /**
     * Numbers shorter than 11 characters come back unchanged, and longer ones are cut to their
     * first 11. The first 3 and last 4 of those are kept around four asterisks, so "13812345678"
     * becomes "138****5678".
     */
    private String getPhone(String phone) {
        if (phone.length()<11){
            return phone;
        }
        String tempPhone="";
        if(phone.length()>11){
            tempPhone = phone.substring(0,11);
        }else{
            tempPhone=phone;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(tempPhone.substring(0,3));
        sb.append("****");
        sb.append(tempPhone.substring(7,11));
        return sb.toString();
    }
}
