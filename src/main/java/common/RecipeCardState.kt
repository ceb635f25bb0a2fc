package common

import android.os.Parcel
import android.os.Parcelable
import com.galdario.domain.product.ProductVariant
import recipes.RecipeCardVariant

/**
 * How a recipe may be customised on its card: [isEnabled] when it has [options] (its variants,
 * under [title]) to choose from, which [variant] the recipe itself is, whether it can be
 * selected for a box ([isSelectable]) and the recipes recommended in its place.
 */
open class RecipeCardState<T : Parcelable>(
    val isEnabled: Boolean,
    val title: String,
    val options: List<T>,
    val variant: RecipeCardVariant = RecipeCardVariant.Default,
    val isSelectable: Boolean = true,
    val recommendedRecipes: List<T> = emptyList()
) : Parcelable {

    override fun describeContents(): Int = 0

    /** In this order: isEnabled, title, variant, isSelectable, options, recommendedRecipes. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isEnabled) 1 else 0)
        parcel.writeString(title)
        variant.writeToParcel(parcel, flags)
        parcel.writeInt(if (isSelectable) 1 else 0)
        writeList(parcel, options, flags)
        writeList(parcel, recommendedRecipes, flags)
    }

    private fun writeList(parcel: Parcel, list: List<T>, flags: Int) {
        parcel.writeInt(list.size)
        list.forEach { parcel.writeParcelable(it, flags) }
    }

    companion object {
        /** Reads a state whose options are [ProductVariant]s, the recipes' customisations. */
        @JvmField
        val CREATOR = object : Parcelable.Creator<RecipeCardState<ProductVariant>> {
            override fun createFromParcel(parcel: Parcel): RecipeCardState<ProductVariant> {
                val isEnabled = parcel.readInt() != 0
                val title = parcel.readString().orEmpty()
                val variant = RecipeCardVariant.CREATOR.createFromParcel(parcel)
                val isSelectable = parcel.readInt() != 0
                val options = readList(parcel)
                val recommended = readList(parcel)
                return RecipeCardState(isEnabled, title, options, variant, isSelectable, recommended)
            }

            private fun readList(parcel: Parcel): List<ProductVariant> =
                List(parcel.readInt()) {
                    parcel.readParcelable<ProductVariant>(ProductVariant::class.java.classLoader)!!
                }

            override fun newArray(size: Int): Array<RecipeCardState<ProductVariant>?> = arrayOfNulls(size)
        }
    }
}
