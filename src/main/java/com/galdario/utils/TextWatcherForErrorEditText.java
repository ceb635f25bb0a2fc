package com.galdario.utils;

import android.text.Editable;
import android.text.TextWatcher;

import com.galdario.ui.ErrorEditText;

/**
 * @see TextWatcher implementation for Error Edit Texts
 */
public class TextWatcherForErrorEditText implements TextWatcher {

    private ErrorEditText errorEditText;
    private String lastText;
    private TextWatcherForErrorEditTextClickListener textWatcherForErrorEditTextClickListener;

    public TextWatcherForErrorEditText(ErrorEditText errorEditText) {
        this.errorEditText = errorEditText;
    }

    /**
     * @param errorEditText errorEditText
     * @param listener      listener
     */
    public TextWatcherForErrorEditText(ErrorEditText errorEditText, TextWatcherForErrorEditTextClickListener listener) {
        this.textWatcherForErrorEditTextClickListener = listener;
        this.errorEditText = errorEditText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //No implementation required
    }

    /**
     * Clears the error on the first call, since lastText starts as null, and whenever the text
     * differs from the last seen value. A null s resets lastText, so the next call clears the
     * error again.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (lastText == null || (s != null && !s.toString().equals(lastText))) {
            errorEditText.setError(false);
        }

        lastText = s != null ? s.toString() : null;
    }

    /**
     * @param s editable
     */
    @Override
    public void afterTextChanged(Editable s) {
        // The listener is optional; only the two-argument constructor sets it.
        if (textWatcherForErrorEditTextClickListener != null) {
            textWatcherForErrorEditTextClickListener.textChanged();
        }
    }

    /**
     * Listener notified after the text of the ErrorEditText changes
     */
    public interface TextWatcherForErrorEditTextClickListener {
        /**
         * Call when text is changed
         */
        void textChanged();
    }
}
