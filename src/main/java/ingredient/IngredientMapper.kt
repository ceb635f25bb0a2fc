package ingredient

import com.galdario.domain.order.entity.ShippedIngredient
import ingredientitem.UtensilItem

/** The ingredients that come in the box, each with its quantity and picture. */
class IngredientMapper {

    fun map(ingredients: List<ShippedIngredient>): List<UtensilItem> =
        ingredients.map { UtensilItem(it.nameWithQuantity.ifBlank { it.name }, it.imageUrl.ifBlank { null }) }
}
