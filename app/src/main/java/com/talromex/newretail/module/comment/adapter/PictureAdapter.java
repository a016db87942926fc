/*
 * Fills the comment picture grid from Attachment items, drawing each cell as a square of a quarter
 * of the screen width minus 50dp. An item marked as the add tile shows the camera image and hides
 * its delete button. Other items load their URL and show a delete button that posts an
 * EventDeletePicture carrying the attachment, and an EventBus subscriber acts on that event.
 */
package com.talromex.newretail.module.comment.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.gomorelibrary.utils.DensityUtil;
import com.talromex.newretail.R;
import com.talromex.newretail.data.remote.bean.response.Attachment;
import com.talromex.newretail.model.Event.EventDeletePicture;
import com.growingio.android.sdk.autoburry.VdsAgent;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.List;

public class PictureAdapter extends BaseQuickAdapter<Attachment, BaseViewHolder> {

    private Activity activity;
    int width,height;

    public PictureAdapter(Activity activity, List<Attachment> list) {
        super(R.layout.comment_item_picture, list);
        this.activity = activity;
        // Width and height are computed the same way, so each cell is square. For example, on a
        // 1080px screen where 50dp is 150px, each cell is (1080 − 150) / 4 = 232px.
        width = (DensityUtil.getScreenW(activity) - DensityUtil.dpToPx(activity, 50)) / 4;
        height = (DensityUtil.getScreenW(activity) - DensityUtil.dpToPx(activity, 50)) / 4;
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final Attachment attachment) {
        ImageView imageView = baseViewHolder.getView(R.id.image);
        ImageView delete = baseViewHolder.getView(R.id.picture_delete);
        final WeakReference<ImageView> ivImage = new WeakReference<>(imageView);
        // A new listener is set on every convert, so a recycled cell's button always refers to the
        // attachment it currently shows.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                EventDeletePicture event = new EventDeletePicture();
                event.setAttachment(attachment);
                EventBus.getDefault().post(event);
            }
        });
        if(attachment.isAdd()){
            // The add tile cannot be deleted, so its button is removed from the layout.
            delete.setVisibility(View.GONE);
            Glide.with(activity).load(R.mipmap.comment_camera).apply(new RequestOptions().centerCrop().override(width, height)).into(ivImage.get());
        }else{
            // The visibility is set in both branches because a recycled cell may have been an add
            // tile before.
            delete.setVisibility(View.VISIBLE);
            Glide.with(activity).load(attachment.getUrl()).apply(new RequestOptions().centerCrop().override(width, height)).into(ivImage.get());
        }

    }
}
