package allergens

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** Leaves the allergens screen (a dialog destination of the recipe details graph). */
class AllergensRouter(private val fragment: Fragment) {

    fun dismiss() {
        fragment.findNavController().navigateUp()
    }
}
