package info

import ingredientitem.UtensilItem
import model.AssumedIngredient
import model.Utensil

/** The utensils and the ingredients assumed at home, as rows of the details screen. */
class InfoMapper {

    @JvmName("mapUtensils")
    fun map(utensils: List<Utensil>): List<UtensilItem> = utensils.map { UtensilItem(it.name) }

    @JvmName("mapAssumedIngredients")
    fun map(ingredients: List<AssumedIngredient>): List<UtensilItem> = ingredients.map { UtensilItem(it.name) }
}
