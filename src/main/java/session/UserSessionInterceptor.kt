package session

import okhttp3.Interceptor
import okhttp3.Response
import userSession.UserSessionRepository

/**
 * Signs each call with the member's token, or before log in with the anonymous token, as
 * "Authorization: Bearer <token>"; without either the call goes out unsigned.
 */
class UserSessionInterceptor(private val userSession: UserSessionRepository) : Interceptor {

    /** [flags] is kept for callers that pass one; no flag changes the signing. */
    constructor(userSession: UserSessionRepository, @Suppress("UNUSED_PARAMETER") flags: Int) : this(userSession)

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = userSession.requestToken ?: return chain.proceed(chain.request())
        return chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
    }
}
