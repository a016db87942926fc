/*
 * Shows a grid of picture tiles from a list of path strings. Position 0 always shows a fixed photo
 * icon and ignores its list entry, so the list must hold a first entry that is not displayed.
 * Later positions load local files by path. Click and long-click listeners are attached during
 * binding, and `addPictures` appends paths one at a time with an insert notification for each.
 */
package cn.taltatix.app.xfsg.xfsgapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.taltatix.app.xfsg.xfsgapp.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class PicAdapter extends RecyclerView.Adapter {
    private ItemClickListener itemClickListener;
    /**
     * The constructor replaces this with the caller's list and keeps that reference, so
     * `insertPicture` also changes the caller's list.
     */
    private List<String> pictures = new ArrayList<>();
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds only because `onCreateViewHolder` always returns a `PicViewHolder`.
        bindImage((PicViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public PicAdapter(Context context, List<String> pictures) {
        this.context = context;
        this.pictures = pictures;
    }

    public PicViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // `viewType` is ignored; every tile uses the same layout.
        return new PicViewHolder(LayoutInflater.from(context).inflate(R.layout.order_assess_img_item, parent, false));
    }

    /**
     * 定义按钮监听
     *
     * @param itemClickListener listener
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 设置image背景
     *
     * @param holder   holder
     * @param position position
     */
    public void bindImage(final PicViewHolder holder, int position) {
        // Position 0 always shows the add-photo icon, whatever string sits at index 0.
        if (position == 0) {
            Glide.with(this.context).load(R.drawable.photo_icon)
                    .placeholder(R.drawable.default_img_big)
                    .into(holder.imageView);
        } else {
            Glide.with(this.context)
                    .load("file://" + pictures.get(position).toString())
                    .error(R.mipmap.ic_launcher)
                    .into(holder.imageView);
        }
        // The listener is checked at bind time, so rows bound before `setItemClickListener` is
        // called get no listeners until they are bound again.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the layout position when tapped rather than the bind-time position, so
                    // the index stays correct after inserts shift rows.
                    int pos = holder.getLayoutPosition();
                    itemClickListener.onItemClick(holder.itemView, pos);

                }
            });

            // 长按事件监听
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    itemClickListener.onItemLongClick(holder.itemView, pos);
                    // return 必须返回false, 否则 setOnClickListener 无效.
                    return false;
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return pictures.size();
    }


    /**
     * Each element's `toString()` is used as a path and inserted at the current end. For example,
     * with 1 entry and 2 new paths, they land at indexes 1 and 2 in order.
     */
    public void addPictures(ArrayList list) {
        for (int i = 0; i < list.size(); i++) {
            insertPicture(pictures.size(), list.get(i).toString());
        }
    }

    /**
     * 背景view holder
     */
    class PicViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public PicViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.img_item);
        }
    }


    /**
     * 定义点击接口
     */
    public interface ItemClickListener {

        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * 插入背景
     *
     * @param position postion
     * @param path     path
     */
    public void insertPicture(int position, String path) {
        // The position must be between 0 and the current size, or `List.add` throws
        // IndexOutOfBoundsException.
        pictures.add(position, path);
        notifyItemInserted(position);
    }
}
