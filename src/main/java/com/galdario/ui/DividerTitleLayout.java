/*
 * A horizontal row that inflates view_divider_title into itself and shows a title in the TextView
 * found there. Every constructor inflates first, so setTitle and setTitleColor find the TextView.
 * The XML constructors then read the title, its color and an asset typeface from attributes.
 */
package com.galdario.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.galdario.R;

public class DividerTitleLayout extends LinearLayout {
    /**
     * Looked up once in initView. Both setters do nothing while it is null, which happens only
     * before inflation or if the layout lacks divider_title.
     */
    private TextView dividerTitleTextView;

    //------------------------------------------------------------------------------------------
    // Constructors
    //------------------------------------------------------------------------------------------

    public DividerTitleLayout(Context context) {
        super(context);
        initView();
    }

    /**
     * A variant built in code that sets the title directly. No color or typeface attributes are
     * read, so the layout's defaults stay.
     */
    public DividerTitleLayout(Context context, String title) {
        super(context);
        initView();
        setTitle(title);
    }

    public DividerTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        setupView(attrs);
    }

    public DividerTitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        setupView(attrs);
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_divider_title, this, true);
        dividerTitleTextView = this.findViewById(R.id.divider_title);
        setOrientation(HORIZONTAL);
    }

    private void setupView(AttributeSet attrs) {
        // Index 0 is read as the title and index 1 as the color. An absent color falls back to
        // tonal70, and an absent title gives empty text.
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.DividerTitleLayout, 0, 0);
        if (typedArray != null) {
            try {
                String title = typedArray.getString(0);
                setTitle(title);

                setTitleColor(typedArray.getColor(1, ContextCompat.getColor(getContext(), R.color.tonal70)));
            } finally {
                typedArray.recycle();
            }
        }
        // Runs after the TypedArray block even when it was null, but only from the XML
        // constructors, so instances built in code keep the font from the layout file.
        dividerTitleTextView.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/AvenirNext-Medium.ttf"));
    }

    //------------------------------------------------------------------------------------------
    // Public Api
    //------------------------------------------------------------------------------------------

    public void setTitle(String title) {
        if (dividerTitleTextView != null) {
            dividerTitleTextView.setText(title);
            invalidate();
        }
    }

    public void setTitleColor(@ColorInt int color) {
        if (dividerTitleTextView != null) {
            dividerTitleTextView.setTextColor(color);
        }
    }
}
