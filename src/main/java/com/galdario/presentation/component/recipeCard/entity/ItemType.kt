package com.galdario.presentation.component.recipeCard.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * What kind of recipe a card shows: a regular recipe, or a premium or saver one with its [fee]
 * over (premium) or under (saver) the box price. [variant] is the recipe's other variants, null
 * when it has none.
 */
sealed class ItemType : Parcelable {

    abstract val variant: List<VariantsItem>?

    data class RegularRecipeCardType(override val variant: List<VariantsItem>?) : ItemType()

    data class PremiumRecipeCardType(val fee: Double, override val variant: List<VariantsItem>?) : ItemType()

    data class SaverRecipeCardType(val fee: Double, override val variant: List<VariantsItem>?) : ItemType()

    override fun describeContents(): Int = 0

    /** The kind first, then the fee (premium and saver only), then the variants (-1 for none). */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        when (this) {
            is RegularRecipeCardType -> parcel.writeInt(KIND_REGULAR)
            is PremiumRecipeCardType -> {
                parcel.writeInt(KIND_PREMIUM)
                parcel.writeDouble(fee)
            }
            is SaverRecipeCardType -> {
                parcel.writeInt(KIND_SAVER)
                parcel.writeDouble(fee)
            }
        }
        val variants = variant
        if (variants == null) {
            parcel.writeInt(-1)
        } else {
            parcel.writeInt(variants.size)
            variants.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    companion object {
        private const val KIND_REGULAR = 0
        private const val KIND_PREMIUM = 1
        private const val KIND_SAVER = 2

        @JvmField
        val CREATOR = object : Parcelable.Creator<ItemType> {
            override fun createFromParcel(parcel: Parcel): ItemType {
                val kind = parcel.readInt()
                val fee = if (kind == KIND_REGULAR) 0.0 else parcel.readDouble()
                val size = parcel.readInt()
                val variants = if (size < 0) null else List(size) { VariantsItem.CREATOR.createFromParcel(parcel) }
                return when (kind) {
                    KIND_PREMIUM -> PremiumRecipeCardType(fee, variants)
                    KIND_SAVER -> SaverRecipeCardType(fee, variants)
                    else -> RegularRecipeCardType(variants)
                }
            }

            override fun newArray(size: Int): Array<ItemType?> = arrayOfNulls(size)
        }
    }
}
