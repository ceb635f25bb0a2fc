package modules

import com.galdario.data.userSession.UserSessionDataRepository
import loginapi.AuthenticationService
import loginapi.LoginRemoteDataSource
import retrofit2.Retrofit
import userSession.UserSessionRepository

/** Bindings of the e-mail and password flows: log-in calls and the anonymous session they use. */
class FeatureEmailModule {

    fun provideLoginRemoteDataSource(retrofit: Retrofit) =
        LoginRemoteDataSource(retrofit.create(AuthenticationService::class.java))

    fun provideUserSessionDataRepository(
        remoteDataSource: LoginRemoteDataSource,
        userSessionRepository: UserSessionRepository
    ) = UserSessionDataRepository(remoteDataSource, userSessionRepository)
}
