package nutrition

import apiclient.ApiClientWrapper
import com.galdario.domain.order.entity.NutritionalInformation
import com.galdario.presentation.feature.core.BasePresenter

/**
 * Renders the values the screen was opened with; the "per 100 g" column shows only when some value
 * has an amount per 100 g.
 */
class NutritionInformationPresenterImpl(
    private val apiClient: ApiClientWrapper
) : BasePresenter<NutritionInformationView, Any>(), NutritionInformationPresenter {

    lateinit var repository: NutritionInformationRepository

    override fun loadNutritionInformation(values: List<NutritionalInformation>) {
        view?.render(repository.state(values))
        view?.setSecondColumnVisible(values.any { it.per100g > 0.0 })
    }
}
