/*
 * Loads the user config remotely and delivers it to the caller's collector as user information. An
 * API call is wrapped as a callback flow on the data source's dispatcher and passed to
 * UserConfigFlow. Each config then goes through UserInformationCollector, which adds the session
 * user id.
 */
package com.galdario.domain.userSession

import api.ApiCall
import callback.ApiResponseCallback
import com.galdario.data.user.UserConfigFlow
import com.galdario.presentation.util.extension.toCallbackFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import userconfig.UserConfig
import userinfo.UserInformation

internal class UserInformationFlow(
    private val interactor: GetSessionUserInformationInteractor
) {

    suspend operator fun invoke(collector: FlowCollector<UserInformation>) {
        // Inside run, apiService and dispatcher are resolved from the remote data source.
        val userConfigs: Flow<UserConfig> = interactor.userDataRepository.remoteDataSource.run {
            UserConfigFlow(
                ApiCall(
                    apiService = apiService,
                    responseCallback = ApiResponseCallback()
                ).toCallbackFlow(dispatcher)
            )
        }

        // Any failure while loading the user config is reported as a generic error.
        userConfigs.catch { cause -> UserInformationErrorHandler()(this, cause) }
            .collect(UserInformationCollector(interactor, collector))
    }
}
