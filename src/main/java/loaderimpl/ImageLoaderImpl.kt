package loaderimpl

import android.content.Context
import android.graphics.Bitmap
import coil.request.ImageRequest
import coil.size.Size
import coil.transform.Transformation
import com.bumptech.glide.d_2
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.a_2
import com.galdario.presentation.util.image.loader.glide.GlideConfigurationModule
import image.BitmapTransformation
import image.ImageLoadRequest
import imageloader.ImageLoader
import module.GlideModuleBase
import target.LoadTarget

/**
 * Loads images with Coil, in the pixel format the configuration modules chose. Results reach the
 * request's target on the main thread; data that no fetcher takes (such as a Throwable) fails the
 * request with the target's error drawable.
 */
class ImageLoaderImpl(
    private val modules: List<GlideModuleBase> = listOf(GlideConfigurationModule())
) : ImageLoader {

    @Volatile
    private var coilLoader: coil.ImageLoader? = null

    override fun enqueue(request: ImageLoadRequest) {
        val target: LoadTarget = request.target
        loader(request.context).enqueue(
            ImageRequest.Builder(request.context)
                .data(request.data)
                .placeholder(request.placeholder)
                .error(request.error)
                .transformations(request.transformations.map(::CoilTransformation))
                .target(onStart = target::onStart, onSuccess = target::onSuccess)
                .listener(onError = { _, result -> target.onError(result.drawable, result.throwable) })
                .build()
        )
    }

    /** One Coil loader, made with the default settings of the configuration modules. */
    private fun loader(context: Context): coil.ImageLoader {
        coilLoader?.let { return it }
        synchronized(this) {
            coilLoader?.let { return it }
            val app = context.applicationContext ?: context
            val builder = d_2()
            modules.forEach { it.applyOptions(app, builder) }
            val format = builder.m?.build()?.get(a_2.f_2) ?: DecodeFormat.DEFAULT
            return coil.ImageLoader.Builder(app)
                .bitmapConfig(format.bitmapConfig)
                .allowHardware(false)
                .build()
                .also { coilLoader = it }
        }
    }

    private class CoilTransformation(private val transformation: BitmapTransformation) : Transformation {
        override val cacheKey: String = transformation.javaClass.name

        override suspend fun transform(input: Bitmap, size: Size): Bitmap = transformation.transform(input)
    }
}
