package banner

import androidx.annotation.ColorRes

/**
 * A banner shown over a screen's top. [tag] tells banners apart (one per tag); [selected] marks the
 * icon's selected state.
 */
data class BannerData(
    val tag: String,
    @ColorRes val titleColor: Int,
    @ColorRes val messageColor: Int,
    val selected: Boolean = false
)
