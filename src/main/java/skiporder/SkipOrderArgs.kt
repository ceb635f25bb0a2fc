package skiporder

import android.os.Bundle
import androidx.navigation.NavArgs

/** The skip survey's arguments (nav graph argument "orderNumber"): the order to skip. */
class SkipOrderArgs(val orderNumber: String?) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SkipOrderArgs = SkipOrderArgs(bundle.getString("orderNumber"))
    }
}
