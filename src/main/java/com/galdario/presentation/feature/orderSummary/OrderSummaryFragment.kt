/*
 * Shows an order summary screen and forwards user actions to a presenter, which calls back into
 * this view to fill the screen. onAttach builds the presenter from the app and core components and
 * sets its interactor and repository. onViewCreated then reads the order number and index from the
 * navigation arguments, wires the delivery-date, price-breakdown and close buttons to the
 * presenter, and starts loading. The presenter drives the display through the show and loading
 * callbacks below.
 */
package com.galdario.presentation.feature.orderSummary

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.navigation.fragment.navArgs

import base.BaseFragment

import com.galdario.R
import com.galdario.presentation.util.binding.viewBinding
import com.galdario.presentation.util.extension.appComponent

import databinding.FragmentOrderSummaryBinding

import di.AppComponent

import summary.OrderSummaryFragmentArgs
import summary.OrderSummaryInteractor
import summary.OrderSummaryPresenterContract
import summary.OrderSummaryView

import summarymapper.OrderSummaryMapper

import summary.OrderSummaryItem

class OrderSummaryFragment: BaseFragment<OrderSummaryView, OrderSummaryPresenterContract>(R.layout.fragment_order_summary),
    OrderSummaryView {

    private val binding by viewBinding(FragmentOrderSummaryBinding::bind)
    private val args by navArgs<OrderSummaryFragmentArgs>()

    /**
     * Assigned only in onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var orderNumber: String
    private var orderIndex = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Copied from the navigation arguments so the click lambdas and initialize use the same
        // order number and index.
        this.orderNumber = args.orderNumber
        this.orderIndex = args.orderIndex

        // The delivery-date row's button asks the presenter to edit the date for this order index
        // and number.
        binding.deliveryDate.setupButtonListener { presenter.editDeliveryDate(
            orderIndex,
            orderNumber
        ) }

        binding.priceBreakdown.setupButtonListener { presenter.onPriceBreakdownClicked() }

        binding.closeButton.setOnClickListener { presenter.close() }

        // Called last, after every listener is wired, so the rows can respond as soon as data is
        // bound.
        presenter.initialize(orderIndex, orderNumber)
    }

    override fun showNextPayment(item: OrderSummaryItem) {
        binding.nextPayment.bind(item)
    }

    override fun showPriceBreakdown(item: OrderSummaryItem) {
        binding.priceBreakdown.bind(item)
    }

    override fun showDeliveryInfo(
        deliveryItem: OrderSummaryItem,
        addressItem: OrderSummaryItem
    ) {
        binding.deliveryDate.bind(deliveryItem)

        binding.deliveryAddress.bind(addressItem)
    }

    /**
     * All seven skeleton views switch together; hideLoading must cover the same set, or a row
     * would stay in skeleton state.
     */
    override fun showLoading() {
        binding.skeleton.showSkeleton()
        binding.skeleton1.showSkeleton()
        binding.skeleton2.showSkeleton()
        binding.skeleton3.showSkeleton()
        binding.skeleton4.showSkeleton()
        binding.skeleton5.showSkeleton()
        binding.skeleton6.showSkeleton()
    }

    override fun hideLoading() {
        binding.skeleton.showOriginal()
        binding.skeleton1.showOriginal()
        binding.skeleton2.showOriginal()
        binding.skeleton3.showOriginal()
        binding.skeleton4.showOriginal()
        binding.skeleton5.showOriginal()
        binding.skeleton6.showOriginal()
    }

    /**
     * onAttach runs before onViewCreated, so the presenter is assigned before onViewCreated first
     * uses it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        val appComponent = appComponent<AppComponent>()
        val coreComponent = appComponent.coreComponent

        presenter =
            OrderSummaryPresenter(
                OrderSummaryMapper(coreComponent.resources()),
                coreComponent.ratingItemFactory.get()
            )
                .apply {
                    // Set inside apply right after construction, so both exist before any
                    // presenter method runs.
                    interactor = OrderSummaryInteractor(appComponent.orderRepository.get())
                    repository = appComponent.orderSummaryRepository()
                }
    }

    /**
     * The dialog comes from createDialog, which receives the saved state unchanged.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return createDialog(savedInstanceState)
    }
}
