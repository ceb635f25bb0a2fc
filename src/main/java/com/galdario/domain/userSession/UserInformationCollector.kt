/*
 * Turns each user config into user information by pairing its email and name with the session's
 * user id, then forwards it downstream.
 */
package com.galdario.domain.userSession

import kotlinx.coroutines.flow.FlowCollector
import userconfig.UserConfig
import userinfo.UserInformation

internal class UserInformationCollector(
    private val interactor: GetSessionUserInformationInteractor,
    private val collector: FlowCollector<UserInformation>
) : FlowCollector<UserConfig> {

    override suspend fun emit(value: UserConfig) {
        // The user id is read on every emission, and a missing one fails that emission.
        val userId = interactor.session.userId ?: throw Throwable("UserId cannot be null")
        collector.emit(UserInformation(userId, value.email, value.name))
    }
}
