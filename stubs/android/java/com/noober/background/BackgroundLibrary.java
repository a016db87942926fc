// Stand-in for noober background (com.noober.background 1.6.x) BackgroundLibrary: inject puts a factory in front of
// the context's LayoutInflater that gives views carrying bl_ attributes (res/values/noober_attrs.xml) a background
// built by DrawableCreator. Only the members the app calls.
package com.noober.background;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.LayoutInflaterCompat;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;

import com.noober.background.drawable.DrawableCreator;

import java.lang.reflect.Field;

public class BackgroundLibrary {
    public static LayoutInflater inject(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        LayoutInflater.Factory2 current = inflater.getFactory2();
        if (current instanceof BackgroundFactory) {
            return inflater;
        }
        BackgroundFactory factory = new BackgroundFactory(current);
        if (current == null && inflater.getFactory() == null) {
            LayoutInflaterCompat.setFactory2(inflater, factory);
        } else {
            // A factory can be set only once (AppCompat sets its own), so this one takes its place and calls it.
            try {
                Field field = LayoutInflater.class.getDeclaredField("mFactory2");
                field.setAccessible(true);
                field.set(inflater, factory);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return inflater;
    }

    private static class BackgroundFactory implements LayoutInflater.Factory2 {
        private static final String[] PREFIXES = {"android.widget.", "android.view.", "android.webkit."};
        private final LayoutInflater.Factory2 mWrapped;

        BackgroundFactory(LayoutInflater.Factory2 wrapped) {
            mWrapped = wrapped;
        }

        @Override
        public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
            View view = mWrapped == null ? null : mWrapped.onCreateView(parent, name, context, attrs);
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.noober_background);
            try {
                if (a.getIndexCount() == 0) {
                    return view;
                }
                if (view == null) {
                    view = createView(LayoutInflater.from(context).cloneInContext(context), name, attrs);
                }
                if (view != null) {
                    // Only the corner radius, stroke colour and width and solid colour are read
                    // here; the library's own factory handles many more bl_ attributes, such as
                    // gradients and pressed or selected states.
                    DrawableCreator.Builder builder = new DrawableCreator.Builder()
                            .setCornersRadius(a.getDimension(R.styleable.noober_background_bl_corners_radius, 0))
                            .setStrokeColor(a.getColor(R.styleable.noober_background_bl_stroke_color, 0))
                            .setStrokeWidth(a.getDimension(R.styleable.noober_background_bl_stroke_width, 0));
                    if (a.hasValue(R.styleable.noober_background_bl_solid_color)) {
                        builder.setSolidColor(a.getColor(R.styleable.noober_background_bl_solid_color, 0));
                    }
                    view.setBackground(builder.build());
                }
                return view;
            } finally {
                a.recycle();
            }
        }

        @Override
        public View onCreateView(String name, Context context, AttributeSet attrs) {
            return onCreateView(null, name, context, attrs);
        }

        /** A clone made in the view's context, so the view is built with that context (and its theme). */
        private View createView(LayoutInflater inflater, String name, AttributeSet attrs) {
            if (name.indexOf('.') >= 0) {
                return createView(inflater, name, null, attrs);
            }
            for (String prefix : PREFIXES) {
                View view = createView(inflater, name, prefix, attrs);
                if (view != null) {
                    return view;
                }
            }
            return null;
        }

        private View createView(LayoutInflater inflater, String name, String prefix, AttributeSet attrs) {
            try {
                return inflater.createView(name, prefix, attrs);
            } catch (ClassNotFoundException | InflateException e) {
                return null;
            }
        }
    }
}
