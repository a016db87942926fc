package cn.taltatix.app.xfsg.xfsgapp.view.wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel view adapter
 */
public interface WheelViewAdapter {
	
    /**
     * Gets items count
     * @return the count of wheel items
     */
    public int getItemsCount();

    /**
     * Gets a wheel item by index.
     *
     * @param index the item index
     * @param itemView the old item view
     * @param parent the parent view
     * @return the wheel item view
     */
    public View getItem(int index, View itemView, ViewGroup parent);

    /**
     * Gets a wheel empty item view
     *
     * @param itemView the old view to reuse if possible
     * @param parent the parent that this view will eventually be attached to
     * @return the empty item view
     */
     public View getEmptyItem(View itemView, ViewGroup parent);
     
    /**
     * Register an observer that is called when changes happen to the data used by this adapter.
     *
     * @param observer the observer to be registered
     */
	public void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer that has previously been registered with this
     * adapter via {@link #registerDataSetObserver}.
     *
     * @param observer the object to unregister
     */
	public void unregisterDataSetObserver(DataSetObserver observer);
     
     
}
