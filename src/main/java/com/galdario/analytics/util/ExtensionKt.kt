package com.galdario.analytics.util

import X9.k_2

/**
 * Converts words separated by '-', '|' or '_' into camel case.
 */
fun String.camelCase(): String {
    // A run of separators plus the next letter or digit is one match; trailing separators are
    // kept.
    val pattern = Regex("[-|_]+[a-zA-Z0-9]")
    return this.replace(pattern) { matchResult ->
        k_2.E0(1, matchResult.value).uppercase()
    }
}
