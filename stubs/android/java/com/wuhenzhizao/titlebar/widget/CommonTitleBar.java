// Stand-in for CommonTitleBar 1.1.x (com.wuhenzhizao.titlebar.widget.CommonTitleBar), which no
// registry here serves: a title bar with a left text or image button, a centered title, a right
// text or image button and an optional bottom line, set from the XML attributes in
// stubs/android/res/values/titlebar.xml (leftType, leftText, leftImageResource, centerText,
// rightType, rightText, rightImageResource, colors, titleBarHeight, fillStatusBar, showBottomLine).
// Taps on the side views are reported to the OnTitleBarListener with their ACTION_ code.
package com.wuhenzhizao.titlebar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wuhenzhizao.titlebar.R;

public class CommonTitleBar extends RelativeLayout implements View.OnClickListener {

    public static final int ACTION_LEFT_TEXT = 1;
    public static final int ACTION_LEFT_BUTTON = 2;
    public static final int ACTION_RIGHT_TEXT = 3;
    public static final int ACTION_RIGHT_BUTTON = 4;

    private static final int TYPE_TEXT_VIEW = 1;
    private static final int TYPE_IMAGE_BUTTON = 2;

    private final TextView leftTextView;
    private final ImageButton leftImageButton;
    private final TextView centerTextView;
    private final TextView rightTextView;
    private final ImageButton rightImageButton;
    private OnTitleBarListener listener;
    /** The bar's own height: its side and center views take it, so a wrap_content bar keeps it. */
    private int barHeight;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar);
        setBackgroundColor(array.getColor(R.styleable.CommonTitleBar_titleBarColor, Color.WHITE));
        barHeight = array.getDimensionPixelSize(R.styleable.CommonTitleBar_titleBarHeight, dp(44));
        setMinimumHeight(barHeight);
        if (array.getBoolean(R.styleable.CommonTitleBar_fillStatusBar, false)) {
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            setPadding(0, id > 0 ? getResources().getDimensionPixelSize(id) : 0, 0, 0);
        }
        int textColor = Color.rgb(0x33, 0x33, 0x33);

        // A leftType or rightType other than 1 or 2, such as the library's custom-view type 3,
        // shows nothing on that side in this stub.
        int leftType = array.getInt(R.styleable.CommonTitleBar_leftType, 0);
        leftTextView = addText(array.getText(R.styleable.CommonTitleBar_leftText),
                array.getColor(R.styleable.CommonTitleBar_leftTextColor, textColor), ALIGN_PARENT_LEFT,
                leftType == TYPE_TEXT_VIEW);
        leftImageButton = addButton(array.getResourceId(R.styleable.CommonTitleBar_leftImageResource, 0),
                ALIGN_PARENT_LEFT, leftType == TYPE_IMAGE_BUTTON);

        // A centerType other than 1 only hides the title and puts nothing in its place, and the
        // center gives no click action; CommonTitleBar shows its search view for type 2 and a
        // custom view for type 3.
        centerTextView = addText(array.getText(R.styleable.CommonTitleBar_centerText),
                array.getColor(R.styleable.CommonTitleBar_centerTextColor, textColor), CENTER_HORIZONTAL,
                array.getInt(R.styleable.CommonTitleBar_centerType, TYPE_TEXT_VIEW) == TYPE_TEXT_VIEW);
        centerTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                array.getDimension(R.styleable.CommonTitleBar_centerTextSize, dp(18)));

        int rightType = array.getInt(R.styleable.CommonTitleBar_rightType, 0);
        rightTextView = addText(array.getText(R.styleable.CommonTitleBar_rightText),
                array.getColor(R.styleable.CommonTitleBar_rightTextColor, textColor), ALIGN_PARENT_RIGHT,
                rightType == TYPE_TEXT_VIEW);
        rightImageButton = addButton(array.getResourceId(R.styleable.CommonTitleBar_rightImageResource, 0),
                ALIGN_PARENT_RIGHT, rightType == TYPE_IMAGE_BUTTON);

        if (array.getBoolean(R.styleable.CommonTitleBar_showBottomLine, false)) {
            View line = new View(context);
            line.setBackgroundColor(array.getColor(R.styleable.CommonTitleBar_bottomLineColor, Color.rgb(0xDD, 0xDD, 0xDD)));
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, dp(0.5f)));
            params.addRule(ALIGN_PARENT_BOTTOM);
            addView(line, params);
        }
        array.recycle();
    }

    /** Wrapped, the bar is its titleBarHeight high (below any status-bar padding), not as high as the room left. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(getMinimumHeight() + getPaddingTop(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private TextView addText(CharSequence text, int color, int rule, boolean visible) {
        TextView view = new TextView(getContext());
        view.setId(View.generateViewId());
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        view.setPadding(dp(12), 0, dp(12), 0);
        view.setVisibility(visible ? VISIBLE : GONE);
        if (rule != CENTER_HORIZONTAL) {
            view.setOnClickListener(this);
        }
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, barHeight);
        params.addRule(rule);
        addView(view, params);
        return view;
    }

    private ImageButton addButton(int imageResource, int rule, boolean visible) {
        ImageButton view = new ImageButton(getContext());
        view.setId(View.generateViewId());
        if (imageResource != 0) {
            view.setImageResource(imageResource);
        }
        view.setBackgroundColor(Color.TRANSPARENT);
        view.setPadding(dp(12), 0, dp(12), 0);
        view.setVisibility(visible ? VISIBLE : GONE);
        view.setOnClickListener(this);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, barHeight);
        params.addRule(rule);
        addView(view, params);
        return view;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        if (v == leftTextView) {
            listener.onClicked(v, ACTION_LEFT_TEXT, null);
        } else if (v == leftImageButton) {
            listener.onClicked(v, ACTION_LEFT_BUTTON, null);
        } else if (v == rightTextView) {
            listener.onClicked(v, ACTION_RIGHT_TEXT, null);
        } else if (v == rightImageButton) {
            listener.onClicked(v, ACTION_RIGHT_BUTTON, null);
        }
    }

    public ImageButton getLeftImageButton() {
        return leftImageButton;
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public void setListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    public interface OnTitleBarListener {
        void onClicked(View v, int action, String extra);
    }
}
