package models

/**
 * One add-on's line of an order's price: its [name], the share of the add-on's price in [percent]
 * (25.0 for a quarter), its [price], and whether the box price already [included] it. A hidden
 * add-on ([isHidden]) is left out of the breakdown.
 */
class AddOnPrice(
    val name: String,
    val percent: Float,
    val price: Double,
    val included: Boolean,
    val isHidden: Boolean = false,
) {
    /** The percentage shown after the name in the price breakdown. */
    val percentage: Float get() = percent
}
