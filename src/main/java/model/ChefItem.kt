package model

/** The chef of a recipe as the details screen shows them. */
data class ChefItem(val name: String, val bio: String, val imageUrl: String?)
