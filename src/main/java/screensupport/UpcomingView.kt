package screensupport

import com.galdario.domain.appSession.entity.SupportedCountry
import com.galdario.presentation.component.addon.AddOnItem
import com.galdario.presentation.component.recipeCard.entity.RecipeItem
import com.galdario.presentation.feature.upcoming.entity.UpcomingStatusItem

/** One upcoming order's page of the upcoming tab, as its presenter drives it. */
interface UpcomingView {
    /** The order's box can be changed: "Choose recipes" and the manage menu. */
    fun showRecipePicker()

    /** The order is skipped: the week's menu can be previewed, and the manage menu opened. */
    fun showPreviewMenu()

    /** The order can no longer be changed: only help. */
    fun showGetHelp()

    /** Runs the deep link the page was opened with, once the order's actions are shown. */
    fun handleDeepLink()

    fun hideOverlays()
    fun showOverlays()
    fun setTitle(title: String)
    fun showLoading()
    fun hideLoading()
    fun hideDiscountRibbon()
    fun showDiscount(country: SupportedCountry, totalAmount: Double)
    fun showFavoritesBanner(favoriteCount: Int, isChecked: Boolean)
    fun hideFavoritesBanner()
    fun showSkipRibbon()
    fun hideSkipRibbon()
    fun returnToContainer()
    fun refreshContainer()
    fun showToast()
    fun showStatus(upcomingStatusItem: UpcomingStatusItem)
    fun showReactivationBanner(isSkipped: Boolean)
    fun showProducts(products: List<RecipeItem>)
    fun showAddOns(addOns: List<AddOnItem>)
    fun checkFavoritesToggle()
}
