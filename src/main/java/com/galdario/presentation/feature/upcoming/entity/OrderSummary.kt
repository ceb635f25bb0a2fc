/*
 * Packs one order's item counts, delivery and bill dates, address, status, first-box flag and
 * pricing so it can travel in an Android Parcel. writeToParcel writes the fields in a fixed
 * sequence, and CREATOR reads them back in that same sequence, handing the address and pricing to
 * their own Parcelable code.
 */
package com.galdario.presentation.feature.upcoming.entity

import android.os.Parcel
import android.os.Parcelable
import order.Address
import models.OrderPricing
import com.galdario.domain.order.entity.Order

data class OrderSummary(
    val recipeCount: Int,
    val premiumCount: Int,
    val addOnCount: Int,
    val deliveryDate: String,
    val deliveryTime: String,
    val billDate: String,
    val address: Address,
    val status: Order.Status,
    val isFirstBox: Boolean,
    val pricing: OrderPricing,
): Parcelable {
    override fun describeContents() = 0

    /**
     * Keep the writes in the same order as the constructor arguments in createFromParcel. If two
     * writes of the same type were swapped, their values would be swapped silently rather than
     * causing a failure.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(recipeCount)
            writeInt(premiumCount)
            writeInt(addOnCount)
            writeString(deliveryDate)
            writeString(deliveryTime)
            writeString(billDate)
            address.writeToParcel(out, flags)
            // Stored by name; the reader looks the status up by it.
            writeString(status.name)
            // The boolean is stored as 1 or 0, and the reader treats any nonzero int as true.
            writeInt(if (isFirstBox) 1 else 0)
            pricing.writeToParcel(out, flags)
        }
    }

    companion object {

        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<OrderSummary> = object : Parcelable.Creator<OrderSummary> {
            override fun createFromParcel(parcel: Parcel) = OrderSummary(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                Address.CREATOR.createFromParcel(parcel),
                Order.Status.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                OrderPricing.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<OrderSummary?> = arrayOfNulls(size)
        }
    }
}
