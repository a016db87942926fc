/*
 * Shows the picture paths of an intent list in a ViewPager whose page i draws list entry i+1, so
 * entry 0 never gets a page. Deleting removes the current page's entry from that same list and
 * posts it, then either closes the screen when only entry 0 remains or rebuilds the pages.
 */
package cn.taltatix.app.xfsg.xfsgapp.ui;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import cn.taltatix.app.xfsg.xfsgapp.R;

/**
 * The chosen pictures of an assessment, one a page, from "currentIndex" of "files" (whose entry 0 is the add cell).
 * Deleting one posts the shortened list on the EventBus, where OrderAssessActivity takes it.
 */
public class ViewPagerDeleteActivity extends BaseActivity {
    private ArrayList<String> files;
    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager_delete);
        files = getIntent().getStringArrayListExtra("files");
        pager = (ViewPager) findViewById(R.id.view_pager_delete_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // One page per entry after the first: [add, a, b] gives 2 pages.
                return files.size() - 1;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(ViewPagerDeleteActivity.this);
                // position + 1 skips entry 0, so page 0 shows files.get(1).
                Glide.with(ViewPagerDeleteActivity.this).load(files.get(position + 1)).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the pager drop and recreate every page on
                // notifyDataSetChanged, so the page of a deleted entry doesn't keep showing the
                // old picture.
                return POSITION_NONE;
            }
        });
        // currentIndex counts list entries, so subtracting 1 gives the page: currentIndex 2 opens
        // page 1, showing files.get(2); without the extra it defaults to 1, the first page.
        pager.setCurrentItem(getIntent().getIntExtra("currentIndex", 1) - 1);
        findViewById(R.id.view_pager_delete_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.view_pager_delete_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Page p maps to entry p + 1: on page 1 of [add, a, b, c], b is removed, leaving
                // [add, a, c].
                files.remove(pager.getCurrentItem() + 1);
                EventBus.getDefault().post(files);
                // Size 1 means only entry 0 is left and the adapter would have no pages, so the
                // screen closes; the shortened list has already been posted either way.
                if (files.size() <= 1) {
                    finish();
                } else {
                    pager.getAdapter().notifyDataSetChanged();
                }
            }
        });
    }
}
