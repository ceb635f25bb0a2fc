package nutritionstate

/** The nutrition screen: [title] and [value] of the energy on top, [subtitle], [description] and a row per value. */
data class NutritionInformationState(
    val items: List<NutritionInformationItem>,
    val title: String,
    val value: String,
    val subtitle: String,
    val description: String
)

/** One value: its name, the amount in a portion and in 100 g, each with its unit. */
data class NutritionInformationItem(
    val key: String,
    val name: String,
    val perPortion: String,
    val per100g: String
)
