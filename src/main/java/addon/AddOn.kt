package addon

/** An add-on of a past box. */
data class AddOn(
    val id: Int,
    val name: String,
    val description: String,
    val imageUrl: String,
    val quantity: Int,
)
