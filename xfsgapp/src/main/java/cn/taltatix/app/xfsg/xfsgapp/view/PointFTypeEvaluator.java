/*
 * Moves a PointF along a quadratic Bézier curve from the animator's start point to its end point,
 * bent toward the control point given at construction.
 */
package cn.taltatix.app.xfsg.xfsgapp.view;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class PointFTypeEvaluator implements TypeEvaluator<PointF> {

    /**
     * A single result point is reused: each evaluate overwrites this object and returns it.
     */
    PointF mPointF=new PointF();
    PointF control;
    public PointFTypeEvaluator(PointF control) {
        this.control=control;

    }

    @Override
    public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
        // 根据公式去计算出点的位置
        return getBezierPoint(startValue, endValue, control, fraction);
    }

    /**
     * 2阶贝塞尔获取点信息
     */
    private PointF getBezierPoint(PointF start, PointF end, PointF control, float t) {
        // Example: at t=0.5, start x 0, control x 10 and end x 0 give 0.25*0 + 0.5*10 + 0.25*0 =
        // 5.
        mPointF.x =  (1 - t) * (1 - t) * start.x + 2*t*(1-t)*control.x + t * t * end.x;
        mPointF.y =  (1 - t) * (1 - t) * start.y + 2*t*(1-t)*control.y + t * t * end.y;
        return mPointF;
    }

}
