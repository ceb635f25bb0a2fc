package indicator

import android.graphics.Color
import androidx.annotation.ColorInt

/**
 * How the page indicator draws its dots. The active dot is a wider pill; inactive dots are drawn
 * at [inactiveAlpha], so the two states differ even in one colour.
 */
class IndicatorStyle {

    @ColorInt
    var activeColor: Int = Color.BLACK

    @ColorInt
    var inactiveColor: Int = Color.GRAY

    /** Opacity of the inactive dots, 0..1. */
    var inactiveAlpha: Float = 0.3f

    /** Dot diameter in pixels; 0 means 8 dp. */
    var dotSize: Int = 0

    /** Width of the active pill as a multiple of the dot diameter. */
    var activeWidthFactor: Float = 2.5f

    /** Gap between the dots and the bottom edge in pixels; 0 means 24 dp. */
    var bottomOffset: Int = 0
}
