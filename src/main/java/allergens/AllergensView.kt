package allergens

import com.galdario.presentation.feature.allergens.entity.AllergenItem

/** The allergens screen: a list of the recipe's allergens. */
interface AllergensView {
    fun showAllergens(allergens: ArrayList<AllergenItem>)
}
