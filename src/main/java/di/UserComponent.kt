package di

import debuglogincontract.DebugLoginRouter
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

/** A fragment component as the signed-in member's screens use it (implemented by [FragmentComponentImpl]). */
interface UserComponent {

    val appComponent: AppComponentImpl

    /** The main thread. */
    val foregroundThreadProvider: Provider<CoroutineDispatcher>

    /** The I/O pool. */
    val backgroundThreadProvider: Provider<CoroutineDispatcher>

    fun getRouter(): DebugLoginRouter

    /** The session whose expiry logs the member out (the delete-account screen). */
    fun getSingleLoginProvider(): com.galdario.domain.userSession.TokenExpiryProvider

    fun getLogoutUserInteractor(): com.galdario.domain.login.LogoutUserInteractor
}
