/*
 * Animates a small image flying along a quadratic Bézier curve from a start view to a cart target
 * while it shrinks, then removes it and notifies a listener. startAnimation adds the image to
 * rootView and turns window positions into translations relative to rootView. It builds a Path and
 * PathMeasure from those points, then plays two scale animators and a path-length ValueAnimator
 * together in one 800 ms AnimatorSet. The listener is called with no null check, so callers must
 * pass one.
 */
package com.talromex.newretail.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talromex.gomorelibrary.utils.DensityUtil;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;

public class AddToCarAnimation {

    /**
     * When endView is null the target is endX across and 50 dp above the full display height;
     * otherwise it is the top centre of endView.
     */
    public void startAnimation(Context context, View startView, View endView, int endX, final ViewGroup rootView, final AnimationListener animationListener) {
        //动态添加小球
        final ImageView animImg = new ImageView(context);
        animImg.setImageResource(R.mipmap.add_shoppingcar_animation); // 设置动画图片
        rootView.addView(animImg, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        //算出开始的TranslationX、TranslationY
        int[] startLocation = new int[2];
        startView.getLocationInWindow(startLocation);
        int[] rootLocation = new int[2];
        rootView.getLocationInWindow(rootLocation);
        // The new image starts at rootView's top-left with zero translation, so subtracting
        // rootView's window location gives positions in rootView's space; for example, start (300,
        // 900) with root (0, 75) gives (300, 825).
        float startTranslationX = startLocation[0] - rootLocation[0];
        float startTranslationY = startLocation[1] - rootLocation[1];

        //算出结束的TranslationX、TranslationY
        int[] endLocation = new int[2];
        float endTranslationX;
        float endTranslationY;
        if (null == endView) {
            DisplayMetrics displayMetrics = MyApplication.getDisplayMetrics();
            // heightPixels is the whole display, not rootView; with 1920 px and density 3 this
            // gives 1920 - 150 = 1770.
            endTranslationY = displayMetrics.heightPixels - DensityUtil.dpToPx(context, 50);
            endTranslationX = endX;
        } else {
            endView.getLocationInWindow(endLocation);
            // Integer division, so a width of 101 adds 50.
            endTranslationX = endLocation[0] - rootLocation[0] + endView.getWidth() / 2;
            endTranslationY = endLocation[1] - rootLocation[1];
        }
        //计算中点位置
        float middleTranslationX = (startTranslationX + endTranslationX) / 4;
        float middleTranslationY = startTranslationY * 5 / 7;

        //开始绘制贝塞尔曲线
        Path path = new Path();
        path.moveTo(startTranslationX, startTranslationY);
        //使用二次萨贝尔曲线：注意第一个起始坐标越大，贝塞尔曲线的横向距离就会越大，一般按照下面的式子取即可
        path.quadTo(middleTranslationX, middleTranslationY, endTranslationX, endTranslationY);
        // mPathMeasure用来计算贝塞尔曲线的曲线长度和贝塞尔曲线中间插值的坐标，
        // 如果是true，path会形成一个闭环
        PathMeasure mPathMeasure = new PathMeasure(path, false);

        //动画集合
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(animImg, "scaleX", new float[]{1, 0.7f, 0.5f, 0.3f, 0.1f});
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(animImg, "scaleY", new float[]{1, 0.7f, 0.5f, 0.3f, 0.1f});

        // anim1用于属性动画数值的虚构：从0.0-mPathMeasure.getLength()，并不是代表移动的距离
        ValueAnimator anim1 = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        // mCurrentPosition此时就是中间距离点的坐标值
        final float[] mCurrentPosition = new float[2];
        anim1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // anim1的ValueAnimator中取得的float赋值给mPathMeasure，并且mCurrentPosition此时就是中间距离点的坐标值
                float value = (Float) animation.getAnimatedValue();
                // 获取当前点坐标封装到mCurrentPosition => 注意：mCurrentPosition是引用类型数据
                mPathMeasure.getPosTan(value, mCurrentPosition, null);
                // Translation moves the image's top-left corner, not its centre, onto the curve
                // point.
                animImg.setTranslationX(mCurrentPosition[0]);
                animImg.setTranslationY(mCurrentPosition[1]);
            }
        });
        anim1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Only anim1 carries the end listener, but all three children share the set's
                // duration, so they finish together; removing the image keeps rootView from
                // gathering leftover images.
                rootView.removeView(animImg);
                animationListener.animationEnd();
            }
        });

        // The set's duration and interpolator are applied to every child, so the five-step scale
        // keyframes from 1 to 0.1 also speed up toward the end.
        AnimatorSet set = new AnimatorSet();
        //设置动画时间
        set.setDuration(800);
        //设置动画插值器
        set.setInterpolator(new AccelerateInterpolator());
        set.playTogether(scaleXAnimator, scaleYAnimator, anim1);
        //开始动画
        set.start();
    }

    /**
     * Callback run once the flight finishes and the image has been removed.
     */
    public interface AnimationListener {
        void animationEnd();
    }

}
