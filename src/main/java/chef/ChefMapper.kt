package chef

import model.Chef

/** The recipe's chef for the details screen; a blank picture address counts as none. */
class ChefMapper {

    fun map(chef: Chef): ChefViewItem =
        ChefViewItem(name = chef.name, title = chef.description, avatarUrl = chef.imageUrl.ifBlank { null })
}
