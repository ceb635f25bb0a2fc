/*
 * Shows a checkout screen with recipes, optional add-ons and cross-selling offers, warning banners
 * and a price breakdown in a bottom sheet, and forwards every click to a presenter. The presenter
 * is built in onAttach, gets its view listeners in onViewCreated, and then receives any saved
 * state followed by the navigation arguments. After that the presenter drives the screen through
 * the CheckoutYourBoxView callbacks implemented here. The marketAvailable argument decides whether
 * add-on and offer content is ever shown. Presenter state is written in onSaveInstanceState and
 * read back at the end of onViewCreated.
 */
package com.galdario.presentation.feature.checkoutYourBox

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.galdario.R
import com.galdario.databinding.FragmentCheckoutYourBoxBinding
import com.galdario.domain.appSession.AppSessionInteractor
import com.galdario.domain.order.OrderUpdateRecipesAndAddOnsInteractor
import com.galdario.presentation.component.checkout.entuty.OrderUnsavedBannerState
import com.galdario.presentation.component.checkout.unsavedBanner.showOrderUnsavedBanner
import com.galdario.presentation.util.binding.viewBinding
import com.galdario.presentation.util.extension.component
import com.galdario.presentation.util.recyclerview.ScreenRatioHorizontalLayoutManager
import models.OrderPricing
import checkoutlist.CheckoutListViewState
import checkoutinteractors.CheckoutTrackingInteractor
import checkoutinteractors.ConfigInteractor
import checkoutinteractors.OrderSummaryInteractor
import checkoutinteractors.RecipeCheckoutInteractor
import formatutils.DataStore
import mapping.FilterMapper
import components.AppComponents
import checkouttracking.AnalyticsTracker
import interactors.TrackingInteractor
import checkoutformatting.CheckoutStringFormatter
import checkoutformatting.PriceFormatter
import ui.show
import ui.hide
import views.setVisible
import uihelpers.setPriceText
import injection.AppComponentAccessor.Companion.getDimension
import ui.MessageUtils
import uihelpers.BottomSheetSlideCallback
import checkoutbanner.BannerDependencies
import checkoutyourbox.CheckoutYourBoxActions
import checkoutyourbox.CheckoutYourBoxView
import checkoutyourbox.CheckoutYourBoxFragmentArgs
import checkoutyourbox.CheckoutYourBoxNavigator
import checkoutyourbox.CrossSellingClickListener
import checkoutyourbox.RatingItemFactory
import checkoutadapters.CheckoutItemAdapter
import checkoutadapters.CrossSellingAdapter
import checkoutlisteners.AddOnItemFactory
import checkoutlisteners.ProductFilterBindingFactory
import checkoutlisteners.RecipeClickListener
import checkoutlisteners.RecipeRemoveListener
import decoration.ItemSpacingDecoration
import di.FragmentComponentImpl
import base.BaseFragment2

class CheckoutYourBoxFragment :
    BaseFragment2<CheckoutYourBoxView, CheckoutYourBoxActions>(R.layout.fragment_checkout_your_box),
    CheckoutYourBoxView {

    /**
     * Navigation arguments are read through this delegate. The two lazy values below cache the
     * first read, so later accesses reuse the same orderInfo and marketAvailable.
     */
    private val navArgs by navArgs<CheckoutYourBoxFragmentArgs>()
    private val binding by viewBinding(FragmentCheckoutYourBoxBinding::bind)
    private val orderInfo by lazy { navArgs.orderInfo }
    private val marketAvailable by lazy { navArgs.marketAvailable }

    /**
     * This adapter is only assigned when marketAvailable is true. Every later use sits behind the
     * same check, because reading an unassigned lateinit property throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var addonAdapter: CheckoutItemAdapter
    private lateinit var recipeAdapter: CheckoutItemAdapter
    private lateinit var offerAdapter: CrossSellingAdapter

    /**
     * The presenter is built here, before onViewCreated, because the listeners set up there and
     * the final setOrderInfo call all go through presenter. All dependencies come from the
     * fragment component or the app component it exposes.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        with(component<FragmentComponentImpl>()) {
            presenter = CheckoutYourBoxPresenter(
                TrackingInteractor(appComponent.analytics.get()),
                checkoutRepository,
                setCheckoutBoxInteractor,
                CheckoutStringFormatter(
                    appComponent.resources(),
                    PriceFormatter()
                ),
                RecipeCheckoutInteractor(
                    appComponent.orderFilterRepository(),
                    AppComponents.mainScheduler
                ),
                OrderUpdateRecipesAndAddOnsInteractor(
                    appComponent.productRepository.get(),
                    appComponent.configStore.get(),
                    appComponent.orderDataRepository(),
                    AppComponents.mainScheduler
                ),
                AppSessionInteractor(appComponent.appSessionRepository()),
                BannerDependencies(
                    appComponent.contextModule.context,
                    appComponent.resources()
                ),
                FilterMapper(appComponent.resources()),
                AnalyticsTracker(appComponent.navigator()),
                OrderSummaryInteractor(
                    appComponent.apolloClient(),
                    AppComponents.mainScheduler
                ),
                DataStore(),
                ConfigInteractor(
                    appComponent.orderFilterRepository(),
                    AppComponents.mainScheduler
                ),
                appComponent.resources(),
                CheckoutTrackingInteractor(appComponent.configStore.get())
            ).also { presenter ->
                presenter.navigator = CheckoutYourBoxNavigator(
                    activityProvider.get(),
                    fragmentProvider.get(),
                    appComponent.errorHandler.get()
                )
                // The navigator and router are set inside also, so they are in place before the
                // presenter is stored and before any view callback can reach it.
                presenter.router = appNavigator
            }
        }
    }

    /**
     * The suppression covers the literal 180 used to turn slide offset into an arrow rotation.
     */
    @Suppress("MagicNumber")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Views are wired first. Then saved presenter state is restored, and only after that are
        // orderInfo and marketAvailable passed in, so the presenter already holds its earlier
        // state when it receives the arguments.
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            // When the market is unavailable, the add-on containers keep their layout visibility
            // and addonAdapter is never created.
            if (marketAvailable) {
                addOnsContainer.show()
                stillHungryContainer.show()
                addOnsLearnMore.setOnClickListener { presenter.onAddOnsLearnMoreClicked() }

                // Add-ons recycler
                addonAdapter = CheckoutItemAdapter(
                    AddOnItemFactory { recipeId ->
                        presenter.onRecipeDetailsClicked(recipeId)
                    },
                    ProductFilterBindingFactory { uuid ->
                        presenter.onProductFilterClicked(uuid)
                    },
                    CrossSellingClickListener { item ->
                        presenter.onOfferClicked(item)
                    }
                )
                // setHasStableIds must be called before the adapter is attached, because
                // RecyclerView throws IllegalStateException if an adapter with observers changes
                // this flag.
                addonAdapter.setHasStableIds(true)
                addonRecycler.adapter = addonAdapter
                // A null item animator turns off change animations, so a newly submitted list
                // redraws its rows without them.
                addonRecycler.itemAnimator = null
            }

            // Recipes recycler
            recipeAdapter = CheckoutItemAdapter(
                RatingItemFactory(),
                RecipeClickListener { recipeId ->
                    presenter.onRecipeDetailsClicked(recipeId)
                },
                RecipeRemoveListener { recipeId ->
                    presenter.onRecipeRemoved(recipeId)
                }
            )
            // As with the add-ons, stable ids are turned on before the adapter is set on the
            // recycler.
            recipeAdapter.setHasStableIds(true)
            recipeRecycler.adapter = recipeAdapter
            recipeRecycler.itemAnimator = null

            // Offers recycler
            offerAdapter = CrossSellingAdapter(CrossSellingClickListener { item ->
                presenter.onOfferClicked(item)
            })
            offerRecycler.adapter = offerAdapter
            // Item width in this horizontal list comes from a ratio read from the
            // checkout_recipe_item_width_factor dimension.
            offerRecycler.layoutManager =
                ScreenRatioHorizontalLayoutManager(
                    requireContext(),
                    ScreenRatioHorizontalLayoutManager.Ratio(
                        getDimension(R.dimen.checkout_recipe_item_width_factor, requireContext())
                    )
                )

            // getDimensionPixelOffset rounds down to whole pixels. The same itemMargin value is
            // passed as both the first and the third decoration argument.
            val itemMargin = offerRecycler.resources.getDimensionPixelOffset(R.dimen.space_small)
            val horizontalPadding = offerRecycler.resources.getDimensionPixelOffset(R.dimen.space_m)
            offerRecycler.addItemDecoration(
                ItemSpacingDecoration(
                    itemMargin,
                    horizontalPadding,
                    itemMargin
                )
            )

            // Global listeners
            toolbar.setNavigationOnClickListener { presenter.onNavigateUpClicked() }
            networkErrorView.setOnRetryClickListener { presenter.onRetryClicked() }

            checkoutPriceBreakdown.apply {
                val priceBottomSheet = this
                // BottomSheetBehavior.from throws IllegalArgumentException unless the view's
                // layout params carry a BottomSheetBehavior, so this view must sit in a
                // CoordinatorLayout with that behavior set.
                val behavior = BottomSheetBehavior.from(priceBottomSheet)
                // With the gesture inset ignored, the sheet does not move itself above the system
                // gesture area.
                behavior.isGestureInsetBottomIgnored = true
                // A tap collapses the sheet only when it is fully expanded. Any other state,
                // including collapsed, dragging or settling, sends it to expanded.
                priceBottomSheet.setOnClickListener {
                    if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    } else {
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }

                // The callback hides the dimming background at offset 0 (collapsed). Otherwise it
                // shows the background with alpha equal to the offset, so at 0.25 the background
                // is a quarter opaque.
                val sheetSlideCallback = BottomSheetSlideCallback { _, slideOffset ->
                    val backgroundView = bottomSheetBackground
                    if (slideOffset == 0f) {
                        backgroundView.hide()
                    } else {
                        backgroundView.show()
                        backgroundView.alpha = slideOffset
                    }
                    // Rotation grows with the offset. For example, 0.5 gives 90 degrees and a
                    // fully expanded sheet at 1.0 gives 180 degrees.
                    val progress = slideOffset * 180
                    priceBottomSheet.openClose.rotation = progress
                }
                behavior.addBottomSheetCallback(sheetSlideCallback)

                // Tapping the dimming background collapses the sheet, and the slide callback then
                // hides the background again when the offset reaches 0.
                bottomSheetBackground.setOnClickListener {
                    behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
        }

        // Restore presenter state
        savedInstanceState?.let { presenter.restoreState(it) }
        presenter.setOrderInfo(orderInfo)
        presenter.setMarketAvailable(marketAvailable)
    }

    /**
     * The recipe list is always replaced. The add-on section is only updated when the market is
     * available, and its container is hidden when the add-on list is empty.
     */
    override fun showRecipesAndAddOns(state: CheckoutListViewState) {
        recipeAdapter.submitList(state.recipes)
        binding.recipesTitle.text = state.recipesTitle

        if (marketAvailable) {
            binding.addOnsContainer.setVisible(state.addOns.isNotEmpty())
            addonAdapter.submitList(state.addOns)
            binding.addOnsTitle.text = state.addOnsTitle
        }
    }

    /**
     * The offers adapter is always created, but offers are only shown when the market is
     * available. The container hides itself for an empty list.
     */
    override fun showCrossSelling(items: ArrayList<CheckoutRecyclerItem.CrossSellingItem>) {
        if (marketAvailable) {
            binding.crossSellingContainer.setVisible(items.isNotEmpty())
            offerAdapter.submitList(items)
        }
    }

    /**
     * The default warning and the custom warning share one text view and container, so whichever
     * call comes last decides the shown text.
     */
    override fun showDefaultRecipeWarning() {
        binding.recipeWarningMessage.text =
            resources.getString(R.string.checkout_your_box_missing_text)
        binding.recipeWarningMessageContainer.show()
    }

    override fun showRecipeWarning(text: String) {
        binding.recipeWarningMessage.text = text
        binding.recipeWarningMessageContainer.show()
    }

    /**
     * Hiding only hides the container and leaves the last warning text in place for the next show.
     */
    override fun hideRecipeWarning() {
        binding.recipeWarningMessageContainer.hide()
    }

    override fun showAddOnWarning() {
        binding.addOnWarningMessageContainer.show()
    }

    override fun hideAddOnWarning() {
        binding.addOnWarningMessageContainer.hide()
    }

    override fun showErrorToast() {
        MessageUtils.showToast(requireActivity(), getString(R.string.error_general))
    }

    override fun setConfirmOrderVisible(isVisible: Boolean) {
        binding.confirmOrder.setVisible(isVisible)
    }

    override fun showConfirmLoading() {
        binding.confirmOrder.startLoading()
    }

    override fun hideConfirmLoading() {
        binding.confirmOrder.stopLoading()
    }

    /**
     * Unlike the two loading calls above, this only toggles setActiveButtonEnabled on the confirm
     * button.
     */
    override fun setConfirmLoading(isActive: Boolean) {
        binding.confirmOrder.setActiveButtonEnabled(enabled = isActive)
    }

    /**
     * When the breakdown is unavailable, a disabled view ignores taps, dragging is turned off, and
     * the not-available label replaces the total price container.
     */
    override fun setPriceBreakdownAvailable(isAvailable: Boolean) {
        with(binding.checkoutPriceBreakdown) {
            isEnabled = isAvailable
            binding.notAvailable.setVisible(!isAvailable)
            binding.totalPriceContainer.setVisible(isAvailable)
            BottomSheetBehavior.from(this).isDraggable = isAvailable
        }
    }

    /**
     * Fills the price breakdown rows and, on every call, replaces the confirm click listener. The
     * confirm button therefore only reaches the presenter after a price has been shown at least
     * once.
     */
    @Suppress("LongParameterList")
    override fun showOrderPrice(
        orderPrice: OrderPricing,
        currencyCode: String,
        language: String,
        isDiscount: Boolean,
        maxRecipesPerBox: Int,
        disclaimer: CharSequence
    ) {
        with(binding.checkoutPriceBreakdown) {
            // Inside the inner with, a name found on binding wins over the same name on
            // checkoutPriceBreakdown. context has no binding match, so it resolves to the
            // breakdown view's context.
            with(binding) {
                // The value read from w picks both the plural form and the number shown. A value
                // of 1 picks the singular form where the locale defines one.
                val recipesAmount = orderPrice.w
                recipesCount.text = context.resources.getQuantityString(
                    R.plurals.recipes_amount,
                    recipesAmount,
                    recipesAmount
                )
                // The product of maxRecipesPerBox and w is both the plural quantity and the number
                // shown. For example, 4 and 3 give 12.
                val recipePrice = maxRecipesPerBox * recipesAmount
                recipesAmountText.text = context.resources.getQuantityString(
                    R.plurals.recipes_price,
                    recipePrice,
                    recipePrice
                )
                recipesTotal.setPriceText(orderPrice.b, currencyCode, language)
                shippingAmount.setPriceText(orderPrice.f, currencyCode, language)
                // The voucher row needs e to be both non-null and not 0.0. A null e and an e of
                // 0.0 both hide it.
                voucherRow.isVisible = orderPrice.e != null && orderPrice.e != 0.0
                // Shipping cost is displayed only if it is not 0
                shippingRow.isVisible = orderPrice.f != 0.0
                discountRow.isVisible = isDiscount
                // The add-on container shows only for a positive y. Zero or a negative y hides it,
                // although the count text is still written.
                addOnsContainer.setVisible(orderPrice.y > 0)
                val addonsAmount = orderPrice.y
                addOnsCount.text = context.resources.getQuantityString(
                    R.plurals.addons_amount,
                    addonsAmount,
                    addonsAmount
                )
                addOnsTotal.setPriceText(orderPrice.a, currencyCode, language)
                // Fruit price is displayed only if it is not null
                fruitsBoxContainer.setVisible(orderPrice.E != null)
                val fruitPrice = orderPrice.E?.toDouble()
                if (fruitPrice != null) {
                    fruitsBoxTotal.setPriceText(
                        fruitPrice,
                        currencyCode,
                        language
                    )
                }
                // The premium container depends on x being positive, but premiumTotal is set from
                // c on every call whatever x is.
                premiumContainer.setVisible(orderPrice.x > 0)
                premiumTotal.setPriceText(orderPrice.c, currencyCode, language)

                // Additional shipping price is displayed only if it is not null or 0
                val additionalShippingPrice = orderPrice.z?.toDouble()
                // A null or zero value hides the row. A positive value such as 2.5 shows the
                // additional shipping label, and a negative value such as -2.5 shows the shipping
                // discount label. Either way the amount text comes from the same value.
                with(additionalShippingPriceContainer) {
                    if (additionalShippingPrice != null) {
                        if (additionalShippingPrice != 0.0) {
                            show()
                            additionalShippingPriceAmount.setPriceText(
                                additionalShippingPrice,
                                currencyCode,
                                language
                            )
                            additionalShippingPriceLabel.setText(
                                if (additionalShippingPrice > 0) {
                                    R.string.order_summary_additional_shipping_feitan2
                                } else {
                                    R.string.order_summary_shipping_discount_feitan2
                                }
                            )
                        } else {
                            hide()
                        }
                    } else {
                        hide()
                    }
                }

                // Voucher price is displayed only if it is not null or 0
                val voucherPrice = orderPrice.e?.toDouble()
                // A voucher of 0.0 still writes its amount text, but the struck-through price is
                // only shown for a non-zero voucher.
                if (voucherPrice != null) {
                    voucherAmount.setPriceText(voucherPrice, currencyCode, language)

                    // Text view with price without voucher is displayed only if voucher price is not 0
                    if (voucherPrice != 0.0) {
                        // The strike-through flag is added with a bitwise or, so repeated calls
                        // keep the view's other paint flags. The shown sum of b, a and f is, for
                        // example, 39.0 for 30.0, 5.0 and 4.0.
                        withoutDiscountPrice.apply {
                            show()
                            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                            setPriceText(
                                orderPrice.b + orderPrice.a + orderPrice.f,
                                currencyCode,
                                language
                            )
                        }
                    }
                }

                // The same h value is written to both views, so the two totals always match.
                totalAmount.setPriceText(orderPrice.h, currencyCode, language)
                totalPrice.setPriceText(orderPrice.h, currencyCode, language)

                // this is needed here because the disclaimer parameter shadows the binding
                // property of the same name.
                this.disclaimer.text = disclaimer
            }
        }

        binding.confirmOrder.setOnClickListener {
            presenter.onConfirmOrderClicked()
        }
    }

    /**
     * Each call replaces the compose content. The banner gets true only for
     * MARKET_UNVISITED_AND_ORDER_CHANGED and false for every other state. Banner clicks go to the
     * presenter through a method reference.
     */
    override fun showUnsavedBanner(state: OrderUnsavedBannerState) {
        binding.apply {
            composeView.setContent {
                showOrderUnsavedBanner(
                    modifier = Modifier.fillMaxWidth(),
                    onUnsavedBannerClicked = presenter::onUnsavedBannerClicked,
                    bannerState = state == OrderUnsavedBannerState.MARKET_UNVISITED_AND_ORDER_CHANGED
                )
            }
            composeView.show()
        }
    }

    /**
     * Only the view is hidden. Its compose content stays set until showUnsavedBanner replaces it.
     */
    override fun hideComposeBanner() {
        binding.composeView.hide()
    }

    /**
     * The network error view and the content are switched together, so content and error state are
     * never shown at the same time through these two calls.
     */
    override fun showContent() {
        binding.networkErrorView.showContent()
        binding.content.show()
    }

    override fun hideContent() {
        binding.networkErrorView.hideContent()
        binding.content.hide()
    }

    /**
     * The snackbar is anchored to the price breakdown view passed in here.
     */
    override fun showPriceBreakdownError() {
        MessageUtils.showSnackbar(
            requireActivity(),
            binding.checkoutPriceBreakdown,
            getString(R.string.your_box_voucher_error_price_breakdown)
        )
    }

    /**
     * The presenter writes its state into the bundle before the super call. The same bundle comes
     * back in onViewCreated as savedInstanceState, where restoreState reads it.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        presenter.saveState(outState)
        super.onSaveInstanceState(outState)
    }
}
