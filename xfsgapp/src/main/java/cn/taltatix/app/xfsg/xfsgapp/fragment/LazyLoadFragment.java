/*
 * Stacks up to four layouts in one FrameLayout: content, loading, error and empty, each with its
 * layout id supplied by a subclass. It switches which layout shows. Each show method makes one
 * layer VISIBLE and the others INVISIBLE. Layers whose layout was never inflated are skipped, so
 * these methods can also be called before onCreateView. Content starts visible and the other
 * layers start hidden. loadData runs each time the fragment becomes visible to the user, and it is
 * up to the subclass to call showLoading, showContent, showError or showEmpty as the data arrives.
 */
package cn.taltatix.app.xfsg.xfsgapp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.taltatix.app.xfsg.xfsgapp.R;

/**
 * 带显示加载的懒加载fragment
 */
public abstract class LazyLoadFragment extends Fragment {

    protected boolean userVisible;
    private FrameLayout rootLayout;
    private View contentView;
    private View loadingView;
    private View errorView;
    private View emptyView;

    protected abstract void loadData();

    protected abstract int getContentLayoutId();

    protected abstract int getLoadingLayoutId();

    protected abstract int getErrorLayoutId();

    protected abstract int getEmptyLayoutId();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = new FrameLayout(getActivity());
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // An id of 0 or less leaves that layer out; its field stays null and every show method
        // passes over it.
        if (getContentLayoutId() > 0) {
            // Inflating against rootLayout with attachToRoot false lets the layout's root
            // attributes resolve against a FrameLayout. addView then sets MATCH_PARENT on both
            // axes anyway.
            contentView = inflater.inflate(getContentLayoutId(), rootLayout, false);
            rootLayout.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (getLoadingLayoutId() > 0) {
            loadingView = inflater.inflate(getLoadingLayoutId(), rootLayout, false);
            rootLayout.addView(loadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            loadingView.setVisibility(View.INVISIBLE);
        }
        if (getErrorLayoutId() > 0) {
            // Inflated with no parent, so the root's layout attributes are not turned into
            // parameters. The MATCH_PARENT parameters given to addView size it instead.
            errorView = inflater.inflate(getErrorLayoutId(), null);
            rootLayout.addView(errorView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            errorView.setVisibility(View.INVISIBLE);
        }
        if (getEmptyLayoutId() > 0) {
            // the empty state uses the layout supplied by getEmptyLayoutId
            emptyView = inflater.inflate(getEmptyLayoutId(), null);
            rootLayout.addView(emptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            emptyView.setVisibility(View.INVISIBLE);
        }
        return rootLayout;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
        // The branch reads the hint back from getUserVisibleHint after super has stored it, rather
        // than using the argument directly.
        if (this.getUserVisibleHint()) {
            userVisible = true;
            onVisible();
        } else {
            userVisible = false;
            onHidden();
        }
    }

    protected void onHidden() {
    }

    protected void onVisible() {
        loadData();
    }

    public void showContent() {
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.INVISIBLE);
        }
        if (errorView != null) {
            errorView.setVisibility(View.INVISIBLE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.INVISIBLE);
        }
    }

    public void showLoading() {
        if (contentView != null) {
            contentView.setVisibility(View.INVISIBLE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        if (errorView != null) {
            errorView.setVisibility(View.INVISIBLE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * With no error layout, this hides content, loading and empty alike and leaves no layer
     * showing.
     */
    public void showError() {
        if (contentView != null) {
            contentView.setVisibility(View.INVISIBLE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.INVISIBLE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.INVISIBLE);
        }
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The same holds here: if getEmptyLayoutId returned 0, this call hides every remaining layer.
     */
    public void showEmpty() {
        if (contentView != null) {
            contentView.setVisibility(View.INVISIBLE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.INVISIBLE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
        if (errorView != null) {
            errorView.setVisibility(View.INVISIBLE);
        }
    }


}
