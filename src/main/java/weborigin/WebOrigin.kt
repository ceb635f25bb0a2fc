package weborigin

/** The screen a help page was opened from: its page under the site's base and its tracking name. */
enum class WebOrigin(val path: String, val trackingName: String) {
    UnpauseLegacy("help", "Unpause help")
}
