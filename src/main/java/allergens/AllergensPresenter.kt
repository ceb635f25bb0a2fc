package allergens

import com.galdario.domain.order.entity.Allergen
import com.galdario.presentation.feature.allergens.entity.mapper.AllergenItemMapper
import com.galdario.presentation.feature.allergens.entity.mapper.map
import com.galdario.presentation.feature.core.BasePresenter

/** Shows the allergens handed to the screen, each with its icon and the ingredients it is in. */
class AllergensPresenter(
    private val mapper: AllergenItemMapper
) : BasePresenter<AllergensView, AllergensRouter>() {

    fun loadAllergens(allergens: List<Allergen>) {
        view?.showAllergens(ArrayList(allergens.map { mapper.map(it) }))
    }

    fun dismiss() {
        router().dismiss()
    }
}
