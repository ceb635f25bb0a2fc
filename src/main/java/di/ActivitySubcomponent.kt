package di

/** The fragment subcomponent as the reactivation screen names it: [FragmentComponentImpl]. */
typealias ActivitySubcomponent = FragmentComponentImpl
