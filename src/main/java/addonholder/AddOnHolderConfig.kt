package addonholder

import com.galdario.presentation.component.addon.AddOnHolderRunSource

/**
 * How an add-on tile is drawn: whether it has the add (plus/minus) buttons, its width as a share of
 * the screen's, and the screen that shows it.
 */
data class AddOnHolderConfig(
    val showAddMealButton: Boolean = false,
    val tileWidthRelatedToScreenWidth: Float = 1f,
    val runSource: AddOnHolderRunSource = AddOnHolderRunSource.NONE
)
