/*
 * Displays a comment's pictures as square thumbnails in a list. The constructor computes the cell
 * and image sizes once from the screen width. convert applies those sizes to each row's
 * RelativeLayout and NiceImageView. It then loads either the picture URL or a bundled placeholder
 * with Glide.
 */
package com.talromex.newretail.module.gooddetail.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.gomorelibrary.utils.DensityUtil;
import com.talromex.newretail.R;
import com.talromex.newretail.model.swagger.PictureDTO;
import com.talromex.newretail.view.NiceImageView;

import java.lang.ref.WeakReference;
import java.util.List;

public class CommentImageViewAdapter extends BaseQuickAdapter<PictureDTO,BaseViewHolder> {

    private Activity activity;
    int width;
    int height;
    int imageWidth;
    int imageHeight;

    public CommentImageViewAdapter(Activity activity, int layoutResId, List<PictureDTO> data) {
        super(layoutResId, data);
        this.activity = activity;

        int screenW = DensityUtil.getScreenW(activity);

        // Four cells share the screen width less 15dp, and integer division drops any remainder;
        // for example, a 1080px screen where 15dp is 45px gives (1080-45)/4 = 258px cells.
        int availableWidth = screenW - DensityUtil.dpToPx(activity, 15);

        height = width = availableWidth/4;

        // The image is 15dp smaller than its square cell, which leaves that gap as spacing inside
        // the cell; with the numbers above, 258-45 = 213px.
        imageWidth = imageHeight = height - DensityUtil.dpToPx(activity, 15);

    }

    @Override
    protected void convert(BaseViewHolder helper, PictureDTO item) {

        RelativeLayout relative = helper.getView(R.id.relative);
        NiceImageView imageView = helper.getView(R.id.image_view);

        // Sizes are set on every bind, so recycled rows keep the computed squares and not the
        // sizes from the layout file.
        RelativeLayout.LayoutParams backgroundImageLayoutParams = new RelativeLayout.LayoutParams(width,height);
        relative.setLayoutParams(backgroundImageLayoutParams);
        RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        imageView.setLayoutParams(imageLayoutParams);

        WeakReference<ImageView> reference = new WeakReference<>(imageView);

        // A null or empty URL falls back to the square placeholder, and only real URLs are decoded
        // at the image size through override.
        if(!TextUtils.isEmpty(item.getUrl())){
            Glide.with(activity).load(item.getUrl()).apply(new RequestOptions().centerCrop().override(imageWidth, imageHeight)).into(reference.get());

        }else{
            Glide.with(activity).load(R.mipmap.placeholder_square).apply(new RequestOptions().centerCrop()).into(reference.get());
        }

    }

}
