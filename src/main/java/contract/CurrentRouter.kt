package contract

import com.galdario.domain.recipe.entity.RecipeCore
import com.galdario.presentation.component.addon.AddOnItem
import com.galdario.presentation.feature.recipeRating.entity.RecipeRatingViewItem
import com.galdario.presentation.feature.webView.entity.WebViewItem
import java.time.LocalDate

/** Where the current box tab leads. */
interface CurrentRouter {
    /** A stopped member with no box: choosing a first delivery date (with a link to follow after). */
    fun openDeliveryDateSelection(startDate: LocalDate, deeplink: String?)
    fun openPausedUntil(pausedUntil: LocalDate)
    fun showNotificationPermissionDialog()
    fun openDeliveryDetails()
    fun openRecipeDetail(recipe: RecipeCore, orderNumber: String)
    fun openRatingScreen(item: RecipeRatingViewItem)
    fun openOrderDetails(orderNumber: String?)
    fun openAddOnDetails(addOn: AddOnItem)
    fun closeScreen()
    fun openHelp()
    fun openWebView(item: WebViewItem)
    fun openNextStep()
    fun openWebViewFromDeeplink(item: WebViewItem)
    fun openChangeDelivery()
}
