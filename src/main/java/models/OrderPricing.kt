/*
 * Holds an order's price figures as a Parcelable. Every field has a zero, null or empty default,
 * so callers pass only what they have. The getters are plain aliases of constructor fields.
 * amountToPay defaults to totalPrice minus couponDiscount but can be passed explicitly.
 * writeToParcel and createFromParcel must keep one order: 14 doubles, 7 ints, 5 nullable doubles,
 * two flags, then the add-ons.
 */
package models

import android.os.Parcel
import android.os.Parcelable

/**
 * The price of an order (or of a changed box): the subtotals of recipes, add-ons and deliveries
 * with their counts, shipping, tax, discounts and the totals. The breakdown screens read it under
 * their own names (the getters below).
 */
class OrderPricing(
    val subtotalRecipesPrice: Double = 0.0,
    val subtotalAddOnsPrice: Double = 0.0,
    val subtotalDeliveriesPrice: Double = 0.0,
    val subtotalPrice: Double = 0.0,
    val shippingFee: Double = 0.0,
    val tax: Double = 0.0,
    val discountAmount: Double = 0.0,
    val totalPrice: Double = 0.0,
    val meals: Int = 0,
    val addOnsQuantity: Int = 0,
    val deliveryQuantity: Int = 0,
    val recipeQuantity: Int = 0,
    val surcharge: Double? = null,
    val couponDiscount: Double = 0.0,
    /** What the member pays: the total less the voucher. */
    val amountToPay: Double = totalPrice - couponDiscount,
    val isPrepaid: Boolean = false,
    val addOns: List<AddOnPrice> = emptyList(),
    val fdPromoCode: Double? = null,
    val premiumCount: Int = 0,
    val premiumTotal: Double = 0.0,
    val fruitsBoxPrice: Double? = null,
    val additionalShippingPrice: Double? = null,
    val boxCount: Int = 1,
    val extraBoxCount: Int = 0,
    val tastingBoxPrice: Double = 0.0,
    val recurringDiscount: Double? = null,
    val annotationPrice: Double = 0.0,
    val tastingAnnotationPrice: Double = 0.0,
    val shouldRoundUpNumbers: Boolean = false,
) : Parcelable {

    /**
     * Each alias returns its field unchanged. Both recipesTotal and mealsPrice return
     * subtotalRecipesPrice.
     */
    val total: Double get() = totalPrice
    val recipesTotal: Double get() = subtotalRecipesPrice
    val mealsPrice: Double get() = subtotalRecipesPrice
    val addOnsTotal: Double get() = subtotalAddOnsPrice
    val shippingPrice: Double get() = shippingFee
    val subtotal: Double get() = subtotalPrice
    val discount: Double get() = discountAmount
    /**
     * With totalPrice 50.0 and couponDiscount 5.0, and amountToPay left at its default, this is
     * 45.0.
     */
    val estimatedTotal: Double get() = amountToPay
    /** The voucher's discount; none (null) when no voucher is applied. */
    val voucherDiscount: Double? get() = couponDiscount.takeIf { it != 0.0 }
    val recipeCount: Int get() = recipeQuantity
    val addOnCount: Int get() = addOnsQuantity
    val shippingCount: Int get() = deliveryQuantity
    val mealsPerBox: Int get() = meals

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // These 14 doubles are read back as d[0] to d[13] in this order. Inserting or moving one
        // needs the same change to the reader's indices.
        doubleArrayOf(
            subtotalRecipesPrice, subtotalAddOnsPrice, subtotalDeliveriesPrice, subtotalPrice, shippingFee, tax,
            discountAmount, totalPrice, couponDiscount, amountToPay, premiumTotal, tastingBoxPrice, annotationPrice,
            tastingAnnotationPrice
        ).forEach(out::writeDouble)
        // The seven ints are read back as i[0] to i[6], so boxCount is i[5] and extraBoxCount is
        // i[6].
        intArrayOf(meals, addOnsQuantity, deliveryQuantity, recipeQuantity, premiumCount, boxCount, extraBoxCount)
            .forEach(out::writeInt)
        // writeValue tags each value with its type, so a null survives the round trip and
        // readValue restores it.
        listOf(surcharge, fdPromoCode, fruitsBoxPrice, additionalShippingPrice, recurringDiscount).forEach(out::writeValue)
        out.writeInt(if (isPrepaid) 1 else 0)
        out.writeInt(if (shouldRoundUpNumbers) 1 else 0)
        // The count is written first so the reader knows how many add-ons follow. Each add-on then
        // writes its five fields in constructor order.
        out.writeInt(addOns.size)
        addOns.forEach {
            out.writeString(it.name)
            out.writeFloat(it.percent)
            out.writeDouble(it.price)
            out.writeInt(if (it.included) 1 else 0)
            out.writeInt(if (it.isHidden) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderPricing> = object : Parcelable.Creator<OrderPricing> {
            override fun createFromParcel(parcel: Parcel): OrderPricing {
                // The array initializer runs for indices 0 to 13 in turn, so the reads follow the
                // write order.
                val d = DoubleArray(14) { parcel.readDouble() }
                val i = IntArray(7) { parcel.readInt() }
                val n = List(5) { parcel.readValue(Double::class.java.classLoader) as Double? }
                val isPrepaid = parcel.readInt() == 1
                val shouldRoundUp = parcel.readInt() == 1
                // Each add-on reads name, percent, price, included and isHidden in that order. A
                // null name becomes an empty string.
                val addOns = List(parcel.readInt()) {
                    AddOnPrice(
                        parcel.readString().orEmpty(), parcel.readFloat(), parcel.readDouble(),
                        parcel.readInt() == 1, parcel.readInt() == 1
                    )
                }
                // amountToPay is taken from d[9] rather than recomputed, so a value set apart from
                // totalPrice minus couponDiscount is kept.
                return OrderPricing(
                    subtotalRecipesPrice = d[0], subtotalAddOnsPrice = d[1], subtotalDeliveriesPrice = d[2],
                    subtotalPrice = d[3], shippingFee = d[4], tax = d[5], discountAmount = d[6], totalPrice = d[7],
                    meals = i[0], addOnsQuantity = i[1], deliveryQuantity = i[2], recipeQuantity = i[3],
                    surcharge = n[0], couponDiscount = d[8], amountToPay = d[9], isPrepaid = isPrepaid,
                    addOns = addOns, fdPromoCode = n[1], premiumCount = i[4], premiumTotal = d[10],
                    fruitsBoxPrice = n[2], additionalShippingPrice = n[3], boxCount = i[5], extraBoxCount = i[6],
                    tastingBoxPrice = d[11], recurringDiscount = n[4], annotationPrice = d[12],
                    tastingAnnotationPrice = d[13], shouldRoundUpNumbers = shouldRoundUp,
                )
            }

            override fun newArray(size: Int): Array<OrderPricing?> = arrayOfNulls(size)
        }
    }
}
