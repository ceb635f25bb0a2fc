package pastboxes

import android.os.Bundle
import androidx.navigation.NavArgs

/** The past boxes screen's arguments: whether it opens full screen with the recipes expanded. */
data class PastBoxesFragmentArgs(val expandRecipes: Boolean = true) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PastBoxesFragmentArgs =
            PastBoxesFragmentArgs(bundle.getBoolean("expandRecipes", true))
    }
}
