package addoncallback

/** A one-value callback of the add-on tiles: a tile tap or one of its button taps. */
fun interface AddOnAction<T> {
    fun onAction(value: T)
}
