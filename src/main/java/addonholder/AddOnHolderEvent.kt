package addonholder

import com.galdario.presentation.component.addon.AddOnItem

/** A tap on an add-on tile's add or remove button, with the add-on it belongs to. */
data class AddOnHolderEvent(val addOnItem: AddOnItem)
