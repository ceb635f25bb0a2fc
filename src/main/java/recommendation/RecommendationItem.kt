package recommendation

/** A recipe recommended in place of the one shown: its title and how its price differs ("+ $3.00"). */
data class RecommendationItem(
    val id: Int,
    val title: String,
    val priceLabel: String
)
