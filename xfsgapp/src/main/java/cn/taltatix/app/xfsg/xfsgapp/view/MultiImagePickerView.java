/*
 * Keeps an ordered list of image paths and rebuilds every cell from it whenever addImage or
 * removeImage changes the list. The listener only hears taps. It must call removeImage itself
 * after onDeleteClick, or the image stays.
 */
package cn.taltatix.app.xfsg.xfsgapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import cn.taltatix.app.xfsg.xfsgapp.R;

/**
 * A row of chosen images followed by an add cell. A tap on an image reports it, a long tap asks to delete it, a tap
 * on the add cell asks for another image.
 */
public class MultiImagePickerView extends LinearLayout {
    private final List<String> images = new ArrayList<>();
    private OnImageClickListener listener;

    public interface OnImageClickListener {
        void onImageClick(int index, String image, ImageView imgShow);

        void onDeleteClick(int index, String image);

        void onAddClick();
    }

    public MultiImagePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Builds the add cell at once, so an empty picker shows only that cell.
        refresh();
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    public void addImage(String image) {
        images.add(image);
        refresh();
    }

    public void removeImage(int index) {
        // index must be within the list, or the List throws.
        images.remove(index);
        refresh();
    }

    private void refresh() {
        removeAllViews();
        // Cells are 72 dp squares, e.g. 216 px at density 3.
        int size = (int) (72 * getResources().getDisplayMetrics().density);
        // Runs one past the last image. With two images, cells 0 and 1 show them and cell 2 is the
        // add cell.
        for (int i = 0; i <= images.size(); i++) {
            final ImageView cell = new ImageView(getContext());
            cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(cell, new LayoutParams(size, size));
            // Captured when the cell is built. It stays correct because any change to the list
            // rebuilds all cells.
            final int index = i;
            if (i == images.size()) {
                cell.setImageResource(R.drawable.photo_icon);
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps made before a listener is set are ignored.
                        if (listener != null) {
                            listener.onAddClick();
                        }
                    }
                });
                continue;
            }
            final String image = images.get(i);
            Glide.with(getContext()).load(image).placeholder(R.drawable.default_img_small).into(cell);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onImageClick(index, image, cell);
                    }
                }
            });
            cell.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        listener.onDeleteClick(index, image);
                    }
                    // Returning true consumes the long tap, so no ordinary click follows.
                    return true;
                }
            });
        }
    }
}
