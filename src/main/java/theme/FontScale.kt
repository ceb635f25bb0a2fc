package theme

/**
 * The font scale the app draws text with: the system's, clamped by the Application to 0.5..1.15
 * before its base context is attached. 1 until then.
 */
@Volatile
var fontScale: Float = 1f
