package statusbar

import android.view.Window
import androidx.core.view.WindowCompat

/**
 * A screen that sets the status bar's look itself (dark icons on a light background or light
 * icons on a dark one), so its host leaves the status bar alone while it is shown.
 */
interface StatusBarStyler {

    /** Dark status bar icons when [light] is true, light ones otherwise. */
    fun styleStatusBar(window: Window, light: Boolean) {
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = light
    }
}
