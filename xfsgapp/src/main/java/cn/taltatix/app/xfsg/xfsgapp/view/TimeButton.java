package cn.taltatix.app.xfsg.xfsgapp.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * The button that asks for an SMS code: once run, it counts 60 seconds down in its text, disabled and on the
 * "after" background, then gives its text and background back.
 */
public class TimeButton extends AppCompatButton {
    private static final long LENGTH = 60 * 1000;
    private CharSequence text;
    private Drawable background;
    private CountDownTimer timer;
    private int afterBg;

    public TimeButton(Context context) {
        super(context);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts the count down (true) or stops it and restores the button (false). */
    public void setRun(boolean run) {
        if (timer != null) {
            timer.cancel();
            restore();
        }
        if (!run) {
            return;
        }
        text = getText();
        background = getBackground();
        if (afterBg != 0) {
            setBackgroundResource(afterBg);
        }
        setEnabled(false);
        timer = new CountDownTimer(LENGTH, 1000) {
            @Override
            public void onTick(long left) {
                setText((left / 1000) + "s");
            }

            @Override
            public void onFinish() {
                restore();
            }
        }.start();
    }

    /** The background shown while counting down. */
    public void setAfterBg(int resId) {
        afterBg = resId;
        if (timer != null) {
            setBackgroundResource(resId);
        }
    }

    private void restore() {
        timer = null;
        setText(text);
        setBackground(background);
        setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDetachedFromWindow();
    }
}
