package favourites

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** Puts the heart of [view] back to its size when its pop-up ends or is cut short. */
class FavouritesToggleAnimatorListener(private val view: View) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) = reset()

    override fun onAnimationCancel(animation: Animator) = reset()

    private fun reset() {
        (view.findViewById<View>(com.galdario.R.id.heart) ?: view).apply {
            scaleX = 1f
            scaleY = 1f
        }
    }
}
