/*
 * Shows a swipeable full-screen gallery of Attachment images from the launching intent, with a
 * one-based "current/total" counter as the action bar's right text. initalizeViewData reads the
 * "urls" list and the "default_index" start page from the extras. initalizeViews needs that list,
 * so it must run afterwards. It hands the list to ImagePagerAdapter, opens on the start page and
 * refreshes the counter on every page change.
 */
package com.talromex.newretail.module.displaypicture;

import android.support.v4.view.ViewPager;

import com.bumptech.glide.Glide;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseActivity;
import com.talromex.newretail.data.remote.bean.response.Attachment;
import com.talromex.newretail.module.displaypicture.adapter.ImagePagerAdapter;
import com.talromex.newretail.view.ImageViewPager;

import java.util.ArrayList;

public class ImageViewerActivity extends BaseActivity {

    /**
     * Package-private so the view binder can assign and clear it.
     */
    ImageViewPager imageViewPager;
    private int selectId;
    private ArrayList<Attachment> dataset;
    private ImagePagerAdapter adapter;
    private int defaultIndex;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_image_viewer;
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initalizeViewData() {
        if (getIntent() == null) {
            finish();
        }
        if (getIntent().getExtras().getSerializable("urls") == null) {
            finish();
        }
        dataset = (ArrayList<Attachment>) getIntent().getExtras().getSerializable("urls");
        // Bundle.getInt returns 0 when the key is absent, so the gallery then opens on the first
        // image.
        defaultIndex = getIntent().getExtras().getInt("default_index");
    }

    @Override
    protected void initalizeViews() {
        // The counter is one-based: defaultIndex 2 with five attachments reads "3/5".
        mActionBarTitle.setRightText((defaultIndex + 1) + "/" + dataset.size());

        adapter = new ImagePagerAdapter(this, dataset);
        imageViewPager.setAdapter(adapter);
        imageViewPager.setCurrentItem(defaultIndex);
        imageViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                selectId = position;
                imageViewPager.setCurrentItem(selectId);
                mActionBarTitle.setRightText((selectId + 1) + "/" + dataset.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears Glide's in-memory cache so decoded bitmaps from the gallery are released;
        // System.gc only requests a collection.
        Glide.get(this).clearMemory();
        System.gc();
    }
}
