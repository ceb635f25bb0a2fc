package clicks

import android.view.View
import com.galdario.presentation.feature.countrySelection.CountrySelectionFragment

/**
 * A toolbar click bound to the screen that owns the toolbar. [action] picks what the click does
 * on [owner]; 5 is the country list's close button.
 */
class ToolbarClickListener(
    private val owner: Any,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            CLOSE_COUNTRY_SELECTION -> (owner as CountrySelectionFragment).presenter.onClose()
            else -> throw IllegalArgumentException("No toolbar action $action")
        }
    }

    companion object {
        const val CLOSE_COUNTRY_SELECTION = 5
    }
}
