// Stand-in for FlycoTabLayout (com.flyco.tablayout 2.1.x) OnTabSelectListener: told when a tab is clicked.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
