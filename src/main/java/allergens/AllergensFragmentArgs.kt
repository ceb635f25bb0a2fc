/*
 * Moves the allergen array into and out of a Bundle for the allergens screen, with toBundle and
 * fromBundle using the same key.
 */
package allergens

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.galdario.domain.order.entity.Allergen

/** The allergens screen's arguments: the recipe's allergens (nav graph argument "allergenIds"). */
class AllergensFragmentArgs(val allergenIds: Array<Allergen>) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelableArray("allergenIds", allergenIds) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AllergensFragmentArgs {
            // Setting this class loader lets the bundle unparcel Allergen objects.
            bundle.classLoader = AllergensFragmentArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            val parcelables: Array<Parcelable> = bundle.getParcelableArray("allergenIds")
                ?: throw IllegalArgumentException("Argument \"allergenIds\" is missing")
            // The array comes back typed as Parcelable, so each element is cast. An element that
            // is not an Allergen throws ClassCastException.
            return AllergensFragmentArgs(Array(parcelables.size) { parcelables[it] as Allergen })
        }
    }
}
