package userSession

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * The signed-in member's session, kept in its own SharedPreferences: the API token and the instant
 * it was found expired, the user id, the e-mail given at log in, and the anonymous token used by
 * calls made before log in (forgot password). The password is not kept: the token stands for it.
 */
class UserSessionRepository(private val preferences: SharedPreferences) {

    constructor(context: Context) : this(context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE))

    val token: String? get() = preferences.getString(KEY_TOKEN, null)
    val userId: String? get() = preferences.getString(KEY_USER_ID, null)
    val email: String? get() = preferences.getString(KEY_EMAIL, null)
    val password: String? get() = preferences.getString(KEY_PASSWORD, null)
    val anonymousToken: String? get() = preferences.getString(KEY_ANONYMOUS_TOKEN, null)

    /** Epoch milliseconds at which the token stops being valid, or null while it is. */
    val tokenExpiry: Long?
        get() = if (preferences.contains(KEY_TOKEN_EXPIRY)) preferences.getLong(KEY_TOKEN_EXPIRY, 0L) else null

    /** The member's token if signed in, otherwise the anonymous one. */
    val requestToken: String?
        get() = token?.takeIf { it.isNotBlank() } ?: anonymousToken?.takeIf { it.isNotBlank() }

    /** A new token is valid again, so any expiry noted for the previous one is dropped. */
    fun saveApiToken(token: String) {
        preferences.edit().putString(KEY_TOKEN, token).remove(KEY_TOKEN_EXPIRY).apply()
    }

    fun setUserId(userId: String) = preferences.edit().putString(KEY_USER_ID, userId).apply()

    fun saveEmail(email: String) = preferences.edit().putString(KEY_EMAIL, email).apply()

    /** Keeps no plain password on the device; one that an earlier version stored is removed. */
    fun savePassword(@Suppress("UNUSED_PARAMETER") password: String) = preferences.edit().remove(KEY_PASSWORD).apply()

    fun saveAnonymousToken(token: String) = preferences.edit().putString(KEY_ANONYMOUS_TOKEN, token).apply()

    fun saveTokenExpiry(expiresAt: Long) = preferences.edit().putLong(KEY_TOKEN_EXPIRY, expiresAt).apply()

    /** The back-end refused the token: it counts as expired from now on. */
    fun markTokenExpired() = saveTokenExpiry(System.currentTimeMillis())

    /** Logs out: every value of the session is removed. */
    fun clear() {
        preferences.edit().clear().commit()
    }

    /** The stored token expiry, at once and after each change. */
    fun observeTokenExpiry(): Flow<Long?> = observe { tokenExpiry }

    /** The stored token, at once and after each change. */
    fun observeToken(): Flow<String?> = observe { token }

    private fun <T> observe(read: () -> T): Flow<T> = callbackFlow {
        trySend(read())
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> trySend(read()) }
        preferences.registerOnSharedPreferenceChangeListener(listener)
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }.distinctUntilChanged()

    companion object {
        const val PREFERENCES = "user_session"
        private const val KEY_TOKEN = "api_token"
        private const val KEY_TOKEN_EXPIRY = "api_token_expiry"
        private const val KEY_USER_ID = "user_id"
        private const val KEY_EMAIL = "email"
        private const val KEY_PASSWORD = "password"
        private const val KEY_ANONYMOUS_TOKEN = "anonymous_token"
    }
}
