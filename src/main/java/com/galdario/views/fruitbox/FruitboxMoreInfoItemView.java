/*
 * Single info page showing a title, a message and an image; the child views are looked up once
 * after the layout is inflated and are filled in by setup.
 */
package com.galdario.views.fruitbox;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdario.R;

public class FruitboxMoreInfoItemView extends LinearLayout {

    private TextView fruitboxMoreInfoTitleTextView;
    private TextView fruitboxMoreInfoMessageTextView;
    private ImageView fruitboxMoreInfoImageView;

    public FruitboxMoreInfoItemView(Context context) {
        super(context);
        init();
    }

    public FruitboxMoreInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FruitboxMoreInfoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Each lookup returns null when the layout lacks that id, which is why setup checks every view
     * before use.
     */
    private void init() {
        inflate(getContext(), R.layout.view_fruitbox_more_info_item, this);

        fruitboxMoreInfoTitleTextView = (TextView) findViewById(R.id.fruitbox_more_info_title);
        fruitboxMoreInfoMessageTextView = (TextView) findViewById(R.id.fruitbox_more_info_message);
        fruitboxMoreInfoImageView = (ImageView) findViewById(R.id.fruitbox_more_info_image);
    }

    /**
     * Title and message are passed to setText as given.
     */
    public void setup(String title, String message, int imageResId) {

        if (fruitboxMoreInfoTitleTextView != null) {
            fruitboxMoreInfoTitleTextView.setText(title);
        }

        if (fruitboxMoreInfoMessageTextView != null) {
            fruitboxMoreInfoMessageTextView.setText(message);
        }

        // An image id of -1 means no image, leaving the view's current image unchanged.
        if (fruitboxMoreInfoImageView != null && imageResId != -1) {
            fruitboxMoreInfoImageView.setImageResource(imageResId);
        }
    }
}
