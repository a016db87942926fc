/*
 * Lays out a RecyclerView grid exactly as GridLayoutManager does, except that an
 * IndexOutOfBoundsException thrown during child layout is logged and dropped instead of ending the
 * app.
 */
package com.talromex.newretail.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * GridLayoutManager that survives the "Inconsistency detected" crash, like MyLinearLayoutManager.
 */
public class MyGridLayoutManager extends GridLayoutManager {

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // When the exception is caught, the rest of that layout pass is abandoned at the point
            // where the superclass stopped.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("MyGridLayoutManager", "onLayoutChildren", e);
        }
    }
}
