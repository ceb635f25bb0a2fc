package productrowconfig

import androidx.annotation.LayoutRes

/**
 * How a horizontal product row draws its items: the item [layoutRes], whether details and an
 * add-to-cart button show, the name's line limit (null: no limit) and the items' horizontal
 * overlap [nHoverHorizontal] (px).
 */
data class ProductItemConfig(
    @LayoutRes val layoutRes: Int,
    val isDetailsShown: Boolean,
    val isAddToCartButtonShown: Boolean,
    val isSimpleAddToCartButton: Boolean,
    val maxLinesName: Int?,
    val nHoverHorizontal: Float
)
