package clicks

import android.view.View
import com.galdario.presentation.feature.cookingPreview.CookingPreviewFragment
import com.galdario.presentation.feature.ratingApology.RatingApologyFragment

/**
 * A close or up click bound to the screen it leaves. [action] names the screen [owner] is: 6 the
 * cooking preview, 15 the rating apology.
 */
class NavigateUpClickListener(
    private val owner: Any,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            RUN_CALLBACK -> (owner as Function0<*>).invoke()
            CLOSE_COOKING_PREVIEW -> (owner as CookingPreviewFragment).presenter.onCloseClicked()
            DISMISS_RATING_APOLOGY -> (owner as RatingApologyFragment).presenter.dismiss()
            else -> throw IllegalArgumentException("No navigate-up action $action")
        }
    }

    companion object {
        /** [owner] is the callback itself (the plus/minus counter's tap). */
        const val RUN_CALLBACK = 1
        const val CLOSE_COOKING_PREVIEW = 6
        const val DISMISS_RATING_APOLOGY = 15
    }
}
