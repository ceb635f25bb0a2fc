package addonholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galdario.presentation.component.addon.AddOnItem
import addoncallback.a_2

/** A list holder that shows one add-on as a tile. */
abstract class BaseAddOnHolder(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bind(
        addOnItem: AddOnItem,
        addOnHolderConfig: AddOnHolderConfig,
        onTileClick: a_2<AddOnItem>,
        onPrimaryButtonClick: a_2<AddOnHolderEvent>,
        onSecondaryButtonClick: a_2<AddOnHolderEvent>
    )
}
