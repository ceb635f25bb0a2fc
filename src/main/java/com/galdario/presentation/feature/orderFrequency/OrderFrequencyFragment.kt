/*
 * Shows a single-choice list of order-frequency options, lets the user pick one and continue, go
 * back or cancel, and hands all decisions to a presenter that calls back through the
 * OrderFrequencyView methods. onAttach builds that presenter from a use case, a mapper and
 * repositories running on the IO dispatcher, and gives it navigation actions and a coroutine
 * context. onViewCreated then binds the adapter, a SelectionTracker and skeleton placeholders
 * before it calls onPageLoaded. Picks travel from the tracker's observer to
 * presenter.onReasonSelected, and the presenter answers through showOptions, selectOption and the
 * skeleton and loading toggles. The tracker's state is written to and read back from the
 * instance-state Bundle.
 */
package com.galdario.presentation.feature.orderFrequency

import kotlinx.coroutines.Dispatchers
import adapter.OrderFrequencyAdapter
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.selection.SelectionTracker
import base.BaseFragment
import com.faltenreich.skeletonlayout.applySkeleton
import com.faltenreich.skeletonlayout.recyclerview.SkeletonRecyclerView
import com.galdario.R
import com.galdario.databinding.FragmentOrderFrequencyBinding
import com.galdario.presentation.feature.orderFrequency.entity.OrderFrequencyViewOrigin
import com.galdario.presentation.util.binding.viewBinding
import com.galdario.presentation.util.extension.requireComponent
import contract.OrderFrequencyActions
import contract.OrderFrequencyActionsImpl
import contract.OrderFrequencyView
import di.AppComponentImpl
import di.FragmentComponentImpl
import extensions.applySingleSelection
import ui.hide
import ui.show
import mapper.OrderFrequencyMapper
import membership.MembershipRepository
import orderusecase.OrderFrequencyUpdateRepository
import orderusecase.GetOrderFrequencyOptionsUseCase
import java.util.ArrayList

class OrderFrequencyFragment : BaseFragment<OrderFrequencyView, OrderFrequencyActions>(R.layout.fragment_order_frequency), OrderFrequencyView {

    val binding: FragmentOrderFrequencyBinding by viewBinding(FragmentOrderFrequencyBinding::bind)

    /**
     * Stays null until onViewCreated creates it. Keys are option ids as strings, and "-1" serves
     * as the placeholder key for no real choice.
     */
    var selectionTracker: SelectionTracker<String>? = null

    private var skeletonRecyclerView: SkeletonRecyclerView? = null

    /**
     * Bundle.getInt returns 0 for a missing key, so -1 is used only when the fragment has no
     * arguments bundle at all.
     */
    private val selectedReasonId by lazy {
        arguments?.getInt(SELECTED_REASON_ID_KEY) ?: -1
    }

    /**
     * getString returns null both for a missing key and for missing arguments, so "" covers both
     * cases.
     */
    private val selectedReasonTitle by lazy {
        arguments?.getString(SELECTED_REASON_TITLE_KEY) ?: ""
    }

    /**
     * On API 33 and above the typed getSerializable overload is used; older versions use a safe
     * cast, so a stored value of another type becomes null. Any null ends up as
     * MANAGE_SUBSCRIPTION.
     */
    private val viewOrigin by lazy {
        val arguments = arguments
        val origin =
            if (arguments != null) {
                if (Build.VERSION.SDK_INT >= 33) {
                    arguments.getSerializable(VIEW_ORIGIN_KEY, OrderFrequencyViewOrigin::class.java)
                } else {
                    arguments.getSerializable(VIEW_ORIGIN_KEY) as? OrderFrequencyViewOrigin
                }
            } else {
                null
            }
        origin ?: OrderFrequencyViewOrigin.MANAGE_SUBSCRIPTION
    }

    /**
     * Created along with the fragment instance rather than the view; it receives the tracker in
     * onViewCreated.
     */
    private val adapter = OrderFrequencyAdapter()

    /**
     * onAttach runs before onViewCreated, so the presenter exists before onPageLoaded and the
     * click listeners can reach it. The cast throws if requireComponent returns some other
     * component type.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = requireComponent() as FragmentComponentImpl
        val appComponent = component.appComponent
        val dispatcher = Dispatchers.IO
        presenter =
            OrderFrequencyPresenter(
                GetOrderFrequencyOptionsUseCase(AppComponentImpl.getContentRepository(appComponent), dispatcher),
                OrderFrequencyMapper(),
                OrderFrequencyUpdateRepository(AppComponentImpl.getContentRepository(appComponent), appComponent.subscriptionRepository.get(), dispatcher),
                MembershipRepository(AppComponentImpl.getUserDataRepository(appComponent), dispatcher)
            ).apply {
                this.actions =
                    OrderFrequencyActionsImpl(
                        component.activityProvider.get(),
                        component.fragmentProvider.get()
                    )
                this.coroutineContextProvider = component.coroutineContextProvider()
            }
    }

    /**
     * When no view was ever created, the tracker is null and nothing is saved for it.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        selectionTracker?.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.orderFrequencyOptionsList.adapter = adapter
        // The selection is restored before the observer at 109 is registered, so that observer is
        // not told about the restored pick.
        selectionTracker = binding.orderFrequencyOptionsList.applySingleSelection(SELECTION_TRACKER_ID)
        selectionTracker?.onRestoreInstanceState(savedInstanceState)
        adapter.selectionTracker = selectionTracker

        // Sets up a skeleton of 3 placeholder rows using the item_frequency_order layout,
        // configured with the shimmer colour from the current theme and a 16 corner-radius
        // dimension.
        skeletonRecyclerView =
            binding.orderFrequencyOptionsList.applySkeleton(R.layout.item_frequency_order, 3).apply {
                c(ResourcesCompat.getColor(resources, R.color.shimmerColor, activity?.theme))
                b(resources.getDimension(R.dimen.corner_radius_16))
            }

        // Only selections are forwarded to the presenter and deselections are ignored. The "-1"
        // placeholder chosen in showOptions is forwarded as well.
        selectionTracker?.addObserver(
            object : SelectionTracker.SelectionObserver<String>() {
                override fun onItemStateChanged(key: String, selected: Boolean) {
                    if (selected) {
                        presenter.onReasonSelected(key)
                    }
                }
            }
        )

        with(binding) {
            toolbar.setNavigationOnClickListener {
                presenter.onBack()
            }

            back.setOnClickListener {
                presenter.onBack()
            }

            nextButton.setOnClickListener {
                presenter.onOrderFrequencyChangeClicked()
            }

            cancelAccountButton.setOnClickListener {
                presenter.cancelSubscription()
            }

            orderFrequencyFaqLayout.setOnClickListener {
                this@OrderFrequencyFragment.toggleFaq()
            }

            faqIconContainer.viewTreeObserver.apply {
                if (isAlive) {
                    addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            faqIconContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    })
                }
            }
        }

        // Legacy HTML mode turns the string's markup into styled text. showDeliveryInfo later
        // replaces this subtitle.
        binding.orderFrequencySubtitle.text =
            Html.fromHtml(
                getString(R.string.order_frequency_title),
                Html.FROM_HTML_MODE_LEGACY
            )

        binding.orderFrequencyFaqText.text =
            Html.fromHtml(
                getString(R.string.order_frequency_faq_answer),
                Html.FROM_HTML_MODE_LEGACY
            )

        // Called last, so the listeners, tracker and skeleton are in place before the presenter
        // starts calling back.
        presenter.onPageLoaded(viewOrigin)
    }

    override fun hideSkeleton() {
        if (skeletonRecyclerView?.a() == true) {
            skeletonRecyclerView?.d()
        }
        with(binding) {
            if (orderFrequencyTitleSkeleton.b) {
                orderFrequencyTitleSkeleton.b()
            }
            orderFrequencyTitleLayout.show()
            tempOrderFrequencyTitleLayout.hide()

            if (faqIconSkeleton.b) {
                faqIconSkeleton.b()
            }
            orderFrequencyFaqLayout.show()
            tempOrderFrequencyFaqLayout.hide()

            overlay.hide()
        }
    }

    /**
     * The real layouts are made INVISIBLE rather than hidden, so they keep their space while the
     * temporary layouts and the overlay are shown.
     */
    override fun showSkeleton() {
        skeletonRecyclerView?.e()
        with(binding) {
            orderFrequencyTitleLayout.visibility = View.INVISIBLE
            tempOrderFrequencyTitleLayout.show()
            orderFrequencyTitleSkeleton.c()

            orderFrequencyFaqLayout.visibility = View.INVISIBLE
            tempOrderFrequencyFaqLayout.show()
            faqIconSkeleton.c()

            overlay.show()
        }
    }

    /**
     * The loading state only affects the next button and the overlay, while the rest of the screen
     * stays as it is.
     */
    override fun showLoading() {
        with(binding) {
            nextButton.startLoading()
            overlay.show()
        }
    }

    override fun hideLoading() {
        with(binding) {
            nextButton.stopLoading()
            overlay.hide()
        }
    }

    /**
     * Whether the FAQ text is currently visible decides which way it toggles. On expand, the
     * scroll to the bottom of the icon container is posted ANIMATION_TIME (100 ms) later instead
     * of run at once.
     */
    override fun toggleFaq() {
        with(binding) {
            if (orderFrequencyFaqText.isVisible) {
                faqIcon.setImageResource(R.drawable.ic_msbutton_faq)
                orderFrequencyFaqText.hide()
            } else {
                faqIcon.setImageResource(R.drawable.ic_arrow_up_accent)
                orderFrequencyFaqText.show()
                scrollView.postDelayed(
                    {
                        scrollView.smoothScrollTo(0, faqIconContainer.bottom)
                    },
                    ANIMATION_TIME
                )
            }
        }
    }

    /**
     * Selecting "-1" and disabling the button before the list is submitted leaves the tracker in
     * the state that selectOption's guard accepts. For example, a later selectOption("5") then
     * enables the button and selects "5".
     */
    override fun showOptions(list: ArrayList<Any>) {
        selectionTracker?.select("-1")
        binding.nextButton.isActiveButtonEnabled = false
        adapter.submitList(list)
    }

    /**
     * selectOption("-1") leaves the next button disabled, while any other id enables it.
     */
    override fun selectOption(reasonsId: String) {
        binding.nextButton.isActiveButtonEnabled = reasonsId != "-1"
        // An id is applied only when the tracker holds nothing or the "-1" placeholder, so a user
        // pick or restored selection is not overwritten.
        if (selectionTracker?.hasSelection() == false || selectionTracker?.isSelected("-1") == true) {
            selectionTracker?.select(reasonsId)
        }
    }

    override fun showCancelAccountButton() {
        binding.cancelAccountButton.show()
    }

    override fun hideCancelAccountButton() {
        binding.cancelAccountButton.hide()
    }

    /**
     * The deliveries count picks the plural form, and startDeliveryDate and deliveries are the
     * format arguments in that order, so deliveries = 1 uses the singular form with the count
     * shown as 1.
     */
    override fun showDeliveryInfo(deliveries: Int, startDeliveryDate: String) {
        binding.orderFrequencySubtitle.text = Html.fromHtml(
            resources.getQuantityString(
                R.plurals.next_deliveries_description_html,
                deliveries,
                startDeliveryDate,
                deliveries
            ),
            Html.FROM_HTML_MODE_LEGACY
        )
    }

    /**
     * The first three keys read the fragment arguments, SELECTION_TRACKER_ID identifies the
     * tracker, and ANIMATION_TIME is the FAQ scroll delay in milliseconds.
     */
    companion object {
        private const val SELECTED_REASON_ID_KEY = "selectedReasonId"
        private const val SELECTED_REASON_TITLE_KEY = "selectedReasonTitle"
        private const val VIEW_ORIGIN_KEY = "viewOrigin"
        private const val SELECTION_TRACKER_ID = "ORDER_FREQUENCY_TRACKER"
        private const val ANIMATION_TIME = 100L
    }
}
