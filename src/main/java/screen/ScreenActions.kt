package screen

/** A screen whose buttons and lists hand their taps to its presenter. */
interface ScreenActions
