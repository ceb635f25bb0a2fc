package mappers

import android.net.Uri
import beefmodel.SignedUrl
import signedurl.SignedUrlLink

/** Turns the store's signed link into the link to open: the credentials' parameter, if any, is added to it. */
class BeefMapper {

    fun map(signedUrl: SignedUrl): SignedUrlLink {
        val url = signedUrl.signedUrl?.takeIf { it.isNotBlank() } ?: return SignedUrlLink(null)
        val key = signedUrl.urlCredentialsQueryKey
        val value = signedUrl.urlCredentialsQueryValue
        if (key.isNullOrEmpty() || value == null) return SignedUrlLink(url)
        return SignedUrlLink(Uri.parse(url).buildUpon().appendQueryParameter(key, value).build().toString())
    }
}
