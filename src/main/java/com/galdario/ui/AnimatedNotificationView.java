/*
 * Notification row that inflates its own layout holding an icon and a message text, and exposes
 * setters that update those two views. setIcon hides the icon when given null. setMessage copies
 * the text out of another TextView and does not keep that view.
 */
package com.galdario.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdario.R;

public class AnimatedNotificationView extends LinearLayout {

    private Context context;
    private ImageView icon;
    private TextView message;

    public AnimatedNotificationView(Context context) {
        super(context);

        this.context = context;
        init();
    }

    public AnimatedNotificationView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        init();
    }

    public AnimatedNotificationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        init();
    }

    private void init() {
        // Attaches the inflated layout as children of this view, so the findViewById lookups below
        // find the icon and message.
        LayoutInflater.from(getContext()).inflate(R.layout.view_animated_notification, this, true);
        icon = (ImageView)findViewById(R.id.notif_icon);
        message = (TextView)findViewById(R.id.notif_msg);
    }

    public void setIcon(Drawable image) {
        if (icon != null) {
            if (image != null) {
                icon.setVisibility(VISIBLE);
                // The drawable is set as the background, so it is stretched to the view's bounds.
                icon.setBackground(image);
            } else {
                icon.setVisibility(GONE);
            }
        }
    }

    public void setMessage(TextView textView) {
        if (message != null) {
            message.setText(textView.getText());
        }
    }
}
