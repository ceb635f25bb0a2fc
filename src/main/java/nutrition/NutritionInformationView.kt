package nutrition

import nutritionstate.NutritionInformationState

/** The nutrition screen: the energy of a portion at the top, then a row per value. */
interface NutritionInformationView {
    fun render(state: NutritionInformationState)

    /** Shows or hides the "per 100 g" column. */
    fun setSecondColumnVisible(isVisible: Boolean)
}
