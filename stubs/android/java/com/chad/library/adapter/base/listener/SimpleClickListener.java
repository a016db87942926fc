// Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (com.chad.library.adapter.base.listener.SimpleClickListener):
// a RecyclerView touch listener that turns a tap on a BaseQuickAdapter row into an item click, or
// into a child click when it lands on a view that the row registered with addOnClickListener.
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;

    @Override
    public boolean onInterceptTouchEvent(final RecyclerView rv, MotionEvent e) {
        if (gestureDetector == null) {
            // Only single taps are caught here; the library's SimpleClickListener also reports
            // long presses through onItemLongClick and onItemChildLongClick and shows a pressed
            // state, none of which this stub has.
            gestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    onTap(rv, event);
                    return false;
                }
            });
        }
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private void onTap(RecyclerView rv, MotionEvent event) {
        View child = rv.findChildViewUnder(event.getX(), event.getY());
        if (child == null || !(rv.getAdapter() instanceof BaseQuickAdapter)) {
            return;
        }
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        RecyclerView.ViewHolder viewHolder = rv.getChildViewHolder(child);
        int type = viewHolder.getItemViewType();
        if (!(viewHolder instanceof BaseViewHolder) || type == BaseQuickAdapter.HEADER_VIEW
                || type == BaseQuickAdapter.FOOTER_VIEW || type == BaseQuickAdapter.LOADING_VIEW
                || type == BaseQuickAdapter.EMPTY_VIEW) {
            return;
        }
        BaseViewHolder holder = (BaseViewHolder) viewHolder;
        int position = holder.getLayoutPosition() - adapter.getHeaderLayoutCount();
        for (Integer id : holder.getChildClickViewIds()) {
            View view = holder.getView(id);
            if (view != null && view.isShown() && inView(rv, view, event)) {
                onItemChildClick(adapter, view, position);
                return;
            }
        }
        onItemClick(adapter, child, position);
    }

    /** Whether the touch, in the RecyclerView's coordinates, falls on the view. */
    private static boolean inView(RecyclerView rv, View view, MotionEvent event) {
        int[] viewLocation = new int[2];
        int[] rvLocation = new int[2];
        view.getLocationInWindow(viewLocation);
        rv.getLocationInWindow(rvLocation);
        int left = viewLocation[0] - rvLocation[0];
        int top = viewLocation[1] - rvLocation[1];
        Rect rect = new Rect(left, top, left + view.getWidth(), top + view.getHeight());
        return rect.contains((int) event.getX(), (int) event.getY());
    }

    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
}
