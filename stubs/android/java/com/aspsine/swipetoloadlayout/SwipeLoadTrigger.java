// Stand-in for SwipeToLoadLayout (com.github.Aspsine:SwipeToLoadLayout 1.0.x) SwipeLoadTrigger: a footer told when loading more starts.
package com.aspsine.swipetoloadlayout;

public interface SwipeLoadTrigger {
    void onLoadMore();
}
