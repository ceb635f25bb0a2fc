package recipeattribute

/** A recipe attribute shown as a tag (the domain recipe's attribute). */
typealias RecipeAttribute = com.galdario.domain.recipe.entity.Attribute
