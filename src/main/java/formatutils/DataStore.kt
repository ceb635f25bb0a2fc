package formatutils

import com.galdario.presentation.component.addon.AddOnItem
import entities.AddOn

/** Turns an order's add-ons into the cards the pickers show, prices written in the country's currency. */
class DataStore {

    fun toAddOnItems(currentCurrency: String, currentLocale: String, addOns: List<AddOn>): List<AddOnItem> =
        createItems(currentCurrency, currentLocale, addOns)

    /** One card per add-on; [AddOn.quantity] is how many the box holds. */
    fun createItems(currencyCode: String, language: String, addOns: List<AddOn>): List<AddOnItem> =
        addOns.map { addOn ->
            AddOnItem(
                id = addOn.imageKey.toIntOrNull() ?: 0,
                title = addOn.name,
                subtitle = addOn.recipeName,
                imageUrl = addOn.imageUrl,
                price = FlowUtils.formatPrice(currencyCode, language, addOn.price),
                itemCount = addOn.quantity,
                isSelected = addOn.quantity > 0
            )
        }
}
