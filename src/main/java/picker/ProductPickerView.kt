package picker

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import base.ProgressView
import com.galdario.R
import filter.FilterData
import model.Recipe
import ui.MessageUtils

/** The product picker's screen as its presenter drives it. */
interface ProductPickerView : ProgressView {

    fun showSkeleton()

    fun hideSkeleton()

    fun setDate(date: String)

    fun clearRecipes()

    fun submitRecipes(recipes: List<Recipe>)

    fun setFilters(filterData: FilterData)

    /** The summary bar: the box's recipes (and price), and its add-ons. */
    fun setSubtitles(recipesSubtitle: String, addOnsSubtitle: String)

    fun showErrorToast()

    fun showNetworkError()

    fun showGenericError()

    fun showErrorMessage()

    fun launchIntent(intent: Intent)

    fun showLoading()

    fun showContent()

    fun showUnsavedChangesDialog()

    /** Progress while a filtering run loads. */
    fun showFilteringProgress() = showProgress()

    /** Closes what is open over the menu (the filter dialog or a recipe's variants). */
    fun close() {
        (this as? Fragment)?.takeIf { it.isAdded }?.findNavController()?.popBackStack(R.id.productPickerFragment, false)
    }

    /** Refuses another recipe: the box holds [maxRecipes]. */
    fun showBoxFull(maxRecipes: Int) {
        val fragment = this as? Fragment ?: return
        val activity = fragment.activity ?: return
        MessageUtils.showToast(activity, fragment.getString(R.string.picker_box_full, maxRecipes))
    }
}
