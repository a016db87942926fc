/*
 * Shows a four-page image guide on first launch; otherwise it goes straight to the main screen.
 * initalizeViewData asks the repository whether this is the first run. initalizeViews fills the
 * pager with one full-size ImageView per image and switches between the skip link and the start
 * button as pages change. Either button records the guide as seen, opens the main screen and
 * finishes. onDestroy recycles the page images.
 */
package com.talromex.newretail.module.system;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.talromex.gomorelibrary.view.viewpager.HorizontalViewPager;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseActivity;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.module.system.adapter.GuidePageAdapter;
import com.talromex.newretail.utils.RecycleBitmap;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity {

    HorizontalViewPager viewpager;
    TextView btnGuideStart;
    TextView tvSkip;

    private DataRepository mDataRepository;
    private List<View> viewList;
    private int[] imageIdArray;

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();

        // finish() does not stop this method, so the image array and view list are still created
        // afterwards.
        if (!mDataRepository.isFirst()) {
            IntentStart.IntentStart().startMainActivity(this);
            finish();
        }

        imageIdArray = new int[]{R.mipmap.guide_page_1,
                R.mipmap.guide_page_2,
                R.mipmap.guide_page_3,
                R.mipmap.guide_page_4};
        viewList = new ArrayList<>();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initalizeViews() {
        // The app version name is passed as the format argument of the experience_now string.
        btnGuideStart.setText(getString(R.string.experience_now, AppUtils.getAppVersionName()));

        ImageView imageView;
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        WeakReference<ImageView> weakReference;
        // Each weak reference is read right after creation while imageView still holds the object,
        // so get() returns it. viewList's strong references keep the pages alive.
        for (int i = 0; i < imageIdArray.length; i++) {
            imageView = new ImageView(this);
            weakReference = new WeakReference<>(imageView);
            weakReference.get().setLayoutParams(mParams);
            weakReference.get().setBackgroundResource(imageIdArray[i]);
            viewList.add(weakReference.get());
        }
        // After this the field is null, and the pager is reached only through viewpagerRef, which
        // is read right away while the layout still holds the pager.
        WeakReference<HorizontalViewPager> viewpagerRef = new WeakReference<HorizontalViewPager>(viewpager);
        viewpager = null;
        viewpagerRef.get().setAdapter(new GuidePageAdapter(viewList));
        viewpagerRef.get().setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The last page index is length - 1, which is 3 for four images. On that page the
                // start button replaces the skip link, and earlier pages show skip. Until the
                // first page change, visibility comes from the layout. Each VdsAgent call reports
                // the visibility change to the GrowingIO SDK.
                if (position == imageIdArray.length - 1) {
                    btnGuideStart.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(btnGuideStart, View.VISIBLE);
                    tvSkip.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(tvSkip, View.GONE);
                } else {
                    btnGuideStart.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(btnGuideStart, View.GONE);
                    tvSkip.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(tvSkip, View.VISIBLE);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    void OnClick(View view) {
        switch (view.getId()) {
            // Both branches mark the guide as seen via intoGuide(), open the main screen and
            // finish this activity.
            case R.id.btn_guide_start:
                IntentStart.IntentStart().startMainActivity(this);
                mDataRepository.intoGuide();
                finish();
                break;
            case R.id.tv_skip:
                IntentStart.IntentStart().startMainActivity(this);
                mDataRepository.intoGuide();
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // viewList is null only if initalizeViewData never ran. Each page view's image is
        // recycled.
        if (viewList != null) {
            for (View mView : viewList) {
                RecycleBitmap.recycleImageView(mView);
            }
        }
        // System.gc only requests a collection and does not guarantee one.
        System.gc();
    }
}
