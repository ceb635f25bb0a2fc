/*
 * Shows a delivery date and time picker as either a fullscreen dialog or a bottom sheet, chosen by
 * the fullscreen navigation argument. onAttach builds the presenter from the fragment and app
 * components, so it exists before onCreateDialog and onViewCreated call it. onViewCreated sets up
 * two recyclers, each with an adapter, snap helper and selection tracker, plus the skeleton
 * placeholders, then initializes the presenter. The presenter then drives the screen through the
 * view callbacks below and hands back the delivery type and request objects. The confirm button
 * later sends the stored request that matches that type back to the presenter.
 */
package com.galdario.presentation.feature.deliveryDatePicker

import adapter.DeliveryDateAdapter
import adapter.DeliveryDatePickerAdapter
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.selection.SelectionTracker
import base.BaseFragment
import com.faltenreich.skeletonlayout.SkeletonLayout
import com.faltenreich.skeletonlayout.recyclerview.SkeletonRecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galdario.R
import com.galdario.databinding.FragmentDeliveryDatePickerBinding
import com.galdario.domain.order.SaveOrderDeliveryInteractor
import com.galdario.domain.plan.UpdatePlanInteractor
import com.galdario.presentation.feature.deliveryDatePicker.entity.PickerDeliveryType
import com.galdario.presentation.util.binding.viewBinding
import com.galdario.presentation.util.extension.component
import com.galdario.presentation.util.extension.showUnsavedChanges
import datepicker.DateSelectionObserver
import datepicker.DeliveryDatePickerFragmentArgs
import datepicker.DeliveryDatePickerNavigator
import datepicker.DeliveryDatePickerPresenterContract
import datepicker.DeliveryDatePickerView
import datepicker.TimeSelectionObserver
import decoration.ItemSpacingDecoration
import delivery.UpdateOrderDelivery
import di.AppComponentImpl
import di.FragmentComponentImpl
import item.DeliveryDateItem
import item.DeliveryTimeItem
import pickeroptions.DeliveryDatePickerViewDataMapper
import orderdelivery.OrderRepositories
import plan.UpdatePlanRequest
import skeleton.SkeletonFactory
import snap.DeliveryDateSnapHelper
import threading.Scheduler
import ui.BottomSheetShowListener
import ui.TrackerFactory
import ui.setBackPressedHandler
import ui.setVisibleIf
import userplan.UserPlanRepository

class DeliveryDatePickerFragment :
    BaseFragment<DeliveryDatePickerView, DeliveryDatePickerPresenterContract>(R.layout.fragment_delivery_date_picker),
    DeliveryDatePickerView {

    private val binding by viewBinding(FragmentDeliveryDatePickerBinding::bind)
    private val args: DeliveryDatePickerFragmentArgs by navArgs()

    /**
     * Both adapters, both snap helpers and the skeleton references are used only after
     * onViewCreated has set up the views; the adapters and snap helpers are created with the
     * fragment.
     */
    private val dateAdapter = DeliveryDateAdapter()
    private val timeAdapter = DeliveryDatePickerAdapter()

    private val dateSnapHelper = DeliveryDateSnapHelper()
    private val timeSnapHelper = DeliveryDateSnapHelper()

    /**
     * Nullable because trackers need the recyclers and are only created in onViewCreated; every
     * use goes through ?. so calls made before then do nothing.
     */
    private var dateSelectionTracker: SelectionTracker<String>? = null
    private var timeSelectionTracker: SelectionTracker<String>? = null

    private var dateSkeleton: SkeletonRecyclerView? = null
    private var timeSkeleton: SkeletonRecyclerView? = null
    private var headerSkeleton: SkeletonLayout? = null

    /**
     * These three are set only through the view callbacks setDeliveryType, setUpdatePlan and
     * setUpdateOrderDelivery; reading one before its setter has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var deliveryType: PickerDeliveryType
    private lateinit var updatePlan: UpdatePlanRequest
    private lateinit var updateOrderDelivery: UpdateOrderDelivery
    /**
     * Computed once in onViewCreated and reused by showSkeleton and hideSkeleton, so the time
     * skeleton is only toggled when the time section was shown at setup.
     */
    private var isTimeSectionVisible: Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val fragmentComponent = component() as FragmentComponentImpl
        val appComponent = fragmentComponent.appComponent
        val dispatcher = Scheduler.io
        // The presenter is assigned here, before any view exists, because onCreateDialog's back
        // handler and onViewCreated both call it.
        presenter = DeliveryDatePickerPresenter(
            userPlanRepository = appComponent.userPlanRepository(),
            orderRepository = appComponent.orderRepositories(),
            viewDataMapper = DeliveryDatePickerViewDataMapper(appComponent.resources()),
            saveOrderDeliveryInteractor = appComponent.saveOrderDeliveryInteractor(),
            updatePlanInteractor = appComponent.updatePlanInteractor()
        ).apply {
            navigator = DeliveryDatePickerNavigator(fragmentComponent.fragmentProvider.get())
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The lambda returns true after asking the presenter to handle back; both dialog classes
        // wrap it, so back never dismisses the dialog directly.
        val backPressedHandler = { presenter.onBackPressed(stayOnCurrentWeekOnBackPress = false); true }
        return if (args.fullscreen) {
            FullscreenDialog(requireContext(), backPressedHandler)
        } else {
            // setStyle must run before the dialog is built so that the theme property passed below
            // returns the bottom sheet theme.
            setStyle(STYLE_NORMAL, R.style.Theme_Design_BottomSheetDialog)
            BottomsheetDialog(requireContext(), theme, backPressedHandler).apply {
                window?.apply {
                    clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                    setBackgroundDrawableResource(R.color.transparent)
                }
                // Back presses and outside taps cannot close the sheet, so leaving only happens
                // through the back handler, the buttons or the presenter.
                setCancelable(false)
                setCanceledOnTouchOutside(false)
                setOnShowListener(BottomSheetShowListener(this))
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Both trackers write into the same bundle, and onViewCreated restores each from it after
        // recreating them.
        dateSelectionTracker?.onSaveInstanceState(outState)
        timeSelectionTracker?.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.confirmButtonAdjustView.setVisibleIf(args.fullscreen)

        binding.run {
            dateRecycler.adapter = dateAdapter
            dateRecycler.addItemDecoration(
                ItemSpacingDecoration(
                    0,
                    dateRecycler.resources.getDimensionPixelOffset(R.dimen.padding_S),
                    0
                )
            )
            timeRecycler.adapter = timeAdapter
            timeRecycler.addItemDecoration(
                ItemSpacingDecoration(
                    0,
                    timeRecycler.resources.getDimensionPixelOffset(R.dimen.padding_S),
                    0
                )
            )
            dateSnapHelper.attachToRecyclerView(dateRecycler)
            timeSnapHelper.attachToRecyclerView(timeRecycler)
            dateSelectionTracker = TrackerFactory.create(dateRecycler, "DATE_TRACKER")
            // Restoring happens before observers are added below, so no DateSelectionObserver or
            // TimeSelectionObserver is registered yet while restore runs.
            dateSelectionTracker?.onRestoreInstanceState(savedInstanceState)
            dateAdapter.selectionTracker = dateSelectionTracker
            timeSelectionTracker = TrackerFactory.create(timeRecycler, "TIME_TRACKER")
            timeSelectionTracker?.onRestoreInstanceState(savedInstanceState)
            timeAdapter.selectionTracker = timeSelectionTracker
        }
        // Asked once; the answer also decides whether deliveryTimeSubtitleSkeleton is shown at
        // all.
        isTimeSectionVisible = presenter.shouldShowDeliveryTimeSubtitle()
        binding.deliveryTimeSubtitleSkeleton.setVisibleIf(isTimeSectionVisible)

        // Both recyclers get five placeholder items: the date list uses the card item layout, the
        // time list the dark card item layout, with the same corner radius and shimmer colour
        // source.
        dateSkeleton = SkeletonFactory.recyclerView(
            recyclerView = binding.dateRecycler,
            itemLayoutId = R.layout.delivery_date_picker_card_item,
            numberOfItems = 5
        )
            .apply {
                maskCornerRadius = resources.getDimension(R.dimen.corner_radius_small)
                c(
                    ResourcesCompat.getColor(resources, R.color.skeleton_shimmer_middle_color, activity?.theme)
                )
            }
        timeSkeleton = SkeletonFactory.recyclerView(
            recyclerView = binding.timeRecycler,
            itemLayoutId = R.layout.delivery_date_picker_dark_card_item,
            numberOfItems = 5
        )
            .apply {
                maskCornerRadius = resources.getDimension(R.dimen.corner_radius_small)
                c(
                    ResourcesCompat.getColor(resources, R.color.skeleton_shimmer_middle_color, activity?.theme)
                )
            }
        headerSkeleton = binding.subtitleSkeleton.apply {
            maskCornerRadius = resources.getDimension(R.dimen.corner_radius_medium)
            shimmerColor =
                ResourcesCompat.getColor(resources, R.color.skeleton_shimmer_middle_color, activity?.theme)
        }

        binding.run {
            closeButton.setOnClickListener { dismiss() }
            // Only gets a listener if the back button is visible at this point
            backButton.takeIf { it.isVisible }
                ?.setOnClickListener { presenter.onBackPressed(stayOnCurrentWeekOnBackPress = false) }
            confirmButton.setOnClickListener {
                // The when covers both PickerDeliveryType values, and each branch sends only the
                // request that matches that type, so the other request property may stay unset.
                when (deliveryType) {
                    PickerDeliveryType.ORDER -> presenter.confirmOrderDelivery(updateOrderDelivery)
                    PickerDeliveryType.PLAN -> presenter.confirmPlanUpdate(updatePlan)
                }
            }
        }
        dateSelectionTracker?.addObserver(DateSelectionObserver(this))
        timeSelectionTracker?.addObserver(TimeSelectionObserver(this))

        // With no preselected date (empty string argument) the button reads Confirm; with one it
        // reads Save.
        binding.confirmButton.setLoadingButtonText(
            getString(if (args.selectedDeliveryDate.isEmpty()) R.string.confirm else R.string.save)
        )
        // Initialization gets its values only from navigation arguments; the lines below read
        // deliveryType, so setDeliveryType must already have been called by this point.
        presenter.initialize(
            orderNumber = args.orderNumber,
            cycleIndex = args.cycleIndex,
            viewOrigin = args.origin
        )
        binding.run {
            // Visibility is decided after initialize, from presenter state.
            backButton.isVisible = presenter.canNavigateBack()
            closeButton.isVisible = deliveryType == PickerDeliveryType.ORDER
            // Headline5 is used only when back navigation is possible and the type is ORDER; for
            // example, PLAN with back available still gets Headline6.
            deliveryTimeTitle.setTextAppearance(
                when {
                    presenter.canNavigateBack() && deliveryType == PickerDeliveryType.ORDER ->
                        R.style.TextAppearance_Galdario_Headline5_Regular
                    else -> R.style.TextAppearance_Galdario_Headline6_Regular
                }
            )
        }
    }

    override fun hideLoading() {
        binding.confirmButton.stopLoading()
    }

    override fun setSubtitle(subtitle: String) {
        binding.subtitle.text = subtitle
    }

    override fun setTimes(items: List<DeliveryTimeItem>) {
        timeAdapter.submitList(items)
    }

    /**
     * The show flag is passed straight to setActiveButtonEnabled on the confirm button.
     */
    override fun setConfirmLoading(show: Boolean) {
        binding.confirmButton.setActiveButtonEnabled(show)
    }

    override fun setDeliveryType(deliveryType: PickerDeliveryType) {
        this.deliveryType = deliveryType
    }

    override fun setUpdatePlan(updatePlan: UpdatePlanRequest) {
        this.updatePlan = updatePlan
    }

    override fun setUpdateOrderDelivery(updateOrderDelivery: UpdateOrderDelivery) {
        this.updateOrderDelivery = updateOrderDelivery
    }

    /**
     * The time skeleton inside the binding is only touched when isTimeSectionVisible is true,
     * mirroring showSkeleton.
     */
    override fun hideSkeleton() {
        headerSkeleton?.c()
        dateSkeleton?.e()
        timeSkeleton?.e()
        binding.run {
            deliveryDateSkeleton.c()
            deliveryTimeSubtitleSkeleton.c()
            if (isTimeSectionVisible) {
                deliveryTimeSkeleton.c()
            }
        }
    }

    /**
     * Uses the same isTimeSectionVisible condition as hideSkeleton, so the two stay paired.
     */
    override fun showSkeleton() {
        headerSkeleton?.b()
        dateSkeleton?.d()
        timeSkeleton?.d()
        binding.run {
            deliveryDateSkeleton.b()
            deliveryTimeSubtitleSkeleton.b()
            if (isTimeSectionVisible) {
                deliveryTimeSkeleton.b()
            }
        }
    }

    override fun setDates(items: List<DeliveryDateItem>) {
        dateAdapter.submitList(items)
    }

    /**
     * Selects only when nothing is selected, so a presenter default never replaces a user's or a
     * restored selection; with a null tracker the comparison null == false is false and nothing
     * happens.
     */
    override fun selectDate(key: String) {
        if (dateSelectionTracker?.hasSelection() == false) {
            dateSelectionTracker?.select(key)
        }
    }

    /**
     * Same guard as selectDate, applied to the time tracker.
     */
    override fun selectTime(key: String) {
        if (timeSelectionTracker?.hasSelection() == false) {
            timeSelectionTracker?.select(key)
        }
    }

    /**
     * Passes the key "-1" to the time tracker's select rather than calling a clear method.
     */
    override fun clearTimeSelection() {
        timeSelectionTracker?.select("-1")
    }

    override fun showLoading() {
        binding.confirmButton.startLoading()
    }

    /**
     * The click callback does nothing; leaving runs from the dismiss callback, which passes the
     * caller's stayOnCurrentWeekOnBackPress flag on to the presenter.
     */
    override fun showUnsavedChangesDialog(stayOnCurrentWeekOnBackPress: Boolean) {
        showUnsavedChanges(
            title = R.string.unsaved_dialog_title_stop_subscription,
            description = R.string.unsaved_dialog_description_stop_subscription,
            positiveLabel = R.string.dialog_button_positive_keep_editing_subscription,
            negativeLabel = R.string.dialog_button_negative_leave,
            doOnClick = { },
            doOnDismiss = { presenter.onLeaveWithoutSaving(stayOnCurrentWeekOnBackPress) }
        )
    }

    /**
     * Fullscreen variant that installs the fragment's back handler once its window is attached.
     */
    private class FullscreenDialog(
        context: Context,
        private val backPressedHandler: () -> Boolean
    ) : Dialog(context, R.style.Theme_Galdario_FullscreenDialog) {
        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            setBackPressedHandler { backPressedHandler() }
        }
    }

    /**
     * Bottom sheet variant built with the theme set in onCreateDialog; like FullscreenDialog, it
     * installs the back handler when its window is attached.
     */
    private class BottomsheetDialog(
        context: Context,
        theme: Int,
        private val backPressedHandler: () -> Boolean
    ) : BottomSheetDialog(context, theme) {
        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            setBackPressedHandler { backPressedHandler() }
        }
    }
}
