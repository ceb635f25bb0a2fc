package mapping

import fragment.RecipeFragment

/** What the variants of a recipe are about: a [title], a [description] and further [items]. */
data class RecipeOptionInfo(
    val title: String,
    val description: String,
    val items: List<String>
) {
    companion object {
        /** Missing texts become empty. */
        fun create(info: RecipeFragment.OptionInfo?, items: List<String>): RecipeOptionInfo =
            RecipeOptionInfo(info?.title.orEmpty(), info?.description.orEmpty(), items)
    }
}
