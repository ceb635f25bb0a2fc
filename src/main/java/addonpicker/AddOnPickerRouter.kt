package addonpicker

import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import com.galdario.R
import com.galdario.domain.order.entity.SharedOrderInfo
import com.galdario.presentation.component.addon.AddOnItem
import com.galdario.presentation.component.productFilter.FilterCategoryItem
import com.galdario.presentation.feature.addOnDetails.AddOnDetailsActivity
import com.galdario.presentation.feature.addOnDetails.entity.AddOnDetailsViewOrigin
import com.galdario.presentation.feature.legacyAddOnDetails.LagacyAddOnDetailsActivity
import com.galdario.presentation.feature.productPicker.entity.filter.FilteringSource
import productfilter.ProductFilterStore
import toggles.FeatureToggles
import ui.MessageUtils

/** Where the add-on picker leads, inside the product picker's navigation: filters, details, the box. */
class AddOnPickerRouter(
    private val activity: FragmentActivity,
    private val fragment: Fragment
) {

    fun close() {
        if (!fragment.findNavController().popBackStack()) activity.finish()
    }

    /**
     * The filter dialog over the market's [filterCategories] ([category] alone where given), with
     * [tags] applied; its choice comes back to the picker as the fragment result.
     */
    fun openFilters(orderNumber: String, category: String?, filterCategories: List<FilterCategoryItem>, tags: List<String>) {
        ProductFilterStore.categories = filterCategories
        fragment.findNavController().navigate(
            R.id.productFilterFragment,
            bundleOf(
                "source" to if (category != null) FilteringSource.FROM_CATEGORY else FilteringSource.FROM_FILTER,
                "categoryIds" to (category?.let { listOf(it) } ?: filterCategories.map { it.key }).toTypedArray(),
                "allergenIds" to tags.toTypedArray()
            )
        )
    }

    /** The box overview (checkout) of [orderInfo]. */
    fun openBoxOverview(orderInfo: SharedOrderInfo, isReviewEnabled: Boolean) {
        fragment.findNavController().navigate(
            R.id.checkoutYourBoxFragment,
            bundleOf("orderInfo" to orderInfo, "marketAvailable" to true)
        )
    }

    /** The details of [addOn]; their "add to box" comes back to the picker as a result. */
    fun openAddOnDetails(addOn: AddOnItem, origin: AddOnDetailsViewOrigin) {
        val intent = if (FeatureToggles.newAddOnDetailsToggle.value && FeatureToggles.addOnDetailsToggle.value) {
            AddOnDetailsActivity.Launcher.newIntent(activity, addOn, origin)
        } else {
            LagacyAddOnDetailsActivity.Launcher.createIntent(activity, addOn, origin)
        }
        (fragment as? AddOnPickerView)?.launchIntent(intent) ?: activity.startActivity(intent)
    }

    fun showMessage(@StringRes message: Int) {
        MessageUtils.showToast(activity, activity.getString(message))
    }

    /** The box holds as many add-ons as it may. */
    fun showAddOnLimitReached() = showMessage(R.string.noStockAddOnMessage)

    /** The session ended: the picker closes, and the main screen asks to log in again. */
    fun handleTokenExpiry() {
        activity.finish()
    }
}
