/*
 * Binds one editable review row per Comment. Each row has a product image, a star rating, a
 * comment field with a 200-character counter, tappable labels and a nested four-column grid of
 * attachment pictures. Every edit is written straight back into the Comment held in the list, so
 * that list carries the form state for whoever reads it later. The picture grid is handled by
 * PictureAdapter, and its add tile posts EventBus events: one asks another component to add a
 * photo to the Comment, the other asks it to show a toast. Holders are recycled, so every bind
 * first detaches the listeners left by the previous row and then attaches new ones that capture
 * the current Comment.
 */
package com.talromex.newretail.module.comment.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.gomorelibrary.utils.DensityUtil;
import com.talromex.newretail.R;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.data.remote.bean.response.Attachment;
import com.talromex.newretail.model.Comment;
import com.talromex.newretail.model.Event.EventTakePhotoOrGetPicture;
import com.talromex.newretail.model.Event.EventToastMessage;
import com.talromex.newretail.view.LabelsView;
import com.talromex.newretail.view.MyGridLayoutManager;
import com.talromex.newretail.view.glide.RoundCorner;
import com.growingio.android.sdk.autoburry.VdsAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.MyViewHolder>{

    private Activity activity;
    private List<Comment> list;
    /**
     * Pixel size of the square product image, 50dp converted once in the constructor and reused on
     * every bind as the Glide override size.
     */
    int width,height;

    public CommentAdapter(Activity activity, List<Comment> list) {
        this.activity = activity;
        width = DensityUtil.dpToPx(activity,50);
        height = DensityUtil.dpToPx(activity,50);
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder baseViewHolder, final int position) {
        // Every listener created below captures this Comment, so changes made in the row are
        // written to the matching list entry.
        final Comment comment = list.get(position);
        // Without a product URL, the row gets the rounded placeholder as its product image.
        if(TextUtils.isEmpty(comment.getProductUrl())){
            Glide.with(activity).load(R.mipmap.placeholder_square).apply(RequestOptions.bitmapTransform(new RoundCorner(5, 5, 5, 5)).centerCrop().override(width, height)).into(baseViewHolder.product_image);
        }else{
            Glide.with(activity).load(comment.getProductUrl()).apply(new RequestOptions().centerCrop().override(width, height)).into(baseViewHolder.product_image);
        }

        // The old listener is removed before setRating so that loading this row's stars does not
        // fire the previous row's listener and overwrite that row's Comment.
        baseViewHolder.rating_bar.setOnRatingBarChangeListener(null);
        baseViewHolder.rating_bar.setNumStars(5);
        baseViewHolder.rating_bar.setStepSize(1.0f);
        baseViewHolder.rating_bar.setRating(comment.getStar());
        baseViewHolder.rating_bar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                VdsAgent.onRatingChanged(this, ratingBar, v, b);
                // The step size is 1, so the value is a whole number of stars and the int cast
                // loses nothing.
                comment.setStar((int)v);
            }
        });

        // The watcher from the last bind is detached first. Otherwise the setText calls below
        // would run it and write this row's text into the Comment the holder showed before.
        if(baseViewHolder.watcher != null){
            baseViewHolder.edit_comment.removeTextChangedListener(baseViewHolder.watcher);
        }
        if(TextUtils.isEmpty(comment.getContent())){
            baseViewHolder.edit_comment.setText("");
            baseViewHolder.text_size.setText("0/200字");
        }else{
            baseViewHolder.edit_comment.setText(comment.getContent());
            // The cursor is placed after the restored text so that typing continues at the end.
            baseViewHolder.edit_comment.setSelection(comment.getContent().length());
            baseViewHolder.text_size.setText(comment.getContent().length() + "/200字");
        }
        // A new watcher is built on each bind, and it is kept on the holder so the next bind can
        // remove it.
        baseViewHolder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Text is trimmed before it is stored. If an edit leaves only whitespace, the
                // Comment content and the counter are cleared.
                String content = editable.toString().trim();
                if(!TextUtils.isEmpty(content)){
                    // Text longer than 200 characters is cut to 200, so 205 characters become 200.
                    // The setText call runs this watcher again with the shortened text, and that
                    // run stores it and updates the counter.
                    if (content.length() > 200) {
                        content = content.substring(0, 200);
                        baseViewHolder.edit_comment.setText(content);
                        baseViewHolder.edit_comment.setSelection(content.length());
                    }
                    comment.setContent(content);
                    baseViewHolder.text_size.setText(content.length() + "/200字");
                }else{
                    // At this point content is the empty string, so a Comment that held only
                    // whitespace ends up storing "".
                    comment.setContent(content);
                    baseViewHolder.text_size.setText("0/200字");
                }
            }
        };
        baseViewHolder.edit_comment.addTextChangedListener(baseViewHolder.watcher);

        // The label texts come from the Comment's mark list. The click handler indexes that same
        // list to find the tapped label.
        baseViewHolder.labels.setLabels(comment.getMarkList1());
        baseViewHolder.labels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int index) {
                // A tapped label is appended after a comma to non-empty field text, so "good"
                // plus label "fresh" gives "good,fresh". The row is then rebound so the field
                // shows the stored content.
                String content = comment.getMarkList1().get(index);
                String result = TextUtils.isEmpty(baseViewHolder.edit_comment.getText()) ? content : baseViewHolder.edit_comment.getText().toString()+","+content;
                comment.setContent(result);
                // This rebinds the row whose position was captured at bind time, which resets the
                // field from the stored content through the branch above.
                notifyItemChanged(position, 0);

            }
        });

        // A new PictureAdapter and grid manager are created on each bind. They are built over the
        // Comment's own attachment list, and that list holds both real pictures and the add tile.
        final PictureAdapter adapter = new PictureAdapter(activity, comment.getAttachments());
        MyGridLayoutManager layoutManager = new MyGridLayoutManager(activity, 4);
        baseViewHolder.recyclerView.setLayoutManager(layoutManager);
        baseViewHolder.recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Inside this handler, position is the cell index in the picture grid, not the row
                // position.
                Attachment attachmet = comment.getAttachments().get(position);
                // This keeps only real pictures, leaving out the add tile. Its size is used for
                // the limit check and as the list sent to the image viewer.
                List<Attachment> attachments = getDisplayPicture(comment.getAttachments());
                if(attachmet.isAdd()){
                    // The add tile asks for a new photo only while there are fewer than 5 real
                    // pictures: with 4, the request event is posted, and with 5, the toast event
                    // is posted.
                    if(attachments.size() < 5){
                        EventTakePhotoOrGetPicture event = new EventTakePhotoOrGetPicture();
                        event.setComment(comment);
                        EventBus.getDefault().post(event);
                    }else{
                        EventToastMessage tip = new EventToastMessage();
                        tip.setMessage(activity.getString(R.string.large_picture));
                        EventBus.getDefault().post(tip);
                    }
                }else{
                    IntentStart.IntentStart().startImageViewerActivity(activity, (ArrayList<Attachment>)attachments, position);
                }
            }
        });
    }

    /**
     * Copies the non-add attachments into a new list, keeping their order. An empty input gives an
     * empty list.
     */
    private List<Attachment> getDisplayPicture(List<Attachment> list){
        List<Attachment> displayPictures = new ArrayList<>();
        for (Attachment attachment : list) {
            if(!attachment.isAdd()){
                displayPictures.add(attachment);
            }
        }
        return displayPictures;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView shows no rows.
        return list == null ? 0 : list.size();
    }

    /**
     * Holds the row's views, which are looked up once per inflated layout. The watcher field keeps
     * the TextWatcher attached at the last bind so it can be removed when the holder is recycled.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView product_image;
        RatingBar rating_bar;
        EditText edit_comment;
        TextView text_size;
        LabelsView labels;
        RecyclerView recyclerView;
        TextWatcher watcher;

        public MyViewHolder(View view) {
            super(view);
            product_image = (ImageView)view.findViewById(R.id.product_image);
            rating_bar = (RatingBar)view.findViewById(R.id.rating_bar);
            edit_comment = (EditText)view.findViewById(R.id.edit_comment);
            text_size = (TextView)view.findViewById(R.id.text_size);
            labels = (LabelsView)view.findViewById(R.id.labels);
            recyclerView = (RecyclerView)view.findViewById(R.id.recycler_view);
        }
    }
}
