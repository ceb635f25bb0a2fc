package selection

import com.galdario.presentation.component.addon.AddOnItem
import com.galdario.presentation.component.productCard.ClickItemSource

/** An add-on the member put in or took out of the box, and the control used ([source]). */
data class AddOnSelection(
    val addOnItem: AddOnItem,
    val source: ClickItemSource
)
