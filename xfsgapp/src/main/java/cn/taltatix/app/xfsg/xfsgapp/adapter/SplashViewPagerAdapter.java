/*
 * Pages through a fixed list of already inflated views, adding each to the ViewPager when
 * instantiated and removing it when destroyed. Positions 0 to 3 each find their own ImageView by
 * id and load the URL at the same index of imageUrls with Glide, so imageUrls needs an entry for
 * each of those pages. Tapping the fourth image writes the first-launch flag, opens the login
 * screen and finishes the activity.
 */
package cn.taltatix.app.xfsg.xfsgapp.adapter;

import android.app.Activity;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import cn.taltatix.app.xfsg.xfsgapp.LoginActivity;
import cn.taltatix.app.xfsg.xfsgapp.R;
import cn.taltatix.app.xfsg.xfsgapp.utils.PreferenceUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class SplashViewPagerAdapter extends PagerAdapter {

	private List<View> pageViews;
	private Activity activity;
	private List<String> imageUrls = new ArrayList<>();

	public SplashViewPagerAdapter(List<View> pageViews, Activity activity, List<String> imageUrls) {
		this.pageViews = pageViews;
		this.activity = activity;
		this.imageUrls = imageUrls;
	}

	/**
	 * Removes by position, so pageViews must keep the same order it had when the page was added.
	 */
	@Override
	public void destroyItem(View v, int position, Object object) {
		((ViewPager) v).removeView(pageViews.get(position));
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {
		return (pageViews != null) ? pageViews.size() : 0;
	}

	/**
	 * The page goes in at index 0, below views already in the pager; the id lookups then search
	 * the whole pager, so each page's image id must be unique. The page view itself is returned as
	 * the key object, which is why isViewFromObject compares by identity.
	 */
	@Override
	public Object instantiateItem(View v, int position) {
		((ViewPager) v).addView(pageViews.get(position), 0);

		ImageView imageView;

		switch (position) {
			case 0:
				imageView = (ImageView) v.findViewById(R.id.splash_img1);
				Glide.with(activity).load(imageUrls.get(position).toString()).into(imageView);
				break;
			case 1:
				imageView = (ImageView) v.findViewById(R.id.splash_img2);
				Glide.with(activity).load(imageUrls.get(position).toString()).into(imageView);
				break;
			case 2:
				imageView = (ImageView) v.findViewById(R.id.splash_img3);
				Glide.with(activity).load(imageUrls.get(position).toString()).into(imageView);
				break;
			case 3:
				imageView = (ImageView) v.findViewById(R.id.splash_img4);
				Glide.with(activity).load(imageUrls.get(position).toString()).into(imageView);
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The flag is written before navigation so it is saved before this
						// activity finishes.
						markFirstLaunchDone();
						goToLogin();
					}
				});
				break;
			default:
				break;
		}

		return pageViews.get(position);
	}

	private void goToLogin(){
		LoginActivity.start(activity);
		activity.finish();
	}

	private void markFirstLaunchDone(){
		// Stores the text "false", not a boolean, under isFirstIn in the splash preferences.
		PreferenceUtils.putString("splash", "isFirstIn", "false");
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return (view == object);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}

}
