package manage

/** The manage subscription screen; its Compose content follows the presenter's state. */
interface ManageSubscriptionView
