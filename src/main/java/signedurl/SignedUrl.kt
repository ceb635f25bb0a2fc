package signedurl

import kotlinx.coroutines.flow.Flow

/** The body of the signing call: the [bucket] the object is kept in and the object's [request]. */
data class SignedUrlQuery(
    val bucket: String,
    val request: SignedUrlRequest
)

/** The object to sign a link to, by its [key] in the bucket. */
data class SignedUrlRequest(
    val key: String
)

/** The signing call's answer: { "data": { "signedUrl": { "url", "extra": { "first", "second" } } } }. */
data class SignedUrlResponse(
    val data: SignedUrlData
)

data class SignedUrlData(
    val signedUrl: SignedUrlBody
)

/** The link, and where the store wants it, the credentials' query parameter as a name and value pair. */
data class SignedUrlBody(
    val url: String,
    val extra: Pair<String, String>? = null
)

/** A signed link ready to open, or no link ([url] null) when the store gave none. */
data class SignedUrlLink(
    val url: String?
)

/** Signed links to the pages of one order, such as its complaint form. */
interface SignedUrlRepository {
    fun getSignedUrl(orderId: String): Flow<SignedUrlLink>
}
