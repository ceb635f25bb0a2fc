package queries

import com.apollographql.apollo3.api.Query
import com.galdario.apollo.type.PriceComponentTypeEnum

/**
 * The data of [PricingQuery]: the price of a box. components split the subtotal by kind (RECIPES,
 * ADD_ONS, SHIPPING_FEE, PREMIUM_FEE, DISCOUNT) with each kind's amount and count; total is what
 * the box costs before couponDiscount; addOns price each chosen add-on (percent as a fraction of
 * the box's add-on amount, included when it is part of the plan).
 */
public data class PricingQueryData(
    public val pricing: Pricing?,
) : Query.Data {
    public data class Pricing(
        public val components: List<Component>?,
        public val subtotal: Double?,
        public val shippingFee: Double?,
        public val tax: Double?,
        public val discountAmount: Double?,
        public val total: Double?,
        public val couponDiscount: Double?,
        public val isPrepaid: Boolean?,
        public val addOns: List<AddOn?>?,
    )

    public data class Component(
        public val type: PriceComponentTypeEnum?,
        public val amount: Double?,
        public val quantity: Int?,
    )

    public data class AddOn(
        public val name: String?,
        public val percent: Double?,
        public val price: Double?,
        public val included: Boolean?,
    )
}
