/*
 * Checks the evaluator's midpoint for one control point.
 */
package cn.taltatix.app.xfsg.xfsgapp.view;

import static org.junit.Assert.assertEquals;

import android.graphics.PointF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PointFTypeEvaluatorTest {

    @Test
    public void followsTheQuadraticBezierThroughTheControlPoint() {
        PointF p = new PointFTypeEvaluator(new PointF(100, 40))
                .evaluate(0.5f, new PointF(0, 0), new PointF(0, 80));
        // At t = 0.5 the curve is 0.25·start + 0.5·control + 0.25·end: x = 0.5·100 = 50, y =
        // 0.5·40 + 0.25·80 = 40.
        assertEquals(50f, p.x, 0.001f);
        assertEquals(40f, p.y, 0.001f);
    }
}
