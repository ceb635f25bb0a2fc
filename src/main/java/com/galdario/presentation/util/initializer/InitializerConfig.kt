package com.galdario.presentation.util.initializer

import analytics.Analytics
import android.content.Context
import android.content.pm.ApplicationInfo
import com.galdario.R
import com.galdario.analytics.core.AnalyticsOptions2

/**
 * Starts the analytics SDK with this app's description (see [InitializeAnalyticsOptions]) and
 * keeps the signed-in user's profile on it.
 */
class InitializerConfig(val context: Context) {

    val settings = AnalyticsSettings(context)

    /**
     * Extra variables given to the SDK by whoever started it. While they are set, they describe
     * the user and the app does not write its own profile.
     */
    @Volatile
    var extraSdkVariables: Map<String, String>? = null
        private set

    @Volatile
    private var started = false
    private var clientId: String? = null
    private var buildType: String? = null

    /**
     * Starts the SDK once; later calls do nothing. Null arguments take the defaults: the client id
     * of R.string.analytics_client_id and the build type of this package (debug or release).
     */
    fun init(clientId: String?, buildType: String?, extraSdkVariables: Map<String, String>?) {
        if (started) return
        initialize(clientId, buildType, extraSdkVariables)
    }

    /**
     * (Re)starts the SDK, so its identifier follows the signed-in user. Null arguments keep those of
     * the last start, else the defaults.
     */
    @Synchronized
    fun initialize(clientId: String?, buildType: String?, extraSdkVariables: Map<String, String>?) {
        clientId?.let { this.clientId = it }
        buildType?.let { this.buildType = it }
        extraSdkVariables?.let { this.extraSdkVariables = it }
        val options = AnalyticsOptions2()
        InitializeAnalyticsOptions(
            clientId = this.clientId ?: context.getString(R.string.analytics_client_id),
            appVersion = appVersion(),
            buildType = this.buildType ?: defaultBuildType(),
            config = this
        ).invoke(options)
        options.extraVariables = this.extraSdkVariables.orEmpty()
        Analytics.start(context, options)
        started = true
    }

    /**
     * Sets the signed-in user on the SDK: the profile is kept on the device and the SDK restarts
     * with the user's id as its identifier.
     */
    fun setSdkUserProfile(id: String?, email: String?, country: String?) {
        if (extraSdkVariables != null) return
        settings.saveUserProfile(id, email, country)
        Analytics.setUserProfile(id?.let { Analytics.UserProfile(it, email, country) })
        if (started) initialize(null, null, null)
    }

    private fun appVersion(): String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: UNKNOWN
    } catch (e: Exception) {
        UNKNOWN
    }

    private fun defaultBuildType(): String =
        if (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) "debug" else "release"

    private companion object {
        const val UNKNOWN = "unknown"
    }
}
