package com.galdario.presentation.util.extension

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import banner.Banner
import banner.BannerData

/** The tag of the information banner that a screen shows over its content (one at a time). */
const val INFO_BANNER_TAG = "infoBanner"

/**
 * Shows [banner] over the top of this group (a CoordinatorLayout), pushing its other children
 * down; see [showBanner].
 */
fun ViewGroup.addBanner(
    title: String,
    message: String,
    banner: Banner,
    closeable: Boolean,
    action: () -> Unit
) = showBanner(title, message, BannerData(banner.tag, banner.titleColor, banner.messageColor, banner.selected), closeable, action)

/**
 * Shows the information banner over this fragment's view (its root, a CoordinatorLayout), white
 * text on the banner's colour; does nothing before the view exists. Removed again with
 * removeBannerByTag("infoBanner") on the view, or by a tap when [closeable].
 */
fun Fragment.showBanner(title: String, message: String?, closeable: Boolean, action: () -> Unit) {
    val root = view as? ViewGroup ?: return
    root.showBanner(
        title,
        message.orEmpty(),
        BannerData(INFO_BANNER_TAG, android.R.color.white, android.R.color.white),
        closeable,
        action
    )
}
