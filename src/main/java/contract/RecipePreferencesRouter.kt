package contract

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Where the recipe preferences screen goes: it closes its activity. */
class RecipePreferencesRouter(
    private val activity: FragmentActivity,
    private val fragment: Fragment
) {
    fun close() {
        if (fragment.isAdded) activity.finish()
    }
}
