package domain

import com.galdario.presentation.component.addon.AddOnItem
import com.galdario.presentation.feature.addOnDetails.entity.AddOnDetailsViewOrigin
import repository.AddOnRepository

/**
 * Builds the details screen's state of an add-on opened from an [AddOnDetailsViewOrigin]. The
 * screens hand in the add-ons' [addOnRepository]; the details come with the add-on itself.
 */
class AddOnDetailsInteractor(
    private val addOnRepository: AddOnRepository
) {

    /**
     * The add-on's title, subtitle (also its description), picture and categories as tags. The
     * add-to-box button shows only where the screen was opened from the add-on picker, where a box
     * is being put together (not from a skipped week's menu, which must be unskipped first); the
     * list price is struck through beside it when a discounted price is given.
     */
    fun details(addOn: AddOnItem, viewOrigin: AddOnDetailsViewOrigin?): AddOnDetailsUiState.Loaded =
        AddOnDetailsUiState.Loaded(
            id = addOn.id,
            title = addOn.title,
            subtitle = addOn.subtitle.ifEmpty { null },
            imageUrl = addOn.imageUrl,
            description = addOn.subtitle,
            tags = addOn.categories.map { it.name },
            originalPrice = addOn.discountedPrice?.let { addOn.price },
            isButtonVisible = viewOrigin == AddOnDetailsViewOrigin.PICKER_SELECTION
        )
}
