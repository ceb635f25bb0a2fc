/*
 * Describes a rewards banner with a required action and icon resource, plus an optional title,
 * texts, image and call-to-action labels, most of which default to null.
 */
package com.galdario.presentation.feature.upcoming.entity.mapper

import image.Image

class RewardsBannerItem(
    val action: Action,
    val title: String?,
    val subtitle: String? = null,
    val linkText: String? = null,
    val image: Image? = null,
    val iconRes: Int,
    val ctaText: String? = null,
    val secondaryCtaText: String? = null,
) {
    enum class Action {
        UNSKIP_ORDER,
        OPEN_REWARD,
        OPEN_REWARDS,
        NO_ACTION
    }
}
