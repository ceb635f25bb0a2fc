package target

import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.ImageView

/**
 * Shows the placeholder, then the image, in [view]; on failure the error drawable, or the
 * placeholder is cleared when there is none.
 */
class ImageViewLoadTarget(val view: ImageView) : LoadTarget {

    override fun onStart(placeholder: Drawable?) {
        view.setImageDrawable(placeholder)
    }

    override fun onSuccess(result: Drawable) {
        view.setImageDrawable(result)
    }

    override fun onError(error: Drawable?, throwable: Throwable) {
        Log.w("ImageViewLoadTarget", "Image not loaded: ${throwable.message}")
        view.setImageDrawable(error)
    }
}
