package banner

import androidx.annotation.ColorRes

/**
 * A banner as a screen asks for it: the colours of its title and message, the [tag] that tells
 * banners apart (one per tag) and whether its icon shows as [selected].
 */
data class Banner(
    @ColorRes val titleColor: Int,
    @ColorRes val messageColor: Int,
    val tag: String,
    val selected: Boolean = false
)
