// Stand-in for RichText (com.zzhoujay.richtext 3.0.x): shows an HTML text in a TextView, loading its <img>
// pictures over HTTP in the background and fitting them to the view's width. Only the members the app calls.
package com.zzhoujay.richtext;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class RichText {
    private final String mSource;

    private RichText(String source) {
        mSource = source;
    }

    public static RichText from(String source) {
        return new RichText(source);
    }

    @SuppressWarnings("deprecation")
    public RichText into(final TextView textView) {
        textView.setText(Html.fromHtml(mSource == null ? "" : mSource, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                PictureDrawable picture = new PictureDrawable();
                load(textView, source, picture);
                return picture;
            }
        }, null));
        return this;
    }

    private static void load(final TextView textView, final String source, final PictureDrawable picture) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Every picture is downloaded anew on a thread of its own, with no cache, and a
                // picture that fails to load or decode stays empty and takes no room. RichText
                // itself keeps loaded pictures in a cache.
                final Bitmap bitmap = download(source);
                if (bitmap == null) {
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                        if (width <= 0) {
                            width = bitmap.getWidth();
                        }
                        int height = Math.round((float) bitmap.getHeight() * width / bitmap.getWidth());
                        Drawable drawable = new BitmapDrawable(textView.getResources(), bitmap);
                        drawable.setBounds(0, 0, width, height);
                        picture.mDrawable = drawable;
                        picture.setBounds(0, 0, width, height);
                        // Setting the same text again lays it out anew with the picture's size.
                        textView.setText(textView.getText());
                    }
                });
            }
        }, "RichText image").start();
    }

    private static Bitmap download(String source) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(source).openConnection();
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Takes no room until its picture has loaded, then draws it. */
    private static class PictureDrawable extends ShapeDrawable {
        private Drawable mDrawable;

        @Override
        public void draw(Canvas canvas) {
            if (mDrawable != null) {
                mDrawable.draw(canvas);
            }
        }
    }
}
