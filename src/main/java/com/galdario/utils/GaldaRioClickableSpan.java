/*
 * A text span whose tap runs a View.OnClickListener, receiving the tapped widget.
 */
package com.galdario.utils;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Clickable span that hands the tap to a click listener.
 */
public class GaldaRioClickableSpan extends ClickableSpan {

    private final View.OnClickListener onClickListener;

    public GaldaRioClickableSpan(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onClick(View widget) {
        // With a null listener the span stays in the text but a tap does nothing.
        if (onClickListener != null) {
            onClickListener.onClick(widget);
        }
    }
}
