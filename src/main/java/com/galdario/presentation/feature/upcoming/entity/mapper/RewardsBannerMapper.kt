package com.galdario.presentation.feature.upcoming.entity.mapper

import android.content.Context
import com.galdario.R
import com.galdario.domain.order.entity.Order

/**
 * The rewards banner of an upcoming order: a skipped week that can still be brought back offers
 * to activate it; other orders have none.
 */
class RewardsBannerMapper(private val context: Context) {

    fun map(order: Order, isSkipped: Boolean): RewardsBannerItem? =
        if (isSkipped && order.status != Order.Status.SKIPPED_CLOSED) {
            RewardsBannerItem(
                action = RewardsBannerItem.Action.UNSKIP_ORDER,
                title = context.getString(R.string.later_upcoming_rewards_unskip_title),
                subtitle = context.getString(R.string.later_upcoming_rewards_unskip_subtitle),
                linkText = context.getString(R.string.later_upcoming_rewards_unskip_action),
                iconRes = R.drawable.later_upcoming_rewards_icon
            )
        } else {
            null
        }
}
