package viewitem

import android.content.Context
import android.content.res.Resources
import com.galdario.domain.recipe.entity.RecipeDuration

/**
 * The recipe's time: the duration's own text, or "from-to unit" when it has none; no duration gives
 * an empty text. [locale] is the member's country code.
 */
class RecipeViewItemMapper(
    private val context: Context,
    private val resources: Resources
) {

    fun map(
        locale: String,
        input: RecipeDuration?,
        displayRating: Boolean,
        saverVariant: Boolean,
        selectable: Boolean
    ): RecipeViewItem {
        val duration = when {
            input == null -> ""
            input.text.isNotBlank() -> input.text
            input.from == input.to -> "${input.from} ${input.unit}"
            else -> "${input.from}-${input.to} ${input.unit}"
        }
        return RecipeViewItem(duration, displayRating, saverVariant, selectable)
    }
}
