package recipeattribute

/** A recipe attribute shown as a tag (the domain recipe's attribute). */
typealias Attribute2 = com.galdario.domain.recipe.entity.Attribute
