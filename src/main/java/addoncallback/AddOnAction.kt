package addoncallback

/** A one-value callback of the add-on tiles: a tile tap or one of its button taps. */
fun interface a_2<T> {
    fun onAction(value: T)
}
