package legacyaddondetails

import com.galdario.presentation.component.addon.AddOnItem
import com.galdario.presentation.feature.addOnDetails.entity.AddOnDetailsViewOrigin

/** The legacy add-on details presenter as its fragment calls it. */
interface LegacyAddOnDetailsContract {
    fun initialize(addOn: AddOnItem, viewOrigin: AddOnDetailsViewOrigin?)

    /** The close (X) button. */
    fun close()

    /** The add-to-box button: back to the picker that opened the screen, which puts the add-on in the box. */
    fun back()
}
