/*
 * Carries the nutrition screen's values through a Bundle. toBundle stores the array under
 * "distinctionList", and fromBundle reads it back from there, failing with
 * IllegalArgumentException when that key is absent.
 */
package nutrition

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.galdario.domain.order.entity.NutritionalInformation

/** The nutrition screen's arguments: the recipe's values (nav graph argument "distinctionList"). */
class NutritionInformationFragmentArgs(val distinctionList: Array<NutritionalInformation>) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelableArray("distinctionList", distinctionList) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NutritionInformationFragmentArgs {
            // The class loader is set before reading so the bundle can rebuild
            // NutritionalInformation, a class of the app's own code.
            bundle.classLoader = NutritionInformationFragmentArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            val parcelables: Array<Parcelable> = bundle.getParcelableArray("distinctionList")
                ?: throw IllegalArgumentException("Argument \"distinctionList\" is missing")
            // The array comes back typed as Array<Parcelable>, so each element is cast one by one.
            // An element of any other type throws ClassCastException.
            return NutritionInformationFragmentArgs(Array(parcelables.size) { parcelables[it] as NutritionalInformation })
        }
    }
}
