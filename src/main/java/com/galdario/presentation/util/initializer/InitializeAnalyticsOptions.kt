/*
 * Serves as a configuration block for AnalyticsOptions2. Client id, version and build type are
 * copied in unchanged, while the OS label, identifier and device type are derived from the running
 * device and InitializerConfig.
 */
package com.galdario.presentation.util.initializer

import android.os.Build
import com.galdario.R
import com.galdario.analytics.core.AnalyticsOptions2

internal class InitializeAnalyticsOptions(
    private val clientId: String,
    private val appVersion: String,
    private val buildType: String,
    private val config: InitializerConfig
) : Function1<AnalyticsOptions2, Unit> {

    override fun invoke(options: AnalyticsOptions2) = options.run {
        this.client = clientId
        // Only API levels 24 through 33 get a label; an API 34 device, for example, reports
        // Unsupported.
        this.osVersion = when (Build.VERSION.SDK_INT) {
            Build.VERSION_CODES.N -> "android 7"
            Build.VERSION_CODES.N_MR1 -> "android 7.1"
            Build.VERSION_CODES.O -> "android 8"
            Build.VERSION_CODES.O_MR1 -> "android 8.1"
            Build.VERSION_CODES.P -> "android 9"
            Build.VERSION_CODES.Q -> "android 10"
            Build.VERSION_CODES.R -> "android 11"
            Build.VERSION_CODES.S -> "android 12"
            Build.VERSION_CODES.S_V2 -> "android 12L"
            Build.VERSION_CODES.TIRAMISU -> "android 13"
            else -> "Unsupported"
        }
        this.version = appVersion
        this.build = buildType
        // Lowercased, so an identifier of AbC is reported as abc.
        this.identifier = config.settings.getIdentifier().lowercase()
        // The boolean resource picks the label: true gives tablet and false gives mobile.
        this.deviceType = if (config.context.resources.getBoolean(R.bool.device_type_tablet)) {
            "tablet"
        } else {
            "mobile"
        }
    }
}
