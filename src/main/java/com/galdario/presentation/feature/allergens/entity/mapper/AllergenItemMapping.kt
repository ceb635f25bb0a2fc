package com.galdario.presentation.feature.allergens.entity.mapper

import com.galdario.R
import com.galdario.domain.order.entity.Allergen
import com.galdario.presentation.feature.allergens.entity.AllergenItem

/** The asset of an allergen key ("milk", "tree_nuts", "pine-nut"), or NONE for a key it does not know. */
fun AllergenItemMapper.asset(key: String): AllergenItemMapper.AllergenAsset {
    val name = key.trim().uppercase().replace('-', '_').replace(' ', '_')
    return AllergenItemMapper.AllergenAsset.getEntries().firstOrNull { it.name == name } ?: AllergenItemMapper.AllergenAsset.NONE
}

/**
 * A row for [allergen]: a known allergen gets the allergen icon, an unknown one the plain one; the
 * ingredients it is contained in are listed after "Contained in", none leaves that line out.
 */
fun AllergenItemMapper.map(allergen: Allergen): AllergenItem {
    val ingredients = allergen.containedIn.orEmpty().map { it.name }.filter { it.isNotBlank() }
    return AllergenItem(
        key = allergen.key,
        name = allergen.name,
        icon = if (asset(allergen.key) == AllergenItemMapper.AllergenAsset.NONE) R.drawable.later_legacy_allergen_none else R.drawable.later_legacy_allergen,
        containedIn = if (ingredients.isEmpty()) null else resources.getString(R.string.later_legacy_allergen_contained_in, ingredients.joinToString(", "))
    )
}
