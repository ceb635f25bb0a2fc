/*
 * A View-based three-dot loader that inflates a layout holding an image whose drawable must be an
 * AnimationDrawable. The tint comes from XML attributes at construction time, and show and hide
 * switch visibility together with starting and stopping that frame animation.
 */
package com.galdario.presentation.component.loadingButton

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.galdario.R
import databinding.ThreeDotLoadingBinding

class ThreeDotLoading(
    context: Context,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs, 0) {

    private val binding: ThreeDotLoadingBinding
    private val frameAnimation: AnimationDrawable

    init {
        // Inflated with attachToRoot false and then added by hand, so the returned view is the
        // inflated root that the binding can be bound to.
        val view = LayoutInflater.from(context).inflate(R.layout.three_dot_loading, this, false)
        addView(view)
        binding = ThreeDotLoadingBinding.bind(view)
        // The cast throws if the layout's image drawable is not an AnimationDrawable.
        frameAnimation = binding.image.drawable as AnimationDrawable
        setupAttributes(attrs)
    }

    private fun setupAttributes(attrs: AttributeSet?) {
        // Only index 0 of this styleable array is read. A missing attribute falls back to
        // textPresetLight, and recycle runs after the read.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProductFilter)
        val tintColor = typedArray.getColor(
            0,
            context.getColor(
                R.color.textPresetLight
            )
        )
        setTintColor(tintColor)
        typedArray.recycle()
    }

    /**
     * Stopping the animation along with hiding it keeps frames from cycling while the view is
     * gone.
     */
    fun hide() {
        visibility = View.GONE
        frameAnimation.stop()
    }

    fun show() {
        visibility = View.VISIBLE
        frameAnimation.start()
    }

    /**
     * Applies a colour filter to the image, so every animation frame is tinted the same way.
     */
    fun setTintColor(color: Int) {
        binding.image.setColorFilter(color)
    }
}
