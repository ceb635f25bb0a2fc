package di

/**
 * The fragment subcomponent as the screens name it when they cast their component
 * (`component() as FragmentComponent`): the hand-written [FragmentComponentImpl] itself.
 */
typealias FragmentComponent = FragmentComponentImpl
