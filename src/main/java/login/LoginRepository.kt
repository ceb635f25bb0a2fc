package login

import auth.Session
import kotlinx.coroutines.flow.Flow

interface LoginRepository {

    /** One session for valid credentials; fails with the back-end's message otherwise. */
    fun login(email: String, password: String): Flow<Session>
}
