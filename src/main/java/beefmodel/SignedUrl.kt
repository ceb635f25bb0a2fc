package beefmodel

/** A signed link as the store gave it: the link and, if any, the credentials' query parameter. */
data class SignedUrl(
    val signedUrl: String?,
    val urlCredentialsQueryKey: String?,
    val urlCredentialsQueryValue: String?
)
