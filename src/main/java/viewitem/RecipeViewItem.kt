package viewitem

/** The recipe's time ("20-25 min") and kind as the details screen describes them. */
data class RecipeViewItem(
    val duration: String,
    val displayRating: Boolean,
    val isSaverVariant: Boolean,
    val isSelectable: Boolean
)
