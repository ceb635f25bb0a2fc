package preview

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavArgs
import com.galdario.presentation.feature.cookingPreview.CookingPreviewFragment
import com.galdario.presentation.feature.core.BasePresenter
import onboarding.OnboardingNavigator
import previewdata.CookingPreviewRepository

/** The cooking preview's argument: the recipe it is opened from. */
class CookingPreviewArgs(val recipeId: Int) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putInt("recipeId", recipeId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CookingPreviewArgs {
            bundle.classLoader = CookingPreviewArgs::class.java.classLoader
            return CookingPreviewArgs(bundle.getInt("recipeId"))
        }
    }
}

/** The cooking preview: what cooking mode offers, as a list of items. */
interface CookingPreviewView {
    fun showItems(items: ArrayList<Any>)
}

interface CookingPreviewPresenterContract {
    /** Shows the preview of cooking mode for the recipe [recipeId]. */
    fun loadPreview(recipeId: Int)

    /** The close button: the preview goes away. */
    fun onCloseClicked()
}

interface CookingPreviewRouter {
    fun close()
}

/**
 * Closes the preview, which is a dialog over a screen of [navigator]'s activity (a destination of
 * its navigation host, or shown on its own): dismissing it also takes it off the host's back stack.
 */
class CookingPreviewRouterImpl(private val navigator: OnboardingNavigator) : CookingPreviewRouter {

    override fun close() {
        find(navigator.activity.supportFragmentManager)?.dismiss()
    }

    private fun find(manager: FragmentManager): CookingPreviewFragment? {
        for (fragment in manager.fragments) {
            if (fragment is CookingPreviewFragment) return fragment
            find(fragment.childFragmentManager)?.let { return it }
        }
        return null
    }
}

class CookingPreviewPresenter(
    private val repository: CookingPreviewRepository
) : BasePresenter<CookingPreviewView, CookingPreviewRouter>(), CookingPreviewPresenterContract {

    override fun loadPreview(recipeId: Int) {
        view?.showItems(repository.previewItems())
    }

    override fun onCloseClicked() {
        navigator.close()
    }
}
