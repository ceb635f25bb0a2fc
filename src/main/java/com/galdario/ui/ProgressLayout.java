/*
 * A FrameLayout that wraps the ProgressBar from view_progress and is shown and hidden as a whole.
 * The bar itself is set visible once. showProgress and hideProgress change only the outer layout's
 * visibility, and stopProgress cancels the rotation animation built in initView.
 */
package com.galdario.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.galdario.R;

public class ProgressLayout extends FrameLayout {
    private Context context;
    private ProgressBar progressBar;
    private RotateAnimation rotateAnimation;

    //------------------------------------------------------------------------------------------
    // Constructors
    //------------------------------------------------------------------------------------------

    public ProgressLayout(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_progress, this, true);
        progressBar = this.findViewById(R.id.progressBar);

        // One full turn about the view's own center every 1000 ms at constant speed, repeating
        // without end.
        rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);

        // Set only here, so afterwards visibility depends only on the outer layout.
        progressBar.setVisibility(View.VISIBLE);
    }

    //------------------------------------------------------------------------------------------
    // Public Api
    //------------------------------------------------------------------------------------------

    public void showProgress() {
        setVisibility(View.VISIBLE);
        invalidate();
    }

    public void hideProgress() {
        // GONE also frees the layout's space, unlike INVISIBLE.
        setVisibility(View.GONE);
        invalidate();
        progressBar.invalidate();
    }

    public void stopProgress() {
        // Cancels the rotation built in initView. The ProgressBar's own visibility is left
        // unchanged.
        rotateAnimation.cancel();
        invalidate();
        progressBar.invalidate();
    }

    public void startProgress() {
        progressBar.animate();
        invalidate();
    }
}
