/*
 * Shows a two-tab picker for a skipped order, with recipes on tab 0 and market add-ons on tab 1,
 * acting as the passive view of a presenter that it builds in onAttach. onViewCreated wires the
 * tabs, both lists, their skeleton placeholders and the filter result listener, then gives the
 * presenter its order number, starting action and saved state, and calls release last. The
 * presenter then drives the screen through the ProductPickerView callbacks: lists, skeletons,
 * loading, errors and filter updates. One filter component is shared by both tabs, so each tab
 * keeps its own filter data and view state in a FilterDataAndState that is swapped in on tab
 * changes.
 */
package com.galdario.presentation.feature.skippedProductPicker

import addonlist.AddOnAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import checks.Checks as ProvisionChecks
import com.faltenreich.skeletonlayout.SkeletonLayout
import com.faltenreich.skeletonlayout.applySkeleton
import com.faltenreich.skeletonlayout.recyclerview.SkeletonRecyclerView
import com.galdario.R
import com.galdario.databinding.FragmentSkippedProductPickerBinding
import com.galdario.presentation.component.addon.AddOnHolderRunSource
import com.galdario.presentation.component.addon.AddOnItem
import com.galdario.presentation.feature.productPicker.entity.ProductPickerAction
import com.galdario.presentation.feature.productPicker.entity.filter.FilteringSource
import com.galdario.presentation.util.binding.viewBinding
import com.galdario.presentation.util.extension.fragmentComponent
import com.galdario.presentation.util.recyclerview.PreCachingLayoutManager
import components.AppComponents as DispatcherProvider
import di.AppComponentImpl
import di.FragmentComponentImpl
import decoration.ItemSpacingDecoration as SpacingItemDecoration
import liststate.ListStateHolder
import pickeranalytics.PickerAnalytics
import formatutils.DataStore
import pickermapping.PickerTracker
import pickerlogic.PickerInteractor
import pickerusecase.FetchAddOnsInteractor
import pickerusecase.FetchMenuInteractor
import filter.FilterData
import recipeholder.RecipeHolderViewHolderCreator
import recipelist.MenuAdapter
import recipemodel.RecipeListItem
import skippedpicker.MarketItemClickListener
import skippedpicker.MenuInteractionController
import skippedpicker.MenuItemClickListener
import skippedpicker.ProductFilterInteractionController
import skippedpicker.ProductPickerView
import skippedpicker.SkippedProductPickerContract
import skippedpicker.SkippedProductPickerFragmentArgs
import skippedpicker.SkippedProductPickerNavigator
import viewutils.addTabListener
import viewutils.hide
import viewutils.setMarginTop
import viewutils.show
import viewutils.showConnectionErrorMessage
import viewutils.showErrorMessage

class SkippedProductPickerFragment :
    BaseFragment<ProductPickerView, SkippedProductPickerContract>(R.layout.fragment_skipped_product_picker),
    ProductPickerView {
    private val binding by viewBinding(FragmentSkippedProductPickerBinding::bind)

    private val navArgs: SkippedProductPickerFragmentArgs by navArgs()

    init {
        // Instances are created but not kept.
        ListStateHolder()
        ListStateHolder()
    }

    /**
     * These stay null until onViewCreated assigns them, so the skeleton callbacks use safe calls
     * and do nothing when called before the view exists.
     */
    private var menuSkeletonView: SkeletonRecyclerView? = null
    private var marketSkeletonView: SkeletonRecyclerView? = null
    private var filterSkeletonLayout: SkeletonLayout? = null

    /**
     * Built lazily on first use, which is onViewCreated or an earlier presenter callback; the
     * click listener and interaction controller both receive this fragment.
     */
    private val menuAdapter by lazy {
        MenuAdapter(
            recipeHolderViewHolderCreator = RecipeHolderViewHolderCreator(
                R.layout.item_main_recipe,
                false,
                true,
            ),
            onClickListener = MenuItemClickListener(this),
            interactionController = MenuInteractionController(this),
        )
    }

    private val marketAdapter by lazy {
        // The ratio is read as a raw float through TypedValue with references resolved, and
        // ratio.float goes into the adapter config.
        val ratio = TypedValue()
        resources.getValue(R.dimen.market_item_ratio, ratio, true)

        AddOnAdapter(
            AddOnAdapter.Config(
                R.layout.item_addon_list,
                false,
                ratio.float,
                AddOnHolderRunSource.PICKER,
            ),
            MarketItemClickListener(this),
            null,
            null,
        )
    }

    /**
     * Read lazily so navArgs is only touched once arguments exist; the same value goes to the
     * presenter and to every unskip call.
     */
    private val orderNumber by lazy { navArgs.orderNumber }
    /**
     * The market is treated as hidden when navigation requested selectedTab 1 or the market is
     * disabled; in both cases tab 1 is removed in onViewCreated.
     */
    private val hideMarket by lazy { navArgs.selectedTab == 1 || !navArgs.isMarketEnabled }

    /**
     * One state per tab, indexed by tab position: menu for 0, market for anything else.
     */
    private var menuFilterState = FilterDataAndState()
    private var marketFilterState = FilterDataAndState()

    override fun showMarketAddOns(addOns: List<AddOnItem>) {
        marketAdapter.submitList(addOns)
    }

    /**
     * Selecting the tab fires the onTabSelected listener, which notifies the presenter and calls
     * showTab.
     */
    override fun selectMenuTab() {
        binding.tabLayout.getTabAt(0)?.select()
    }

    /**
     * Returns 0 when the button is not visible; otherwise it measures an unmeasured button with
     * zero (unspecified) specs and adds its vertical margins, e.g. height 48, top 8 and bottom 16
     * give 72. The result is used as the bottom padding of both lists.
     */
    private val filterBottomInset: Int
        get() = binding.loadingButton.run {
            if (visibility != View.VISIBLE) return@run 0
            if (measuredHeight == 0) measure(0, 0)
            measuredHeight + ((layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) +
                ((layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
        }

    /**
     * Stores the data every time but pushes it into the shared filter view only when the market
     * tab is current; otherwise showTab applies it when that tab is opened.
     */
    override fun onMarketFilterUpdated(filterData: FilterData) {
        marketFilterState = marketFilterState.copy(
            filterData = filterData,
        )
        if (isMarketTabSelected) {
            binding.filter.setFilterData(filterData)
        }
    }

    private val isMarketTabSelected
        get() = binding.tabLayout.selectedTabPosition == 1

    /**
     * Enables or disables each tab's view, so tab switching is blocked while skeletons are shown.
     */
    private fun setTabsEnabled(enabled: Boolean) = binding.tabLayout.run {
        for (index in 0 until tabCount) {
            getTabAt(index)?.view?.isEnabled = enabled
        }
    }

    override fun selectMarketTabIfAvailable() {
        // With the market hidden, tab 1 was removed, so this does nothing.
        if (!hideMarket) binding.tabLayout.getTabAt(1)?.select()
    }

    /**
     * Any position other than 0 counts as the market: the matching list is shown, the other
     * hidden, and the shared filter gets that tab's stored data.
     */
    private fun showTab(position: Int) = binding.run {
        menu.show(position == 0)
        market.show(position == 1)
        filter.setFilterData(
            if (position == 0) menuFilterState.filterData else marketFilterState.filterData,
        )
        filterCategoriesContainer.show()
    }

    override fun showRequestError() {
        requireActivity().showErrorMessage(getString(R.string.common_error))
    }

    /**
     * Starts networkErrorView and shows container; hideLoadingState reverses both calls.
     */
    override fun showLoadingState() {
        binding.networkErrorView.start()
        binding.container.show()
    }

    override fun hideLoadingState() {
        binding.networkErrorView.stop()
        binding.container.hide()
    }

    override fun showConnectionError() {
        requireActivity().showConnectionErrorMessage(getString(R.string.connection_error_text))
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun refreshMenu() {
        // Rebinds every menu item, not just changed ones.
        menuAdapter.notifyDataSetChanged()
    }

    /**
     * Swapping in the same adapter with removal enabled drops the existing and recycled item views
     * before both lists are emptied.
     */
    override fun clearLists() {
        binding.menu.swapAdapter(menuAdapter, true)
        binding.market.swapAdapter(marketAdapter, true)
        menuAdapter.submitList(listOf())
        marketAdapter.submitList(listOf())
    }

    override fun hideSkeletons(forAddOns: Boolean) {
        // The filter skeleton is handled when the request matches the selected tab, or whenever it
        // is for the menu; e.g. add-ons finishing while the menu tab is open leaves it untouched.
        if (isMarketTabSelected == forAddOns) {
            filterSkeletonLayout?.b()
        } else if (!forAddOns) {
            filterSkeletonLayout?.b()
        }

        if (forAddOns) {
            marketSkeletonView?.d()
        } else {
            menuSkeletonView?.d()
            // The menu list becomes visible only if the menu tab is the selected one, while its
            // separate skeleton view is always hidden.
            binding.menu.show(binding.tabLayout.selectedTabPosition == 0)
            binding.menuSkeleton.hide()
        }

        // Tabs are re-enabled only when neither skeleton handle returns true from a().
        setTabsEnabled(marketSkeletonView?.a() != true && menuSkeletonView?.a() != true)
    }

    override fun showSkeletons(forAddOns: Boolean) {
        // Tabs are disabled before anything else, and the filter skeleton uses the same condition
        // as in hideSkeletons.
        setTabsEnabled(false)
        if (isMarketTabSelected == forAddOns) {
            filterSkeletonLayout?.c()
        } else if (!forAddOns) {
            filterSkeletonLayout?.c()
        }

        if (forAddOns) {
            marketSkeletonView?.e()
        } else {
            binding.menuSkeleton.show()
            menuSkeletonView?.e()
        }
    }

    /**
     * Builds the presenter here, before onViewCreated uses it; the dispatcher is checked before
     * each interactor that takes it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = fragmentComponent() as FragmentComponentImpl
        val appComponent = component.appComponent
        val menuRepository = AppComponentImpl.menuRepository(appComponent)
        val dispatcher = DispatcherProvider.dispatcher
        ProvisionChecks.checkProvided(dispatcher)
        val fetchMenuInteractor = FetchMenuInteractor(menuRepository, dispatcher)
        val addOnRepository = AppComponentImpl.addOnRepository(appComponent)
        ProvisionChecks.checkProvided(dispatcher)
        val fetchAddOnsInteractor = FetchAddOnsInteractor(addOnRepository, dispatcher)
        presenter = SkippedProductPickerPresenter(
            fetchMenuInteractor,
            fetchAddOnsInteractor,
            component.unskipOrderInteractor(),
            component.userSessionInteractor(),
            component.logoutUserInteractor(),
            component.appSessionRepository(),
            component.productPickerMapper(),
            DataStore(),
            component.createBookmarkRecipeInteractor(),
            component.deleteBookmarkRecipeInteractor(),
            PickerAnalytics(appComponent.analyticsTracker()),
            PickerTracker(appComponent.applicationModule.context.also { ProvisionChecks.checkProvided(it) }),
            PickerInteractor(),
            appComponent.orderTrackerProvider.get(),
            appComponent.orderEventTrackerProvider.get(),
            component.bookmarkStateRepository(),
        ).apply {
            // Navigator and componentState are set after construction, inside apply, from the
            // fragment component's providers.
            val hostFragment = component.fragmentProvider.get()
            val hostActivity = component.activityProvider.get()
            navigator = SkippedProductPickerNavigator(hostActivity, hostFragment)
            componentState = component.componentState()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Presenter state is written into the bundle before the superclass saves its own.
        presenter.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.tabLayout) {
            // When a tab is left, the filter view's tag visibility, zero-result collapse and both
            // horizontal scroll offsets are saved into that tab's state for restoring on return.
            addTabListener(onTabUnselected = { tab ->
                bundleOf(
                    "STATE_TAGS_VISIBILITY" to binding.filter.areTagsVisible,
                    "STATE_IS_ZERO_RESULT_COLLAPSED" to binding.filter.isZeroResultViewCollapsed,
                    "STATE_CATEGORY_SCROLL_POSITION" to binding.filter.binding.categoriesScrollView.scrollX,
                    "STATE_TAGS_SCROLL_POSITION" to binding.filter.binding.tagsScrollView.scrollX,
                ).run {
                    if (tab.position == 0) {
                        menuFilterState = menuFilterState.copy(componentState = this)
                    } else {
                        marketFilterState = marketFilterState.copy(componentState = this)
                    }
                }
            })
            // On selection the presenter is told first, then the tab is shown, then its saved
            // filter view state, or defaults of tags visible, not collapsed and scroll 0, is
            // restored.
            addTabListener(onTabSelected = { tab ->
                when (tab.position) {
                    0 -> presenter.openMenuTab()
                    1 -> presenter.openMarketTab()
                }
                showTab(tab.position)

                val viewState = if (tab.position == 0) {
                    menuFilterState.componentState
                } else {
                    marketFilterState.componentState
                } ?: bundleOf(
                    "STATE_TAGS_VISIBILITY" to true,
                    "STATE_IS_ZERO_RESULT_COLLAPSED" to false,
                    "STATE_CATEGORY_SCROLL_POSITION" to 0,
                    "STATE_TAGS_SCROLL_POSITION" to 0,
                )
                binding.filter.apply {
                    // The restore is posted so it runs after the current work, after showTab has
                    // set the new filter data.
                    post { restoreState(viewState) }
                }
            })
            // Removed after the listeners are added; with the market hidden only tab 0 remains.
            if (hideMarket) removeTabAt(1)
        }

        setMarginTop(15, binding.container)

        binding.run {
            // The categories container itself serves as the filter skeleton.
            filterSkeletonLayout = filterCategoriesContainer
            filter.setInteractionController(ProductFilterInteractionController(this@SkippedProductPickerFragment))
        }

        // Fixed size, prefetching and bottom padding from filterBottomInset keep the last recipes
        // clear of the loading button.
        binding.menu.let {
            it.setHasFixedSize(true)
            it.layoutManager = PreCachingLayoutManager(it.context, RecyclerView.VERTICAL, false).also {
                it.isItemPrefetchEnabled = true
            }
            it.adapter = menuAdapter
            it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, filterBottomInset)
        }

        // The skeleton list gets its own spacing decoration from three recipe spacing dimensions.
        binding.menuSkeleton.run {
            val margin = resources.getDimensionPixelOffset(R.dimen.recipe_spacing)
            val marginHalf = resources.getDimensionPixelOffset(R.dimen.recipe_spacing_half)
            val marginDouble = resources.getDimensionPixelOffset(R.dimen.recipe_spacing_double)

            addItemDecoration(SpacingItemDecoration(margin, marginHalf, marginDouble))
        }

        // The skeleton row count comes from a resource, and the mask corner radius and color are
        // set on the handle.
        menuSkeletonView = binding.menuSkeleton.applySkeleton(
            R.layout.item_main_recipe,
            resources.getInteger(R.integer.main_skeleton_rows_count),
        ).apply {
            maskCornerRadius = resources.getDimension(R.dimen.market_image_corner)
            c(
                ResourcesCompat.getColor(resources, R.color.skeletonColor, activity?.theme),
            )
        }

        binding.market.let {
            it.adapter = marketAdapter
            it.layoutManager = GridLayoutManager(
                requireContext(),
                it.resources.getInteger(R.integer.addon_column_count),
            )
            it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, filterBottomInset)
        }

        // The market skeleton always shows 10 placeholder items.
        marketSkeletonView = binding.market.applySkeleton(
            R.layout.item_addon_list,
            10,
        ).apply {
            maskCornerRadius = resources.getDimension(R.dimen.market_image_corner)
            c(
                ResourcesCompat.getColor(resources, R.color.skeletonColor, activity?.theme),
            )
        }

        // Syncs list visibility and filter data for the tab already selected, since no selection
        // event has fired yet.
        showTab(binding.tabLayout.selectedTabPosition)

        binding.run {
            // The button and the network retry both call unskip with the same order number.
            loadingButton.setOnClickListener { presenter.unskip(orderNumber) }
            toolbar.setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }
            networkErrorView.setOnRetryClickListener { presenter.unskip(orderNumber) }
        }

        // Selected tags default to an empty list; the run source is read with the typed
        // getSerializable on API 33 and up and by cast below that, falling back to
        // FilteringSource.NONE when missing or of the wrong type.
        setFragmentResultListener("SELECTED_FILTERS_RESULT") { _, bundle ->
            val selectedTags: List<String> = bundle.getStringArrayList("SELECTED_FILTERS_LIST")
                ?: listOf()
            val runSource = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getSerializable(
                    "FILTER_RUN_SOURCE",
                    FilteringSource::class.java,
                )
            } else {
                bundle.getSerializable("FILTER_RUN_SOURCE") as? FilteringSource
            } ?: FilteringSource.NONE
            // The current tab is passed so the presenter filters the list the user is looking at.
            presenter.filterByTags(selectedTags, runSource, isMarketTabSelected)
        }

        // Order matters: the order number and action are set and saved state restored before
        // release is called.
        presenter.apply {
            this.orderNumber = this@SkippedProductPickerFragment.orderNumber
            // The action mask comes from arguments and defaults to OPEN_RECIPES when absent.
            setAction(
                ProductPickerAction.ActionFactory.fromMask(
                    arguments?.getInt("pickerAction")
                        ?: ProductPickerAction.ActionValue.OPEN_RECIPES.value,
                ).also {
                    // The argument is overwritten with OPEN_RECIPES, so a later onViewCreated
                    // reads that instead of repeating the original action.
                    arguments?.putInt(
                        "pickerAction",
                        ProductPickerAction.ActionValue.OPEN_RECIPES.value,
                    )
                    // With the market hidden, OPEN_RECIPES is added to whatever action was parsed.
                    if (hideMarket) it.add(listOf(ProductPickerAction.ActionValue.OPEN_RECIPES))
                },
            )
            savedInstanceState?.let { onRestoreState(it) }
            release()
        }
    }

    override fun showButtonLoading() {
        binding.loadingButton.startLoading()
    }

    /**
     * Same rule as the market update: always stored, shown only when tab 0 is selected.
     */
    override fun onMenuFilterUpdated(filterData: FilterData) {
        menuFilterState = menuFilterState.copy(
            filterData = filterData,
        )
        if (binding.tabLayout.selectedTabPosition == 0) {
            binding.filter.setFilterData(filterData)
        }
    }

    override fun showRecipes(recipes: List<RecipeListItem>) {
        // An empty list is ignored and the previous recipes stay; emptying goes through
        // clearLists.
        if (recipes.isNotEmpty()) {
            menuAdapter.submitList(recipes)
        }
    }

    override fun hideButtonLoading() {
        binding.loadingButton.stopLoading()
    }

    /**
     * componentState stays null until the tab is first left; until then the selection listener
     * restores default filter view state.
     */
    data class FilterDataAndState(
        val filterData: FilterData = FilterData(),
        val componentState: Bundle? = null,
    )
}
