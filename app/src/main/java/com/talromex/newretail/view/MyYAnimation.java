/*
 * Spins a view once about the vertical axis through its centre, at constant speed. initialize
 * stores the view's centre, and on each frame applyTransformation builds a 3D Y rotation with the
 * Camera and shifts it so the pivot is that centre.
 */
package com.talromex.newretail.view;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

/**
 * Turns a view around its vertical centre line, one full turn per 800 ms.
 */
public class MyYAnimation extends Animation {

    private final Camera camera = new Camera();
    private int centerX;
    private int centerY;

    public MyYAnimation() {
        setDuration(800);
        setInterpolator(new LinearInterpolator());
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // Set before the first frame is drawn, and applyTransformation relies on these values.
        centerX = width / 2;
        centerY = height / 2;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        Matrix matrix = t.getMatrix();
        camera.save();
        // The angle grows linearly: at interpolatedTime 0.25 the view has turned 90 degrees and is
        // edge-on.
        camera.rotateY(360 * interpolatedTime);
        camera.getMatrix(matrix);
        camera.restore();
        // Moving the centre to the origin before the rotation and back after it makes the view
        // turn about its centre rather than its left edge.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
