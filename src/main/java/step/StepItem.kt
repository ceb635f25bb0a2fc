package step

/** One cooking step on the details screen: its number, title, text and picture. */
data class StepItem(
    val number: String,
    val title: String,
    val description: String,
    val imageUrl: String?
)
