package com.galdario.analytics.core

/**
 * How the analytics describe this app and device: the [client] name, Android [osVersion], app
 * [version], [build] type, the device [identifier], [deviceType] ("mobile" or "tablet") and any
 * extra variables given to the SDK.
 */
class AnalyticsOptions2 {
    var client: String? = null
    var osVersion: String? = null
    var version: String? = null
    var build: String? = null
    var identifier: String? = null
    var deviceType: String? = null
    var extraVariables: Map<String, String> = emptyMap()
}
