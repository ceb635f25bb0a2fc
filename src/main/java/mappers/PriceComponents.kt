package mappers

import com.galdario.apollo.type.PriceComponentTypeEnum

/** The components of a price as the back-end lists them, summed up by kind. */
object PriceComponents {

    /** One component: its [type], its [price] and how many units it counts. */
    class Entry(
        val type: PriceComponentTypeEnum?,
        val price: Double?,
        val quantity: Int?
    )

    /** The summed [amount] and unit [count] of one kind of component. */
    class Subtotal(val amount: Double, val count: Int)

    /** A price's subtotals by kind; a kind the price has no component of is null. */
    class PriceBreakdown(
        val recipe: Subtotal? = null,
        val addOn: Subtotal? = null,
        val delivery: Subtotal? = null,
        val surcharge: Subtotal? = null,
        val discount: Subtotal? = null
    ) {
        companion object {
            fun of(entries: List<Entry>): PriceBreakdown {
                fun sum(vararg types: PriceComponentTypeEnum): Subtotal? =
                    entries.filter { it.type in types }.takeIf { it.isNotEmpty() }?.let { matching ->
                        Subtotal(matching.sumOf { it.price ?: 0.0 }, matching.sumOf { it.quantity ?: 0 })
                    }
                return PriceBreakdown(
                    recipe = sum(PriceComponentTypeEnum.RECIPES, PriceComponentTypeEnum.MEALS, PriceComponentTypeEnum.BASE_PRICE),
                    addOn = sum(PriceComponentTypeEnum.ADD_ONS),
                    delivery = sum(PriceComponentTypeEnum.SHIPPING_FEE),
                    surcharge = sum(PriceComponentTypeEnum.ADDITIONAL_SHIPPING_PRICE),
                    discount = sum(PriceComponentTypeEnum.DISCOUNT)
                )
            }
        }
    }
}
