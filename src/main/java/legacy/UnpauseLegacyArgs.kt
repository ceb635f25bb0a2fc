/*
 * Carries the pause end date between screens in a Bundle under one key; fromBundle reads back what
 * toBundle writes.
 */
package legacy

import android.os.Bundle
import androidx.navigation.NavArgs

/** The legacy unpause screen's argument: the day the pause ends, as yyyy-MM-dd. */
data class UnpauseLegacyArgs(val pausedUntil: String) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString(PAUSED_UNTIL, pausedUntil) }

    companion object {
        private const val PAUSED_UNTIL = "pausedUntil"

        @JvmStatic
        fun fromBundle(bundle: Bundle): UnpauseLegacyArgs {
            bundle.classLoader = UnpauseLegacyArgs::class.java.classLoader
            // A bundle without the date fails with IllegalArgumentException instead of yielding a
            // null date.
            return UnpauseLegacyArgs(requireNotNull(bundle.getString(PAUSED_UNTIL)) { "pausedUntil is missing" })
        }
    }
}
