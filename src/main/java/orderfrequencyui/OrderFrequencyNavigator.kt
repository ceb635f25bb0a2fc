package orderfrequencyui

/** Leaves the order frequency screen. */
interface OrderFrequencyNavigator {
    /** Closes the screen; [confirmed] when the member went on, [changed] when the frequency was saved. */
    fun closeSheet(confirmed: Boolean, changed: Boolean)

    /** Applies the option at [position] (its [key]) picked in a confirmation dialog. */
    fun selectOption(position: Int, key: String)
}
