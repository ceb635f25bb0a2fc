/*
 * Wraps a CheckBox inflated from a layout and forwards text, checked state, listener and enabled
 * state to it. Disabling also greys the label after saving its current colours, and enabling again
 * restores them. Equality and hash code are delegated to the inner CheckBox.
 */
package com.galdario.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.galdario.R;

public class CustomCheckBox extends FrameLayout {

	private CheckBox checkBox;

	/**
	 * Non-null only while the view is disabled; holds the label colours to restore on enable.
	 */
	private ColorStateList enabledTextColors;

	public CustomCheckBox(Context context) {
		super(context);
		init(null, 0);
	}

	/**
	 * Constructor
	 *
	 * @param context - context
	 * @param attrs   - attribute set
	 */
	public CustomCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs, 0);
	}

	/**
	 * Constructor
	 *
	 * @param context  - context
	 * @param attrs    - attribute set
	 * @param defStyle - style
	 */
	public CustomCheckBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs, defStyle);
	}

	private void init(AttributeSet attrs, int defStyle) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_checkbox, this, true);
        checkBox = (CheckBox) findViewById(R.id.field_checkbox);
	}

	/**
	 * The listener receives the inner CheckBox, not this frame, as its button argument.
	 */
	public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
		checkBox.setOnCheckedChangeListener(listener);
	}

	public void setText(String text) {
		if (checkBox != null) {
			checkBox.setText(text);
		}
	}

	public String getText() {
		if (checkBox != null) {
			return checkBox.getText().toString();
		}
		return null;
	}

	public void setTextColor(int color) {
		if (checkBox != null) {
			// color is a colour resource id resolved through ContextCompat, not an ARGB value.
			checkBox.setTextColor(ContextCompat.getColorStateList(getContext(), color));
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if (checkBox != null) {
			checkBox.setEnabled(enabled);

			//change checkbox label color if disabled
			if (!enabled) {
				// Disabling also greys the label. Enabling restores the label colour saved here.
				if (enabledTextColors == null) {
					// Captured only on the first disable, so a second disable call does not save
					// the grey colour as the one to restore.
					enabledTextColors = checkBox.getTextColors();
				}
				setTextColor(R.color.tonal70);
			} else if (enabledTextColors != null) {
				// Any colour set through setTextColor while disabled is overwritten here by the
				// saved colours.
				checkBox.setTextColor(enabledTextColors);
				// Cleared so the next disable captures the colours in effect at that time.
				enabledTextColors = null;
			}
		}
	}

	public void setChecked(boolean checked) {
		if (checkBox != null) {
			checkBox.setChecked(checked);
		}
	}

	public boolean isChecked() {
		if (checkBox != null) {
			return checkBox.isChecked();
		}
		return false;
	}

	@Override
	public boolean equals(Object otherObj) {
		if (this == otherObj) return true;

		// A failed cast, a null argument or a null inner CheckBox all throw inside the try and
		// yield false.
		try {
			CustomCheckBox other = (CustomCheckBox) otherObj;
			return checkBox.equals(other.checkBox);
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	public int hashCode() {
		// Matches equals by hashing the same inner view; 0 when there is none.
		return checkBox != null ? checkBox.hashCode() : 0;
	}
}
