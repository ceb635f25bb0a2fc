package com.galdario.presentation.util.extension

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.navigation.NavController

/** The address of the link that opened this destination, if a deep link did. */
fun Fragment.deepLinkUri(): Uri? {
    @Suppress("DEPRECATION")
    val intent = arguments?.getParcelable<Intent>(NavController.KEY_DEEP_LINK_INTENT)
    return intent?.data
}
