package helppagetype

/** How a help page opens: [DEFAULT] as a plain page without sign-in. */
enum class MessageType {
    DEFAULT
}
