/*
 * Subclasses draw one add-on as a tile. The adapter binds each holder with the item, the tile
 * config shared by the list, and three callbacks.
 */
package addonholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galdario.presentation.component.addon.AddOnItem
import addoncallback.AddOnAction

/** A list holder that shows one add-on as a tile. */
abstract class BaseAddOnHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Runs on every bind. The button callbacks receive an AddOnHolderEvent that wraps the item,
     * while the tile callback receives the item itself.
     */
    abstract fun bind(
        addOnItem: AddOnItem,
        addOnHolderConfig: AddOnHolderConfig,
        onTileClick: AddOnAction<AddOnItem>,
        onPrimaryButtonClick: AddOnAction<AddOnHolderEvent>,
        onSecondaryButtonClick: AddOnAction<AddOnHolderEvent>
    )
}
