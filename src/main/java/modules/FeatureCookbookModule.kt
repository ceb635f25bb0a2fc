package modules

import orderfilter.OrderFilterRepository

/** Bindings of the menu and recipe screens. */
class FeatureCookbookModule {

    fun provideOrderFilterRepository() = OrderFilterRepository()
}
