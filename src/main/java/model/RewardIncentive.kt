package model

/** A reward the member can claim (e.g. a free add-on), with how to redeem it ([info]). */
data class RewardIncentive(
    val id: String,
    val title: String,
    val description: String,
    val info: RewardIncentiveInfo
)

/** How an incentive is redeemed: its [code], a page [url] with its [label], and [details]. */
data class RewardIncentiveInfo(val code: String?, val url: String?, val label: String, val details: String?)
