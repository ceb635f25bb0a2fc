package loginapi

import loginmodel.AnonymousToken
import loginmodel.LoginResponse
import retrofit2.http.Body
import retrofit2.http.POST

/** The back-end's log in calls (paths relative to the Retrofit base URL). */
interface AuthenticationService {

    /** Body: {"email", "password", "brand"}. A refusal is an HTTP error with {"error": message}. */
    @POST("auth/login")
    suspend fun doLogin(@Body credentials: Map<String, String>): LoginResponse

    /** A token for calls made before log in (as forgot password does). */
    @POST("token")
    suspend fun fetchAnonymousToken(): AnonymousToken
}
