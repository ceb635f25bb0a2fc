package image

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.ImageLoader
import coil.request.ImageRequest

/**
 * Pictures of the Compose screens: Coil requests for an address, drawn with one Coil loader
 * for the whole app.
 */
private object ComposeImageLoader {
    @Volatile
    private var loader: ImageLoader? = null

    fun get(context: Context): ImageLoader = loader ?: synchronized(this) {
        loader ?: ImageLoader.Builder(context.applicationContext ?: context)
            .allowHardware(false)
            .build()
            .also { loader = it }
    }
}

/** The app's Coil loader, for Compose. */
@Composable
fun rememberImageLoader(): ImageLoader {
    val context = LocalContext.current
    return remember(context) { ComposeImageLoader.get(context) }
}

/** Draws [model] (an address or a request) with the app's loader. */
@Composable
fun AsyncImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    placeholder: Painter? = null,
    contentScale: ContentScale = ContentScale.Fit,
) = coil.compose.AsyncImage(
    model = model,
    contentDescription = contentDescription,
    imageLoader = rememberImageLoader(),
    modifier = modifier,
    placeholder = placeholder,
    contentScale = contentScale,
)

/** A request for the picture at [url], cached under [key]. */
@Composable
fun imageModel(url: String, key: String): ImageRequest {
    val context = LocalContext.current
    return remember(url, key) {
        ImageRequest.Builder(context).data(url).memoryCacheKey(key).crossfade(true).build()
    }
}

/** A request for the picture at [url] (none for null). */
@Composable
fun rememberImageRequest(url: String?): ImageRequest {
    val context = LocalContext.current
    return remember(url) { ImageRequest.Builder(context).data(url).crossfade(true).build() }
}

/** The request an image composable draws the picture at [url] with. */
@Composable
fun rememberAsyncImagePainter(url: String?): ImageRequest = rememberImageRequest(url)

/** A painter of the picture at [url], cached under [key]. */
@Composable
fun rememberImagePainter(url: String, key: String): Painter =
    coil.compose.rememberAsyncImagePainter(imageModel(url, key), rememberImageLoader())
