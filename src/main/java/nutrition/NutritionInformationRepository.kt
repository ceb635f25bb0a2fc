package nutrition

import android.content.res.Resources
import com.galdario.R
import com.galdario.domain.order.entity.NutritionalInformation
import nutritionstate.NutritionInformationItem
import nutritionstate.NutritionInformationState

/**
 * Turns a recipe's nutritional values into the screen's state, with the labels of [dataSource].
 * The top shows the energy of a portion (the value keyed "energy", "calories" or "kcal", else the first).
 */
class NutritionInformationRepository(private val dataSource: Resources) {

    fun state(values: List<NutritionalInformation>): NutritionInformationState {
        val energy = values.firstOrNull { it.key.lowercase() in ENERGY_KEYS } ?: values.firstOrNull()
        return NutritionInformationState(
            items = values.map {
                NutritionInformationItem(
                    key = it.key,
                    name = it.name,
                    perPortion = format(it.perPortion, it.unit),
                    per100g = format(it.per100g, it.unit)
                )
            },
            title = energy?.name ?: dataSource.getString(R.string.later_legacy_nutrition_title),
            value = energy?.let { format(it.perPortion, it.unit) }.orEmpty(),
            subtitle = dataSource.getString(R.string.later_legacy_nutrition_per_portion),
            description = dataSource.getString(R.string.later_legacy_nutrition_description)
        )
    }

    /** 520.0 and "kcal" give "520 kcal", 18.5 and "g" give "18.5 g". */
    private fun format(amount: Double, unit: String?): String {
        val number = if (amount % 1.0 == 0.0) amount.toLong().toString() else amount.toString()
        return if (unit.isNullOrBlank()) number else "$number $unit"
    }

    private companion object {
        val ENERGY_KEYS = setOf("energy", "calories", "kcal")
    }
}
