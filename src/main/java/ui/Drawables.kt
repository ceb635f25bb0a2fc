package ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import java.io.File

/** The drawable of [id] for this context's theme, or null when [id] is 0 or unknown. */
fun Context.getDrawableCompat(@DrawableRes id: Int): Drawable? {
    if (id == 0) return null
    return try {
        ContextCompat.getDrawable(this, id)
    } catch (e: android.content.res.Resources.NotFoundException) {
        null
    }
}

/**
 * Turns an image reference into something the image loader can load: a drawable resource id or a
 * drawable resource name becomes the drawable, a text with a scheme (https://, content://,
 * file://, android.resource://) becomes a Uri, a path a File; a Drawable, Bitmap, Uri or File is
 * taken as it is. Returns null for null, 0, blank text or an unknown resource.
 */
fun resolveImage(context: Context, image: Any?): Any? = when (image) {
    null -> null
    is Drawable, is Bitmap, is Uri, is File -> image
    is Int -> context.getDrawableCompat(image)
    is CharSequence -> {
        val text = image.toString().trim()
        when {
            text.isEmpty() -> null
            text.contains("://") -> Uri.parse(text)
            text.startsWith("/") -> File(text)
            else -> {
                @Suppress("DiscouragedApi")
                val id = context.resources.getIdentifier(text, "drawable", context.packageName)
                context.getDrawableCompat(id)
            }
        }
    }
    else -> null
}
