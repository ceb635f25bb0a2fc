/*
 * Shows one upcoming order as a screen driven by a presenter: onAttach builds an
 * UpcomingPageDriver around an UpcomingPresenter, onViewCreated reads the order arguments, sets up
 * the Compose banners, the product carousel and the add-on list, and then either shows skeletons
 * or asks the presenter to load the order. After that the presenter calls back through the
 * UpcomingView methods to switch sections and banners on or off, while click handlers send user
 * actions back to it tagged with orderNumber. orderNumber and pausedUntilDate are set once in
 * onViewCreated and read by most handlers. The lateinit views and adapters exist only from
 * onViewCreated on, so view callbacks must not come earlier.
 */
package com.galdario.presentation.feature.upcoming

import screensupport.UpcomingView
import productrowconfig.ProductItemConfig
import uihelpers.dimensionW
import ui.setVisibility as shouldShow
import uihelpers.showMessage
import addonlist.AddOnAdapter
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.dimensionResource
import androidx.core.content.res.ResourcesCompat
import base.BaseFragment
import com.faltenreich.skeletonlayout.recyclerview.SkeletonRecyclerView
import com.galdario.R
import com.galdario.analytics.Upcoming.UpcomingChooseRecipesSource
import com.galdario.databinding.FragmentUpcomingBinding
import com.galdario.domain.appSession.entity.SupportedCountry
import com.galdario.domain.order.entity.OrderActionSource
import com.galdario.presentation.component.UpcomingOrderStatus
import com.galdario.presentation.component.addon.AddOnHolderRunSource
import com.galdario.presentation.component.addon.AddOnItem
import com.galdario.presentation.component.banner.OrderWithFavoritesBannerComposeView
import com.galdario.presentation.component.recipeCard.entity.RecipeItem
import com.galdario.presentation.component.rewardsUpcomingBanner.UpcomingRewardsBanner
import com.galdario.presentation.compose.AppTheme
import com.galdario.presentation.compose.ReactivateSubscriptionBanner
import com.galdario.presentation.feature.upcoming.entity.UpcomingStatusItem
import com.galdario.presentation.feature.upcoming.entity.mapper.RewardsBannerMapper
import com.galdario.presentation.feature.upcoming.entity.mapper.UpcomingStatusMapper
import com.galdario.presentation.feature.upcomingContainer.UpcomingContainerFragment
import com.galdario.presentation.util.WebViewFactory
import com.galdario.presentation.util.binding.autoViewBinding
import com.galdario.presentation.util.recyclerview.ScreenRatioHorizontalLayoutManager
import decoration.ItemSpacingDecoration
import di.FragmentComponentImpl
import formatting.formatPrice
import model.RewardsProgress
import products.ProductAdapter
import skeleton.SkeletonFactory
import toggles.FeatureToggles
import ui.hide
import ui.show

class UpcomingFragment :
    BaseFragment<UpcomingView, UpcomingPresenterContract>(R.layout.fragment_upcoming),
    UpcomingView {

    private var orderId: Int = 0
    /**
     * Taken from the arguments; when true the screen opens on skeletons and no load is requested
     * from here.
     */
    private var isLoading = false
    /**
     * Set in onViewCreated; empty when the argument is missing.
     */
    private lateinit var orderNumber: String
    private lateinit var productAdapter: ProductAdapter
    private lateinit var addonsAdapter: AddOnAdapter
    /**
     * Skeleton over the product list, created in onViewCreated; null before that, so the loading
     * methods use safe calls.
     */
    private var skeletonRecyclerView: SkeletonRecyclerView? = null

    private val binding by autoViewBinding(FragmentUpcomingBinding::bind)
    /**
     * Either the new or the legacy rewards banner, chosen once in onViewCreated and then hidden
     * and shown by the loading methods.
     */
    private lateinit var rewardsBannerView: ComposeView
    /**
     * Stays null until showReactivationBanner displays a variant; showLoading hides whichever one
     * was stored.
     */
    private var reactivationBannerView: ComposeView? = null
    /**
     * A non-empty value selects the newer banners (when the toggle is on), becomes the flag passed
     * to loadOrder, and is inserted into the reactivation banner subtitle.
     */
    private var pausedUntilDate: String = ""

    /**
     * Builds the presenter before any view exists. Some dependencies, such as
     * upcomingOrderInteractor and unskipOrderInteractor, are requested from the component
     * separately for the driver and for the inner presenter.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        val component = appComponent as FragmentComponentImpl
        val app = component.appComponent
        presenter = UpcomingPageDriver(
            presenter = UpcomingPresenter(
                favoritesRepository = repository.FavoritesRepository(app.recipeRepository()),
                upcomingOrderInteractor = component.upcomingOrderInteractor(),
                skipOrderInteractor = component.skipOrderInteractor(),
                unskipOrderInteractor = component.unskipOrderInteractor(),
                rewardsRepository = app.rewardsRepositoryProvider.get(),
                orderRepository = app.orderDataRepository(),
                deliveryRepository = app.deliveryRepository(),
                webViewRepository = com.galdario.domain.web.WebViewRepository(component.webRepository()),
                webViewItemFactory = webview.WebViewItemFactory(),
                dateFormatter = upcomingdata.UpcomingDateFormatter(context.resources),
                priceFormatter = checkoutformatting.PriceFormatter(),
                upcomingOrderEventPublisher = app.upcomingOrderEventPublisherProvider.get(),
                orderStateStore = orderevents.OrderStateStore(app.upcomingOrderEventPublisherProvider.get()),
                recipeRepository = app.recipeRepository(),
                addOnRepository = app.addOnRepository(),
                userRepository = com.galdario.domain.user.UserRepository(
                    component.webRepository(),
                    context.getSharedPreferences("upcoming", Context.MODE_PRIVATE)
                ),
                rewardsBannerMapper = RewardsBannerMapper(context),
                orderSummaryViewStatePublisher = app.orderSummaryViewStatePublisher.get(),
                flagProvider = flags.FlagProvider(FeatureToggles),
            ),
            upcomingOrderInteractor = component.upcomingOrderInteractor(),
            unskipOrderInteractor = component.unskipOrderInteractor(),
            getOrderAddOnsInteractor = component.getOrderAddOnsInteractor(),
            getOrderRecipesInteractor = component.getOrderRecipesInteractor(),
            orderDataRepository = component.appComponent.orderDataRepository(),
            orderSummaryViewStatePublisher = component.appComponent.orderSummaryViewStatePublisher.get(),
            webRepository = component.webRepository(),
            webViewFactory = WebViewFactory(),
            statusMapper = UpcomingStatusMapper(context.resources),
            rewardsBannerMapper = RewardsBannerMapper(context),
        ).also {
            // The router is assigned after construction rather than passed to the constructor.
            it.navigator = UpcomingRouter(
                component.activityProvider.get(),
                component.fragmentProvider.get(),
            )
        }
    }

    /**
     * Paired with onResume so the presenter knows whether the screen is in the foreground.
     */
    override fun onPause() {
        super.onPause()
        presenter.setScreenActive(false)
    }

    override fun onResume() {
        super.onResume()
        presenter.setScreenActive(true)
    }

    /**
     * The order of setup matters: rewardsBannerView and skeletonRecyclerView have to be assigned
     * before showLoading runs at the end, because showLoading touches both.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        orderNumber = arguments?.getString(EXTRA_ORDER_NUMBER).orEmpty()
        orderId = arguments?.getInt(EXTRA_ORDER_ID) ?: 0
        isLoading = arguments?.getBoolean(EXTRA_IS_LOADING) ?: false
        pausedUntilDate = arguments?.getString(EXTRA_PAUSED_UNTIL_DATE).orEmpty()

        with(binding) {
            rewardsBannerView =
                if (FeatureToggles.upcomingBanners.get() and pausedUntilDate.isNotEmpty()) {
                    rewardsBannerComposeViewLegacy.hide()
                    rewardsBannerComposeView
                } else {
                    rewardsBannerComposeView.hide()
                    rewardsBannerComposeViewLegacy
                }

            // The composition is disposed when the view tree's lifecycle is destroyed, so it
            // follows the fragment's view rather than the fragment itself.
            rewardsBannerView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )

            rewardsBannerView.setContent {
                AppTheme {
                    // Nothing is drawn while the presenter state has no rewards banner. The image
                    // progress is converted to floats, so progress 2 of 5 steps becomes
                    // RewardsProgress(2f, 5f).
                    presenter.state.rewardsBanner?.let {
                        UpcomingRewardsBanner(
                            modifier = Modifier.padding(
                                start = dimensionResource(id = R.dimen.grid_x3),
                                top = dimensionResource(id = R.dimen.grid_x6),
                                end = dimensionResource(id = R.dimen.grid_x3)
                            ),
                            imageRes = it.iconRes,
                            title = it.title,
                            subtitle = it.subtitle,
                            buttonText = it.linkText,
                            progress = it.image?.let { image -> RewardsProgress(image.progress.toFloat(), image.totalSteps.toFloat()) },
                            onButtonClick = {
                                presenter.onRewardsBannerClicked(orderNumber)
                            }
                        )
                    }
                }
            }
            rewardsBannerView.show()

            // The dimension is read into a TypedValue and passed on through its float field
            // instead of through getDimension.
            val nHoverVal = TypedValue()
            resources.getValue(R.dimen.negative_horizontal_hover, nHoverVal, true)

            productAdapter = ProductAdapter(
                productItemConfig = ProductItemConfig(
                    layoutRes = R.layout.view_upcoming_product_item,
                    isDetailsShown = false,
                    isAddToCartButtonShown = true,
                    isSimpleAddToCartButton = false,
                    maxLinesName = null,
                    nHoverHorizontal = nHoverVal.float
                ),
                clickListener = { recipeItem: RecipeItem ->
                    presenter.onRecipeClicked(recipeItem, orderNumber)
                },
                addToCartClickListener = {
                    presenter.onRecipeAddedToCart()
                },
            )

            with(productList) {
                adapter = productAdapter
                // Each item's width comes from a ratio built from the grid_x16 dimension.
                layoutManager = ScreenRatioHorizontalLayoutManager(
                    context = requireActivity(),
                    ratio = ScreenRatioHorizontalLayoutManager.Ratio(
                        dimensionW(R.dimen.grid_x16, requireContext())
                    )
                )
                // grid_x5 spacing goes between products, and grid_x3 goes before the first and
                // after the last.
                addItemDecoration(
                    ItemSpacingDecoration(
                        spacing = resources.getDimensionPixelOffset(R.dimen.grid_x5),
                        leadingSpacing =
                        resources.getDimensionPixelOffset(R.dimen.grid_x3),
                        trailingSpacing =
                        resources.getDimensionPixelOffset(R.dimen.grid_x3)
                    )
                )
                // The skeleton reuses the real product item layout with 5 placeholder items and
                // rounds its masks by grid_x1.
                skeletonRecyclerView = SkeletonFactory.recyclerView(
                    this,
                    R.layout.view_upcoming_product_item,
                    5
                ).apply {
                    val expandedCornerRadius = resources.getDimension(R.dimen.grid_x1)
                    maskCornerRadius = expandedCornerRadius
                    // The colour is resolved with the activity's theme, which is null while the
                    // fragment is detached.
                    c(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.generic_fill,
                            activity?.theme
                        )
                    )
                }
                // With no item animator, lists submitted later appear without change animations.
                itemAnimator = null
            }

            // This uses the same TypedValue approach as above, giving the add-on opacity as a
            // float.
            val opacityAddOnVal = TypedValue()
            resources.getValue(R.dimen.opacity_addon, opacityAddOnVal, true)

            addonsAdapter = AddOnAdapter(
                AddOnAdapter.Config(
                    itemLayout = R.layout.view_upcoming_addon_product_item,
                    isDateVisible = false,
                    opacityAddOn = opacityAddOnVal.float,
                    source = AddOnHolderRunSource.UPCOMING,
                ),
                { addOnItem: AddOnItem, _: View ->
                    presenter.onAddonClicked(addOnItem, orderNumber)
                },
                null,
                null,
            )

            with(addonsList) {
                adapter = addonsAdapter
                itemAnimator = null
                // The list's own size is not re-measured when the adapter's contents change.
                setHasFixedSize(true)
                addItemDecoration(
                    ItemSpacingDecoration(
                        leadingSpacing = 0,
                        spacing = resources.getDimensionPixelOffset(R.dimen.grid_x2),
                        trailingSpacing = 0
                    )
                )
            }

            // When the loading flag is set, this method only shows skeletons; a later hideLoading
            // and content calls are expected to follow from elsewhere.
            if (isLoading) {
                showLoading()
            } else {
                presenter.loadOrder(orderNumber, pausedUntilDate.isNotEmpty())
            }

            recipeManageMenu.setOnClickListener {
                presenter.onRecipeManageMenuClicked(orderNumber, pausedUntilDate)
            }

            // A tap on the content goes back. It is disabled while loading (see showLoading), so
            // taps on skeletons do nothing.
            contentContainer.setOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            skipDeliveryDetailsRibbonContainer.setOnClickListener {
                presenter.onSkipDeliveryDetailsClicked(orderNumber)
            }

            title.setOnClickListener {
                presenter.onOrderSummaryClicked(orderNumber)
            }
        }
    }

    /**
     * showRecipePicker, showPreviewMenu and showGetHelp are mutually exclusive: each shows one
     * call to action and hides the other two. The manage menu is visible in the first two states
     * and hidden in help. Listeners are set again on every call.
     */
    override fun showRecipePicker() =
        with(binding) {
            getHelp.hide()
            previewMenu.hide()
            recipeManageMenu.show()
            recipePicker.show()
            recipePicker.setOnClickListener {
                // The CTA source is passed with an empty string and null for the last two
                // parameters.
                presenter.onChooseRecipesClicked(
                    UpcomingChooseRecipesSource.CTA,
                    orderNumber,
                    "",
                    null
                )
            }
        }

    override fun showPreviewMenu() =
        with(binding) {
            getHelp.hide()
            recipeManageMenu.show()
            recipePicker.hide()
            previewMenu.show()
            previewMenu.setOnClickListener {
                presenter.onPreviewMenuClicked(orderNumber, pausedUntilDate)
            }
        }

    override fun showGetHelp() =
        with(binding) {
            previewMenu.hide()
            recipeManageMenu.hide()
            recipePicker.hide()
            getHelp.show()
            getHelp.setOnClickListener {
                presenter.onHelpClicked(orderNumber)
            }
        }

    /**
     * Acts only when a deep-link order is present in the arguments. The presenter is notified when
     * the link's order matches this screen's order and the help button is not visible. The tab
     * defaults to an empty string.
     */
    override fun handleDeepLink() {
        val orderNumberDeepLink = arguments?.getString(EXTRA_DEEP_LINK_ORDER)
        if (orderNumberDeepLink != null) {
            if (orderNumber == orderNumberDeepLink && binding.getHelp.visibility != View.VISIBLE) {
                val tab = arguments?.getString(EXTRA_DEEP_LINK_TAB).orEmpty()
                presenter.onDeepLink(
                    orderNumber,
                    tab,
                    UpcomingChooseRecipesSource.NONE
                )
            }

            // The deep link is consumed even when it targets another order
            arguments?.remove(EXTRA_DEEP_LINK_ORDER)
            // With both keys removed, a later call finds no deep link and does nothing, so each
            // link is handled at most once.
            arguments?.remove(EXTRA_DEEP_LINK_TAB)
        }
    }

    /**
     * Both overlays are always switched together.
     */
    override fun hideOverlays() {
        binding.overlay.hide()
        binding.addonsOverlay.hide()
    }

    override fun showOverlays() {
        binding.overlay.show()
        binding.addonsOverlay.show()
    }

    override fun setTitle(title: String) {
        binding.title.text = title
    }

    /**
     * Replaces the content with skeletons and hides the banners, add-ons and skip ribbon.
     * hideLoading does not re-show the add-ons, the skip ribbon or the reactivation banner; those
     * return only through showAddOns, showSkipRibbon and showReactivationBanner.
     */
    override fun showLoading() {
        with(binding) {
            with(orderStatus.binding) {
                skeletonTitle.showSkeleton()
                skeletonSubtitle.showSkeleton()
                skeletonStatusSwitch.hide()
            }

            skeletonAddons.showSkeleton()
            skeletonProducts.showSkeleton()
            skeletonRewards.showSkeleton()

            contentContainer.isEnabled = false
            addonsContainer.hide()

            // rewardsBannerView is lateinit, so this requires onViewCreated to have run.
            rewardsBannerView.hide()
            reactivationBannerView?.hide()

            skipDeliveryDetailsRibbonContainer.hide()
            skeletonRecyclerView?.showSkeleton()
        }
    }

    /**
     * Reverses the skeletons and re-enables the content tap.
     */
    override fun hideLoading() {
        with(binding) {
            with(orderStatus.binding) {
                skeletonTitle.showOriginal()
                skeletonSubtitle.showOriginal()
                skeletonStatusSwitch.show()
            }

            skeletonAddons.showOriginal()
            skeletonProducts.showOriginal()
            skeletonRewards.showOriginal()

            rewardsBannerView.show()
            contentContainer.isEnabled = true

            // Restoring the product skeleton depends on a() returning true, and it is skipped
            // while skeletonRecyclerView is null.
            if (skeletonRecyclerView?.a() == true) {
                skeletonRecyclerView?.showOriginal()
            }
        }
    }

    override fun hideDiscountRibbon() {
        binding.discountRibbonContainer.hide()
    }

    /**
     * The total is formatted with the country's currency code and language before it is inserted
     * into the ribbon text.
     */
    override fun showDiscount(country: SupportedCountry, totalAmount: Double) {
        binding.discountRibbonContainer.show()
        binding.discountText.text = getString(
            R.string.container_recipes_discount_banner_text,
            formatPrice(
                currencyCode = country.currencyCode,
                language = country.language,
                price = totalAmount,
            )
        )
    }

    /**
     * The Compose content is replaced on each call. hasFavorites comes from the count: 0 gives
     * false and 3 gives true.
     */
    override fun showFavoritesBanner(favoriteCount: Int, isChecked: Boolean) {
        binding.orderWithFavoritesBanner.apply {
            setContent {
                AppTheme {
                    OrderWithFavoritesBannerComposeView(
                        count = favoriteCount,
                        hasFavorites = favoriteCount > 0,
                        onClick = presenter::onFavoriteBannerClicked
                    )
                }
            }
            show()
        }
    }

    override fun hideFavoritesBanner() {
        binding.orderWithFavoritesBanner.hide()
    }

    override fun showSkipRibbon() {
        binding.skipDeliveryDetailsRibbonContainer.show()
    }

    override fun hideSkipRibbon() {
        binding.skipDeliveryDetailsRibbonContainer.hide()
    }

    /**
     * Requires the parent to be an UpcomingContainerFragment; any other parent, or none, makes the
     * cast throw.
     */
    override fun returnToContainer() {
        (parentFragment as UpcomingContainerFragment).showLoading()
    }

    override fun refreshContainer() {
        (parentFragment as UpcomingContainerFragment).hideLoading()
    }

    /**
     * The message is shown through the host activity, so the fragment must be attached.
     */
    override fun showToast() {
        requireActivity().showMessage(
            getString(R.string.order_with_favorites_skip_and_unskip_toast)
        )
    }

    /**
     * The status view is rebound on every call with a new listener.
     */
    override fun showStatus(upcomingStatusItem: UpcomingStatusItem) {
        binding.orderStatus.bind(
            upcomingStatusItem = upcomingStatusItem,
            switchChangeListener = object : UpcomingOrderStatus.OnSwitchChangeListener {
                override fun onSwitchChanged(isChecked: Boolean) {
                    // When the user turns the switch off, it is set back to checked at once, and
                    // the presenter still receives isChecked false. The switch only stays off if
                    // something else changes it later.
                    if (!isChecked) binding.orderStatus.binding.switchButton.isChecked = true
                    presenter.onSwitchToggled(
                        orderNumber,
                        isChecked,
                        OrderActionSource.UN_SKIP_ORDER_CTA
                    )
                }
            }
        )
    }

    /**
     * Uses the same gate as the rewards banner choice in onViewCreated: the toggle must be on and
     * pausedUntilDate must be non-empty. Otherwise both variants are hidden.
     */
    override fun showReactivationBanner(isSkipped: Boolean) {
        if (FeatureToggles.upcomingBanners.get() &&
            pausedUntilDate.isNotEmpty()
        ) {
            with(binding) {
                val composeView =
                    if (isSkipped) {
                        reactivationBannerUnSkipped.hide()
                        reactivationBannerSkipped
                    } else {
                        reactivationBannerSkipped.hide()
                        reactivationBannerUnSkipped
                    }
                composeView.setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                composeView.setContent {
                    AppTheme {
                        // The pause date is inserted into the subtitle string as a format
                        // argument.
                        ReactivateSubscriptionBanner(
                            titleText = getString(R.string.upcoming_container_fragment_reactivation_banner_title),
                            subTitle =
                            getString(
                                R.string.upcoming_container_fragment_reactivation_banner_subtitle,
                                pausedUntilDate
                            ),
                            buttonTitle =
                            getString(
                                R.string.upcoming_container_fragment_reactivation_banner_action_label
                            ),
                            onClick = presenter::onReactivationClicked
                        )
                    }
                }
                composeView.show()
                // Stored so that showLoading can hide the variant currently on screen.
                reactivationBannerView = composeView
            }
        } else {
            binding.reactivationBannerSkipped.hide()
            binding.reactivationBannerUnSkipped.hide()
        }
    }

    override fun showProducts(products: List<RecipeItem>) {
        // The list is handed to the adapter; with no item animator, differences show up without
        // animation.
        productAdapter.submitList(products)
    }

    override fun showAddOns(addOns: List<AddOnItem>) {
        // The add-ons container is visible only for a non-empty list. On an empty list the adapter
        // keeps its previous items behind the hidden container.
        binding.addonsContainer.shouldShow(addOns.isNotEmpty())
        if (addOns.isNotEmpty()) {
            // The count selects the plural form and is also the format argument, so 3 add-ons use
            // the "other" plural with 3 inserted.
            binding.addonsTitle.text =
                resources.getQuantityString(
                    R.plurals.container_addons_title_label,
                    addOns.size,
                    addOns.size
                )

            addonsAdapter.submitList(addOns)
        }
    }

    /**
     * Only sets the switch to checked; showStatus's listener may also react to this change.
     */
    override fun checkFavoritesToggle() {
        binding.orderStatus.binding.switchButton.isChecked = true
    }

    /**
     * The argument keys read in onViewCreated and handleDeepLink. Arguments have to be stored
     * under these exact strings to be found.
     */
    private companion object {

        const val EXTRA_ORDER_NUMBER = "EXTRA_ORDER_NUMBER"
        const val EXTRA_ORDER_ID = "EXTRA_ORDER_ID"
        const val EXTRA_PAUSED_UNTIL_DATE = "EXTRA_PAUSED_UNTIL_DATE"
        const val EXTRA_DEEP_LINK_ORDER = "EXTRA_DEEP_LINK_ORDER"
        const val EXTRA_DEEP_LINK_TAB = "EXTRA_DEEP_LINK_TAB"
        const val EXTRA_IS_LOADING = "EXTRA_IS_LOADING"
    }
}
