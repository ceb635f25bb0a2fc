/*
 * Shows a filterable grid of add-on items for an order, while a presenter makes the decisions and
 * calls back through the view interface to show skeletons, content, messages and data. onAttach
 * builds that presenter by hand from the fragment's dependency component, so it exists before
 * onViewCreated uses it. onViewCreated finds the skeletons, builds the adapter and grid, and
 * connects click and filter-result listeners to the presenter. It then gives the presenter saved
 * state, the navigation arguments and the picker action, and only after that starts the filter and
 * add-on loads. Activity results and filter selections from another screen both come back to the
 * presenter.
 */
package com.galdario.presentation.feature.addOnPicker

import addonpicker.AddOnPickerFilterController
import addonpicker.AddOnPickerFragmentArgs
import addonpicker.AddOnPickerPresenterContract
import addonpicker.AddOnPickerRouter
import addonpicker.AddOnPickerView
import checkouttracking.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import base.BaseFragment2
import checks.Checks as NullChecks
import com.faltenreich.skeletonlayout.SkeletonLayout
import com.faltenreich.skeletonlayout.recyclerview.SkeletonRecyclerView
import com.galdario.R
import com.galdario.databinding.FragmentAddonPickerBinding
import com.galdario.domain.order.entity.SharedOrderInfo
import com.galdario.presentation.component.addon.AddOnHolderRunSource
import com.galdario.presentation.component.addon.AddOnItem
import com.galdario.presentation.feature.productPicker.entity.ProductPickerAction
import com.galdario.presentation.feature.productPicker.entity.filter.FilteringSource
import com.galdario.presentation.util.binding.viewBinding
import com.galdario.presentation.util.extension.fragmentComponent
import common.ScreenState
import mapping.FilterMapper
import formatutils.DataStore as PickerDataStore
import di.AppComponentImpl
import di.FragmentComponentImpl
import filter.FilterData
import interactors.NavigationInteractor
import interactors.TrackingInteractor
import addonlist.AddOnAdapter as MarketAdapter
import catalog.AddOnVolumeRepository as ProductRepository
import catalog.RecipeRepository
import request.FilterRequestFactory
import scheduling.AppSchedulers
import screen.ScreenActions
import skeleton.SkeletonRecyclerViewFactory
import ui.MessageUtils
import uihelpers.ViewVisibility

/**
 * Acts as the view for the add-on picker presenter and also implements ScreenActions; every user
 * action is forwarded to the presenter.
 */
class AddOnPickerFragment :
    BaseFragment2<AddOnPickerView, AddOnPickerPresenterContract>(R.layout.fragment_addon_picker),
    AddOnPickerView,
    ScreenActions {

    private val binding by viewBinding(FragmentAddonPickerBinding::bind)

    private val args: AddOnPickerFragmentArgs by navArgs()

    init {
        ScreenState()
    }

    /**
     * Read lazily from the navigation arguments and may be null; it is passed to
     * presenter.setOrderInfo unchanged.
     */
    private val orderInfo: SharedOrderInfo? by lazy {
        args.orderInfo
    }

    private val marketAvailable: Boolean by lazy {
        args.marketAvailable
    }

    /**
     * Registered while the fragment is being constructed, as AndroidX requires before the fragment
     * is created; the callback runs later, after onAttach has set the presenter.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result -> presenter.onActivityResult(result) }

    /**
     * Assigned in onViewCreated, so calling showAddOns before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var marketAdapter: MarketAdapter

    /**
     * The skeleton handles stay null until onViewCreated, so the show and hide methods do nothing
     * if the presenter calls them earlier.
     */
    private var marketSkeleton: SkeletonRecyclerView? = null
    private var titleSkeleton: SkeletonLayout? = null
    private var contentSkeleton: SkeletonLayout? = null
    private var listSkeleton: SkeletonLayout? = null
    private var pageSkeleton: SkeletonLayout? = null

    /**
     * View Interface
     */
    override fun showPageSkeleton() {
        // Uses the page-level skeleton taken from binding.skeleton, which is separate from the
        // four skeletons handled by showSkeletons.
        pageSkeleton?.c()
    }

    override fun setFilters(filterData: FilterData) {
        binding.filterList.setFilterData(filterData)
    }

    /**
     * The adapter receives the whole list each time, so the presenter passes every item to show,
     * not only the ones that changed.
     */
    override fun showAddOns(addOns: List<AddOnItem>) {
        marketAdapter.submitList(addOns)
    }

    override fun showSubtitles(recipesSubtitle: String, addOnsSubtitle: String) {
        val header = binding.header
        header.recipesSubtitle.text = recipesSubtitle
        header.addOnsSubtitle.text = addOnsSubtitle
    }

    override fun showDate(date: String) {
        binding.toolbarDate.text = date
    }

    /**
     * Covers the market grid placeholder and the three header skeletons, but not the page
     * skeleton.
     */
    override fun showSkeletons() {
        marketSkeleton?.e()
        titleSkeleton?.c()
        contentSkeleton?.c()
        listSkeleton?.c()
    }

    /**
     * Does the reverse of showLoading: the loading state on the error view stops and the content
     * becomes visible.
     */
    override fun showContent() {
        binding.error.stopLoading()
        ViewVisibility.show(binding.content)
    }

    override fun showLoading() {
        binding.error.startLoading()
        ViewVisibility.hide(binding.content)
    }

    /**
     * The message is shown against the header container view with the shared common error text.
     */
    override fun showErrorMessage() {
        MessageUtils.showError(
            requireActivity(),
            binding.header.container,
            getString(R.string.common_error)
        )
    }

    override fun showInfoMessage() {
        MessageUtils.showInfo(
            requireActivity(),
            binding.header.container,
            getString(R.string.noStockAddOnMessage)
        )
    }

    /**
     * The outcome of the launched intent comes back through resultLauncher to
     * presenter.onActivityResult.
     */
    override fun launchIntent(intent: Intent) {
        resultLauncher.launch(intent)
    }

    override fun hidePageSkeleton() {
        pageSkeleton?.b()
    }

    override fun hideSkeletons() {
        marketSkeleton?.d()
        titleSkeleton?.b()
        contentSkeleton?.b()
        listSkeleton?.b()
    }

    /**
     * Lifecycle
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Casts the component to FragmentComponentImpl, which throws ClassCastException if the
        // fragment component has a different type.
        val component = fragmentComponent() as FragmentComponentImpl
        val appComponent = component.appComponent
        val recipeFilterRepository = AppComponentImpl.orderFilterRepository(appComponent)
        val scheduler = AppSchedulers.background
        NullChecks.checkProvided(scheduler)
        val recipeRepository = RecipeRepository(recipeFilterRepository, scheduler)
        val tokenExpiryProvider = component.tokenExpiryProvider()
        val logoutUserInteractor = component.logoutUserInteractor()
        val appSessionRepository = component.appSessionRepository()
        val filterMapper = FilterMapper(appComponent.resources())
        val dataStore = PickerDataStore()
        val productFilterRepository = AppComponentImpl.orderFilterRepository(appComponent)
        NullChecks.checkProvided(scheduler)
        val productRepository = ProductRepository(productFilterRepository, scheduler)
        val trackingInteractor = TrackingInteractor(appComponent.trackingServiceProvider.get())
        val checkoutRepository = component.checkoutRepository()
        val setCheckoutBoxInteractor = component.setCheckoutBoxInteractor()
        val analyticsTracker = AnalyticsTracker(appComponent.navigator())
        val navigationInteractor = NavigationInteractor(appComponent.trackingServiceProvider.get())
        val filterRequestFactory = FilterRequestFactory()
        val trackMarketFilteringInteractor = appComponent.trackMarketFilteringInteractorProvider.get()

        // All fourteen dependencies are passed by position, so they must match the order of the
        // presenter constructor's parameters.
        val addOnPickerPresenter =
            AddOnPickerPresenter(
                recipeRepository,
                tokenExpiryProvider,
                logoutUserInteractor,
                appSessionRepository,
                filterMapper,
                dataStore,
                productRepository,
                trackingInteractor,
                checkoutRepository,
                setCheckoutBoxInteractor,
                analyticsTracker,
                navigationInteractor,
                filterRequestFactory,
                trackMarketFilteringInteractor
            )
        val hostFragment = component.fragmentProvider.get()
        val hostActivity = component.activityProvider.get()
        // The navigator and dependencies are set after construction and must be in place before
        // onViewCreated calls the presenter.
        addOnPickerPresenter.navigator = AddOnPickerRouter(hostActivity, hostFragment)
        addOnPickerPresenter.dependencies = component.dependencies()
        presenter = addOnPickerPresenter
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The content view is given the low alpha constant before any data loads.
        ViewVisibility.applyAlpha(ALPHA_LOW_VISIBILITY, binding.content)

        // The layout's skeleton view is made visible at once and kept as pageSkeleton so the
        // presenter can toggle it.
        val skeleton = binding.skeleton
        ViewVisibility.show(skeleton)
        pageSkeleton = skeleton

        binding.filterList.setInteractionController(AddOnPickerFilterController(this))

        val header = binding.header

        // The three header skeletons share one shimmer colour, resolved against the activity
        // theme, or with a null theme if no activity is attached.
        titleSkeleton =
            header.titleSkeleton.apply {
                shimmerColor = ResourcesCompat.getColor(resources, R.color.color_primary_2, activity?.theme)
            }

        contentSkeleton =
            header.contentSkeleton.apply {
                shimmerColor = ResourcesCompat.getColor(resources, R.color.color_primary_2, activity?.theme)
            }

        listSkeleton =
            header.listSkeleton.apply {
                shimmerColor = ResourcesCompat.getColor(resources, R.color.color_primary_2, activity?.theme)
            }

        ViewVisibility.show(binding.toolbar)

        binding.header.title.text =
            resources.getString(R.string.delivery_selectDeliveryDate)

        // TypedValue is used so the raw resource value is read; value.float only holds the span
        // when the dimen resource is stored as a float item.
        val value = TypedValue()
        resources.getValue(R.dimen.grid_column_span_tablet, value, true)

        // Cards use the large product item layout, and the source is tagged as PICKER so the
        // holders know which screen they are running in.
        val configuration =
            MarketAdapter.Config(
                R.layout.item_shop2_product_large,
                true,
                value.float,
                AddOnHolderRunSource.PICKER
            )

        // The three callbacks send a card click, an add and a remove to the matching presenter
        // methods.
        marketAdapter =
            MarketAdapter(
                configuration,
                { addOn -> presenter.onAddOnClicked(addOn) },
                { addOn -> presenter.onAddOnAdded(addOn) },
                { addOn -> presenter.onAddOnRemoved(addOn) }
            )

        binding.market.run {
            adapter = marketAdapter
            // The number of grid columns comes from an integer resource, not from code.
            layoutManager =
                GridLayoutManager(
                    requireContext(),
                    resources.getInteger(R.integer.grid_column_card_1)
                )
        }

        // The placeholder is built over the same item layout as the real cards, with the item
        // count passed to the factory, so it looks like the grid it stands in for.
        marketSkeleton =
            SkeletonRecyclerViewFactory.create(
                binding.market,
                R.layout.item_shop2_product_large,
                10
            ).apply {
                b(resources.getDimension(R.dimen.common_elements_radius))
                c(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.color_primary_2,
                        activity?.theme
                    )
                )
            }

        binding.run {
            header.title.setOnClickListener { presenter.onDeliveryDateClicked() }
            header.container.setOnClickListener { presenter.onHeaderClicked() }
            backButton.setOnClickListener { presenter.onBackClicked() }
            error.setOnRetryClickListener { presenter.onRetryClicked() }
        }

        // Receives the filters picked on another screen; a missing list becomes empty, and a
        // missing or wrongly typed source becomes FilteringSource.NONE.
        setFragmentResultListener("SELECTED_FILTERS_RESULT") { _, bundle ->
            val selectedFilters = bundle.getStringArrayList("SELECTED_FILTERS_LIST")
            val source =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getSerializable("FILTER_RUN_SOURCE", FilteringSource::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getSerializable("FILTER_RUN_SOURCE") as? FilteringSource
                }
            presenter.applyFilters(
                selectedFilters.orEmpty(),
                source ?: FilteringSource.NONE
            )
        }

        // Saved state is restored before the navigation arguments are applied, so the values set
        // on the next lines are applied after anything restored.
        if (savedInstanceState != null) {
            presenter.restoreState(savedInstanceState)
        }
        presenter.setOrderInfo(orderInfo)
        presenter.loadHeader()
        presenter.setMarketAvailable(marketAvailable)
        // The elvis default only applies when arguments is null; if the bundle exists without the
        // key, getInt returns 0 and fromMask receives 0. The value is read before being
        // overwritten below, so a re-created view opens the market instead of repeating the
        // action.
        val action =
            ProductPickerAction.ActionFactory.fromMask(
                arguments?.getInt("pickerAction")
                    ?: ProductPickerAction.ActionValue.OPEN_MARKET.value
            )

        // Reset the picker action
        arguments?.putInt(
            "pickerAction",
            ProductPickerAction.ActionValue.OPEN_MARKET.value
        )
        presenter.setPickerAction(action)

        // Loading starts last, once order info, market availability and the picker action are all
        // set on the presenter.
        presenter.loadFilters()
        presenter.loadAddOns()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The presenter writes its own state into outState, and onViewCreated later passes it back
        // through restoreState.
        presenter.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    companion object {
        /**
         * The alpha value given to ViewVisibility.applyAlpha for the content view in
         * onViewCreated.
         */
        private const val ALPHA_LOW_VISIBILITY = 15
    }
}
