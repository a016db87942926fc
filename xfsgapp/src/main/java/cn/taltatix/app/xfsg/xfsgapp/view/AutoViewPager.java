package cn.taltatix.app.xfsg.xfsgapp.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/** The banner pager of a product; setSpeed sets how long a page change scrolls. */
public class AutoViewPager extends ViewPager {

    public AutoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpeed(final int millis) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, new Scroller(getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    super.startScroll(startX, startY, dx, dy, millis);
                }
            });
        } catch (ReflectiveOperationException e) {
            // the pager keeps its own speed
        }
    }
}
