/*
 * Calls loadData each time the fragment is reported visible to the user, and records that
 * visibility in userVisible for subclasses. onUserInvisible is an empty hook.
 */
package cn.taltatix.app.xfsg.xfsgapp.fragment;

import android.support.v4.app.Fragment;

public abstract class LazyFragment extends Fragment {

  protected boolean userVisible;

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {

    super.setUserVisibleHint(isVisibleToUser);
    if (this.getUserVisibleHint()) {
      userVisible = true;
      onUserVisible();
    } else {
      userVisible = false;
      onUserInvisible();
    }
  }

  protected void onUserVisible() {
    loadData();
  }

  protected void onUserInvisible() {
  }

  protected abstract void loadData();


}
