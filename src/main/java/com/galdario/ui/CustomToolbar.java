/*
 * A FrameLayout that inflates a Toolbar, gives it a tonal background, reads an optional title
 * attribute, and can install the toolbar as an activity's support action bar. Setup tints a back
 * icon and turns on the up button and title display. The back icon is a state list built by
 * ButtonUtils from two tinted copies of the same drawable, one fully opaque and one half
 * transparent.
 */
package com.galdario.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.galdario.R;
import com.galdario.utils.ButtonUtils;
import com.galdario.utils.DrawableUtil;

public class CustomToolbar extends FrameLayout {

    private Toolbar toolbar;
    /**
     * The constructor context, used only for inflating the layout.
     */
    private Context context;

    public CustomToolbar(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public CustomToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        setViews(attrs);
    }

    public CustomToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
        setViews(attrs);
    }

    private void initView() {
        LayoutInflater.from(this.context).inflate(R.layout.view_custom_toolbar, this, true);

        toolbar = (Toolbar) findViewById(R.id.galdario_toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.tonal10));
    }

    private void setViews(AttributeSet attrs) {
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.CustomToolbar, 0, 0);

        if (typedArray != null) {
            try {
                // Index 0 of the CustomToolbar styleable; an absent attribute gives null, which
                // setTitle ignores.
                setTitle(typedArray.getString(0));
            } finally {
                typedArray.recycle();
            }
        }
    }

    public void setTitle(String title) {
        // A null title leaves the current one in place; an empty string is needed to clear it.
        if (title != null) {
            toolbar.setTitle(title);
        }
    }

    public void setupToolbarForActivity(AppCompatActivity activity) {
        // Does nothing when the activity is null.
        if (activity != null && toolbar != null) {
            // Uses the primary colour when no icon colour is passed.
            setBackButtonIcon(ContextCompat.getColor(getContext(), R.color.primary));
            activity.setSupportActionBar(toolbar);
            // The action bar exists only after setSupportActionBar, so the display flags are set
            // after it.
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowTitleEnabled(true);
            }
        }
    }

    public void setupToolbarForActivity(AppCompatActivity activity, @ColorInt int backButtonIconColor) {
        if (activity != null && toolbar != null) {
            setBackButtonIcon(backButtonIconColor);
            activity.setSupportActionBar(toolbar);
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowTitleEnabled(true);
            }
        }
    }

    /**
     * Passing true behaves like the one-argument overload; false hides the up button after setup.
     * Requires a non-null enableBackButton, and when it is false, an activity with a support
     * action bar.
     */
    public void setupToolbarForActivity(AppCompatActivity activity, Boolean enableBackButton) {
        setupToolbarForActivity(activity);
        if (!enableBackButton) {
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(enableBackButton);
        }
    }

    private void setBackButtonIcon(@ColorInt int color) {
        setBackButtonIcon(R.drawable.ic_back, color);
    }

    /**
     * Both copies use the same drawable and colour and differ only in the alpha read from integer
     * resources; the opaque copy is passed to ButtonUtils first, the half-transparent one second.
     */
    public void setBackButtonIcon(@DrawableRes int backButtonIconRes, @ColorInt int color) {
        Drawable activeButton = DrawableUtil.getDrawableWithTint(
                backButtonIconRes,
                color,
                getContext().getResources().getInteger(R.integer.alpha_fully_opaque),
                getContext()
        );

        Drawable disableButton = DrawableUtil.getDrawableWithTint(
                backButtonIconRes,
                color,
                getContext().getResources().getInteger(R.integer.alpha_half_transparent),
                getContext()
        );

        Drawable backButtonDrawable = ButtonUtils.createStateListDrawable(activeButton, disableButton);

        toolbar.setNavigationIcon(backButtonDrawable);
    }
}
