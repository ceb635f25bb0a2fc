package com.galdario.presentation.util.extension

import android.net.Uri
import androidx.fragment.app.Fragment

/** The link that opened this screen: the destination's deep link, else the activity's. */
val Fragment.deeplink: Uri?
    get() = deepLinkUri() ?: activity?.intent?.data
