package recipeholder

import androidx.annotation.LayoutRes

/**
 * How the menu draws a recipe: its [layout], whether a card shows the add button ([showAddButton],
 * off in a preview) and the favourite heart ([showBookmark]).
 */
class RecipeHolderViewHolderCreator(
    @LayoutRes val layout: Int,
    val showAddButton: Boolean,
    val showBookmark: Boolean
)
