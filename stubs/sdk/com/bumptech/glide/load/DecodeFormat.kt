/* Stand-in for the builder pieces of the Glide image library under the short names the app's code calls them by (no Glide release has these names; the images load with Coil, loaderimpl.ImageLoaderImpl). */
package com.bumptech.glide.load

import android.graphics.Bitmap

/** The pixel format a decoder should prefer. */
enum class DecodeFormat(val bitmapConfig: Bitmap.Config) {
    /** Four bytes per pixel, with alpha. */
    PREFER_ARGB_8888(Bitmap.Config.ARGB_8888),

    /** Two bytes per pixel, no alpha; images with alpha still decode as ARGB_8888. */
    PREFER_RGB_565(Bitmap.Config.RGB_565);

    companion object {
        @JvmField
        val DEFAULT: DecodeFormat = PREFER_ARGB_8888
    }
}
