package cn.taltatix.app.xfsg.xfsgapp.view.wheelview;

/** Told when a wheel starts and stops being scrolled. */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
