package cards

import androidx.annotation.LayoutRes

/**
 * How a recipe card list draws its cards: the card layout, whether its skeleton animates and masks,
 * whether prices show, and the picture's width to height [aspectRatio].
 */
data class ProductAdapterConfig(
    @LayoutRes val cardLayout: Int,
    val skeletonAnimated: Boolean,
    val skeletonMaskable: Boolean,
    val showPrice: Boolean,
    val aspectRatio: Float
)
