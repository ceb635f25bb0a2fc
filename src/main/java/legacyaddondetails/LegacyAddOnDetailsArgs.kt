/*
 * Reads the add-on details arguments back from a navigation Bundle; only the add-on is required,
 * and the origin may be absent.
 */
package legacyaddondetails

import android.os.Bundle
import androidx.navigation.NavArgs
import com.galdario.presentation.component.addon.AddOnItem
import com.galdario.presentation.feature.addOnDetails.entity.AddOnDetailsViewOrigin

/** The legacy add-on details screen's arguments: the add-on ("addon") and where it was opened ("viewOrigin"). */
data class LegacyAddOnDetailsArgs(
    val addOn: AddOnItem,
    val viewOrigin: AddOnDetailsViewOrigin?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LegacyAddOnDetailsArgs {
            // The class loader is set before reading so that the parcelable add-on can be
            // unparcelled with this app's classes.
            bundle.classLoader = LegacyAddOnDetailsArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            val addOn = bundle.getParcelable<AddOnItem>("addon")
                ?: throw IllegalArgumentException("Argument \"addon\" is missing")
            // A missing or differently typed origin becomes null instead of failing.
            @Suppress("DEPRECATION")
            val viewOrigin = bundle.getSerializable("viewOrigin") as? AddOnDetailsViewOrigin
            return LegacyAddOnDetailsArgs(addOn, viewOrigin)
        }
    }
}
