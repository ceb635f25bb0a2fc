package module

import android.content.Context
import com.bumptech.glide.d_2

/**
 * A configuration module of the image loader: the loader calls [applyOptions] once, before its
 * first request, so the module can set defaults on the builder.
 */
abstract class GlideModuleBase {
    open fun applyOptions(context: Context, builder: d_2) = Unit
}
