// Stand-in for SwipeToLoadLayout (com.github.Aspsine:SwipeToLoadLayout 1.0.x) OnLoadMoreListener: told when the footer is pulled past its height.
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
