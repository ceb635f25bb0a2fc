/*
 * Turns domain recipe steps into display items, keeping their order and numbering each step by its
 * list position.
 */
package step

import android.content.res.Resources
import com.galdario.R
import com.galdario.domain.recipe.entity.RecipeStep

/** The recipe's steps, numbered from one ("Step 1"). */
class StepMapper(private val resources: Resources) {

    /**
     * Index 0 formats as number 1, so the third step gets 3. A blank image URL becomes null.
     */
    fun map(steps: List<RecipeStep>): List<StepItem> =
        steps.mapIndexed { index, step ->
            StepItem(
                number = resources.getString(R.string.later_legacy_step_number, index + 1),
                title = step.title,
                description = step.description,
                imageUrl = step.imageUrl.ifBlank { null }
            )
        }
}
