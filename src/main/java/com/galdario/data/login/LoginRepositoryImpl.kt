/*
 * Logs a user in through doLogin and turns the answer into a Session. The email is trimmed, but
 * the password is passed unchanged. An answer with a blank or missing token or user id fails. An
 * HTTP error becomes LoginFailedException; any other error passes through unchanged.
 */
package com.galdario.data.login

import appsession.AppInfo
import auth.Session
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import login.LoginRepository
import loginapi.LoginRemoteDataSource
import org.json.JSONObject
import retrofit2.HttpException

class LoginRepositoryImpl(
    override val service: LoginRemoteDataSource,
    override val config: AppInfo
) : LoginRepository, LoginDataRepository {

    override fun login(email: String, password: String): Flow<Session> =
        doLogin(email.trim(), password)
            .map { response ->
                val token = response.token
                val userId = response.userId
                if (token.isNullOrBlank() || userId.isNullOrBlank()) {
                    throw IllegalStateException("The log in answer holds no session")
                }
                Session(accountToken = token, userId = userId)
            }
            .catch { error -> throw if (error is HttpException) LoginFailedException(error) else error }

    /** A refused log in, with the back-end's message ("error" of the answer's body) where it gave one. */
    class LoginFailedException(cause: HttpException) : Exception(messageOf(cause), cause)

    private companion object {
        /**
         * For example, a body {"error":"Wrong password"} gives "Wrong password". An unreadable or
         * blank message gives "Log in failed (HTTP 401)" for a 401 response.
         */
        fun messageOf(error: HttpException): String {
            val body = runCatching { error.response()?.errorBody()?.string() }.getOrNull()
            val message = body?.let { runCatching { JSONObject(it).optString("error") }.getOrNull() }
            return message?.takeIf { it.isNotBlank() } ?: "Log in failed (HTTP ${error.code()})"
        }
    }
}
