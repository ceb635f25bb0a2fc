package target

import android.graphics.drawable.Drawable

/** Where a loaded image goes. All calls come on the main thread. */
interface LoadTarget {
    fun onStart(placeholder: Drawable?)
    fun onSuccess(result: Drawable)
    fun onError(error: Drawable?, throwable: Throwable)
}
