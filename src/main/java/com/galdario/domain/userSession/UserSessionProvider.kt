package com.galdario.domain.userSession

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import session.AppSessionStorage
import userSession.UserSessionRepository

/** The signed-in member as the analytics tools know them. */
class UserSessionProvider(
    private val userSession: UserSessionRepository,
    private val appSession: AppSessionStorage
) {

    /** testGroup: the sign-up variant the member came with; empty when none is known. */
    class AnalyticsUser(val id: String, val email: String, val testGroup: String)

    /** One user, from the stored session; fails when no member is signed in. */
    fun getAnalyticsUser(): Flow<AnalyticsUser> = flow {
        val userId = userSession.userId ?: throw IllegalStateException("UserId cannot be null")
        emit(AnalyticsUser(userId, userSession.email.orEmpty(), appSession.getVariant()))
    }
}
