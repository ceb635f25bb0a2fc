package com.galdario.presentation.util.initializer

import android.content.Context
import java.util.UUID

/**
 * What the analytics SDK keeps on the device: an installation id made on first use, and the
 * signed-in user's profile.
 */
class AnalyticsSettings(context: Context) {

    private val preferences =
        context.getSharedPreferences("analytics_sdk_settings", Context.MODE_PRIVATE)

    /** The user's id once a profile is set, otherwise this installation's id. */
    fun getIdentifier(): String = getUserId() ?: getInstallationId()

    @Synchronized
    fun getInstallationId(): String {
        preferences.getString(KEY_INSTALLATION_ID, null)?.let { return it }
        val id = UUID.randomUUID().toString()
        preferences.edit().putString(KEY_INSTALLATION_ID, id).apply()
        return id
    }

    fun getUserId(): String? = preferences.getString(KEY_USER_ID, null)

    fun getUserEmail(): String? = preferences.getString(KEY_USER_EMAIL, null)

    fun getUserCountry(): String? = preferences.getString(KEY_USER_COUNTRY, null)

    /** A null [id] removes the profile. */
    fun saveUserProfile(id: String?, email: String?, country: String?) {
        preferences.edit()
            .putString(KEY_USER_ID, id)
            .putString(KEY_USER_EMAIL, if (id == null) null else email)
            .putString(KEY_USER_COUNTRY, if (id == null) null else country)
            .apply()
    }

    private companion object {
        const val KEY_INSTALLATION_ID = "installation_id"
        const val KEY_USER_ID = "user_id"
        const val KEY_USER_EMAIL = "user_email"
        const val KEY_USER_COUNTRY = "user_country"
    }
}
