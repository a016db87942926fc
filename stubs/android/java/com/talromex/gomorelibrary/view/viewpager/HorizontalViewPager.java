// Stand-in for the maker's library com.talromex.gomorelibrary (not served): the ViewPager that the
// guide screen pages through horizontally.
package com.talromex.gomorelibrary.view.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class HorizontalViewPager extends ViewPager {

    public HorizontalViewPager(Context context) {
        super(context);
    }

    public HorizontalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
