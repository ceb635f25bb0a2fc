package decoding

import com.bumptech.glide.load.DecodeFormat
import request.Option

/** Options of the animated-image (GIF) decoder. */
object DecodeOptions {
    /** Pixel format of decoded animation frames. */
    @JvmField
    val FORMAT: Option<DecodeFormat> = Option("decoding.DecodeOptions.format", DecodeFormat.DEFAULT)
}
