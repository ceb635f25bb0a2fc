package referralcontract

/** Where the referrals tab leads: back, to the invitation screen, or to an order to complete. */
interface OrderNavigator {

    /** Leaves the referrals screen; [hasRewards] tells whether the member has earned rewards. */
    fun navigateBack(hasRewards: Boolean)

    /** Opens the invitation screen. */
    fun navigateToInvite(hasRewards: Boolean)

    /** Opens the upcoming order [orderId], the one whose box a friend's reward needs. */
    fun navigateToOrder(orderId: Int)
}
