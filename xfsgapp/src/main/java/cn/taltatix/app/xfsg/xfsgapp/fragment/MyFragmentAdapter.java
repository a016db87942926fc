/*
 * Serves a fixed list of fragments as pager pages, titled from a parallel array by the same index.
 * The page count comes from the list alone. If titles has fewer entries, getPageTitle throws
 * ArrayIndexOutOfBoundsException; for example, three fragments with two titles fail at position 2.
 */
package cn.taltatix.app.xfsg.xfsgapp.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MyFragmentAdapter extends FragmentPagerAdapter {
  private final List<Fragment> fragments;
  private final String[] titles;

  public MyFragmentAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {

    super(fm);
    this.fragments = fragments;
    this.titles = titles;
  }

  @Override
  public Fragment getItem(int position) {
    return fragments.get(position);
  }

  @Override
  public int getCount() {
    return fragments.size();
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return titles[position];
  }

}
