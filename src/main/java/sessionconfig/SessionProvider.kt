package sessionconfig

/** The app session the current box tab asks whether a rating prompt may show. */
class SessionProvider {

    /** This run of the app: active once a prompt was shown in it. */
    class AppSession {
        private var active = false

        fun isActive(): Boolean = active

        fun markActive() {
            active = true
        }
    }

    val appSession = AppSession()
}
