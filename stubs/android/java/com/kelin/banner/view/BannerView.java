// Stand-in for kelin Banner (com.github.kelinZhou:Banner 1.1.x) BannerView: a ViewPager with one page per entry
// (its view made by the entry, see BannerEntry), page clicks and auto play. Only the members the app calls.
package com.kelin.banner.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.kelin.banner.BannerEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Auto play here is a main-looper Handler task that, while more than one entry is held, moves one
 * page every 5000 ms and wraps from the last page to the first; setEntries stops it, rebuilds the
 * adapter and restarts it, and detaching from the window cancels the pending step.
 */
public class BannerView extends ViewPager {
    private static final int INTERVAL = 5000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Object> mEntries = new ArrayList<>();
    private OnPageClickListener mOnPageClickListener;
    private boolean mStarted;

    private final Runnable mTask = new Runnable() {
        @Override
        public void run() {
            if (mEntries.size() > 1) {
                setCurrentItem((getCurrentItem() + 1) % mEntries.size(), true);
                mHandler.postDelayed(this, INTERVAL);
            }
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows one page per entry and starts playing. */
    public void setEntries(List<?> entries) {
        stop();
        mEntries.clear();
        if (entries != null) {
            mEntries.addAll(entries);
        }
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mEntries.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                final Object entry = mEntries.get(position);
                View view = entry instanceof BannerEntry
                        ? ((BannerEntry) entry).onCreateView(container) : new ImageView(container.getContext());
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnPageClickListener != null) {
                            mOnPageClickListener.onPageClick(entry, position);
                        }
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        start();
    }

    public void setOnPageClickListener(OnPageClickListener listener) {
        mOnPageClickListener = listener;
    }

    public void start() {
        mHandler.removeCallbacks(mTask);
        mStarted = mEntries.size() > 1;
        if (mStarted) {
            mHandler.postDelayed(mTask, INTERVAL);
        }
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacks(mTask);
    }

    public boolean isStarted() {
        return mStarted;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mStarted) {
            mHandler.removeCallbacks(mTask);
            mHandler.postDelayed(mTask, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mTask);
        super.onDetachedFromWindow();
    }

    /** Told the entry of a clicked page and its index. */
    public interface OnPageClickListener {
        void onPageClick(Object entry, int index);
    }
}
