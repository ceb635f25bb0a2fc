/*
 * Rebuilds the variants dialog's arguments from a navigation Bundle, and fromBundle tolerates
 * missing keys.
 */
package productvariants

import android.os.Bundle
import androidx.navigation.NavArgs
import com.galdario.presentation.component.recipeCard.entity.VariantsItem

/** The variants dialog's arguments: the recipe whose variants show, and the variants (the recipe first). */
data class ProductVariantsFragmentArgs(
    val productId: Int,
    val productName: String,
    val variants: Array<VariantsItem>
) : NavArgs {

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): ProductVariantsFragmentArgs {
            // Set first so the parcelled VariantsItem objects can be unmarshalled. Missing keys
            // yield 0, an empty name and an empty array, and array entries of other types are
            // dropped.
            bundle.classLoader = VariantsItem::class.java.classLoader
            return ProductVariantsFragmentArgs(
                bundle.getInt("productId"),
                bundle.getString("productName").orEmpty(),
                bundle.getParcelableArray("variants")?.filterIsInstance<VariantsItem>()?.toTypedArray() ?: emptyArray()
            )
        }
    }
}
