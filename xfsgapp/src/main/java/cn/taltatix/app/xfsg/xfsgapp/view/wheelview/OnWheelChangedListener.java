package cn.taltatix.app.xfsg.xfsgapp.view.wheelview;

/** Told when a wheel's current item changes. */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
