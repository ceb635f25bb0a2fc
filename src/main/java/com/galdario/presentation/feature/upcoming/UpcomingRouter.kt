/*
 * Turns the upcoming screen's navigation requests into either Activity starts or fragment
 * navigation. Requests for web, recipe, add-on and product pages build an Intent and start it from
 * the held activity. Order status, unpause, skip, date picker and skip details steps go through
 * fragment.navigateTo with a directions object. Three FeatureToggles flags, read on each call,
 * choose between new and legacy screens. The date picker path registers a one-shot result listener
 * on the parent fragment before it navigates, so the caller's callback learns whether the delivery
 * date or time changed.
 */
package com.galdario.presentation.feature.upcoming

import android.app.Activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener

import com.galdario.domain.order.entity.OrderStatus
import com.galdario.presentation.component.recipeCard.entity.RecipeItem
import com.galdario.presentation.component.addon.AddOnItem
import com.galdario.presentation.feature.addOnDetails.AddOnDetailsActivity
import com.galdario.presentation.feature.addOnDetails.entity.AddOnDetailsViewOrigin
import com.galdario.presentation.feature.deliveryDatePicker.entity.DeliveryDatePickerViewOrigin
import com.galdario.presentation.feature.legacyAddOnDetails.LagacyAddOnDetailsActivity
import com.galdario.presentation.feature.productPicker.ProductPickerActivity
import com.galdario.presentation.feature.productPicker.entity.ProductPickerAction
import com.galdario.presentation.feature.recipeDetails.RecipeDetailsActivity
import com.galdario.presentation.feature.recipeDetails.entity.RecipeDetailsViewOrigin
import com.galdario.presentation.feature.skippedProductPicker.SkippedProductPickerActivity
import com.galdario.presentation.feature.unpauseConfirmation.entity.UnpauseConfirmationViewOrigin
import com.galdario.presentation.feature.webView.WebViewActivity
import com.galdario.presentation.feature.webView.entity.WebViewItem
import com.galdario.presentation.navigation.DatePickerDirections
import com.galdario.presentation.navigation.LegacySkipDirections
import com.galdario.presentation.navigation.NewSkipDirections
import com.galdario.presentation.navigation.SkipDetailsDirections
import com.galdario.presentation.navigation.SkipOrderDirections
import com.galdario.presentation.unpause.UnpauseConfirmationDirections
import toggles.FeatureToggles
import com.galdario.presentation.util.extension.navigateTo

/**
 * The activity serves as the Context for every Intent and starts each activity, while the fragment
 * drives navigateTo and gives access to its parent for fragment results.
 */
class UpcomingRouter(
    private val activity: Activity,
    private val fragment: Fragment
) : UpcomingNavigator {

    override fun openWebPage(item: WebViewItem) {
        activity.startActivity(WebViewActivity.IntentFactory.createIntent(activity, item))
    }

    /**
     * Builds the same intent as openWebPage and openLegalPage, so these pages differ only by the
     * WebViewItem passed in.
     */
    override fun openHelpPage(item: WebViewItem) {
        activity.startActivity(WebViewActivity.IntentFactory.createIntent(activity, item))
    }

    /**
     * Only the recipe id is forwarded from the RecipeItem, and the origin is always UPCOMING.
     */
    override fun openRecipeDetails(recipe: RecipeItem) {
        activity.startActivity(
            RecipeDetailsActivity.IntentFactory.createIntent(
                context = activity,
                recipeId = recipe.id,
                viewOrigin = RecipeDetailsViewOrigin.UPCOMING
            )
        )
    }

    override fun navigateToOrderStatus(
        orderId: Int,
        categories: Int,
        orderStatus: OrderStatus,
        orderNumber: String,
        weeksPaused: Boolean,
        isEditable: Boolean
    ) {

        // Every argument is passed through by name without change.
        val directions = SkipOrderDirections(
            orderId = orderId,
            categories = categories,
            orderStatus = orderStatus,
            orderNumber = orderNumber,
            weeksPaused = weeksPaused,
            isEditable = isEditable
        )

        fragment.navigateTo(directions)
    }

    override fun navigateToUnpauseConfirmation() {
        fragment.navigateTo(UnpauseConfirmationDirections(UnpauseConfirmationViewOrigin.UPCOMING))
    }

    override fun openAddOnDetails(addOn: AddOnItem) {
        // Both toggles must be on for the new screen; for example, newAddOnDetailsToggle on with
        // addOnDetailsToggle off still opens the legacy activity. Both branches pass the same item
        // and UPCOMING origin.
        val intent = if (FeatureToggles.newAddOnDetailsToggle.value && FeatureToggles.addOnDetailsToggle.value) {
            AddOnDetailsActivity.Launcher.newIntent(activity, addOn, AddOnDetailsViewOrigin.UPCOMING)
        } else {
            LagacyAddOnDetailsActivity.Launcher.createIntent(activity, addOn, AddOnDetailsViewOrigin.UPCOMING)
        }

        activity.startActivity(intent)
    }

    override fun navigateToOrderDirections(orderId: Int, orderNumber: String) {
        // Only newSkipDetailsToggle decides here, and both directions take orderNumber first and
        // orderId second, the reverse of this method's parameter order.
        val directions = if (FeatureToggles.newSkipDetailsToggle.value) {
            NewSkipDirections(orderNumber, orderId)
        } else {
            LegacySkipDirections(orderNumber, orderId)
        }

        fragment.navigateTo(directions)
    }

    override fun navigateToDatePicker(orderNumber: String, orderId: Int, onResult: (Boolean) -> Unit) {
        // Reports once whether the delivery date or time was changed, then stops listening
        fragment.parentFragment?.setFragmentResultListener("1313") { requestKey, bundle ->
            if (requestKey == "1313") {
                // Bundle.getBoolean returns false when the key is absent, so a result without it
                // is reported as no change.
                val deliveryDateTimeChanged = bundle.getBoolean("deliveryDateTimeChanged")
                onResult(deliveryDateTimeChanged)
                // Clearing after the first matching result means later results under this key
                // reach no listener until navigateToDatePicker registers one again.
                fragment.parentFragment?.clearFragmentResultListener("1313")
            }
        }

        // The listener is registered before navigating. If parentFragment is null, no listener is
        // set, the navigation still happens, and onResult is never called.
        fragment.navigateTo(
            DatePickerDirections.create(
                origin = DeliveryDatePickerViewOrigin.UPCOMING,
                orderNumber = orderNumber,
                orderId = orderId
            )
        )
    }

    override fun openProductPicker(
        orderNumber: String,
        isSkipEnabled: Boolean,
        productsCount: Int,
        isEditable: Boolean,
        startedAs: ProductPickerAction
    ) {
        // isSkipEnabled alone picks the activity, and the other arguments go to both activities,
        // though under different parameter names.
        if (isSkipEnabled) {
            activity.startActivity(
                SkippedProductPickerActivity.Launcher.createIntent(
                    context = activity,
                    orderNumber = orderNumber,
                    productsCount = productsCount,
                    isOrderEditable = isEditable,
                    startedAs = startedAs
                )
            )
        } else {
            // Here productsCount is passed as orderOrdinal and isEditable as marketAvailable.
            activity.startActivity(
                ProductPickerActivity.IntentBuilder.newIntent(
                    context = activity,
                    orderNumber = orderNumber,
                    orderOrdinal = productsCount,
                    marketAvailable = isEditable,
                    pickerAction = startedAs
                )
            )
        }
    }

    override fun openLegalPage(item: WebViewItem) {
        activity.startActivity(WebViewActivity.IntentFactory.createIntent(activity, item))
    }

    /**
     * Unlike navigateToOrderDirections, this path reads no toggle and always uses
     * SkipDetailsDirections.
     */
    override fun navigateToSkipDetails(orderNumber: String) {
        fragment.navigateTo(SkipDetailsDirections(orderNumber))
    }
}
