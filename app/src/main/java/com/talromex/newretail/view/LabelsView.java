/*
 * Turns a list into tappable labels. Each element becomes a TextView showing String.valueOf of it,
 * styled in code with a rounded background and a text colour that both depend on state. Each label
 * is added to the flow layout with margins. A tap toggles the label's selected state, which drives
 * both colours. The listener set through setOnLabelClickListener is read at tap time.
 */
package com.talromex.newretail.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import java.util.List;

/**
 * 标签: one TextView per label, flowing over lines. A tap toggles the label's selected state
 * and goes to the OnLabelClickListener with the label's data and index.
 */
public class LabelsView extends FlowViewGroup {

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }

    private OnLabelClickListener mLabelClickListener;

    public LabelsView(Context context) {
        super(context);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <T> void setLabels(List<T> labels) {
        // Setting new labels drops the old ones and their selected states; a null list leaves the
        // view empty.
        removeAllViews();
        if (labels == null) {
            return;
        }
        int padH = dp(10);
        int padV = dp(4);
        int margin = dp(5);
        for (int i = 0; i < labels.size(); i++) {
            final int position = i;
            final Object data = labels.get(i);
            final TextView label = new TextView(getContext());
            label.setText(String.valueOf(data));
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            label.setPadding(padH, padV, padH, padV);
            // The selected colour is listed first because the first matching state set wins and
            // the empty set matches every state; the background below follows the same order.
            label.setTextColor(new android.content.res.ColorStateList(
                    new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                    new int[]{Color.WHITE, Color.parseColor("#666666")}));
            label.setBackground(background());
            label.setOnClickListener(v -> {
                // Toggled before the listener runs, so the listener sees the new state through
                // label.isSelected().
                label.setSelected(!label.isSelected());
                if (mLabelClickListener != null) {
                    mLabelClickListener.onLabelClick(label, data, position);
                }
            });
            MarginLayoutParams params = new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT);
            // 5dp on every side puts 10dp between neighbouring labels and between rows.
            params.setMargins(margin, margin, margin, margin);
            addView(label, params);
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        mLabelClickListener = listener;
    }

    private StateListDrawable background() {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, shape(Color.parseColor("#60B630"), Color.parseColor("#60B630")));
        drawable.addState(new int[]{}, shape(Color.WHITE, Color.parseColor("#CCCCCC")));
        return drawable;
    }

    private GradientDrawable shape(int fill, int stroke) {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(dp(12));
        shape.setColor(fill);
        // The stroke width is 1 pixel, not 1dp.
        shape.setStroke(1, stroke);
        return shape;
    }

    private int dp(float value) {
        // The cast truncates toward zero: 5dp at density 1.5 is 7.5 pixels and becomes 7.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
