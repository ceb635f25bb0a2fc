package clicks

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.galdario.R
import com.galdario.presentation.feature.cookingMode.step.CookingStepFragment
import com.galdario.presentation.feature.countrySelection.CountrySelectionFragment
import com.galdario.presentation.feature.ratingApology.RatingApologyFragment
import zoomimage.ZoomImageArgs

/**
 * A toolbar click bound to the screen that owns the toolbar. [action] picks what the click does
 * on [owner]; 5 is the country list's close button, 4 a cooking step's picture (opens it zoomed),
 * 15 the rating apology's help button.
 */
class ToolbarClickListener(
    private val owner: Any,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            RUN_CALLBACK -> (owner as Function0<*>).invoke()
            CLOSE_COUNTRY_SELECTION -> (owner as CountrySelectionFragment).presenter.onClose()
            ZOOM_COOKING_STEP_IMAGE -> (owner as CookingStepFragment).let { step ->
                NavHostFragment.findNavController(step)
                    .navigate(R.id.zoomImageFragment, ZoomImageArgs(step.currentImageUrl).toBundle())
            }
            RATING_APOLOGY_HELP -> (owner as RatingApologyFragment).presenter.onClickGetHelp()
            else -> throw IllegalArgumentException("No toolbar action $action")
        }
    }

    companion object {
        /** [owner] is the callback itself (the plus/minus counter's tap). */
        const val RUN_CALLBACK = 1
        const val ZOOM_COOKING_STEP_IMAGE = 4
        const val CLOSE_COUNTRY_SELECTION = 5
        const val RATING_APOLOGY_HELP = 15
    }
}
