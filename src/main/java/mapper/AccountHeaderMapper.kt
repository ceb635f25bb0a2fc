/*
 * Builds the account tab's header cards. The weekly plan card always comes first, with the
 * member's order frequency as its subtitle. A rewards card with no subtitle follows only when the
 * flow feature is on. Each card goes through the item mapper, which resolves the title and makes
 * the card's web page.
 */
package mapper

import android.content.res.Resources
import com.galdario.R
import com.galdario.domain.order.entity.OrderFrequencyEnum
import com.galdario.presentation.feature.account.entity.AccountHeaderViewItem
import model.UserResponse
import webviewfactory.WebViewFactory

/** The account tab's header cards: the member's weekly plan, and rewards when the member has a subscription flow. */
class AccountHeaderMapper(
    private val headerItemMapper: AccountHeaderItemMapper,
    private val webViewFactory: WebViewFactory,
    private val resources: Resources
) {
    fun mapToAccountHeaderViewItems(
        user: UserResponse,
        baseUrl: String,
        flowFeatureIsActivated: Boolean
    ): List<AccountHeaderViewItem> {
        // baseUrl is joined with no separator, so it needs its trailing slash for "account/plan"
        // to be appended as a path.
        val plan = headerItemMapper.map(
            AccountHeaderViewItem.Action.CHANGE_WEEKLY_PLAN,
            R.string.account_header_weekly_plan,
            resources.getString(when (user.orderFrequency) {
                OrderFrequencyEnum.WEEKLY -> R.string.order_frequency_weekly
                OrderFrequencyEnum.TWO_WEEKS -> R.string.order_frequency_two_weeks
                OrderFrequencyEnum.THREE_WEEKS -> R.string.order_frequency_three_weeks
                OrderFrequencyEnum.FOUR_WEEKS -> R.string.order_frequency_four_weeks
            }),
            R.drawable.ic_account_header,
            baseUrl + "account/plan"
        )
        // With the feature off, the rewards card is never built and the list holds the plan card
        // alone.
        if (!flowFeatureIsActivated) return listOf(plan)
        val rewards = headerItemMapper.map(
            AccountHeaderViewItem.Action.REWARDS,
            R.string.account_header_rewards,
            null,
            R.drawable.ic_account_header,
            baseUrl + "account/rewards"
        )
        return listOf(plan, rewards)
    }
}
