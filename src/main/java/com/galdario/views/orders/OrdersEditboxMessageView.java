package com.galdario.views.orders;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdario.R;

/**
 * An custom {@link LinearLayout} to be used for message setting in combination with {@link OrdersEditboxView}.
 */
public class OrdersEditboxMessageView extends LinearLayout {

    private TextView messageTextView;

    public OrdersEditboxMessageView(Context context) {
        super(context);
        init();
    }

    public OrdersEditboxMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OrdersEditboxMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Shared by all constructors. It stacks children vertically and inflates the layout into this
     * view, so setMessage works only if that layout has the message text view.
     */
    private void init() {
        setOrientation(LinearLayout.VERTICAL);

        inflate(getContext(), R.layout.view_orders_editbox_empty_message, this);

        messageTextView = (TextView) findViewById(R.id.orders_editbox_message);
    }

    /**
     * Sets this view message to the given {@link CharSequence}.
     *
     * @param text the message's text.
     */
    public void setMessage(CharSequence text) {
        // Replaces the whole message; nothing is appended.
        messageTextView.setText(text);
    }

}
