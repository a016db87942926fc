// Stand-in for noober background (com.noober.background 1.6.x) DrawableCreator: builds a rounded, filled and
// outlined background in code. Only the builder members the app calls.
package com.noober.background.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class DrawableCreator {
    public static class Builder {
        private float mCornersRadius;
        private Integer mSolidColor;
        private int mStrokeColor;
        private float mStrokeWidth;

        public Builder setCornersRadius(float cornersRadius) {
            mCornersRadius = cornersRadius;
            return this;
        }

        public Builder setSolidColor(int solidColor) {
            mSolidColor = solidColor;
            return this;
        }

        public Builder setStrokeColor(int strokeColor) {
            mStrokeColor = strokeColor;
            return this;
        }

        public Builder setStrokeWidth(float strokeWidth) {
            mStrokeWidth = strokeWidth;
            return this;
        }

        /**
         * This always builds a plain rectangle with one radius, while the library's builder also
         * offers gradients, per-corner radii and state-dependent colours.
         */
        public Drawable build() {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setCornerRadius(mCornersRadius);
            if (mSolidColor != null) {
                drawable.setColor(mSolidColor);
            }
            if (mStrokeWidth > 0) {
                drawable.setStroke(Math.round(mStrokeWidth), mStrokeColor);
            }
            return drawable;
        }
    }
}
