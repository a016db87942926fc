/*
 * Draws section headers for a RecyclerView from group keys the callback supplies. getItemOffsets
 * leaves a 30 dp band above each group's first item, and onDrawOver paints headers into those
 * bands. It also paints a pinned header for the topmost visible child, which is pushed up when the
 * next group arrives. The items list is read only for its size, to skip adapter positions outside
 * it.
 */
package cn.taltatix.app.xfsg.xfsgapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * Group titles over a list: each group's first item gets a title bar above it, and the group at the top keeps its
 * title pinned there; the callback names each item's group and hears which group is at the top.
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {
    private final List<?> items;
    private final OnDecorationCallback callback;
    /**
     * Header height in pixels, e.g. 90 at density 3.
     */
    private final int height;
    private final Paint background = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface OnDecorationCallback {
        /**
         * Group key for a position. It must not be null, since isGroupFirst calls equals on it.
         */
        String onGroupId(int position);

        String onGroupFirstStr(int position);

        void onGroupFirstStr(String title);
    }

    public ItemDecoration(Context context, List<?> items, OnDecorationCallback callback) {
        this.items = items;
        this.callback = callback;
        float density = context.getResources().getDisplayMetrics().density;
        height = (int) (30 * density);
        background.setColor(Color.parseColor("#f2f2f2"));
        text.setColor(Color.parseColor("#666666"));
        text.setTextSize(14 * density);
    }

    /**
     * True at position 0 or where the key differs from the previous item's, so equal keys that are
     * not adjacent form separate groups.
     */
    private boolean isGroupFirst(int position) {
        return position == 0 || !callback.onGroupId(position).equals(callback.onGroupId(position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position >= 0 && position < items.size() && isGroupFirst(position)) {
            outRect.top = height;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position < 0 || position >= items.size()) {
                continue;
            }
            // The topmost child always gets the pinned header with its own group's title, whether
            // or not it starts a group.
            if (i == 0) {
                String title = callback.onGroupFirstStr(position);
                int bottom = height;
                // When the next item starts a new group, the header's bottom follows this child's
                // bottom. With height 90 and a bottom of 40, it is drawn from -50 to 40, so the
                // incoming header pushes it off the top.
                if (position + 1 < items.size() && isGroupFirst(position + 1)) {
                    bottom = Math.min(height, child.getBottom());
                }
                draw(c, left, right, bottom, title);
                // Reported on every draw, so the callback hears the top group's title repeatedly
                // while scrolling.
                callback.onGroupFirstStr(title);
            } else if (isGroupFirst(position)) {
                // Drawn in the band that getItemOffsets reserved, ending at the child's top.
                draw(c, left, right, child.getTop(), callback.onGroupFirstStr(position));
            }
        }
    }

    private void draw(Canvas c, int left, int right, int bottom, String title) {
        c.drawRect(left, bottom - height, right, bottom, background);
        // Text starts half a header height from the left, and the baseline is placed so the glyphs
        // sit roughly centred in the band.
        c.drawText(title, left + height / 2f, bottom - (height - text.getTextSize()) / 2f - text.descent(), text);
    }
}
