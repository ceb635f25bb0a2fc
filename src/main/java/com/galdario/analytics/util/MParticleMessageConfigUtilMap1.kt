/*
 * Lambda setting the c property of its c_2 argument to true.
 */
package com.galdario.analytics.util

import pa.c_2

@JvmField
internal val MParticleMessageConfigUtilMap1 = { json: c_2 ->
    json.c = true
}
