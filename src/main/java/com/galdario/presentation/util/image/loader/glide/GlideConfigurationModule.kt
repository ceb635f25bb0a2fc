/*
 * Glide startup hook that sets app-wide default request options. A RequestSettings carrying the
 * decode format under two option keys is wrapped and stored on the builder.
 */
package com.galdario.presentation.util.image.loader.glide

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.bumptech.glide.d_2
import com.bumptech.glide.e_2
import com.bumptech.glide.load.DecodeFormat
import checks.Checks
import decoding.DecodeOptions
import module.GlideModuleBase
import request.RequestSettings

@StabilityInferred(parameters = 0)
internal class GlideConfigurationModule : GlideModuleBase() {

    override fun applyOptions(context: Context, builder: d_2) {
        val glideOption = RequestSettings()
        // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha channel, so a 1000×1000
        // bitmap takes about 2 MB rather than 4 MB.
        val decodeFormat = DecodeFormat.PREFER_RGB_565
        Checks.notNull(decodeFormat)
        builder.m = e_2(
            glideOption
                .set(com.bumptech.glide.load.resource.bitmap.a_2.f_2, decodeFormat)
                .set(DecodeOptions.FORMAT, decodeFormat) as RequestSettings
        )
    }
}
