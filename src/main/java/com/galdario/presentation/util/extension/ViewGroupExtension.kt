/*
 * View helpers that inflate layouts and that show or remove a tagged BannerView at the top of a
 * view group. showBanner pushes every existing child down by a fixed height through its top
 * margin, then adds the banner. removeBannerByTag lowers the siblings' margins by the banner's
 * measured height. Both cast every child's layout params to MarginLayoutParams. The banner's tag
 * keeps duplicates out and is used to find the banner again for removal.
 */
package com.galdario.presentation.util.extension

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.annotation.LayoutRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import banner.BannerData
import banner.BannerView
import com.google.android.material.appbar.AppBarLayout
import com.galdario.R
import databinding.BannerBinding

fun ViewGroup.inflateView(@LayoutRes resource: Int) =
    LayoutInflater.from(context).inflate(resource, this, false)

fun ViewGroup.removeBannerByTag(tag: String) {
    val banner: BannerView? =
        findViewWithTag(tag)

    // Removal only happens when the banner's direct parent is a CoordinatorLayout; otherwise
    // nothing changes.
    val coordinatorLayout: CoordinatorLayout? =
        banner
            ?.parent
            ?.let { it as? CoordinatorLayout }

    if (banner == null || coordinatorLayout == null) return

    val bannerHeight = banner.height
    coordinatorLayout.removeView(banner)

    // Move the remaining children back up by the removed banner's height
    coordinatorLayout.children.forEach {
        val params = it.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin -= bannerHeight
        it.layoutParams = params
    }

    invalidate()
}

fun ViewGroup.showBanner(
    title: String,
    message: String,
    banner: BannerData,
    closeable: Boolean,
    action: () -> Unit
) {
    // Only direct children are checked, so a banner with a given tag is added at most once to this
    // group.
    val alreadyExists = children.any { it.tag == banner.tag }

    if (alreadyExists) {
        return
    }

    val bannerHeight = resources
        .getDimensionPixelSize(R.dimen.bottom_navigation_container_height)

    // Push existing children down to make room for the banner
    children.forEach {
        val params = it.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin += bannerHeight
        it.layoutParams = params
    }

    context?.let {
        val bannerView = BannerView(it).apply {
            tag = banner.tag
        }
            .also { bannerView ->

                val binding: BannerBinding = bannerView.binding

                binding.titleView.text = title
                binding.messageView.text = message
                binding.iconView.isSelected = banner.selected

                binding.titleView.setTextColor(
                    ContextCompat.getColor(bannerView.context, banner.titleColor)
                )

                binding.messageView.setTextColor(
                    ContextCompat.getColor(bannerView.context, banner.messageColor)
                )

                bannerView.setBackgroundColor(
                    ContextCompat.getColor(bannerView.context, R.color.color_orange_400)
                )

                bannerView.outlineProvider = null

                bannerView.setupBannerListener {

                    action()
                    if (closeable) {
                        // A closeable banner removes itself after the action runs. The call runs
                        // on the banner view, which finds itself by tag and shifts its
                        // CoordinatorLayout siblings back up.
                        bannerView.removeBannerByTag(banner.tag)
                    }
                }
            }

        addView(bannerView, AppBarLayout.LayoutParams(MATCH_PARENT, bannerHeight))

        invalidate()
    }
}
