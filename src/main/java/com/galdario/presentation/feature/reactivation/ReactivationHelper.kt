package com.galdario.presentation.feature.reactivation

import android.content.SharedPreferences
import android.content.res.Resources

/** The texts and the stored state the reactivation screens read. */
class ReactivationHelper(
    val resources: Resources,
    val cache: SharedPreferences
)
