package com.galdario.domain.userSession

import kotlinx.coroutines.flow.Flow

/** The signed-in member's session as the screens read it. */
interface UserSessionRepository {

    /** The member's API token; fails when no member is signed in. */
    fun accessToken(): Flow<String>
}
