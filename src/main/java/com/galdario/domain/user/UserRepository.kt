/*
 * The base URL is the country-specific value of WebRepository. The incentive flag is false until
 * it is first set and stays true afterwards.
 */
package com.galdario.domain.user

import android.content.SharedPreferences
import com.galdario.domain.web.WebRepository
import kotlinx.coroutines.flow.first

/** The member's web address and whether the incentive view was recorded (in [preferences]). */
class UserRepository(
    private val webRepository: WebRepository,
    private val preferences: SharedPreferences
) {
    /**
     * Suspends until the flow's first emission and then stops collecting.
     */
    suspend fun getWebBaseUrl(): String = webRepository.getBaseUrl().first()

    fun isIncentiveViewEventSent(): Boolean = preferences.getBoolean(INCENTIVE_VIEW_SENT, false)

    /**
     * apply() writes to disk in the background, but the in-memory value is read back at once by
     * isIncentiveViewEventSent.
     */
    fun sendIncentiveViewEvent() {
        preferences.edit().putBoolean(INCENTIVE_VIEW_SENT, true).apply()
    }

    private companion object {
        const val INCENTIVE_VIEW_SENT = "incentive_view_event_sent"
    }
}
