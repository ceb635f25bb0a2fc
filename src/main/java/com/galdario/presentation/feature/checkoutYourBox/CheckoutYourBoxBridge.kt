package com.galdario.presentation.feature.checkoutYourBox

import formatutils.FlowUtils
import checkoutbox.CheckoutBoxEventPublisher
import addonstate.BoxState
import android.app.Activity
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import badge.Badge
import checkoutlist.CheckoutListViewItem
import checkoutlist.CheckoutListViewState
import checkoutlist.CheckoutSummary
import checkoutlist.MarketItem
import com.galdario.R
import com.galdario.domain.appSession.entity.SupportedCountry
import com.galdario.domain.checkout.CheckoutRepository
import com.galdario.domain.checkout.SetCheckoutBoxInteractor
import com.galdario.domain.order.OrderUpdateRecipesAndAddOnsInteractor
import com.galdario.domain.order.entity.SharedOrderInfo
import com.galdario.domain.recipe.entity.UpsellingBannerMapper
import com.galdario.presentation.component.NetworkErrorFrameLayout
import com.galdario.presentation.component.addon.AddOnItem
import com.galdario.presentation.component.checkout.entuty.CheckoutListViewItemType
import com.galdario.presentation.component.recipeCard.entity.RecipeItem
import com.galdario.presentation.feature.core.PresenterLogger
import com.google.android.material.snackbar.Snackbar
import components.AppComponents
import di.AppComponentImpl
import di.Components
import di.FragmentComponentImpl
import dispatcher.BackgroundDispatcher
import javax.inject.Provider
import checkoutyourbox.CheckoutYourBoxActions
import checkoutyourbox.CheckoutYourBoxFragmentArgs
import checkoutyourbox.CheckoutYourBoxNavigator
import checkoutyourbox.CheckoutYourBoxView
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import mapping.FilterMapper
import models.OrderPricing
import orderevents.OrderEventPublisher
import orderevents.UpcomingOrderEventPublisher
import queries.AddOnsQueryData
import tracking.AnalyticsTracker
import ui.MessageUtils

// Your box's screen and its presenter name the same steps differently; these join them.

// --- What the screen takes from the app's graph ---

val AppComponentImpl.analytics: Provider<AnalyticsTracker> get() = Provider { tracker() }

/** Where the order screens hear that an order changed. */
val AppComponentImpl.productRepository: Provider<OrderEventPublisher> get() = orderRepositoryProvider

/** Where the upcoming orders hear that they are to load again. */
val AppComponentImpl.configStore: Provider<UpcomingOrderEventPublisher> get() = upcomingOrderEventPublisherProvider

val AppComponentImpl.errorHandler: Provider<PresenterLogger> get() = Provider { PresenterLogger.Logcat }

/** The dispatcher the checkout's requests run on. */
val AppComponents.mainScheduler: BackgroundDispatcher get() = BackgroundDispatcher(scheduler)

val FragmentComponentImpl.checkoutRepository: CheckoutRepository get() = CheckoutRepository()

val FragmentComponentImpl.setCheckoutBoxInteractor: SetCheckoutBoxInteractor
    get() = SetCheckoutBoxInteractor(
        CheckoutBoxEventPublisher(),
        repository.CheckoutBoxGateway(appComponent.apolloClient(), UpsellingBannerMapper(), appComponent.dispatcherProvider.get())
    )

val FragmentComponentImpl.appNavigator: CheckoutYourBoxNavigator
    get() = CheckoutYourBoxNavigator(activityProvider.get(), fragmentProvider.get(), PresenterLogger.Logcat)

// --- The screen's taps, as the presenter's steps ---

private val CheckoutYourBoxActions.presenter: CheckoutYourBoxPresenter get() = this as CheckoutYourBoxPresenter

/** The screen of [this] presenter, while one is attached. */
private val CheckoutYourBoxPresenter.screen: Fragment? get() = view as? Fragment

/** The order whose box is checked out, as the screen was opened with. */
private val Fragment.checkoutOrder: SharedOrderInfo
    get() = CheckoutYourBoxFragmentArgs.fromBundle(requireArguments()).orderInfo

/** The order is known: the box is shown and priced from now on. */
fun CheckoutYourBoxActions.setOrderInfo(info: SharedOrderInfo) {
    onOrderInfoLoaded(info)
    observeData(false)
    val presenter = this.presenter
    val screen = presenter.screen ?: return
    val orders = Components.application(screen.requireContext()).orderDataRepository()
    presenter.launch {
        // Each box is priced by the back-end; a newer box cancels the pricing of the one before.
        CheckoutBoxEventPublisher().state.filterNotNull().collectLatest { box ->
            val country = presenter.selectedCountry
            orders.getRecipesAndAddOnsPricing(
                info.orderNumber,
                box.selectedRecipes.size,
                box.selectedRecipes.map { it.id },
                box.selectedAddOns.map { it.id }
            )
                .catch {
                    presenter.view?.setPriceBreakdownAvailable(false)
                    presenter.view?.showPriceBreakdownError()
                }
                .collect { pricing ->
                    presenter.view?.apply {
                        setPriceBreakdownAvailable(true)
                        showOrderPrice(
                            orderPrice = pricing,
                            currencyCode = country.currencyCode,
                            language = country.language,
                            isDiscount = pricing.discountAmount != 0.0 && pricing.couponDiscount == 0.0,
                            maxRecipesPerBox = box.portionsPerRecipe,
                            disclaimer = screen.getString(R.string.checkout_your_box_disclaimer)
                        )
                    }
                }
        }
    }
}

/** The country the market offers' prices are written for: the one of the screen that fetched them last. */
@Volatile
private var offerCountry: () -> SupportedCountry = { SupportedCountry.DEFAULT }

/** With the market open, its offers are fetched for the box. */
fun CheckoutYourBoxActions.setMarketAvailable(marketAvailable: Boolean) {
    if (marketAvailable) {
        val presenter = this.presenter
        offerCountry = { presenter.selectedCountry }
        observeData(true)
    }
}

fun CheckoutYourBoxActions.onAddOnsLearnMoreClicked() = onExploreMoreClicked()

fun CheckoutYourBoxActions.onRecipeDetailsClicked(recipeId: Int) = presenter.router().openRecipeDetails(recipeId)

/** The remove button of an add-on line. */
fun CheckoutYourBoxActions.onProductFilterClicked(id: Int) =
    onItemRemoved(CheckoutListViewItem(id, "", "", CheckoutListViewItemType.ADDON))

fun CheckoutYourBoxActions.onRecipeRemoved(recipeId: Int) =
    onItemRemoved(CheckoutListViewItem(recipeId, "", "", CheckoutListViewItemType.RECIPE))

fun CheckoutYourBoxActions.onOfferClicked(item: CheckoutRecyclerItem.CrossSellingItem) = onAddOnAdded(item.marketItem.id)

fun CheckoutYourBoxActions.onNavigateUpClicked() = presenter.router().close()

/** The offers are fetched again after a failure. */
fun CheckoutYourBoxActions.onRetryClicked() = observeData(true)

/**
 * Saves the box as the order's recipes and add-ons. A box with more recipes than it holds is
 * refused; after the save the member goes back to the order, a failure leaves the box as it is.
 */
fun CheckoutYourBoxActions.onConfirmOrderClicked() {
    val presenter = this.presenter
    val screen = presenter.screen ?: return
    val box = CheckoutBoxEventPublisher().state.value ?: return
    if (box.maxMealSlots > 0 && box.selectedRecipes.size > box.maxMealSlots) {
        presenter.view?.showMaxRecipesReached()
        return
    }
    val orderNumber = screen.checkoutOrder.orderNumber
    val app = Components.application(screen.requireContext())
    val interactor = OrderUpdateRecipesAndAddOnsInteractor(
        app.orderRepositoryProvider.get(),
        app.upcomingOrderEventPublisherProvider.get(),
        app.orderDataRepository(),
        BackgroundDispatcher(app.dispatcherProvider.get())
    )
    presenter.view?.showConfirmLoading()
    presenter.launch {
        val saved = runCatching {
            interactor.updateRecipesAndAddOns(
                orderNumber,
                box.selectedRecipes.map { it.id },
                box.selectedAddOns.map { it.id }
            ).first()
        }
        presenter.view?.hideConfirmLoading()
        saved.onSuccess {
            presenter.router().onOrderSaved(orderNumber)
        }.onFailure {
            presenter.logger.log(it)
            presenter.view?.showErrorToast()
        }
    }
}

/** Saves the box as order [orderNumber]'s recipes and add-ons (one id per unit). */
suspend operator fun OrderUpdateRecipesAndAddOnsInteractor.invoke(
    orderNumber: String,
    recipeIds: List<Int>,
    addOnIds: List<Int>
) {
    updateRecipesAndAddOns(orderNumber, recipeIds, addOnIds).collect()
}

// --- What the presenter shows, as the screen's views ---

fun CheckoutYourBoxView.render(state: CheckoutListViewState) = showRecipesAndAddOns(state)

/** The box's counts: a warning while it is not complete, and the confirm button only when it is. */
fun CheckoutYourBoxView.showSummary(summary: CheckoutSummary) {
    summary.warning?.let(::showRecipeWarning) ?: hideRecipeWarning()
    setConfirmOrderVisible(true)
    setConfirmLoading(
        summary.recipeCount >= summary.minRecipes &&
            (summary.maxRecipes <= 0 || summary.recipeCount <= summary.maxRecipes)
    )
}

fun CheckoutYourBoxView.showMarketItems(items: List<MarketItem>) =
    showCrossSelling(ArrayList(items.map { CheckoutRecyclerItem.CrossSellingItem(it) }))

fun CheckoutYourBoxView.showMaxRecipesReached() {
    (this as? Fragment)?.getString(R.string.checkout_your_box_full)?.let(::showRecipeWarning)
}

fun CheckoutYourBoxView.showAddOnRemoved() {
    (this as? Fragment)?.context?.let {
        Toast.makeText(it, R.string.checkout_your_box_addon_removed, Toast.LENGTH_SHORT).show()
    }
}

/** The lists follow the box, which is stored again after a removal: nothing to do here. */
fun CheckoutYourBoxView.notifyItemRemoved() = Unit

// --- The box, the recipes and add-ons under the presenter's names ---

val BoxState.recipes: List<RecipeItem> get() = selectedRecipes

val BoxState.marketState: Boolean get() = marketVisited

val BoxState.maxRecipes: Int get() = maxMealSlots

/** A recipe already in the box. */
val RecipeItem.isChosen: Boolean get() = itemCount > 0

/** The recipe's first badge, if any. */
val RecipeItem.badge: Badge? get() = badgeList.firstOrNull()

val Badge.label: String get() = text

/** The price before the discount, for an add-on on offer. */
val AddOnItem.originalPrice: String? get() = price.takeIf { discountedPrice != null }

/** [box] with [recipesLoaded] and [additionalOptionsLoaded] in it, marked as changed. */
fun FlowUtils.updateBox(
    box: BoxState,
    filterMapper: FilterMapper,
    recipesLoaded: List<RecipeItem> = box.selectedRecipes,
    additionalOptionsLoaded: List<AddOnItem> = box.selectedAddOns
): BoxState = box.copy(
    selectedRecipes = recipesLoaded,
    selectedAddOns = additionalOptionsLoaded,
    quantities = (recipesLoaded.map { it.id } + additionalOptionsLoaded.map { it.id }).groupingBy { it }.eachCount(),
    boxSummary = filterMapper.boxSummary(recipesLoaded.size, box.maxMealSlots)
)

/** A suggested add-on as the market offers show it, its prices in the member's country's currency. */
fun FilterMapper.toAddOnItem(item: AddOnsQueryData.Item): AddOnItem {
    val country = offerCountry()
    fun price(amount: Double?) = amount?.let { FlowUtils.formatPrice(country.currencyCode, country.language, it) }
    return AddOnItem(
        id = item.id,
        title = item.name.orEmpty(),
        subtitle = item.subtitle.orEmpty(),
        imageUrl = item.image?.url.orEmpty(),
        price = price(item.price),
        discountedPrice = price(item.discountedPrice),
        itemCount = item.quantity ?: 0
    )
}

// --- The breakdown's values under the short names the screen reads ---

val OrderPricing.w: Int get() = meals
val OrderPricing.b: Double get() = subtotalRecipesPrice
val OrderPricing.f: Double get() = shippingFee
val OrderPricing.e: Double? get() = voucherDiscount
val OrderPricing.y: Int get() = addOnsQuantity
val OrderPricing.a: Double get() = subtotalAddOnsPrice
@get:JvmName("getFruitsBoxPriceE")
val OrderPricing.E: Double? get() = fruitsBoxPrice
val OrderPricing.x: Int get() = premiumCount
val OrderPricing.c: Double get() = premiumTotal
val OrderPricing.z: Double? get() = additionalShippingPrice ?: surcharge
val OrderPricing.h: Double get() = amountToPay

// --- Views ---

/** The content is shown: the error overlay goes. */
fun NetworkErrorFrameLayout.showContent() = hide()

/** The content is hidden behind the error overlay and its retry button. */
fun NetworkErrorFrameLayout.hideContent() = show()

fun NetworkErrorFrameLayout.setOnRetryClickListener(onRetry: () -> Unit) =
    setOnRetryClickListener(object : NetworkErrorFrameLayout.OnRetryClickListener {
        override fun onRetryClick() = onRetry()
    })

/** A message at the bottom of [view]'s screen. */
@Suppress("UNUSED_PARAMETER")
fun MessageUtils.showSnackbar(activity: Activity, view: View, message: String) {
    Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
}

/** The presenter's navigator, under the name the screen sets it by. */
var CheckoutYourBoxPresenter.router: yourbox.CheckoutYourBoxRouter
    get() = navigator
    set(value) {
        navigator = value
    }
