package image

import android.content.Context
import android.graphics.drawable.Drawable
import target.LoadTarget

/**
 * One image to load: [data] (a Drawable, Bitmap, drawable resource id, Uri, File or URL text; a
 * Throwable makes the request fail with it), where it goes ([target]), the [transformations]
 * applied to the decoded bitmap in order, and the drawables shown while loading ([placeholder]) and
 * on failure ([error]).
 */
class ImageLoadRequest(
    val context: Context,
    val data: Any,
    val target: LoadTarget,
    val transformations: List<BitmapTransformation>,
    val placeholder: Drawable?,
    val error: Drawable?
)
