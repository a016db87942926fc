/*
 * Callback reporting an icon's rotation angle, progress fraction and vertical offset.
 */
package cn.taltatix.app.xfsg.xfsgapp.view;

/**
 * 图标旋转角度监听
 */
interface OnRotateListener {
    void onRotate(float rotateValue, float fraction, float translationY);
}
