/*
 * Full-screen pager that shows a list of image URLs one per page, with a shared caption under
 * each. A caller launches it through start(), which packs the URLs, the starting index and the
 * caption into the intent. onCreate reads those values back, or reads them from the saved bundle
 * after recreation, using the same keys onSaveInstanceState writes. ImagePagerAdapter then builds
 * each page from imageUrls, and the circle indicator is attached to the pager at the starting
 * index. Tapping an image closes the screen.
 */
package cn.taltatix.app.xfsg.xfsgapp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.taltatix.app.xfsg.xfsgapp.R;
import cn.taltatix.app.xfsg.xfsgapp.view.ZoomImageView;
import cn.taltatix.app.xfsg.xfsgapp.view.viewpagerindicator.CirclePageIndicator;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 图片展示
 */
public class ImageDisplayActivity extends BaseActivity {

    /**
     * imageUrls, initIndex and assessContent are the whole state that survives recreation; the
     * view fields are looked up again in onCreate.
     */
    private ArrayList<String> imageUrls;
    private ViewPager viewPager;
    private CirclePageIndicator pageIndicator;
    private TextView topText, bottomText;
    private String assessContent;

    /**
     * The index of the first page shown; it is never updated on page swipes, so a restored screen
     * reopens at the original start page, not the last viewed one.
     */
    private int initIndex = 0;

    /**
     * The keys written here must match those read in onCreate, and onSaveInstanceState reuses them
     * so either source can be read the same way.
     */
    public static void start(Context context, ArrayList<String> imageUrls, int startImageIndex,String content) {
        Intent intent = new Intent(context, ImageDisplayActivity.class);
        intent.putStringArrayListExtra("image_urls", imageUrls);
        intent.putExtra("initIndex", startImageIndex);
        intent.putExtra("assessContent", content);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_image_display);
        // A null bundle means a fresh launch, so the intent is the source; otherwise the values
        // saved before recreation take precedence.
        if (savedInstanceState == null) {
            imageUrls = getIntent().getStringArrayListExtra("image_urls");
            initIndex = getIntent().getIntExtra("initIndex", 0);
            assessContent = getIntent().getStringExtra("assessContent");
        } else {
            imageUrls = savedInstanceState.getStringArrayList("image_urls");
            initIndex = savedInstanceState.getInt("initIndex");
            assessContent = savedInstanceState.getString("assessContent");

        }

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        pageIndicator = (CirclePageIndicator) findViewById(R.id.circle_pager_indicator);
        viewPager.setAdapter(new ImagePagerAdapter());
        // The adapter is set before the indicator is attached, so the indicator can read the page
        // count and jump to initIndex.
        pageIndicator.setViewPager(viewPager, initIndex);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The list is only saved when present, while the index and caption are always written.
        if (imageUrls != null) {
            outState.putStringArrayList("image_urls", imageUrls);
        }
        outState.putInt("initIndex", initIndex);
        outState.putString("assessContent", assessContent);
    }

    /**
     * 图片展示Adapter
     */
    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated page itself as the key object, so identity
            // comparison is enough to match a view to its page.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View imageLayout = getLayoutInflater().inflate(R.layout.pager_item_image_display, container, false);
            ZoomImageView imageView = (ZoomImageView) imageLayout.findViewById(R.id.zoom_image);

            // topText and bottomText are reassigned on every page built, so after paging they
            // refer to whichever page was inflated last.
            topText = (TextView) imageLayout.findViewById(R.id.top_text);
            bottomText = (TextView) imageLayout.findViewById(R.id.display_bottom_text);
            // The counter is 1-based, so position 0 of three images reads "1/3" and position 2
            // reads "3/3".
            topText.setText((position + 1) + "/" + imageUrls.size());
            bottomText.setText(assessContent);



            //　点击图片关闭图片详情
            imageView.enable();
            imageView.setEnabled(false);
            // Any tap on the image finishes the activity, which returns to the caller.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageDisplayActivity.this.finish();

                }
            });

            Glide.with(ImageDisplayActivity.this)
                    .load(imageUrls.get(position))
                    .placeholder(R.drawable.default_img_big)
                    .into(imageView);

            container.addView(imageLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            return imageLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object removed is the same layout returned by instantiateItem, which is why the
            // cast to View holds.
            container.removeView((View) object);
        }
    }



}
