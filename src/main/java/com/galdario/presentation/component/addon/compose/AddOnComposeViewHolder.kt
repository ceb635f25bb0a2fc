/*
 * Renders an add-on tile into the ComposeView held by this list view holder. Each bind call sets
 * new Compose content wrapped in AppTheme. It first picks a layout modifier from the config's run
 * source, then passes the item, the config and the three click callbacks unchanged to
 * addonItemTile. The modifier is built inside the composition because both dimension lookups read
 * composition locals.
 */
package com.galdario.presentation.component.addon.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import com.galdario.presentation.component.addon.AddOnHolderRunSource
import com.galdario.presentation.component.addon.AddOnItem
import com.galdario.presentation.compose.AppTheme
import com.galdario.presentation.util.compose.withWidth
import addonholder.AddOnHolderConfig
import addonholder.AddOnHolderEvent
import addonholder.BaseAddOnHolder
import injection.AppComponentAccessor
import addoncallback.AddOnAction

/**
 * The same ComposeView is handed to BaseAddOnHolder and reused by bind to host the tile content.
 */
class AddOnComposeViewHolder(
    val composeView: ComposeView
) : BaseAddOnHolder(composeView) {

    override fun bind(
        addOnItem: AddOnItem,
        addOnHolderConfig: AddOnHolderConfig,
        onTileClick: AddOnAction<AddOnItem>,
        onPrimaryButtonClick: AddOnAction<AddOnHolderEvent>,
        onSecondaryButtonClick: AddOnAction<AddOnHolderEvent>
    ) {
        // Calling setContent again on rebind replaces the previous tile, so a recycled holder
        // shows only the latest item.
        composeView.setContent {
            AppTheme {
                val modifier = when (addOnHolderConfig.runSource) {
                    // Picker and NONE sources stretch the tile to full width, with small side
                    // padding and a larger bottom gap.
                    AddOnHolderRunSource.NONE, AddOnHolderRunSource.PICKER ->
                        Modifier
                            .fillMaxWidth()
                            .padding(
                                start = dimensionResource(com.galdario.R.dimen.spacing_s),
                                end = dimensionResource(com.galdario.R.dimen.spacing_s),
                                bottom = dimensionResource(com.galdario.R.dimen.spacing_m)
                            )

                    // Current and upcoming sources give the tile a fixed width. That width comes
                    // from a dimension resource, looked up through AppComponentAccessor with the
                    // context of the current composition.
                    AddOnHolderRunSource.CURRENT, AddOnHolderRunSource.UPCOMING ->
                        Modifier.withWidth(
                            AppComponentAccessor.getDimension(
                                com.galdario.R.dimen.upcoming_week_addon_tile_width,
                                LocalContext.current
                            )
                        )
                }
                addonItemTile(
                    modifier = modifier,
                    addOnItem = addOnItem,
                    addOnHolderConfig = addOnHolderConfig,
                    onTileClick = onTileClick,
                    onPrimaryButtonClick = onPrimaryButtonClick,
                    onSecondaryButtonClick = onSecondaryButtonClick
                )
            }
        }
    }
}
