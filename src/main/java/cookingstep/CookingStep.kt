package cookingstep

import android.content.res.Resources
import com.galdario.R
import com.galdario.domain.recipe.entity.RecipeStep
import com.galdario.presentation.feature.core.BasePresenter

/** One page of cooking mode: a recipe step's number, title, picture and instructions. */
interface CookingStepView {
    fun showDescription(description: String)

    fun showTitle(title: String)

    fun loadImage(imageUrl: String)

    fun showStepNumber(number: Int)
}

/** Shows one step on its page. A step page navigates nowhere itself. */
abstract class CookingStepPresenter : BasePresenter<CookingStepView, Any>() {
    abstract fun setStep(step: RecipeStep, stepNumber: Int)
}

/** Makes a step's texts: a step without a title of its own is called by its number ("Step 2"). */
class CookingStepPresenterFactory(private val resources: Resources) {
    fun title(step: RecipeStep, stepNumber: Int): String =
        step.title.ifBlank { resources.getString(R.string.cookingMode_step_number, stepNumber) }
}

class CookingStepPresenterImpl : CookingStepPresenter() {

    lateinit var factory: CookingStepPresenterFactory

    /** The app's resources. */
    lateinit var resource: Resources

    override fun setStep(step: RecipeStep, stepNumber: Int) {
        val view = view ?: return
        view.showStepNumber(stepNumber)
        view.showTitle(factory.title(step, stepNumber))
        view.showDescription(step.description)
        // A step without a picture keeps the placeholder.
        if (step.imageUrl.isNotBlank()) {
            view.loadImage(step.imageUrl)
        }
    }
}
