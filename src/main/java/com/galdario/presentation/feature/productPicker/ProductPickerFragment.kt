/*
 * Runs the screen where the user picks recipes and add-ons for an order, acting as the passive
 * view of a presenter it builds itself in onAttach. The presenter drives the screen through the
 * view methods: skeleton toggling, recipe list updates, filters, subtitles and error messages.
 * Clicks, fragment results and back presses go the other way into the presenter. initView must run
 * before the presenter first calls back, because it creates the adapter and the skeleton
 * references that those callbacks use. onViewCreated then passes the navigation arguments and any
 * saved state to the presenter before requesting order data.
 */
package com.galdario.presentation.feature.productPicker

import adapter.RecipeAdapter
import analytics.Analytics
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment2
import com.faltenreich.skeletonlayout.SkeletonLayout
import com.faltenreich.skeletonlayout.recyclerview.SkeletonRecyclerView
import com.galdario.R
import com.galdario.databinding.FragmentProductPickerBinding
import com.galdario.presentation.component.productCard.ClickItemSource
import com.galdario.presentation.feature.productPicker.entity.ProductPickerAction
import com.galdario.presentation.feature.productPicker.entity.filter.FilteringSource
import com.galdario.presentation.util.binding.viewBinding
import com.galdario.presentation.util.extension.appComponent
import com.galdario.presentation.util.extension.showConfirmationDialog
import com.galdario.presentation.util.recyclerview.PreCachingLayoutManager
import compat.FilteringSourceCompat
import config.RecipeAdapterConfig
import decoration.SpacingDecoration
import di.AppComponent3
import analytics.AnalyticsEvent as TrackingEvent
import filter.FilterData
import mapping.FilterMapper
import mapping.RecipeMapper
import model.Recipe
import parameters.ApplicationScopeFilterParameters
import picker.ProductFilterInteractionController
import picker.ProductPickerContract
import picker.ProductPickerFragmentArgs
import picker.ProductPickerRouter
import picker.ProductPickerView
import data.OrderDataRepository
import skeleton.SkeletonRecyclerViewFactory
import toggles.FeatureToggles
import ui.MessageUtils
import ui.gone
import ui.setElevation
import ui.visible

/**
 * Screen where the user picks the recipes and add-ons of an order.
 * Shows the menu, the product filter and the delivery summary.
 */
@Suppress("TooManyFunctions")
class ProductPickerFragment :
    BaseFragment2<ProductPickerView, ProductPickerContract>(R.layout.fragment_product_picker),
    ProductPickerView,
    ApplicationScopeFilterParameters {

    /**
     * Request key and bundle key for the fragment result that carries a chosen recipe id, read by
     * the listener registered in initView.
     */
    companion object {
        private const val KEY_SELECTED_VARIANTS_RESULT = "selected_variants_result"
        private const val KEY_SELECTED_VARIANTS_ID_RESULT = "selected_variants_id_result"
    }

    private val navArgs: ProductPickerFragmentArgs by navArgs()

    private val binding: FragmentProductPickerBinding by viewBinding(FragmentProductPickerBinding::bind)

    /**
     * Lazy, so the navigation arguments are read on first use rather than at construction. Both
     * values are used in onViewCreated and in the dialog analytics.
     */
    private val orderNumber by lazy { navArgs.orderNumber }
    private val marketAvailable by lazy { navArgs.marketAvailable }

    /**
     * Created in initView. Until then the safe calls in clearRecipes and submitRecipes do nothing.
     */
    private var adapter: RecipeAdapter? = null

    /**
     * Registered as a field initializer because activity result launchers must be registered while
     * the fragment is being created. launchIntent starts intents through it.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
    }

    /**
     * Filled in by initView and initFilterSkeleton. Before that, the safe calls in showSkeleton
     * and hideSkeleton skip these, while binding.contentSkeleton is always toggled.
     */
    private var menuSkeleton: SkeletonRecyclerView? = null
    private var summarySkeleton: SkeletonLayout? = null
    private var filtersSkeleton: SkeletonLayout? = null
    private var headerSkeleton: SkeletonLayout? = null

    /**
     * Swaps the real menu list for the skeleton list and starts the shimmer on every placeholder.
     * hideSkeleton undoes each step.
     */
    override fun showSkeleton() {
        binding.menu.gone()
        binding.menuSkeleton.visible()
        menuSkeleton?.showSkeleton()
        summarySkeleton?.showSkeleton()
        filtersSkeleton?.showSkeleton()
        headerSkeleton?.showSkeleton()
        binding.contentSkeleton.showSkeleton()
    }

    override fun setDate(date: String) {
        binding.dateText.text = date
    }

    override fun hideSkeleton() {
        menuSkeleton?.showOriginal()
        binding.menuSkeleton.gone()
        binding.menu.visible()
        summarySkeleton?.showOriginal()
        filtersSkeleton?.showOriginal()
        headerSkeleton?.showOriginal()
        binding.contentSkeleton.showOriginal()
    }

    /**
     * Gives the three summary bar skeletons the same shimmer colour and keeps references to them
     * for showSkeleton and hideSkeleton.
     */
    private fun initFilterSkeleton() {
        binding.summaryBar.summarySkeleton.apply {
            shimmerColor = ResourcesCompat.getColor(resources, R.color.shimmer_color, activity?.theme)
        }.also {
            summarySkeleton = it
        }

        binding.summaryBar.filtersSkeleton.apply {
            shimmerColor = ResourcesCompat.getColor(resources, R.color.shimmer_color, activity?.theme)
        }.also {
            filtersSkeleton = it
        }

        binding.summaryBar.headerSkeleton.apply {
            shimmerColor = ResourcesCompat.getColor(resources, R.color.shimmer_color, activity?.theme)
        }.also {
            headerSkeleton = it
        }
    }

    /**
     * Removes the attached child views, then empties the adapter's recipes list. The size is
     * captured before clear(), because the removed range must cover the old items. For example,
     * with 12 recipes this notifies a removal of positions 0 to 11. An empty or missing adapter
     * skips the notification.
     */
    override fun clearRecipes() {
        binding.menu.removeAllViews()

        adapter?.run {
            if (recipes.isNotEmpty()) {
                val previousSize = recipes.size
                recipes.clear()
                notifyItemRangeRemoved(0, previousSize)
            }
        }
    }

    /**
     * An empty list returns early, so the items already shown stay on screen. Emptying the list is
     * left to clearRecipes.
     */
    override fun submitRecipes(recipes: List<Recipe>) {
        if (recipes.isEmpty()) {
            return
        }
        adapter?.submitList(recipes)
    }

    override fun showErrorToast() {
        val message = getString(R.string.common_error)
        MessageUtils.showToast(requireActivity(), message)
    }

    override fun launchIntent(intent: Intent) {
        activityLauncher.launch(intent)
    }

    override fun showNetworkError() {
        val activity = this.requireActivity()
        val message = getString(R.string.network_anchor)
        MessageUtils.showNetworkError(
            activity,
            binding.summaryBar.container,
            message
        )
    }

    override fun showGenericError() {
        val activity = this.requireActivity()
        val message = getString(R.string.no_results_anchor)
        MessageUtils.showError(
            activity,
            binding.summaryBar.container,
            message
        )
    }

    override fun showErrorMessage() {
        val activity = this.requireActivity()
        val message = getString(R.string.unknown_error_anchor)
        MessageUtils.showError(
            activity,
            binding.summaryBar.container,
            message
        )
    }

    /**
     * Shows networkErrorLayout and hides the content. showContent reverses both steps.
     */
    override fun showLoading() {
        binding.networkErrorLayout.show()
        binding.content.gone()
    }

    override fun showContent() {
        binding.networkErrorLayout.hide()
        binding.content.visible()
    }

    override fun setFilters(filterData: FilterData) {
        binding.productFilter.setFilterData(filterData)
    }

    override fun setSubtitles(recipesSubtitle: String, addOnsSubtitle: String) {
        binding.summaryBar.recipesSubtitle.text = recipesSubtitle
        binding.summaryBar.addOnsSubtitle.text = addOnsSubtitle
    }

    private fun initView() {
        setElevation(15, binding.content)

        with(binding) {
            toolbar.visible()
            summaryBar.deliverySummary.text =
                when (marketAvailable) {
                    true -> resources.getString(R.string.set_delivery_summary_marketplace)
                    false -> resources.getString(R.string.set_delivery_summary_delivery)
                }
            // The fragment hands itself to the filter's interaction controller as its
            // ApplicationScopeFilterParameters.
            productFilter.setInteractionController(
                ProductFilterInteractionController(
                    applicationScopeFilterParameters = this@ProductPickerFragment
                )
            )
        }

        // The toggle is read once per view creation and baked into the adapter config. A change
        // only shows after the view is rebuilt.
        val showOptionSelector = FeatureToggles.NEW_STATE_WEEK_SELECTOR.isEnabled()
        // the font weight is stored as a plain float resource
        val fontWeightValue = TypedValue()
        // With resolveRefs set to true, getValue follows references to the final value. Its float
        // data then becomes the price text font weight.
        resources.getValue(R.fraction.bold_font_weight, fontWeightValue, true)

        // Each adapter callback forwards to the presenter. The presenter already exists here
        // because onAttach runs before onViewCreated.
        adapter = RecipeAdapter(
            config = RecipeAdapterConfig(
                layoutId = R.layout.item_recipe,
                showSelectIcon = true,
                showOptionSelector = showOptionSelector,
                priceTextFontWeight = fontWeightValue.float
            ),
            onItemClick = { presenter.onRecipeClicked(it) },
            onAddClick = presenter::onAddClicked,
            onRemoveClick = presenter::onRemoveClicked,
            onOptionClick = { presenter.onOptionClicked(it) }
        )

        binding.menu.apply {
            // Tells the RecyclerView that adapter changes never change its own size, so item
            // updates skip a full relayout of the list.
            setHasFixedSize(true)
            layoutManager = PreCachingLayoutManager(context, RecyclerView.VERTICAL, false).apply {
                isItemPrefetchEnabled = true
            }
            adapter = this@ProductPickerFragment.adapter
        }

        // The spacing decoration is added only to the skeleton list, using the recipe item
        // margins, so that the placeholders are spaced like the real cards.
        val horizontalMargin: Int = binding.menuSkeleton
            .resources
            .getDimensionPixelOffset(R.dimen.feature_recipe_item_horizontal_margin)
        val verticalMargin: Int = binding.menuSkeleton
            .resources
            .getDimensionPixelOffset(R.dimen.feature_recipe_item_vertical_margin)
        val topMargin: Int = binding.menuSkeleton
            .resources
            .getDimensionPixelOffset(R.dimen.feature_recipe_item_top_margin)
        binding.menuSkeleton.addItemDecoration(
            SpacingDecoration(
                horizontalSpacing = horizontalMargin,
                verticalSpacing = verticalMargin,
                topEdge = topMargin
            )
        )

        // Builds the skeleton over the skeleton RecyclerView, using the real item layout and the
        // grid column count from resources, with rounded masks and the shared shimmer colour.
        menuSkeleton = SkeletonRecyclerViewFactory.create(
            recyclerView = binding.menuSkeleton,
            itemLayoutId = R.layout.item_recipe,
            columns = resources.getInteger(R.integer.grid_columns)
        ).apply {
            maskCornerRadius = resources.getDimension(R.dimen.grid_item_corner_radius)
            shimmerColor = ResourcesCompat.getColor(resources, R.color.shimmer_color, activity?.theme)
        }

        initFilterSkeleton()

        // Tapping the delivery summary asks about unsaved changes. Tapping the summary container
        // goes to checkout.
        binding.summaryBar.deliverySummary.setOnClickListener { showUnsavedChangesDialog() }

        binding.summaryBar.container.setOnClickListener {
            presenter.onCheckoutClicked()
        }

        // Sends the toolbar back button through the dispatcher, so it reaches the callback
        // registered at the end of initView.
        binding.backButton.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }

        // Retry requests the order data again, the same call made at the end of onViewCreated.
        binding.networkErrorLayout.setOnRetryClickListener { presenter.getOrderData() }

        // Bundle.getInt returns -1 when the id key is absent, and that -1 goes to the presenter
        // unchanged, tagged with the MODAL source.
        setFragmentResultListener(KEY_SELECTED_VARIANTS_RESULT) { _, bundle ->
            val selectedRecipeId = bundle.getInt(KEY_SELECTED_VARIANTS_ID_RESULT, -1)
            presenter.onRecipeSelected(
                recipeId = selectedRecipeId, source = ClickItemSource.MODAL
            )
        }

        // A missing filter list becomes empty. On API 33 and above the source comes from the
        // compat helper. Older versions use the deprecated getSerializable with a safe cast. A
        // null result from either path falls back to NONE.
        setFragmentResultListener("SELECTED_FILTERS_RESULT") { _, bundle ->
            val selectedFilters = bundle.getStringArrayList("SELECTED_FILTERS_LIST").orEmpty()
            val source: FilteringSource =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    FilteringSourceCompat.get(bundle)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getSerializable("FILTER_RUN_SOURCE") as? FilteringSource
                } ?: FilteringSource.NONE
            presenter.applyFilterTags(selectedFilters, source)
        }

        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        // While it is registered, back presses run checkout instead of the default back
        // navigation.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            presenter.onCheckoutClicked()
        }
    }

    @Suppress("LongMethod")
    override fun onAttach(context: Context) {
        // The cast throws if appComponent is not an AppComponent3. Every collaborator is built
        // here by hand from the application component's Apollo client and resources.
        super.onAttach(context)
        (appComponent as AppComponent3).apply {
            val pickerPresenter = ProductPickerPresenter(
                getFilteredMenu = GetFilteredMenu(applicationComponent.apolloClient(), RecipeMapper()),
                trackProductFiltering = TrackProductFiltering(),
                analyticsHelper = FilteringAnalyticsHelper(FilterMapper(applicationComponent.resources())),
                orderRepository = OrderDataRepository(applicationComponent.apolloClient()),
                resources = applicationComponent.resources(),
                getPickerBox = GetPickerBox(applicationComponent.apolloClient(), RecipeMapper())
            )
            // The navigator and dispatchers are assigned after construction but before the
            // presenter is published, so they are set before any view callback can reach it.
            pickerPresenter.navigator = ProductPickerRouter(
                activity = requireActivity(),
                parentFragment = this@ProductPickerFragment
            )
            pickerPresenter.dependencies = dispatchers()
            presenter = pickerPresenter
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The presenter writes its state into the bundle before the superclass saves the
        // fragment's own state.
        presenter.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()

        // Saved state is restored before the setters and the data request run, so those calls
        // happen on top of the restored presenter state.
        savedInstanceState?.let { presenter.restoreState(it) }
        presenter.setOrderNumber(orderNumber)
        presenter.setMarketOpen(marketAvailable)
        // If the arguments exist but lack the key, getInt yields 0. The OPEN_RECIPES fallback
        // applies only when there are no arguments at all.
        presenter.setPickerAction(
            pickerAction = ProductPickerAction.ActionFactory.fromMask(
                mask = arguments?.getInt("pickerAction")
                    ?: ProductPickerAction.ActionValue.OPEN_RECIPES.value
            )
        )
        // clear action to prevent any re-iterations, for example after dark theme or language switch
        arguments?.putInt(
            "pickerAction",
            ProductPickerAction.ActionValue.OPEN_RECIPES.value
        )
        // Order data is requested first, then token expiry is handled, on every view creation.
        presenter.getOrderData()
        presenter.handleTokenExpiry()
    }

    /**
     * Either button records an analytics event tagged with the order number. Only the leave button
     * goes on to close the picker, while the stay button just dismisses the dialog.
     */
    override fun showUnsavedChangesDialog() {
        showConfirmationDialog(
            fragment = this,
            titleRes = R.string.picker_unsaved_changes_title,
            messageRes = R.string.picker_unsaved_changes_message,
            positiveBtnTextRes = R.string.picker_unsaved_changes_leave_btn,
            negativeBtnTextRes = R.string.picker_unsaved_changes_stay_btn,
            negativeClick = {
                Analytics.track(
                    TrackingEvent(
                        mapOf("category" to "RecipePicker", "orderNumber" to orderNumber),
                        "User stays on the picker by clicking Continue",
                        "unsavedChangesDialogContinue"
                    )
                )
            },
            positiveClick = {
                Analytics.track(
                    TrackingEvent(
                        mapOf("category" to "RecipePicker", "orderNumber" to orderNumber),
                        "User leaves the picker and goes to Upcoming page by clicking Discard",
                        "unsavedChangesDialogDiscard"
                    )
                )
                presenter.closePicker()
            }
        )
    }
}
