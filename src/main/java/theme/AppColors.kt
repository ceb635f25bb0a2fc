package theme

import androidx.compose.ui.graphics.Color

/** The app's colours for Compose screens. */
object AppColors {
    /** Base of the loading shimmer: a light grey. */
    val ShimmerBase = Color(0xFFE6E6E6)

    val badgeTitle = Color(0xFFFFFFFF)

    val badgeBackground = Color(0xFF2E7D32)
}
