/*
 * Shows a heart image that switches between a selected and an unselected drawable, both read from
 * XML attributes when the view is built. The init block reads the two images and the animation
 * flag, then calls setBookmarked without animation so the first image matches the stored state.
 * Later calls to setBookmarked swap the image at once. When both the attribute flag and the caller
 * allow it, they also play a pop-up animator on the heart with a FavouritesToggleAnimatorListener
 * attached.
 */
package com.galdario.presentation.component.favourites

import android.animation.AnimatorInflater
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.galdario.R
import databinding.FavouritesToggleBinding
import favourites.FavouritesToggleAnimatorListener

/**
 * Composite view that is composed of heart like button which can be toggled between bookmarked
 * and un-bookmarked états.
 *
 */
class FavouritesToggleView(context: Context, attrSet: AttributeSet?) : FrameLayout(context, attrSet) {
    private val binding: FavouritesToggleBinding =
            FavouritesToggleBinding.bind(LayoutInflater.from(context).inflate(R.layout.favourites_toggle, this))

    /**
     * Stays at -1 until init reads the attribute, and keeps -1 when no attribute set is given.
     */
    @DrawableRes
    private var selectedImage: Int = -1

    @DrawableRes
    private var unselectedImage: Int = -1
    private var bookmarked: Boolean = false

    /**
     * Set from XML in init and left public, so callers can switch the pop-up off even when they
     * pass animate as true.
     */
    var bookmarkAnimated = true

    private fun setImage(@DrawableRes resource: Int) {
        binding.heart.setImageResource(resource)
    }

    fun setBookmarked(bookmark: Boolean, animate: Boolean) {
        bookmarked = bookmark

        setImage(
                if (bookmark) {
                    // The selected image is still set immediately below, so the animator only adds
                    // motion to the new image.
                    if (bookmarkAnimated && animate) {
                        AnimatorInflater.loadAnimator(context, R.animator.heart_pop_up).apply {
                            setTarget(binding.heart)
                            start()

                            addListener(FavouritesToggleAnimatorListener(this@FavouritesToggleView))
                        }
                    }
                    selectedImage
                } else {
                    unselectedImage
                }
        )
    }

    init {
        if (attrSet != null) {
            val a: TypedArray = context.obtainStyledAttributes(attrSet, R.styleable.ProductFilterFavoritesToggleView)

            // Attribute indices: 2 = inactive image, 1 = active image, 0 = animated flag
            unselectedImage = a.getResourceId(2, R.drawable.ic_recipe_card_favorites_active)
            selectedImage = a.getResourceId(1, R.drawable.ic_recipe_card_favorites_active)
            bookmarkAnimated = a.getBoolean(0, true)

            // Without animation, so the initial state never plays the pop-up.
            setBookmarked(bookmarked, false)

            a.recycle()
        }
    }
}
