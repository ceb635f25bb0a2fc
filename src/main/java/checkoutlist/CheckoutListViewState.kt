package checkoutlist

import com.galdario.presentation.component.checkout.entuty.CheckoutListViewItemType
import com.galdario.presentation.component.checkout.entuty.OrderUnsavedBannerState
import com.galdario.presentation.component.recipeCard.entity.ItemType

/**
 * One line of Your box: a recipe (with its [portions]) or an add-on (with its [price]), [quantity]
 * times in the box.
 */
data class CheckoutListViewItem(
    val id: Int,
    val title: String,
    val imageUrl: String,
    val type: CheckoutListViewItemType,
    val portions: Int = 0,
    val price: String = "",
    val label: String? = null,
    val description: String? = null,
    val itemType: ItemType? = null,
    val isRecommended: Boolean = false,
    val isSelected: Boolean = false,
    val isExpanded: Boolean = false,
    val isHighlighted: Boolean = false,
    var quantity: Int = 1
)

/** The box's counts against its limits, and the warning to show when it is not complete. */
data class CheckoutSummary(
    val recipeCount: Int,
    val minRecipes: Int,
    val maxRecipes: Int,
    val warning: String?
)

/** What Your box shows of a box: its recipe and add-on lines with their titles, and the banner. */
data class CheckoutListViewState(
    val recipes: List<CheckoutListViewItem>,
    val addOns: List<CheckoutListViewItem>,
    val recipesTitle: String,
    val addOnsTitle: String,
    val marketVisited: Boolean,
    val unsavedBannerState: OrderUnsavedBannerState,
    val summary: CheckoutSummary
)

/** A market offer under "Still hungry?"; a disabled one can't be added while a list loads. */
data class MarketItem(
    val id: Int,
    val imageUrl: String,
    val title: String,
    val price: String,
    val originalPrice: String?,
    val isEnabled: Boolean
)
