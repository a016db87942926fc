package cn.taltatix.app.xfsg.xfsgapp.view.wheelview.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Wheel items from an array, each shown as a centred text. */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {
    private final Context context;
    private final T[] items;
    private int textColor = 0xFF585858;
    private int textSize = 18;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public View getItem(int index, View itemView, ViewGroup parent) {
        TextView text = itemView instanceof TextView ? (TextView) itemView : new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(textColor);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        text.setText(index >= 0 && index < items.length ? String.valueOf(items[index]) : "");
        return text;
    }

    @Override
    public View getEmptyItem(View itemView, ViewGroup parent) {
        return getItem(-1, itemView, parent);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
    }
}
