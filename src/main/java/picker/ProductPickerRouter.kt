package picker

import android.app.Activity
import addonpicker.AddOnPickerFragmentArgs
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import addonstate.BoxState
import com.galdario.R
import com.galdario.domain.order.entity.SharedOrderInfo
import com.galdario.presentation.component.recipeCard.entity.VariantsItem
import com.galdario.presentation.feature.productPicker.ProductPickerActivity
import com.galdario.presentation.feature.productPicker.entity.ProductPickerAction
import com.galdario.presentation.feature.productPicker.entity.filter.FilteringSource
import kotlinx.coroutines.launch

/** Where the product picker leads: the filter dialog, a recipe's variants, the checkout; and out. */
class ProductPickerRouter(
    private val activity: Activity,
    private val parentFragment: Fragment
) {

    /** The filter dialog, on [categoryIds] (all categories when empty) with [allergenIds] applied. */
    fun openFilters(source: FilteringSource, categoryIds: List<String>, allergenIds: List<String>) {
        parentFragment.findNavController().navigate(
            R.id.productFilterFragment,
            bundleOf(
                "source" to source,
                "categoryIds" to categoryIds.toTypedArray(),
                "allergenIds" to allergenIds.toTypedArray()
            )
        )
    }

    /** The variants of recipe [productId] ([productName]): [variants], the recipe itself first. */
    fun openVariants(productId: Int, productName: String, variants: List<VariantsItem>) {
        parentFragment.findNavController().navigate(
            R.id.productVariantsFragment,
            bundleOf(
                "productId" to productId,
                "productName" to productName,
                "variants" to variants.toTypedArray()
            )
        )
    }

    /**
     * Hands [box] to the checkout (through the activity's checkout box store; the add-ons already
     * stored there stay in it), then opens the checkout of [orderInfo], or the market (the add-on
     * picker) when [market].
     */
    fun openCheckout(box: BoxState, orderInfo: SharedOrderInfo, marketAvailable: Boolean, currency: String, language: String, market: Boolean = false) {
        val host = activity as? ProductPickerActivity
        val kept = box.copy(selectedAddOns = box.selectedAddOns.ifEmpty { storedBox()?.selectedAddOns.orEmpty() })
        parentFragment.viewLifecycleOwner.lifecycleScope.launch {
            host?.setCheckoutBoxInteractor?.invoke(kept, orderInfo.orderNumber, currency, language)
            if (market) {
                parentFragment.findNavController().navigate(
                    R.id.addOnPickerFragment,
                    AddOnPickerFragmentArgs(orderInfo, marketAvailable).toBundle().apply {
                        putInt("pickerAction", ProductPickerAction.ActionValue.OPEN_MARKET.value)
                    }
                )
            } else {
                parentFragment.findNavController().navigate(
                    R.id.checkoutYourBoxFragment,
                    bundleOf("orderInfo" to orderInfo, "marketAvailable" to marketAvailable)
                )
            }
        }
    }

    /** How many add-ons the box being put together holds; null before the checkout or market took it. */
    fun boxAddOnCount(): Int? = storedBox()?.selectedAddOns?.size

    private fun storedBox(): BoxState? =
        (activity as? ProductPickerActivity)?.setCheckoutBoxInteractor?.checkoutBoxEventPublisher?.state?.value

    fun close() {
        activity.finish()
    }
}
