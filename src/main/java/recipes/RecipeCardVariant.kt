package recipes

import android.os.Parcel
import android.os.Parcelable

/**
 * The kind of a recipe among the variants of one dish: the [Default] one at the box price, a
 * [SaverVariant] that costs [SaverVariant.fee] less, or a [PremiumVariant] that costs
 * [PremiumVariant.fee] more. Every kind is a [Variant].
 */
sealed class RecipeCardVariant : Parcelable {

    /** A recipe chosen among the variants of a dish. */
    sealed class Variant : RecipeCardVariant()

    /** The regular variant, at the box price. */
    object Default : Variant() {
        override fun toString() = "Default"
    }

    data class SaverVariant(val fee: Double) : Variant()

    data class PremiumVariant(val fee: Double) : Variant()

    override fun describeContents(): Int = 0

    /** The kind, then the fee (saver and premium only). */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        when (this) {
            is Default -> parcel.writeInt(KIND_DEFAULT)
            is SaverVariant -> {
                parcel.writeInt(KIND_SAVER)
                parcel.writeDouble(fee)
            }
            is PremiumVariant -> {
                parcel.writeInt(KIND_PREMIUM)
                parcel.writeDouble(fee)
            }
        }
    }

    companion object {
        private const val KIND_DEFAULT = 0
        private const val KIND_SAVER = 1
        private const val KIND_PREMIUM = 2

        @JvmField
        val CREATOR = object : Parcelable.Creator<RecipeCardVariant> {
            override fun createFromParcel(parcel: Parcel): RecipeCardVariant =
                when (parcel.readInt()) {
                    KIND_SAVER -> SaverVariant(parcel.readDouble())
                    KIND_PREMIUM -> PremiumVariant(parcel.readDouble())
                    else -> Default
                }

            override fun newArray(size: Int): Array<RecipeCardVariant?> = arrayOfNulls(size)
        }
    }
}
