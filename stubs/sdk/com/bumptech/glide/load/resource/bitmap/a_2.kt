/* Stand-in for the builder pieces of the Glide image library under the short names the app's code calls them by (no Glide release has these names; the images load with Coil, loaderimpl.ImageLoaderImpl). */
package com.bumptech.glide.load.resource.bitmap

import com.bumptech.glide.load.DecodeFormat
import request.Option

/** Options of the bitmap decoder. */
object a_2 {
    /** Pixel format of decoded bitmaps. */
    @JvmField
    val f_2: Option<DecodeFormat> = Option("bitmap.Downsampler.DecodeFormat", DecodeFormat.DEFAULT)
}
