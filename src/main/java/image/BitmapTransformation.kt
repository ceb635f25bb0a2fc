package image

import android.graphics.Bitmap

/** Changes a decoded bitmap before it is shown (crop, round, tint...). */
fun interface BitmapTransformation {
    fun transform(input: Bitmap): Bitmap
}
