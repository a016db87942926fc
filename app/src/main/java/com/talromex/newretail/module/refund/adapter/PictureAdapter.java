/*
 * Shows a grid of attachment thumbnails, where an item flagged as add shows a camera icon instead
 * of a picture. Each cell is a square sized from the screen width. Tapping a picture's delete
 * button posts an EventDeletePicture on the default EventBus carrying that attachment, leaving the
 * removal to whoever subscribes.
 */
package com.talromex.newretail.module.refund.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.gomorelibrary.utils.DensityUtil;
import com.talromex.newretail.data.remote.bean.response.Attachment;
import com.talromex.newretail.model.Event.EventDeletePicture;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ms.banner.R;

import de.greenrobot.event.EventBus;

import java.util.List;

public class PictureAdapter extends BaseQuickAdapter<Attachment, BaseViewHolder> {

    private Activity activity;
    int width;
    int height;

    public PictureAdapter(Activity activity, int layoutResId, List<Attachment> data) {
        super(layoutResId, data);
        this.activity = activity;
        // The square side fits four cells after 50dp of spacing, in whole pixels: a 1080px screen
        // where 50dp equals 150px gives (1080 - 150) / 4 = 232.
        width = height = (DensityUtil.getScreenW(activity) - DensityUtil.dpToPx(activity, 50)) / 4;
    }

    @Override
    protected void convert(BaseViewHolder helper, Attachment item) {
        ImageView mImageView = helper.getView(R.id.image);
        ImageView btnDelete = helper.getView(com.talromex.newretail.R.id.picture_delete);
        // The listener is set on every bind because rows are recycled; it captures this item so
        // the event names the picture currently shown.
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                EventDeletePicture eventBusDeletePicture = new EventDeletePicture();
                eventBusDeletePicture.setAttachment(item);
                EventBus.getDefault().post(eventBusDeletePicture);
            }
        });
        if (item.isAdd()) {
            // The add cell hides the delete button because it has no picture to remove; other
            // cells show it again, undoing a hide left on a recycled row.
            btnDelete.setVisibility(View.GONE);
            Glide
                    .with(activity)
                    .load(com.talromex.newretail.R.mipmap.comment_camera)
                    .apply(new RequestOptions()
                            .centerCrop()
                            .override(width, height)
                    )
                    .into(mImageView);
        } else {
            btnDelete.setVisibility(View.VISIBLE);
            Glide
                    .with(activity)
                    .load(item.getUrl())
                    .apply(new RequestOptions()
                            .centerCrop()
                            .override(width, height)
                    )
                    .into(mImageView);
        }


    }
}
