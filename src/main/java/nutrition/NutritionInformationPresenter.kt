package nutrition

import com.galdario.domain.order.entity.NutritionalInformation

/** Presents the nutritional values handed to the nutrition screen. */
interface NutritionInformationPresenter {
    fun loadNutritionInformation(values: List<NutritionalInformation>)
}
