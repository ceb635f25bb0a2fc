package config

import androidx.annotation.LayoutRes

/**
 * How the product picker's menu draws a recipe: its card [layoutId], whether the add and remove
 * controls show, whether a recipe's variants can be chosen, and the weight of the price text.
 */
data class RecipeAdapterConfig(
    @LayoutRes val layoutId: Int,
    val showSelectIcon: Boolean,
    val showOptionSelector: Boolean,
    val priceTextFontWeight: Float
)
