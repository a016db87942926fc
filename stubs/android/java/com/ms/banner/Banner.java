// Stand-in for com.ms:banner (wenchaosong Banner): a ViewPager whose pages the caller's BannerViewHolder makes and
// fills, with a page animation, click listener and auto play. Only the members the app calls.
package com.ms.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private static final int DELAY_TIME = 3000;

    private final ViewPager mViewPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Object> mDatas = new ArrayList<>();
    private BannerViewHolder mHolder;
    private OnBannerClickListener mClickListener;

    private final Runnable mTask = new Runnable() {
        @Override
        public void run() {
            if (mDatas.size() > 1) {
                // Auto play wraps from the last page to page 0 with a smooth scroll, so this stub
                // slides back across every page, while the real Banner loops by default and goes
                // on to the first page as if it came next.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mDatas.size(), true);
                mHandler.postDelayed(this, DELAY_TIME);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setPages(List<?> datas, BannerViewHolder holder) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        mHolder = holder;
        return this;
    }

    /** 0 is the style without an indicator, the only one the app asks for; this stand-in draws none. */
    public Banner setBannerStyle(int bannerStyle) {
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            mViewPager.setPageTransformer(true, transformer.newInstance());
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mViewPager.addOnPageChangeListener(listener);
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        mClickListener = listener;
    }

    /** Makes every page at once, in order, so page i is the pager's child i; then starts playing. */
    public Banner start() {
        mHandler.removeCallbacks(mTask);
        final List<View> views = new ArrayList<>();
        for (int i = 0; i < mDatas.size(); i++) {
            View view = mHolder.createView(getContext());
            bind(i);
            final int position = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        mClickListener.onBannerClick(mDatas, position);
                    }
                }
            });
            views.add(view);
        }
        mViewPager.setOffscreenPageLimit(Math.max(1, views.size()));
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = views.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mHandler.postDelayed(mTask, DELAY_TIME);
        return this;
    }

    @SuppressWarnings("unchecked")
    private void bind(int position) {
        mHolder.onBind(getContext(), position, mDatas.get(position));
    }

    public void releaseBanner() {
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mViewPager.getAdapter() != null) {
            mHandler.removeCallbacks(mTask);
            mHandler.postDelayed(mTask, DELAY_TIME);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mTask);
        super.onDetachedFromWindow();
    }
}
