package theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** The app's shapes for Compose screens. */
object AppShapes {
    /** Small rounded corners: chips, the rating and servings boxes. */
    val rounded = RoundedCornerShape(8.dp)

    /** Fully rounded pill of the badges over a recipe picture. */
    val badge = RoundedCornerShape(50)

    /** The bubble of a tooltip. */
    val toolTipShape = RoundedCornerShape(8.dp)
}
