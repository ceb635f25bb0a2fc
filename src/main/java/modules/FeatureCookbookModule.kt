package modules

import Q3.OrderFilterRepository

/** Bindings of the menu and recipe screens. */
class FeatureCookbookModule {

    fun provideOrderFilterRepository() = OrderFilterRepository()
}
