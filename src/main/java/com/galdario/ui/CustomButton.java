/*
 * A FrameLayout that inflates a layout holding one TextView and forwards text, background, colour,
 * size and font settings to it. When built from XML, CustomButton styleable attributes are read by
 * position and applied through the same public setters, each of which supplies a default when its
 * attribute is absent. Every setter does nothing if the TextView was not found.
 */
package com.galdario.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.galdario.R;

public class CustomButton extends FrameLayout {

	/**
	 * The label that all setters act on; null only if the inflated layout lacks the expected id.
	 */
	private TextView nameTextView;

	public CustomButton(Context context) {
		super(context);
		// Buttons built in code skip attribute reading, so no default font, background, colour or
		// size is applied here.
		initView();
	}

	public CustomButton(Context context, AttributeSet attrs) {
		super(context, attrs);
        initView();
        setupView(attrs);
    }

	public CustomButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
        initView();
        setupView(attrs);
    }

	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_custom_button, this, true);

		nameTextView = (TextView) findViewById(R.id.view_custom_button_name);
	}

    private void setupView(AttributeSet attrs) {
        // The indexes 0 to 4 below are positions in the CustomButton styleable array, so they must
        // follow the order of its attributes.
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.CustomButton, 0, 0);

        if (typedArray != null) {
            try {
                setFontPath(typedArray.getString(1));
                setName(typedArray.getString(2));
                // This goes through the override below, so the background lands on the label
                // rather than on the frame.
                setBackgroundResource(typedArray.getResourceId(0, R.color.tonal10));

                // A missing attribute yields null, which setTextColor replaces with the default
                // selector.
                setTextColor(typedArray.getColorStateList(3));
                setTextSize(
                        typedArray.getDimensionPixelSize(
                                4,
                                getContext().getResources().getDimensionPixelSize(R.dimen.font_regular_normal)
                        )
                );
            } finally {
                // Runs even if a setter throws, so the TypedArray is always returned to the pool.
                typedArray.recycle();
            }
        }
    }

    public void setName(String name) {
		if (nameTextView != null) {
			nameTextView.setText(name);
		}
	}

    @Override
    public void setBackgroundResource(@DrawableRes int resid) {
        if (nameTextView != null) {
            nameTextView.setBackgroundResource(resid);
        }
    }

    public void setTextColor(ColorStateList colorStateList) {
        if (nameTextView != null) {
            if (colorStateList != null) {
                nameTextView.setTextColor(colorStateList);
            } else {
                nameTextView.setTextColor(
                        ContextCompat.getColorStateList(getContext(), R.color.settings_delivery_settings_button_text_color_selector)
                );
            }
        }
    }

    public void setTextSize(int pixelSize) {
        if (nameTextView != null) {
            // The value is already in pixels, so COMPLEX_UNIT_PX keeps the TextView from scaling
            // it a second time.
            nameTextView.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    pixelSize
            );
        }
    }

	public void setFontPath(String fontPath) {
		if (nameTextView != null) {
            if (fontPath == null) {
                // Asset-relative default used when no font attribute or a null path is given.
                fontPath = "fonts/AvenirNext-Regular.ttf";
            }

			// A new Typeface is loaded on each call, and loading fails with an exception if the
			// asset path does not exist.
			Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), fontPath);
			nameTextView.setTypeface(typeface);
		}
	}
}
