package model

/**
 * A recipe of the product picker's menu: [count] is how many times it is in the box, [variants]
 * how many other variants can be chosen instead of it.
 */
data class Recipe(
    val id: Int,
    val title: String,
    val subtitle: String,
    val category: String,
    val imageUrl: String,
    val count: Int,
    val variants: Int,
    val isRecommended: Boolean,
    val isBookmarked: Boolean
)
