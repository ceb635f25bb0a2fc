package entities

/**
 * An add-on ordered with a box: its product id ([imageKey]), product
 * code [name], the recipe it goes with ([recipeName]), [brandName], the [quantity] ordered, its
 * unit [price], its picture's address ([imageUrl]) and, in the add-ons market, its category ([categoryId]).
 */
data class AddOn(
    val imageKey: String,
    val name: String,
    val recipeName: String,
    val brandName: String,
    val quantity: Int,
    val price: Double,
    val categoryId: Int? = null,
    val imageUrl: String = ""
)
