package selectionmapping

import com.galdario.presentation.component.addon.AddOnItem
import com.galdario.presentation.component.productCard.ClickItemSource
import selection.AddOnSelection

/** This add-on as chosen through [source]. */
fun AddOnItem.asAddOnSelection(source: ClickItemSource): AddOnSelection = AddOnSelection(this, source)
