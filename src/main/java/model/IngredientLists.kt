package model

/** The ingredient chips in the order shown ([groups]) and the ones picked of them ([items]). */
data class IngredientLists(
    val groups: List<IngredientGroup>,
    val items: List<IngredientGroup>
)
