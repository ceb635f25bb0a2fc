package chef

/** The chef of a recipe as the details screen shows them: name, role and picture. */
data class ChefViewItem(
    val name: String,
    val title: String,
    val avatarUrl: String?
)
