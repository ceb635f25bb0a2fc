package deeplink

import android.net.Uri

/** A deferred deep link as the attribution SDK reported it; deeplink is null when it had none. */
data class DeferredDeeplinkResult(val deeplink: String?) {
    val uri: Uri? get() = deeplink?.let(Uri::parse)
}
