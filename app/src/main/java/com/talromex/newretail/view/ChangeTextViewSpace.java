/*
 * Shows its text with a no-break space after every character but the last, and scales each such
 * space's width by spacing/10 with a ScaleXSpan, so setSpacing(10) gives one full no-break space.
 * Both setText and setSpacing rebuild the shown text from the stored text.
 */
package com.talromex.newretail.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;

/**
 * TextView with extra space between the characters, e.g. for card numbers and pick-up codes.
 * setSpacing takes the gap in units of a space's width.
 */
public class ChangeTextViewSpace extends AppCompatTextView {

    private float spacing = 0;
    /**
     * The text as last passed to setText, without the inserted spaces, so a new spacing is applied
     * to it and not to text that is already spaced.
     */
    private CharSequence originalText;

    public ChangeTextViewSpace(Context context) {
        super(context);
    }

    public ChangeTextViewSpace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpacing(float spacing) {
        this.spacing = spacing;
        applySpacing();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        originalText = text == null ? "" : text;
        applySpacing(type);
    }

    private void applySpacing() {
        applySpacing(BufferType.SPANNABLE);
    }

    private void applySpacing(BufferType type) {
        if (originalText == null) {
            originalText = "";
        }
        // A spacing of zero or less, or fewer than two characters, leaves nothing to space, so the
        // text is shown as given.
        if (spacing <= 0 || originalText.length() < 2) {
            super.setText(originalText, type);
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < originalText.length(); i++) {
            builder.append(originalText.charAt(i));
            if (i + 1 < originalText.length()) {
                builder.append('\u00A0');
            }
        }
        SpannableString spaced = new SpannableString(builder.toString());
        // Characters sit at even indexes and the inserted spaces at odd ones: "AB" becomes "A",
        // space, "B", and with spacing 5 the space at index 1 is drawn at half width.
        for (int i = 1; i < builder.length(); i += 2) {
            spaced.setSpan(new ScaleXSpan(spacing / 10f), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        super.setText(spaced, BufferType.SPANNABLE);
    }
}
