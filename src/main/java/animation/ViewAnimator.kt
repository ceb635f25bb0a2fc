package animation

import android.view.View

/** Small view animations. */
object ViewAnimator {

    /** Shows [view], fading and scaling it in from nothing. */
    fun animate(view: View) {
        view.visibility = View.VISIBLE
        view.alpha = 0f
        view.scaleX = 0f
        view.scaleY = 0f
        view.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(200L).start()
    }
}
