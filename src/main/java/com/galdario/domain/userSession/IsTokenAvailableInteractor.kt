package com.galdario.domain.userSession

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import userSession.UserSessionRepository

/** Whether a member is signed in: one value, read from the stored session when collected. */
class IsTokenAvailableInteractor(val sessionProvider: UserSessionRepository) {

    fun checkToken(): Flow<Boolean> = flow { TokenAvailableFlowBody(this@IsTokenAvailableInteractor)(this) }

    fun execute(): Flow<Boolean> = checkToken()
}
