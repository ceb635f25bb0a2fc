package originlabel

import android.content.res.Resources
import com.galdario.R
import com.galdario.presentation.feature.recipeDetails.entity.RecipeDetailsViewOrigin

/**
 * The label of the recipe details screen's main button, which opens the recipe's steps, for the
 * screen the details were opened from. It can be tapped from every screen but a paused account's.
 */
class ViewOriginLabelProvider(private val resources: Resources) {

    fun getLabel(origin: RecipeDetailsViewOrigin): String =
        resources.getString(R.string.later_legacy_start_cooking)

    fun isLabelEnabled(origin: RecipeDetailsViewOrigin): Boolean = origin != RecipeDetailsViewOrigin.PAUSED
}
