package checkoutlisteners

/** A tap on an add-on line of Your box: its details. */
fun interface AddOnItemFactory {
    fun onClick(id: Int)
}

/** A tap on an add-on line's remove button. */
fun interface ProductFilterBindingFactory {
    fun onClick(id: Int)
}

/** A tap on a recipe line of Your box: its details. */
fun interface RecipeClickListener {
    fun onClick(recipeId: Int)
}

/** A tap on a recipe line's remove button. */
fun interface RecipeRemoveListener {
    fun onClick(recipeId: Int)
}
