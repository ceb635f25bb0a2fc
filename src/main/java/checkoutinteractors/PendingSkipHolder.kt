package checkoutinteractors

/** Hands the component's order filter repository (value) to the main screen's presenter. */
class PendingSkipHolder(val value: Any)
