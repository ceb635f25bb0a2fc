/*
 * Builds every text style with one private helper on the sans-serif family, so the styles differ
 * only in size, weight and line height. Properties are built once, when the object first loads.
 * Most call functions build a new TextStyle on each call, but body(), bodyText(), bodyTextStyle()
 * and buttonTextStyle() return the shared property. Many names give equal styles; for example,
 * header, headline, titleLarge and screenTitle are all 24 sp bold.
 */
package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The app's text styles for Compose screens. Some callers read a style as a property, others call it. */
object AppTypography {
    /**
     * Declared before the styles because object properties initialize top to bottom and style()
     * reads this one. Moved below them, those styles would get a null family.
     */
    val fontFamily: FontFamily = FontFamily.SansSerif
    /** The family of totals (the bold weight comes from the text style). */
    val boldFontFamily: FontFamily = FontFamily.SansSerif

    /**
     * Line height defaults to size plus 6, so style(16) gives 16 sp text on 22 sp lines. The 12 sp
     * badge, caption, tag and label styles pass 16 to avoid the default 18.
     */
    private fun style(size: Int, weight: FontWeight = FontWeight.Normal, line: Int = size + 6) =
        TextStyle(fontFamily = fontFamily, fontSize = size.sp, fontWeight = weight, lineHeight = line.sp)

    // Read as properties
    val header = style(24, FontWeight.Bold)
    val heading = style(20, FontWeight.Bold)
    val subtitle = style(16, FontWeight.Medium)
    val subtitle2 = style(14, FontWeight.Medium)
    val body = style(16)
    val body2 = style(14)
    val stepTitle = style(16, FontWeight.Bold)
    val stepBody = style(14)
    val badgeLabel = style(12, FontWeight.Bold, 16)
    val bodyStyle = body2
    val headline = style(24, FontWeight.Bold)
    val blockTitle = style(16, FontWeight.Bold)

    // Read as calls
    fun titleLarge() = style(24, FontWeight.Bold)
    fun title() = style(22, FontWeight.Bold)
    fun titleMedium() = style(18, FontWeight.Bold)
    fun titleStyle() = style(18, FontWeight.Bold)
    fun toolbarTitleStyle() = style(18, FontWeight.Bold)
    fun sectionTitle() = style(18, FontWeight.Bold)
    fun body() = body
    fun bodyText() = body
    fun bodyTextStyle() = body
    fun bodyMedium() = style(14)
    fun bodyLarge() = style(16)
    fun bodyEmphasized() = style(16, FontWeight.Bold)
    fun bodySmall() = style(14)
    fun labelStyle() = style(14, FontWeight.Medium)
    fun actionTextStyle() = style(14, FontWeight.Bold)
    fun caption() = style(12, line = 16)
    fun captionStyle() = style(12, line = 16)
    fun tagStyle() = style(12, FontWeight.Medium, 16)
    fun badgeStyle() = style(12, FontWeight.Bold, 16)
    fun badgeTextStyle() = style(12, FontWeight.Bold, 16)
    fun itemTitle() = style(16, FontWeight.Bold)
    fun itemDetail() = style(14)
    fun screenTitle() = style(24, FontWeight.Bold)
    fun screenSubtitle() = style(16)
    fun primaryStyle() = style(16, FontWeight.Bold)
    fun secondaryStyle() = style(14)
    fun label() = style(12, FontWeight.Medium, 16)

    // The upcoming tab's banners and the welcome card.
    val titleSmall = style(14, FontWeight.Bold)
    val buttonText = style(14, FontWeight.Bold)
    /**
     * Returns the 14 sp bold property, unlike the top-level composable buttonTextStyle() in this
     * package, which gives 16 sp bold on 22 sp lines.
     */
    fun buttonTextStyle() = buttonText
    fun subtitleStyle() = style(14)
    fun welcomeTextStyle() = style(16, FontWeight.Bold)
}
