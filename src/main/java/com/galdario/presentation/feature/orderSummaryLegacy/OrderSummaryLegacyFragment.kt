/*
 * Shows the legacy order summary screen and hands loading and navigation to a presenter. The
 * presenter is built in onAttach, so it exists before onViewCreated reads the order number and id
 * from the navigation arguments, wires the toolbar and delivery-date button, and starts the load.
 * The presenter then calls back through the OrderSummaryView methods here to switch the skeleton
 * placeholders, bind the list rows and fill the price breakdown. The order number and order id
 * stored in onViewCreated are read again later, when the delivery-date button is clicked.
 */
package com.galdario.presentation.feature.orderSummaryLegacy

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import com.galdario.R
import com.galdario.databinding.FragmentOrderSummaryLegacyBinding
import com.galdario.presentation.util.binding.viewBinding
import com.galdario.presentation.util.extension.activityComponent
import contract.OrderSummaryArgs
import contract.OrderSummaryLegacyNavigator
import contract.OrderSummaryPresenterContract
import contract.OrderSummaryView
import di.ActivityComponent as ActivityComponentImpl
import summarymapper.OrderSummaryMapper
import models.OrderPricing
import summary.OrderSummaryItem
import ui.hide
import views.setPrice
import ui.show
import views.showIf

@StabilityInferred(parameters = 0)
internal class OrderSummaryLegacyFragment : BaseFragment<OrderSummaryView, OrderSummaryPresenterContract>(
    R.layout.fragment_order_summary_legacy
), OrderSummaryView {

    private val binding by viewBinding(FragmentOrderSummaryLegacyBinding::bind)

    private val args by navArgs<OrderSummaryArgs>()
    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var orderNumber: String
    private var orderId: Int = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The unchecked cast throws ClassCastException if the activity's component is not the
        // concrete ActivityComponentImpl.
        val component = activityComponent() as ActivityComponentImpl
        val appComponent = component.appComponent

        // Created here rather than in onViewCreated, because onViewCreated and the button callback
        // call requirePresenter.
        presenter = OrderSummaryLegacyPresenter(
            OrderSummaryMapper(appComponent.context()),
            appComponent.orderSummaryViewStateListenerProvider.get()
        ).also {
            // Navigator and router are set right after construction, so they exist before
            // loadOrderSummary or navigateToOrder can run.
            it.navigator = OrderSummaryLegacyNavigator(component.navigationProvider.get())
            it.router = component.router()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?) =
        createDialog(savedInstanceState)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        orderNumber = args.orderNumber
        orderId = args.orderId

        // Back on the toolbar finishes the whole hosting activity; if the fragment is already
        // detached, activity is null and nothing happens.
        binding.toolbar.setNavigationOnClickListener { activity?.finish() }

        // The lambda reads orderId and orderNumber when clicked, so it uses the values assigned
        // just above.
        binding.deliveryDateListItem.setupButtonListener {
            requirePresenter().navigateToOrder(orderId, orderNumber)
        }

        // Loading starts last, after the arguments are stored and the listeners are attached.
        requirePresenter().loadOrderSummary(orderNumber)
    }

    /**
     * showLoading and showContent act on the same seven skeleton views, so a newly added skeleton
     * needs a call in both.
     */
    override fun showLoading() {
        with(binding) {
            summarySkeleton.b()
            orderSkeleton.b()
            deliveryDateListItemSkeleton.b()
            countryListItemSkeleton.b()
            breakdownHeaderSkeleton.b()
            deliveryAddressListItemSkeleton.b()
            breakdownSkeleton.b()
        }
    }

    override fun showContent() {
        with(binding) {
            summarySkeleton.c()
            orderSkeleton.c()
            deliveryDateListItemSkeleton.c()
            countryListItemSkeleton.c()
            breakdownHeaderSkeleton.c()
            deliveryAddressListItemSkeleton.c()
            breakdownSkeleton.c()
        }
    }

    override fun showLineItems(deliveryDate: OrderSummaryItem, countryItem: OrderSummaryItem) {
        with(binding) {
            // The same two id arguments are passed to all three rows, including
            // deliveryAddressListItem below.
            deliveryDateListItem.bind(deliveryDate, 2131099872, 2131099873)
            countryListItem.bind(countryItem, 2131099872, 2131099873)
        }
    }

    override fun showDeliveryAddress(deliveryAddressItem: OrderSummaryItem) {
        binding.deliveryAddressListItem.bind(deliveryAddressItem, 2131099872, 2131099873)
    }

    override fun showPricing(pricing: OrderPricing, currencyCode: String, language: String, isForBeginnerMenuPrices: Boolean) {
        val breakdown = binding.breakdown
        with(breakdown.binding) {
            totalAmount.setPrice(pricing.total, currencyCode, language)
            recipesTotal.setPrice(pricing.recipesTotal, currencyCode, language)
            val shippingPrice = pricing.shippingPrice
            shippingAmount.setPrice(shippingPrice, currencyCode, language)
            val voucherDiscount = pricing.voucherDiscount
            // The voucher row is visible only for a non-null, non-zero discount; both null and 0.0
            // hide it.
            voucherContainer.visibility =
                if (voucherDiscount != null && voucherDiscount != 0.0) View.VISIBLE else View.GONE
            // Only an exact 0.0 hides shipping, so a negative price still shows the row.
            shippingContainer.visibility = if (shippingPrice == 0.0) View.GONE else View.VISIBLE
            // The presenter passes true only when the current country is USA.
            usTaxInfo.visibility = if (isForBeginnerMenuPrices) View.VISIBLE else View.GONE

            val recipeCount = pricing.recipeCount
            // getQuantityString uses the count both to pick the plural form and as the format
            // argument, e.g. 3 gives the plural text for 3.
            recipesLabel.text = breakdown.context.resources.getQuantityString(R.plurals.order_summary_recipes, recipeCount, recipeCount)

            val addOnCount = pricing.addOnCount
            // With zero add-ons the row is hidden, but its label and total are still set below.
            addOnsContainer.showIf(addOnCount > 0)
            addOnsLabel.text = breakdown.context.resources.getQuantityString(R.plurals.order_summary_addons, addOnCount, addOnCount)
            addOnsTotal.setPrice(pricing.addOnsTotal, currencyCode, language)

            val fruitsBoxPrice = pricing.fruitsBoxPrice
            // A null price hides the row and skips setPrice, because setPrice takes the non-null
            // value.
            fruitsBoxContainer.showIf(fruitsBoxPrice != null)
            if (fruitsBoxPrice != null) {
                fruitsBoxTotal.setPrice(fruitsBoxPrice, currencyCode, language)
            }

            val premiumCount = pricing.premiumCount
            premiumContainer.showIf(premiumCount > 0)
            premiumLabel.text = breakdown.context.resources.getQuantityString(R.plurals.order_summary_premium, premiumCount, premiumCount)
            premiumTotal.setPrice(pricing.premiumTotal, currencyCode, language)

            val additionalShippingPrice = pricing.additionalShippingPrice
            // Null or 0.0 hides the row; a positive value such as 2.5 shows the
            // additional-shipping label, and a negative one such as -2.5 shows the
            // shipping-discount label.
            if (additionalShippingPrice != null) {
                if (additionalShippingPrice == 0.0) {
                    additionalShippingPriceContainer.hide()
                } else {
                    additionalShippingPriceContainer.show()
                    additionalShippingPriceAmount.setPrice(additionalShippingPrice, currencyCode, language)
                    additionalShippingPriceLabel.setText(
                        if (additionalShippingPrice > 0.0) R.string.order_summary_additional_shipping else R.string.order_summary_shipping_discount
                    )
                }
            } else {
                additionalShippingPriceContainer.hide()
            }

            // The amount is set for any non-null discount, including 0.0, even though the row
            // above is hidden then.
            if (voucherDiscount != null) {
                voucherAmount.setPrice(voucherDiscount, currencyCode, language)
            }
        }
    }
}
