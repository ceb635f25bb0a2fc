package addonmapper

import addon.AddOn
import com.galdario.presentation.component.addon.AddOnItem

/** Turns a past box's add-on into the item the add-on screens show. */
class AddOnMapper {
    fun toAddOnItem(addOn: AddOn): AddOnItem =
        AddOnItem(addOn.id, addOn.name, addOn.description, addOn.imageUrl, itemCount = addOn.quantity)

    /** The box's add-ons as items; none (null) stays none. */
    fun map(addOns: List<AddOn>?): List<AddOnItem>? = addOns?.map(::toAddOnItem)
}
