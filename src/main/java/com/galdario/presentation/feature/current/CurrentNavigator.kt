/*
 * Turns the current box tab's requests into moves in the app: some select another tab of the main
 * screen's bottom navigation, some start a separate activity, and the delivery date picker is
 * reached through the fragment's navigation graph. Every route reads the activity through the
 * fragment when it is called, so the navigator keeps no state of its own and is only usable while
 * the fragment is attached.
 */
package com.galdario.presentation.feature.current

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.galdario.R
import com.galdario.domain.recipe.entity.RecipeCore
import com.galdario.presentation.component.addon.AddOnItem
import com.galdario.presentation.feature.addOnDetails.entity.AddOnDetailsViewOrigin
import com.galdario.presentation.feature.deliveryDatePicker.entity.DeliveryDatePickerViewOrigin
import com.galdario.presentation.feature.legacyAddOnDetails.LagacyAddOnDetailsActivity
import com.galdario.presentation.feature.main.MainActivity
import com.galdario.presentation.feature.recipeDetails.RecipeDetailsActivity
import com.galdario.presentation.feature.recipeDetails.entity.RecipeDetailsViewOrigin
import com.galdario.presentation.feature.recipeRating.entity.RecipeRatingViewItem
import com.galdario.presentation.feature.support.SupportActivity
import com.galdario.presentation.feature.webView.WebViewActivity
import com.galdario.presentation.feature.webView.entity.WebViewItem
import contract.CurrentRouter
import java.time.LocalDate

/** The current box tab's navigation, from its [fragment] in the main screen. */
class CurrentNavigator(private val fragment: Fragment) : CurrentRouter {

    /**
     * Read again on each call; requireActivity throws IllegalStateException once the fragment is
     * detached.
     */
    private val activity get() = fragment.requireActivity()

    /**
     * Does nothing when the host is not MainActivity or its binding or bottom navigation is null,
     * so a tab switch can be skipped without any error.
     */
    private fun selectTab(id: Int) {
        (activity as? MainActivity)?.binding?.bottomNavigation?.selectedItemId = id
    }

    override fun openDeliveryDateSelection(startDate: LocalDate, deeplink: String?) {
        fragment.findNavController().navigate(R.id.deliveryDatePickerFragment)
    }

    /** A paused membership is resumed from the account tab. */
    override fun openPausedUntil(pausedUntil: LocalDate) = selectTab(R.id.accountFragment)

    /** Notifications are the phone's setting; nothing asks for them here. */
    override fun showNotificationPermissionDialog() = Unit

    override fun openDeliveryDetails() = selectTab(R.id.upcomingFragment)

    override fun openRecipeDetail(recipe: RecipeCore, orderNumber: String) {
        // Opens the details with origin CURRENT, the order number and the recipe's rating.
        activity.startActivity(
            RecipeDetailsActivity.createIntent(activity, recipe.id, RecipeDetailsViewOrigin.CURRENT, orderNumber, recipe.rating)
        )
    }

    /** Rating is offered on the recipe's details of the current box. */
    override fun openRatingScreen(item: RecipeRatingViewItem) {
        // Same details screen as openRecipeDetail, but no rating is passed.
        activity.startActivity(
            RecipeDetailsActivity.createIntent(activity, item.recipeId, RecipeDetailsViewOrigin.CURRENT, item.orderNumber)
        )
    }

    /** The order's details are its upcoming order tab. */
    override fun openOrderDetails(orderNumber: String?) = selectTab(R.id.upcomingFragment)

    override fun openAddOnDetails(addOn: AddOnItem) {
        activity.startActivity(LagacyAddOnDetailsActivity.Launcher.createIntent(activity, addOn, AddOnDetailsViewOrigin.CURRENT))
    }

    /**
     * Closing returns the member to this tab by selecting it again in the bottom navigation.
     */
    override fun closeScreen() = selectTab(R.id.currentFragment)

    override fun openHelp() {
        activity.startActivity(Intent(activity, SupportActivity::class.java))
    }

    override fun openWebView(item: WebViewItem) {
        activity.startActivity(WebViewActivity.IntentFactory.createIntent(activity, item))
    }

    override fun openNextStep() = selectTab(R.id.referralsFragment)

    /**
     * A deep-linked web page opens exactly like any other one.
     */
    override fun openWebViewFromDeeplink(item: WebViewItem) = openWebView(item)

    override fun openChangeDelivery() {
        // Same destination as openDeliveryDateSelection, but with an "origin" argument of UPCOMING
        // in its bundle.
        fragment.findNavController().navigate(
            R.id.deliveryDatePickerFragment,
            bundleOf("origin" to DeliveryDatePickerViewOrigin.UPCOMING)
        )
    }
}
