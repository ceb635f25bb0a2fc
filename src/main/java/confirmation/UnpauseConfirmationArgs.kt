/*
 * Carries the unpause confirmation's origin through a navigation Bundle under the "origin" key.
 * toBundle and fromBundle are a matched pair.
 */
package confirmation

import android.os.Bundle
import androidx.navigation.NavArgs
import com.galdario.presentation.feature.unpauseConfirmation.entity.UnpauseConfirmationViewOrigin

/** The unpause confirmation's argument: where it was opened from. */
data class UnpauseConfirmationArgs(val origin: UnpauseConfirmationViewOrigin) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putSerializable(ORIGIN, origin) }

    companion object {
        private const val ORIGIN = "origin"

        @JvmStatic
        fun fromBundle(bundle: Bundle): UnpauseConfirmationArgs {
            bundle.classLoader = UnpauseConfirmationArgs::class.java.classLoader
            // A missing or wrongly typed value falls back to ACCOUNT, so a bundle without the key
            // still gives valid arguments.
            val origin = bundle.getSerializable(ORIGIN) as? UnpauseConfirmationViewOrigin
                ?: UnpauseConfirmationViewOrigin.ACCOUNT
            return UnpauseConfirmationArgs(origin)
        }
    }
}
