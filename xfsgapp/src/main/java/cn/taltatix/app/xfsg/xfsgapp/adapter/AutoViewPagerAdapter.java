/*
 * Pages through a caller-filled list of prebuilt views. Each page adds its view to the container
 * and returns that view as the page key, and destroying the page removes it. The views field must
 * be assigned before the pager asks for the count.
 */
package cn.taltatix.app.xfsg.xfsgapp.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class AutoViewPagerAdapter extends PagerAdapter {

    public List<View> views;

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
}
