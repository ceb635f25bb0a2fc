package support

import android.os.Bundle
import androidx.navigation.NavArgs

/** The support graph's start arguments: the order a complaint would be about, if one was named. */
class SupportFragmentArgs(val orderNumber: String? = null) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("orderNumber", orderNumber) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SupportFragmentArgs {
            bundle.classLoader = SupportFragmentArgs::class.java.classLoader
            return SupportFragmentArgs(bundle.getString("orderNumber"))
        }
    }
}
