/*
 * Input helpers for EditText. Live search reports every text change to an EditTextSearchListener,
 * and an optional delete icon is shown only while there is text. A separate input filter removes
 * the characters matched by EMOJI. A SearchWatcher attached to the box does the reporting.
 */
package com.talromex.newretail.view;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.regex.Pattern;

/**
 * 输入框工具
 */
public class EditTextUtil {

    public interface EditTextSearchListener {
        /**
         * view is the EditText after a change of its text, or the delete icon after a tap on it.
         */
        void search(View view, String text);
    }

    /**
     * Reports every change of the text. The delete icon shows only while there is text; a tap on
     * it clears the box and is reported too.
     */
    public static void searchRealTimeEditText(final EditText editText, final ImageView deleteView, final EditTextSearchListener listener) {
        // Set once here because the watcher only updates the icon on later changes.
        deleteView.setVisibility(editText.length() > 0 ? View.VISIBLE : View.GONE);
        deleteView.setOnClickListener(v -> {
            // Clearing the text also runs the watcher, so one tap reports twice: first from the
            // watcher with the EditText as view, then here with the icon.
            editText.setText("");
            listener.search(v, "");
        });
        editText.addTextChangedListener(new SearchWatcher(editText, deleteView, listener));
    }

    /**
     * Without a delete icon the watcher gets null and skips the visibility update.
     */
    public static void searchRealTimeEditText(final EditText editText, final EditTextSearchListener listener) {
        editText.addTextChangedListener(new SearchWatcher(editText, null, listener));
    }

    private static final Pattern EMOJI = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\ud83e\udc00-\ud83e\udfff]|[\u2600-\u27ff]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    /**
     * Drops emoji typed or pasted into the box.
     */
    public static void setEmojiEtFilter(EditText editText) {
        // Returning null keeps the typed or pasted range unchanged; otherwise the range with every
        // match removed replaces it.
        InputFilter emojiFilter = (source, start, end, dest, dstart, dend) ->
                EMOJI.matcher(source.subSequence(start, end)).find() ? EMOJI.matcher(source.subSequence(start, end)).replaceAll("") : null;
        // The new filter is appended, so the box's existing filters stay in place.
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = emojiFilter;
        editText.setFilters(filters);
    }

    private static class SearchWatcher implements TextWatcher {
        private final EditText editText;
        private final ImageView deleteView;
        private final EditTextSearchListener listener;

        SearchWatcher(EditText editText, ImageView deleteView, EditTextSearchListener listener) {
            this.editText = editText;
            this.deleteView = deleteView;
            this.listener = listener;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (deleteView != null) {
                deleteView.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
            // Runs for a setText in code as well as for typing, and always passes the whole
            // current text.
            listener.search(editText, s.toString());
        }
    }
}
