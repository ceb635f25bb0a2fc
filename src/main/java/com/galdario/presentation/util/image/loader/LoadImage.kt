package com.galdario.presentation.util.image.loader

import android.widget.ImageView
import image.ImageLoadRequest
import target.ImageViewLoadTarget

/**
 * Loads [data] (a Drawable, Bitmap, drawable resource id, Uri, File or URL text) into this view
 * with the shared loader. A null [data] shows nothing.
 */
fun ImageView.loadImage(data: Any?) {
    val request = ImageLoadRequest(
        context,
        data ?: NullPointerException("Image loading request cannot be null"),
        ImageViewLoadTarget(this),
        emptyList(),
        null,
        null
    )
    ImageLoaderSingleton.getLoader().enqueue(request)
}
