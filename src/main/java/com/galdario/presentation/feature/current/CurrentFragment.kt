/*
 * Renders the current-order screen as the view side of a presenter contract: the presenter decides
 * what to show and calls the show/hide/set methods here, while user clicks are forwarded back to
 * the presenter. onViewCreated wires the click listeners and builds the uncooked-recipe and add-on
 * adapters, and only then asks the presenter to refresh data. The lateinit adapters and banner
 * view are therefore usable only after that setup. Loading toggles skeleton overlays on the
 * content, the recipe list and the header, while onResume consumes deeplink arguments and removes
 * them so they are handled once.
 */
package com.galdario.presentation.feature.current

import addonlist.AddOnAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorRes
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import base.BaseFragment
import cards.ProductAdapterConfig
import com.faltenreich.skeletonlayout.applySkeleton
import com.faltenreich.skeletonlayout.recyclerview.SkeletonRecyclerView
import com.galdario.R
import com.galdario.databinding.FragmentCurrentBinding
import com.galdario.presentation.compose.AppTheme
import com.galdario.presentation.compose.ReactivateSubscriptionBanner
import com.galdario.presentation.component.addon.AddOnHolderRunSource
import com.galdario.presentation.component.addon.AddOnItem
import com.galdario.presentation.component.referralBanner.ReferralBannerCompose
import com.galdario.presentation.feature.main.MainActivity
import com.galdario.presentation.util.binding.viewBinding
import com.galdario.presentation.util.extension.deeplink
import com.galdario.presentation.util.extension.fragmentComponent
import com.galdario.presentation.util.recyclerview.ScreenRatioHorizontalLayoutManager
import contract.CurrentPresenterContract
import contract.CurrentView
import decoration.ItemSpacingDecoration
import products.ProductAdapter
import products.ProductItemClickListener
import products.RecipeBookmarkClickListener
import ui.MessageUtils
import ui.TransitionListenerAdapter
import ui.applyWindowInsets
import ui.getDimension
import ui.hide
import ui.show

class CurrentFragment :
    BaseFragment<CurrentView, CurrentPresenterContract>(R.layout.fragment_current),
    CurrentView {

    /**
     * Binds to the views inflated from R.layout.fragment_current, the layout passed to the base
     * class.
     */
    private val binding by viewBinding(FragmentCurrentBinding::bind)

    /**
     * Assigned in onViewCreated, so presenter callbacks that reach it before then would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var productUncookedAdapter: ProductAdapter

    private lateinit var addonsAdapter: AddOnAdapter

    private lateinit var referralBannerView: ComposeView

    /**
     * Stays null until onViewCreated applies the skeleton to the recycler, which is why
     * showLoading and hideLoading reach it with ?.
     */
    private var skeletonRecyclerView: SkeletonRecyclerView? = null

    override fun showAddOns(subscriptions: List<AddOnItem>) {
        // An empty list leaves the add-on container as it was; it is not hidden here, so hiding
        // needs a separate hideAddOns call.
        if (subscriptions.isNotEmpty()) {
            with(binding) {
                addonsContainer.show()
                addonsTitle.text = resources.getText(R.string.current_addons_title)
                addonsAdapter.submitList(subscriptions)
            }
        }
    }

    override fun setReferralBannerTexts(isVoucherAvailable: Boolean) {
        // Picks the title and subtitle string ids as a pair, so both lines always match the
        // voucher state.
        val (titleResId, subtitleResId) =
            if (isVoucherAvailable) {
                R.string.current_referral_banner_title_voucher_available to
                        R.string.current_referral_banner_subtitle_voucher_available
            } else {
                R.string.current_referral_banner_title_no_voucher to
                        R.string.current_referral_banner_subtitle_no_voucher
            }

        referralBannerView.apply {
            // Each call replaces the banner's composed content, and that composition is disposed
            // when the view tree's lifecycle is destroyed rather than when the view detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    ReferralBannerCompose(
                        modifier = Modifier.padding(
                            start = dimensionResource(id = R.dimen.dialog_padding_horizontal),
                            top = dimensionResource(id = R.dimen.padding_top),
                            end = dimensionResource(id = R.dimen.dialog_padding_horizontal)
                        ),
                        title = titleResId,
                        subtitle = subtitleResId,
                        onClick = presenter::onReferralBannerClicked
                    )
                }
            }
            // Showing here means a text update also reveals the banner, even after
            // hideReferralBanner.
            show()
        }
    }

    override fun showReactivationBanner(nextOrderDate: String) {
        with(binding) {
            // The next order date is formatted into the subtitle string resource as its format
            // argument.
            reactivationBanner.setContent {
                AppTheme {
                    ReactivateSubscriptionBanner(
                        titleText = stringResource(id = R.string.current_reactivation_title),
                        subTitle = stringResource(
                            id = R.string.current_reactivation_subtitle,
                            nextOrderDate
                        ),
                        buttonTitle = stringResource(id = R.string.current_reactivation_button),
                        onClick = { presenter.onPrimaryActionClicked() }
                    )
                }
            }
            reactivationBanner.show()
        }
    }

    override fun showSuccessToast() = MessageUtils.showSuccessToast(
        requireActivity(),
        getString(R.string.current_skipping_success)
    )

    override fun showErrorToast() = MessageUtils.showErrorToast(
        requireActivity(),
        getString(R.string.order_management_action_error)
    )

    override fun showNetworkError() =
        with(binding.networkError) {
            show()
        }

    override fun hideNetworkError() =
        with(binding.networkError) {
            hide()
        }

    override fun showUncookedRecipes(title: String, recipes: List<Any>) {
        with(binding) {
            uncookedContainer.show()
            uncookedTitle.text = title
            productUncookedAdapter.submitList(recipes)
        }
    }

    override fun showAccountBadge() {
        // Returns silently when the fragment is detached or hosted by another activity, because
        // as? yields null in both cases.
        val mainActivity = activity as? MainActivity ?: return
        mainActivity.binding.bottomNavigation.getOrCreateBadge(R.id.accountFragment)
            .apply {
                // The account badge always shows the number 1 when this is called; there is no
                // count to pass in.
                number = 1
                isVisible = true
            }
    }

    override fun hideUncookedRecipes() =
        with(binding) {
            uncookedContainer.hide()
        }

    override fun showChildViews() {
        with(binding) {
            childrenContainer.isEnabled = true
            // Toggles every direct child of the container rather than the container itself, so its
            // own visibility is untouched.
            childrenContainer.children.forEach { it.show() }
        }
    }

    override fun hideChildViews() {
        with(binding) {
            childrenContainer.isEnabled = true
            childrenContainer.children.forEach { it.hide() }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun refreshUncookedRecipes() {
        // A full rebind is used here, so item-level diffing from submitList is bypassed for this
        // refresh.
        productUncookedAdapter.notifyDataSetChanged()
    }

    override fun showEmptyState() =
        with(binding.emptyState.binding) {
            root.show()
        }

    override fun hideEmptyState() =
        with(binding.emptyState.binding) {
            root.hide()
        }

    override fun showSkippedCard() =
        with(binding) {
            skippedCard.show()
            // Captured by the listener below so each completed transition flips direction: the
            // first end completion sets it false and runs back to start, the next sets it true and
            // runs to end, and so on.
            var expand = true
            with(skippedCardLayout.motionLayout) {
                transitionToEnd()
                // Keeps the card animating back and forth after each completed transition
                addTransitionListener(
                    TransitionListenerAdapter(
                        null,
                        null,
                        { _, _ ->
                            if (expand) {
                                expand = false
                                transitionToStart()
                            } else {
                                expand = true
                                transitionToEnd()
                            }
                        },
                        null
                    )
                )
            }
        }

    override fun hideSkippedCard() =
        with(binding) {
            skippedCard.hide()
        }

    override fun showScroll() =
        with(binding) {
            scroll.show()
        }

    override fun hideScroll() =
        with(binding) {
            scroll.hide()
        }

    /**
     * titleColor is a color resource id, not a resolved ARGB value.
     */
    override fun showHeader(@ColorRes titleColor: Int, title: String, subtitle: String) {
        with(binding.header) {
            setHeaderTitle(title)
            setHeaderTitleColor(titleColor)
            setHeaderSubtitle(subtitle)
        }
    }

    /**
     * Only the texts are blanked; the title color set by showHeader remains.
     */
    override fun clearHeader() {
        with(binding.header) {
            setHeaderTitle("")
            setHeaderSubtitle("")
        }
    }

    override fun hideAddOns() {
        binding.addonsContainer.hide()
    }

    override fun showReferralBanner() {
        referralBannerView.show()
    }

    override fun hideReferralBanner() {
        referralBannerView.hide()
    }

    override fun hideLoading() {
        // Reveals the real content only if a skeleton is currently shown, so calling this twice or
        // before showLoading is harmless to the recycler.
        skeletonRecyclerView?.takeIf { it.isSkeleton() }?.showOriginal()
        with(binding) {
            skeleton.takeIf { it.isSkeleton() }?.showOriginal()
            // The header skeletons are revealed without the isSkeleton check, and its button comes
            // back along with them.
            with(binding.header.binding) {
                button.show()
                skeletonTitle.showOriginal()
                skeletonSubtitle.showOriginal()
            }
        }
    }

    override fun showLoading() {
        skeletonRecyclerView?.showSkeleton()
        with(binding) {
            skeleton.showSkeleton()
            with(header) {
                // Fixed header strings are set so the header skeleton has text to mask; "1 Jan" is
                // only the format argument for the subtitle.
                setHeaderTitle(resources.getString(R.string.current_order_title))
                setHeaderSubtitle(resources.getString(R.string.current_order_subtitle, "1 Jan"))
                with(binding) {
                    button.hide()
                    skeletonTitle.showSkeleton()
                    skeletonSubtitle.showSkeleton()
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs on attach, before any view callback here uses presenter.
        fragmentComponent<di.FragmentComponentImpl>().inject(this)
    }

    override fun onResume() {
        super.onResume()
        // The web view deeplink is forwarded and then removed from the arguments, so a later
        // onResume does not send it again.
        arguments
            ?.getString("webView")
            ?.let {
                presenter.onWebViewDeeplinkReceived(it)
                arguments?.remove("webView")
            }
        // Here the argument is removed before the presenter receives it, so it is pending at most
        // once per set of arguments.
        arguments
            ?.getString("v")
            ?.let { dl ->
                arguments?.remove("v")
                presenter.setPendingDeeplink(dl)
            }
        // Matches by substring on the deeplink text, then clears all arguments so the permission
        // check is not repeated on the next resume.
        if ("notifications-settings" in deeplink.toString()) {
            presenter.checkNotificationPermission()
            arguments?.clear()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.networkError.applyWindowInsets()
        with(binding) {
            networkError.setOnRetryClickListener { presenter.onNetworkErrorRetryPressed() }

            emptyState.setShowFirstBoxClickListener {
                presenter.onBackToTopPressed()
            }

            emptyState.setOnGetHelpClickListener {
                presenter.onGetTheHelpPressed()
            }

            skippedCard.setOnClickListener {
                presenter.onOrderDetailsPressed()
            }

            orderDetailsContainer.setOnClickListener {
                presenter.onOrderDetailsPressed()
            }
            header.setHeaderButtonClickListener(true) { presenter.onHeaderButtonPressed() }

            childrenContainer.setOnClickListener {
                presenter.onSkipPressed()
            }

            referralBannerView = binding.referralBannerComposeView
        }

        // Reads a float dimension through TypedValue with references resolved, since the value is
        // a ratio rather than a pixel size.
        val thumnailAspectRatioWideCompromised = TypedValue()
            .also { resources.getValue(R.dimen.newfeed_image_aspect_ratio_wide_compromised, it, true) }
            .float
        productUncookedAdapter = ProductAdapter(
            config = ProductAdapterConfig(
                cardLayout = R.layout.card_recipe_product,
                skeletonAnimated = false,
                skeletonMaskable = true,
                showPrice = true,
                aspectRatio = thumnailAspectRatioWideCompromised
            ),
            productItemClickListener = object : ProductItemClickListener {
                override fun onProductClicked(view: View, item: Any, position: Int) {
                    // A tap on the bookmark button inside the card unbookmarks at that position;
                    // any other tap opens the recipe item.
                    if (view.id == R.id.bookmark_button) {
                        presenter.onBookmarkRecipe(false, position)
                    } else {
                        presenter.onUncookedRecipeClicked(item)
                    }
                }
            },
            bookmarkListener = object : RecipeBookmarkClickListener {
                override fun onBookmarkClicked(position: Int, selected: Boolean) {
                    // The presenter receives the inverse of the current selection, so a selected
                    // bookmark is turned off and vice versa.
                    presenter.onBookmarkRecipe(!selected, position)
                }
            },
            skipListener = { item, position -> presenter.skipRecipe(item, position) }
        )

        with(binding.uncookedRecycler) {
            adapter = productUncookedAdapter
            // Item width comes from the recipe product width dimension, which the layout manager
            // uses as its ratio.
            layoutManager = ScreenRatioHorizontalLayoutManager(
                requireContext(),
                ScreenRatioHorizontalLayoutManager.Ratio(
                    getDimension(R.dimen.recipe_product_width, requireContext())
                )
            )
            // Only the middle spacing value is non-zero, taken from space_m in pixels.
            ItemSpacingDecoration(0, resources.getDimensionPixelOffset(R.dimen.space_m), 0)
                .also { addItemDecoration(it) }

            // Masks the recycler with three recipe-card placeholders and keeps the result so
            // showLoading and hideLoading can toggle it.
            skeletonRecyclerView = (applySkeleton(
                R.layout.card_recipe_product,
                3
            ) as SkeletonRecyclerView).apply {
                this.c(ResourcesCompat.getColor(resources, R.color.mint_allowlist, activity?.theme))
            }

            // Item animations are turned off so list updates and full refreshes redraw without
            // change animations.
            itemAnimator = null
            // Tells the RecyclerView that adapter changes do not alter its own size, so it skips
            // relayout of itself on updates.
            setHasFixedSize(true)
        }

        val addOnAspectRatioSquareCompromised = TypedValue()
            .also { resources.getValue(R.dimen.product_custom_meal_image_aspect_ratio, it, true) }
            .float
        // Add-on presses go to the presenter with the tapped item; the two remaining callbacks are
        // not set.
        addonsAdapter = AddOnAdapter(
            AddOnAdapter.Config(
                R.layout.card_add_on_generic_vertical,
                false,
                addOnAspectRatioSquareCompromised,
                AddOnHolderRunSource.CURRENT
            ),
            { presenter.onAddOnPressed(it) },
            null,
            null
        )
        with(binding.addonsRecycler) {
            adapter = addonsAdapter
            itemAnimator = null
            setHasFixedSize(true)
            addItemDecoration(
                ItemSpacingDecoration(0, resources.getDimensionPixelOffset(R.dimen.space_m), 0)
            )
        }

        // Called last so every adapter, listener and the banner reference exist before the
        // presenter starts pushing state into this view.
        presenter.refreshData()
    }

    override fun updateCartBadge(quantity: Int?) {
        // Unlike showAccountBadge, this throws if the fragment is not attached, and does nothing
        // only when the host is not MainActivity.
        val mainActivity = requireActivity()
        if (mainActivity is MainActivity) {
            // A null quantity counts as zero, so the badge hides; for example 3 shows a visible
            // badge reading 3, while null or 0 hides it.
            val value = quantity ?: 0
            mainActivity.binding.bottomNavigation.getOrCreateBadge(R.id.cart).run {
                this.number = value
                this.isVisible = value > 0
            }
        }
    }
}
