package loaderimpl

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.bumptech.glide.d_2
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.a_2
import com.galdario.presentation.util.image.loader.glide.GlideConfigurationModule
import image.ImageLoadRequest
import imageloader.ImageLoader
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.WeakHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import module.GlideModuleBase
import request.RequestSettings
import target.ImageViewLoadTarget
import target.LoadTarget

/**
 * Loads images with the platform's decoders. Drawables, bitmaps and resource ids are ready at
 * once; files, content, resource and web addresses are read and decoded on a background thread,
 * in the pixel format the configuration modules chose. Results reach the target on the main
 * thread, and only while the request is still the target's latest.
 */
class ImageLoaderImpl(
    private val modules: List<GlideModuleBase> = listOf(GlideConfigurationModule())
) : ImageLoader {

    private val mainHandler = Handler(Looper.getMainLooper())
    private val executor: ExecutorService = Executors.newFixedThreadPool(2) { runnable ->
        Thread(runnable, "image-loader").apply { isDaemon = true }
    }

    /** Latest request per target; an image view counts as one target whatever wraps it. */
    private val latest = WeakHashMap<Any, ImageLoadRequest>()

    @Volatile
    private var defaults: RequestSettings? = null

    override fun enqueue(request: ImageLoadRequest) {
        val key = targetKey(request.target)
        synchronized(latest) { latest[key] = request }
        runOnMain { if (isLatest(key, request)) request.target.onStart(request.placeholder) }

        val data = request.data
        if (data is Throwable || data is Drawable || data is Bitmap || data is Int) {
            // Ready at once, but still delivered on a later main-thread pass, like any other load.
            val result = runCatching { load(request) }
            mainHandler.post { deliver(key, request, result) }
        } else {
            executor.execute {
                val result = runCatching { load(request) }
                runOnMain { deliver(key, request, result) }
            }
        }
    }

    private fun deliver(key: Any, request: ImageLoadRequest, result: Result<Drawable>) {
        if (!isLatest(key, request)) return
        synchronized(latest) { latest.remove(key) }
        result.fold(
            onSuccess = { request.target.onSuccess(it) },
            onFailure = { request.target.onError(request.error, it) }
        )
    }

    private fun load(request: ImageLoadRequest): Drawable {
        val context = request.context
        val data = request.data
        if (data is Throwable) throw data
        if (data is Drawable && request.transformations.isEmpty()) return data
        if (data is Int) {
            val drawable = ContextCompat.getDrawable(context, data)
                ?: throw IOException("No drawable for resource $data")
            if (request.transformations.isEmpty()) return drawable
        }
        var bitmap = when (data) {
            is Bitmap -> data
            is Drawable -> toBitmap(data)
            is Int -> toBitmap(ContextCompat.getDrawable(context, data)!!)
            else -> decode(context, data)
        }
        for (transformation in request.transformations) {
            bitmap = transformation.transform(bitmap)
        }
        return BitmapDrawable(context.resources, bitmap)
    }

    private fun decode(context: Context, data: Any): Bitmap {
        val uri = when (data) {
            is Uri -> data
            is File -> Uri.fromFile(data)
            is String -> Uri.parse(data)
            else -> throw IllegalArgumentException("Cannot load an image from ${data.javaClass.name}")
        }
        val options = BitmapFactory.Options().apply {
            inPreferredConfig = settings(context).get(a_2.f_2).bitmapConfig
        }
        return open(context, uri).use { stream ->
            BitmapFactory.decodeStream(stream, null, options)
        } ?: throw IOException("Cannot decode the image at $uri")
    }

    private fun open(context: Context, uri: Uri): InputStream = when (uri.scheme?.lowercase()) {
        "http", "https" -> {
            val connection = URL(uri.toString()).openConnection() as HttpURLConnection
            connection.connectTimeout = TIMEOUT_MS
            connection.readTimeout = TIMEOUT_MS
            if (connection.responseCode !in 200..299) {
                connection.disconnect()
                throw IOException("HTTP ${connection.responseCode} for $uri")
            }
            connection.inputStream
        }
        null, "" -> File(uri.toString()).inputStream()
        else -> context.contentResolver.openInputStream(uri)
            ?: throw IOException("Cannot open $uri")
    }

    private fun toBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable && drawable.bitmap != null) return drawable.bitmap
        val width = drawable.intrinsicWidth.takeIf { it > 0 } ?: 1
        val height = drawable.intrinsicHeight.takeIf { it > 0 } ?: 1
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(bitmap)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        return bitmap
    }

    /** The default request settings, made once by the configuration modules. */
    private fun settings(context: Context): RequestSettings {
        defaults?.let { return it }
        synchronized(this) {
            defaults?.let { return it }
            val builder = d_2()
            modules.forEach { it.applyOptions(context.applicationContext ?: context, builder) }
            val made = builder.m?.build() ?: RequestSettings().set(a_2.f_2, DecodeFormat.DEFAULT)
            defaults = made
            return made
        }
    }

    private fun targetKey(target: LoadTarget): Any =
        if (target is ImageViewLoadTarget) target.view else target

    private fun isLatest(key: Any, request: ImageLoadRequest): Boolean =
        synchronized(latest) { latest[key] === request }

    private fun runOnMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }

    private companion object {
        const val TIMEOUT_MS = 15_000
    }
}
