/*
 * Shows a full-size "no internet" banner that slides up into place and, when its button is
 * pressed, slides back down, hides itself and notifies a try-again listener. showView measures the
 * view if it has not been laid out yet and animates it in from its own height. A press on the
 * inflated ButtonView reaches onClick, which runs hideView. The hide animation's end callback sets
 * the view to GONE, calls the listener and then clears it. The listener therefore fires at most
 * once per assignment.
 */
package com.galdario.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.galdario.R
import com.galdario.components.buttonView.ButtonView
import com.galdario.components.buttonView.ButtonViewListener

class NoInternetConnectionLayout : RelativeLayout, ButtonViewListener {
    interface OnTryAgainButtonClickListener {
        fun onClick()
    }

    /**
     * Set to null after it is called at the end of the hide animation, so callers must assign it
     * again to be told about a later press.
     */
    var onTryAgainButtonClickListener: OnTryAgainButtonClickListener? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    /**
     * Runs from every constructor, so the child layout, background and button callback exist
     * however the view is created.
     */
    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_no_internet_connection, this, true)

        setBackgroundColor(ContextCompat.getColor(context, R.color.tonal40))
        findViewById<ButtonView>(R.id.buttonView).setButtonViewListener(this)
    }

    fun showView() {
        // Zero-size UNSPECIFIED specs let the view report its natural size when it has not been
        // through layout yet.
        val heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        val widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)

        // Without this, a view that has never been laid out has measuredHeight 0, and the slide
        // would cover no distance.
        if (measuredHeight == 0) {
            measure(widthSpec, heightSpec)
        }

        // The view starts shifted down by its own height and moves up to its resting place; a
        // 120px-tall banner starts 120px low.
        val animation = TranslateAnimation(0f, 0f, measuredHeight.toFloat(), 0f)
        animation.duration = context.resources.getInteger(R.integer.no_internet_animation).toLong()
        animation.interpolator = DecelerateInterpolator()
        // Keeps the view at the animation's end position instead of snapping back when it
        // finishes.
        animation.fillAfter = true
        startAnimation(animation)

        findViewById<ButtonView>(R.id.buttonView)?.setVisibility(View.VISIBLE)
        visibility = View.VISIBLE
        invalidate()
    }

    private fun hideView() {
        // Mirrors showView: moves from rest down by the measured height, which takes it out of
        // view.
        val animation = TranslateAnimation(0f, 0f, 0f, measuredHeight.toFloat())
        animation.setFillAfter(true)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                visibility = View.GONE
                findViewById<ButtonView>(R.id.buttonView)?.setVisibility(View.GONE)

                // The listener is called only after the slide-out finishes, so the banner is
                // already gone when a retry starts.
                if (null != onTryAgainButtonClickListener) {
                    onTryAgainButtonClickListener!!.onClick()
                }
                onTryAgainButtonClickListener = null

                invalidate()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        animation.duration = context.resources.getInteger(R.integer.no_internet_animation).toLong()
        startAnimation(animation)

        invalidate()
    }

    /**
     * Every button category has the same effect.
     */
    override fun onClick(buttonCategory: ButtonView.Category) {
        hideView()
    }
}
