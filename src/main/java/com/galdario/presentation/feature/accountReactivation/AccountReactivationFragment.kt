/*
 * Runs the membership reactivation screen: it builds its presenter in onAttach, then on each view
 * creation wires three horizontal lists (week days, dates, time slots) with adapters, snap
 * helpers, loading skeletons and selection trackers. Clicks and selection changes go to the
 * presenter, partly through observers that wrap this fragment. The presenter answers through the
 * AccountReactivationView methods below, which fill lists, select items, toggle skeletons and
 * progress, and show delivery info. Adapters, snap helpers and the dataRequested flag belong to
 * the fragment instance, so they outlive a recreated view, while skeletons and trackers are
 * rebuilt for each new view.
 */
package com.galdario.presentation.feature.accountReactivation

import adapters.DateAdapter
import adapters.TimeAdapter
import adapters.WeekDayAdapter
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.selection.SelectionTracker
import base.BaseFragment
import com.faltenreich.skeletonlayout.applySkeleton
import com.faltenreich.skeletonlayout.recyclerview.SkeletonRecyclerView
import com.galdario.R
import com.galdario.databinding.FragmentAccountReactivationBinding
import com.galdario.domain.user.ReactivateMembershipInteractor
import com.galdario.presentation.feature.accountReactivation.entity.AccountReactivationViewOrigin
import com.galdario.presentation.util.binding.autoViewBinding
import decoration.ItemSpacingDecoration
import items.DateItem
import items.TimeSlot
import items.WeekDayItem
import kotlin.text.indexOf
import mapper.DeliveryMapper
import reactivation.AccountReactivationActions
import reactivation.AccountReactivationView
import reactivation.DateObserver
import reactivation.TimeObserver
import reactivation.WeekDayObserver
import snap.ListSnapHelper
import ui.hide
import ui.selectionTracker
import ui.show
import ui.showError

class AccountReactivationFragment :
    BaseFragment<AccountReactivationView, AccountReactivationActions>(R.layout.fragment_account_reactivation),
    AccountReactivationView {

    private val binding by autoViewBinding(FragmentAccountReactivationBinding::bind)

    /**
     * Read from the "viewOrigin" argument, using the typed getSerializable on API 33 and later and
     * a safe cast on older versions; missing arguments, a missing key or a value of another type
     * all give CURRENT. Because it is lazy, it is first read when the voucher button is clicked.
     */
    private val viewOrigin: AccountReactivationViewOrigin by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("viewOrigin", AccountReactivationViewOrigin::class.java)
            } else {
                it.getSerializable("viewOrigin") as? AccountReactivationViewOrigin
            }
        } ?: AccountReactivationViewOrigin.CURRENT
    }

    /**
     * Only passed to fetchData on the first load; it is null when the argument is absent.
     */
    private val reactivationVoucher: String? by lazy {
        arguments?.getString(REACTIVATION_VOUCHER)
    }

    /**
     * Created with the fragment, not the view, so a recreated view gets the same adapters back
     * with their submitted lists.
     */
    private val weekDayAdapter = WeekDayAdapter()
    private val dateAdapter = DateAdapter()
    private val timeAdapter = TimeAdapter()

    private val weekDaySnapHelper = ListSnapHelper()
    private val dateSnapHelper = ListSnapHelper()
    private val timeSnapHelper = ListSnapHelper()

    /**
     * Skeleton wrappers for the current view's recyclers; they are replaced in every onViewCreated
     * and stay null until the first one.
     */
    private var weekDaySkeleton: SkeletonRecyclerView? = null
    private var dateSkeleton: SkeletonRecyclerView? = null
    private var timeSkeleton: SkeletonRecyclerView? = null

    /**
     * Kept only in memory: a fragment instance rebuilt from saved state starts with false again
     * and fetches again.
     */
    private var dataRequested = false

    /**
     * Rebuilt for every view and keyed by the tracker ids in the companion object so each can
     * restore its own selection.
     */
    private var weekDayTracker: SelectionTracker<String>? = null
    private var dateTracker: SelectionTracker<String>? = null
    private var timeTracker: SelectionTracker<String>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The presenter is created here because onAttach runs before onViewCreated, which already
        // calls it; the router gets this fragment for navigation and the activity for finishing
        // with a result.
        val component = fragmentComponent
        presenter = AccountReactivationPresenter(
            component.appComponent.deliveryRepository(),
            component.appComponent.reactivateMembershipInteractor(),
            DeliveryMapper()
        ).apply {
            router = AccountReactivationRouter(
                activity = requireActivity(),
                fragment = this@AccountReactivationFragment
            )
            tracker = component.tracker()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(FETCHED, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            weekDayRecycler.adapter = weekDayAdapter
            // The decoration is added to the recycler of the new view, so a recreated view does
            // not stack decorations on the old one.
            weekDayRecycler.addItemDecoration(
                ItemSpacingDecoration(
                    0,
                    weekDayRecycler.resources.getDimensionPixelOffset(
                        R.dimen.spacing_xhairline
                    ),
                    0
                )
            )
            // Shows 7 placeholder rows of the week-day layout while loading; the mask color uses
            // the activity theme, or no theme when the activity is null.
            weekDaySkeleton = weekDayRecycler.applySkeleton(
                R.layout.list_item_week_day,
                SECONDARY_ITEM_COUNT
            ).apply {
                maskColor = ResourcesCompat.getColor(
                    weekDayRecycler.resources,
                    R.color.shimmer,
                    activity?.theme
                )
                maskCornerRadius = weekDayRecycler.resources.getDimension(
                    R.dimen.skeleton_corner_radius
                )
            }

            dateRecycler.adapter = dateAdapter
            dateRecycler.addItemDecoration(
                ItemSpacingDecoration(
                    0,
                    dateRecycler.resources.getDimensionPixelOffset(
                        R.dimen.spacing_xhairline
                    ),
                    0
                )
            )
            // Dates reuse the week-day item layout for their 5 placeholders.
            dateSkeleton = dateRecycler.applySkeleton(
                R.layout.list_item_week_day,
                PRIMARY_ITEM_COUNT
            ).apply {
                maskColor = ResourcesCompat.getColor(
                    dateRecycler.resources,
                    R.color.shimmer,
                    activity?.theme
                )
                maskCornerRadius = dateRecycler.resources.getDimension(
                    R.dimen.skeleton_corner_radius
                )
            }

            timeRecycler.adapter = timeAdapter
            timeRecycler.addItemDecoration(
                ItemSpacingDecoration(
                    0,
                    timeRecycler.resources.getDimensionPixelOffset(
                        R.dimen.spacing_xhairline
                    ),
                    0
                )
            )
            // Time slots use their own layout with 3 placeholders.
            timeSkeleton = timeRecycler.applySkeleton(
                R.layout.list_item_reactivate_time_slot,
                SMALL_ITEM_COUNT
            ).apply {
                maskColor = ResourcesCompat.getColor(
                    timeRecycler.resources,
                    R.color.shimmer,
                    activity?.theme
                )
                maskCornerRadius = timeRecycler.resources.getDimension(
                    R.dimen.skeleton_corner_radius
                )
            }
        }

        weekDaySnapHelper.attachToRecyclerView(binding.weekDayRecycler)
        dateSnapHelper.attachToRecyclerView(binding.dateRecycler)
        timeSnapHelper.attachToRecyclerView(binding.timeRecycler)

        // On a first creation savedInstanceState is null and nothing is restored; the adapter is
        // given the tracker so it can show each item's selected state.
        weekDayTracker = selectionTracker(
            binding.weekDayRecycler,
            WEEK_DAY_TRACKER
        ).also {
            it.onRestoreInstanceState(savedInstanceState)
            weekDayAdapter.tracker = it
        }

        dateTracker = selectionTracker(
            binding.dateRecycler,
            DATE_TRACKER
        ).also {
            it.onRestoreInstanceState(savedInstanceState)
            dateAdapter.tracker = it
        }

        timeTracker = selectionTracker(
            binding.timeRecycler,
            TIME_TRACKER
        ).also {
            it.onRestoreInstanceState(savedInstanceState)
            timeAdapter.tracker = it
        }

        with(binding) {
            toolbar.setNavigationOnClickListener {
                findNavController().navigateUp()
            }
            applyVoucherTextButton.setOnClickListener {
                // The origin read from the arguments is handed to the presenter with the click.
                presenter.onApplyVoucherButtonClicked(viewOrigin)
            }
            reactivateButton.setOnClickListener {
                presenter.onReactivateButtonClicked()
            }
        }

        // Each observer wraps this view so that selection changes reach the presenter through it.
        weekDayTracker?.addObserver(WeekDayObserver(this))

        dateTracker?.addObserver(DateObserver(this))

        timeTracker?.addObserver(TimeObserver(this))

        // Runs on every view creation, including when returning to an existing fragment instance.
        presenter.trackScreenView()

        // Data is loaded only on the first view creation; later ones just redraw the current state.
        when (dataRequested) {
            // Load with the voucher from the arguments, then mark the data as requested so the
            // next view creation only redraws.
            false -> {
                presenter.fetchData(reactivationVoucher)
                dataRequested = true
            }
            true -> {
                // Asks the presenter to push its current state into the new view without loading
                // again.
                presenter.refreshUi()
            }
        }
    }

    /**
     * The title text is swapped for its skeleton before the shimmer starts; the button is set
     * INVISIBLE so it keeps its space in the layout under its skeleton.
     */
    override fun showSkeletons() {
        with(binding) {
            titleTextView.hide()
            titleSkeleton.show()

            titleSkeleton.showSkeleton()
            applyVoucherSkeleton.showSkeleton()
            weekDaySkeletonLayout.showSkeleton()
            timeSkeletonLayout.showSkeleton()
            dateSkeletonLayout.showSkeleton()
            deliveryDaySkeleton.showSkeleton()
            reactivateButtonSkeleton.showSkeleton()
            reactivateButton.visibility = View.INVISIBLE
        }

        weekDaySkeleton?.showSkeleton()
        dateSkeleton?.showSkeleton()
        timeSkeleton?.showSkeleton()
    }

    /**
     * Undoes showSkeletons step by step: each skeleton shows its original content again and the
     * title and button become visible.
     */
    override fun hideSkeletons() {
        with(binding) {
            titleSkeleton.showOriginal()
            titleSkeleton.hide()
            titleTextView.show()

            applyVoucherSkeleton.showOriginal()
            weekDaySkeletonLayout.showOriginal()
            timeSkeletonLayout.showOriginal()
            dateSkeletonLayout.showOriginal()
            deliveryDaySkeleton.showOriginal()
            reactivateButtonSkeleton.showOriginal()
            reactivateButton.show()
        }

        weekDaySkeleton?.showOriginal()
        dateSkeleton?.showOriginal()
        timeSkeleton?.showOriginal()
    }

    override fun showWeekDays(list: List<WeekDayItem>) {
        weekDayAdapter.submitList(list)
    }

    override fun showDates(list: List<DateItem>) {
        dateAdapter.submitList(list)
    }

    override fun showTimeSlots(list: List<TimeSlot>) {
        timeAdapter.submitList(list)
    }

    override fun showApplyVoucherButton() {
        binding.applyVoucherTextButton.show()
    }

    override fun hideApplyVoucherButton() {
        binding.applyVoucherTextButton.hide()
    }

    /**
     * Selects only when the tracker exists and has no selection, so a choice made by the user or
     * restored from saved state stays; a null tracker makes the check false and nothing is
     * selected.
     */
    override fun selectWeekDayIfNone(key: String) {
        if (weekDayTracker?.hasSelection() == false) {
            weekDayTracker?.select(key)
        }
    }

    override fun selectDate(key: String) {
        dateTracker?.select(key)
    }

    override fun selectTime(key: String) {
        timeTracker?.select(key)
    }

    override fun showDeliveryInfo(preferredDeliveryDay: String, firstDeliveryTime: String) {
        // Fills the delivery-info template with the day and the time before any styling is
        // applied.
        val text = getString(
            R.string.cancellation_reactivate_delivery_info_label,
            preferredDeliveryDay,
            firstDeliveryTime
        )
        val spannableText = SpannableStringBuilder(text)
        // Each span covers the first occurrence of the value in the formatted text; for example,
        // if the text is "Delivery on Monday at 10:00" and the day is "Monday", the span runs from
        // 12 to 18.
        spannableText.setSpan(
            StyleSpan(Typeface.BOLD),
            text.indexOf(preferredDeliveryDay),
            text.indexOf(preferredDeliveryDay) + preferredDeliveryDay.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableText.setSpan(
            StyleSpan(Typeface.BOLD),
            text.indexOf(firstDeliveryTime),
            text.indexOf(firstDeliveryTime) + firstDeliveryTime.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.deliveryInfo.text = spannableText
    }

    /**
     * The overlay is shown and the button switches to its loading state until hideProgress
     * reverses both.
     */
    override fun showProgress() {
        with(binding) {
            overlay.show()
            reactivateButton.startLoading()
        }
    }

    override fun hideProgress() {
        with(binding) {
            overlay.hide()
            reactivateButton.stopLoading()
        }
    }

    override fun showError(message: String?) {
        // requireActivity throws if the fragment is no longer attached to an activity.
        showError(requireActivity(), message)
    }

    companion object {
        /**
         * The request key is shared with the router's fragment result listener;
         * REACTIVATION_VOUCHER is both the argument key and the key of the voucher in the result
         * bundle.
         */
        const val NAVIGATE_APPLY_VOUCHER_REQUEST_KEY = "1010"
        const val REACTIVATION_VOUCHER = "reactivationVoucher"

        private const val FETCHED = "fetched"
        private const val WEEK_DAY_TRACKER = "WEEK_DAY_TRACKER"
        private const val DATE_TRACKER = "DATE_TRACKER"
        private const val TIME_TRACKER = "TIME_TRACKER"

        /**
         * Placeholder counts for the skeletons: 5 for dates, 7 for week days, 3 for time slots.
         */
        private const val PRIMARY_ITEM_COUNT = 5
        private const val SECONDARY_ITEM_COUNT = 7
        private const val SMALL_ITEM_COUNT = 3
    }
}
