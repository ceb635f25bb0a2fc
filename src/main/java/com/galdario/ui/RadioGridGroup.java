/*
 * Keeps a single choice among plain RadioButtons laid out in a GridLayout. checkedId holds the
 * checked button's child index. Two paths change it: a tap goes through
 * childOnCheckedChangeListener, and code calls check. Both uncheck the previous button while
 * protectFromCheckedChange is set, so those setChecked calls don't re-enter the listener. Both
 * then end in setCheckedId, which reports the new position to the outside listener. Look and
 * colours come from state-list drawables built per button, which setPrimaryColor rebuilds.
 */
package com.galdario.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.GridLayout;
import android.widget.RadioButton;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.galdario.R;

import java.util.List;

/**
 * Grid of radio buttons built from a list of labels, of which at most one is checked. A button's
 * id is its position in the list given to setItems.
 */
public class RadioGridGroup extends GridLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(RadioGridGroup group, int checkedId);
    }

    /**
     * Child index of the checked button, or NO_ID. removeAllViews resets it, since old positions
     * become meaningless.
     */
    private int checkedId = View.NO_ID;
    /**
     * Set only while the group itself calls setChecked, so the child listener ignores those
     * changes.
     */
    private boolean protectFromCheckedChange = false;
    private OnCheckedChangeListener onCheckedChangeListener;
    @ColorInt
    private int primaryColor;

    /**
     * Unchecks are ignored; only a button becoming checked counts. The position comes from
     * indexOfChild, so it matches the list index only because setItems adds the buttons in list
     * order.
     */
    private final CompoundButton.OnCheckedChangeListener childOnCheckedChangeListener = (buttonView, isChecked) -> {
        if (protectFromCheckedChange || !isChecked) {
            return;
        }
        int position = indexOfChild(buttonView);
        protectFromCheckedChange = true;
        // Re-tapping the checked button skips the uncheck step, since checkedId already equals
        // position.
        if (checkedId != View.NO_ID && checkedId != position) {
            setCheckedStateForView(checkedId, false);
        }
        protectFromCheckedChange = false;
        // The guard is cleared before notifying, so a listener that calls check from its callback
        // runs normally.
        setCheckedId(position);
    };

    public RadioGridGroup(Context context) {
        super(context);
        init();
    }

    public RadioGridGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RadioGridGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        primaryColor = ContextCompat.getColor(getContext(), R.color.primary);
    }

    /**
     * All items in one row.
     */
    public void setItems(List<String> items) {
        // An empty list gives a column count of 0, which setItems raises to 1.
        setItems(items, Gravity.CENTER, items.size());
    }

    public void setItems(List<String> items, int columnCount) {
        setItems(items, Gravity.CENTER, columnCount);
    }

    /**
     * Replaces the buttons with one per item, laid out in rows of columnCount equally wide cells.
     * Nothing is checked afterwards.
     */
    public void setItems(List<String> items, int gravity, int columnCount) {
        removeAllViews();
        // Math.max keeps at least one column, even for an empty list or a non-positive count.
        setColumnCount(Math.max(1, columnCount));

        // Half the spacing goes on every side, so neighbours end up a full spacing apart. For
        // example, 8px of spacing gives 4px margins and 8px between buttons.
        int margin = getResources().getDimensionPixelSize(R.dimen.MS_small_spacing) / 2;
        for (int position = 0; position < items.size(); position++) {
            RadioButton button = createButton(items.get(position), gravity);

            // Each column spec has weight 1, and with width 0 all columns share the row width
            // equally. UNDEFINED lets GridLayout place buttons in order and wrap after
            // columnCount.
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                    GridLayout.spec(GridLayout.UNDEFINED),
                    GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.width = 0;
            params.height = LayoutParams.WRAP_CONTENT;
            params.setMargins(margin, margin, margin, margin);
            params.setGravity(Gravity.FILL_HORIZONTAL);

            addView(button, params);
        }
    }

    private RadioButton createButton(String text, int gravity) {
        RadioButton button = new RadioButton(getContext());
        // The radio circle is removed; the checked state is shown only by the background and text
        // colours from applyColors.
        button.setButtonDrawable((Drawable) null);
        button.setText(text);
        button.setGravity(gravity);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = getResources().getDimensionPixelSize(R.dimen.MS_small_spacing);
        button.setPadding(padding, padding, padding, padding);
        applyColors(button);
        // All buttons share one listener, which finds the tapped button by its child index.
        button.setOnCheckedChangeListener(childOnCheckedChangeListener);
        return button;
    }

    /**
     * Checked buttons are filled with the colour and show white text; the others show the colour
     * as text and outline.
     */
    public void setPrimaryColor(@ColorInt int primaryColor) {
        // Buttons already added are recoloured here; buttons created later read the field in
        // createButton.
        this.primaryColor = primaryColor;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CompoundButton) {
                applyColors((CompoundButton) child);
            }
        }
    }

    private void applyColors(CompoundButton button) {
        StateListDrawable background = new StateListDrawable();
        // The checked entry must come before the empty catch-all state, because a
        // StateListDrawable uses the first state that matches.
        background.addState(new int[]{android.R.attr.state_checked}, createBackground(primaryColor));
        background.addState(new int[]{}, createBackground(Color.WHITE));
        button.setBackground(background);

        int[][] states = new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}};
        // Colours pair with states by index: a checked button gets white text, any other button
        // gets primaryColor.
        int[] colors = new int[]{Color.WHITE, primaryColor};
        button.setTextColor(new ColorStateList(states, colors));
    }

    private Drawable createBackground(@ColorInt int fillColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        drawable.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.cornerRadius));
        // The outline always uses the field primaryColor, not fillColor, so unchecked white
        // buttons still get a coloured border.
        drawable.setStroke(getResources().getDimensionPixelSize(R.dimen.MS_stroke_size), primaryColor);
        return drawable;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    /**
     * Checks the button at this position and unchecks the others. The listener hears of it unless
     * that button was already checked. View.NO_ID clears the selection without notifying; other
     * positions without a button are ignored.
     */
    public void check(int id) {
        // A position outside 0 to childCount - 1 returns here without changing the selection.
        if (id != View.NO_ID && (id < 0 || id >= getChildCount())) {
            return;
        }
        // Checking the already checked button returns early, so the listener hears nothing.
        if (id != View.NO_ID && id == checkedId) {
            return;
        }

        // The guard stops these setChecked calls from passing through childOnCheckedChangeListener
        // a second time.
        protectFromCheckedChange = true;
        if (checkedId != View.NO_ID) {
            setCheckedStateForView(checkedId, false);
        }
        if (id != View.NO_ID) {
            setCheckedStateForView(id, true);
        }
        protectFromCheckedChange = false;

        // Passing NO_ID records an empty selection; setCheckedId then skips the listener.
        setCheckedId(id);
    }

    /**
     * Position of the checked button, or View.NO_ID when none is checked.
     */
    public int getCheckedCheckableImageButtonId() {
        return checkedId;
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
        // Clearing the selection keeps checkedId from pointing at a button that is gone or has
        // been replaced.
        checkedId = View.NO_ID;
    }

    private void setCheckedId(int id) {
        checkedId = id;
        // Only real positions are reported; clearing the selection is silent.
        if (onCheckedChangeListener != null && id != View.NO_ID) {
            onCheckedChangeListener.onCheckedChanged(this, id);
        }
    }

    private void setCheckedStateForView(int position, boolean checked) {
        // getChildAt returns null for an index outside the children, and the instanceof test then
        // skips it.
        View child = getChildAt(position);
        if (child instanceof CompoundButton) {
            ((CompoundButton) child).setChecked(checked);
        }
    }
}
