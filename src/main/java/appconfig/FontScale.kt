package appconfig

/**
 * The text size the app's screens are laid out for: the system's font scale setting is not
 * followed, so the screens keep their layout at every setting.
 */
object FontScale {

    const val APP_FONT_SCALE: Float = 1.0f

    /** The same scale, under the name some screens read it by. */
    val scale: Float get() = APP_FONT_SCALE

    /** The same scale, under the name other screens read it by. */
    val value: Float get() = APP_FONT_SCALE
    /** The same scale, as the add-on details screen reads it. */
    val NORMAL: Float get() = APP_FONT_SCALE

    /** The same scale, under the name the product picker reads it by. */
    val DEFAULT: Float get() = APP_FONT_SCALE
}
