package com.talromex.newretail.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 标题栏: a back control on the left, the title (android:text) in the middle and an optional
 * text on the right. Taps on the sides go to the ActionBarTitleClickListener.
 */
public class ActionBarTitle extends RelativeLayout {

    public interface ActionBarTitleClickListener {
        void onLeftIconClick();

        void onRightIconClick();
    }

    private final TextView mLeftView;
    private final TextView mTitleView;
    private final TextView mRightView;
    private ActionBarTitleClickListener mClickListener;

    public ActionBarTitle(Context context) {
        this(context, null);
    }

    public ActionBarTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        mLeftView = makeText(context, padding, RelativeLayout.ALIGN_PARENT_LEFT);
        mLeftView.setText("返回");
        mTitleView = makeText(context, padding, RelativeLayout.CENTER_IN_PARENT);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mRightView = makeText(context, padding, RelativeLayout.ALIGN_PARENT_RIGHT);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            mTitleView.setText(a.getText(0));
            a.recycle();
        }
        mLeftView.setOnClickListener(v -> {
            if (mClickListener != null) {
                mClickListener.onLeftIconClick();
            }
        });
        mRightView.setOnClickListener(v -> {
            if (mClickListener != null) {
                mClickListener.onRightIconClick();
            }
        });
    }

    private TextView makeText(Context context, int padding, int rule) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setPadding(padding, 0, padding, 0);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(rule);
        addView(textView, params);
        return textView;
    }

    public void setClickListener(ActionBarTitleClickListener listener) {
        mClickListener = listener;
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    public void setRightText(String text) {
        mRightView.setText(text);
        mRightView.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }
}
