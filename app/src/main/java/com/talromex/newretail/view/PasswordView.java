/*
 * A focusable view that acts as its own text editor. A touch focuses it and forces the soft
 * keyboard, onCreateInputConnection asks for a numeric password keyboard, and that keyboard's keys
 * arrive through onKeyDown into the password buffer. Digits are appended up to six, delete removes
 * the last one, and enter reports the current text to the listener; every change redraws the view
 * and calls passwordChange. onDraw reads the same buffer to draw one dot per entered digit across
 * six equal boxes.
 */
package com.talromex.newretail.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

/**
 * 密码输入框: six boxes that fill with dots as digits are typed on the number keyboard.
 */
public class PasswordView extends View {

    public interface PasswordListener {
        /**
         * After each added or removed digit.
         */
        void passwordChange(String password);

        /**
         * When the last box is filled.
         */
        void passwordComplete();

        /**
         * On the enter key; isEnter tells whether all boxes are filled.
         */
        void keyEnterPress(String password, boolean isEnter);
    }

    /**
     * Sets both the number of boxes drawn and the cap on stored digits; onKeyDown and onDraw both
     * depend on it.
     */
    private static final int PASSWORD_LENGTH = 6;

    /**
     * Holds only the characters 0 to 9, and never more than PASSWORD_LENGTH of them.
     */
    private final StringBuilder password = new StringBuilder();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PasswordListener mListener;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both focus flags are needed for requestFocus to succeed from a touch, so that the
        // keyboard's key events reach this view.
        setFocusable(true);
        setFocusableInTouchMode(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        borderPaint.setColor(Color.parseColor("#CCCCCC"));
        dotPaint.setColor(Color.parseColor("#333333"));
    }

    public String getPassword() {
        return password.toString();
    }

    public void setPasswordListener(PasswordListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            requestFocus();
            showKeyboard();
        }
        // Consumes every touch so the later events of the gesture keep coming here; only
        // ACTION_DOWN opens the keyboard.
        return true;
    }

    @Override
    public boolean performClick() {
        requestFocus();
        showKeyboard();
        return super.performClick();
    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(this, InputMethodManager.SHOW_FORCED);
        }
    }

    @Override
    public boolean onCheckIsTextEditor() {
        // Marks the view as a text editor for the input method framework, so a keyboard can be
        // shown for it.
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE;
        // With fullEditor false, the connection passes committed characters on as key events,
        // which is why all input handling lives in onKeyDown.
        return new BaseInputConnection(this, false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            if (password.length() < PASSWORD_LENGTH) {
                // Maps the key code to its digit: KEYCODE_7 gives '0' + 7, the character '7'.
                password.append((char) ('0' + keyCode - KeyEvent.KEYCODE_0));
                changed();
                // passwordComplete fires once, after passwordChange, on the digit that fills the
                // sixth box; further digits are ignored while the buffer is full.
                if (password.length() == PASSWORD_LENGTH && mListener != null) {
                    mListener.passwordComplete();
                }
            }
            // Digit keys are consumed even when the buffer is full, so they do not fall through to
            // the superclass.
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            // Delete on an empty buffer changes nothing and sends no callback.
            if (password.length() > 0) {
                password.deleteCharAt(password.length() - 1);
                changed();
            }
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (mListener != null) {
                // Enter is reported at any length; the flag lets the listener tell a full entry
                // from a partial one, so four digits give false.
                mListener.keyEnterPress(getPassword(), password.length() == PASSWORD_LENGTH);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void changed() {
        invalidate();
        if (mListener != null) {
            mListener.passwordChange(getPassword());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: a 600 px wide view gives 100 px boxes, with dividers at 100, 200, 300, 400 and
        // 500.
        float boxWidth = (float) getWidth() / PASSWORD_LENGTH;
        float height = getHeight();
        // Inset by 1 px so the 2 px stroke of the outer border is not cut in half at the view
        // edge.
        canvas.drawRect(1, 1, getWidth() - 1, height - 1, borderPaint);
        for (int i = 1; i < PASSWORD_LENGTH; i++) {
            canvas.drawLine(boxWidth * i, 0, boxWidth * i, height, borderPaint);
        }
        // The dot radius is an eighth of the smaller box side: a 100 by 80 px box gives a 10 px
        // dot centred in the box.
        float radius = Math.min(boxWidth, height) / 8;
        for (int i = 0; i < password.length(); i++) {
            canvas.drawCircle(boxWidth * i + boxWidth / 2, height / 2, radius, dotPaint);
        }
    }
}
