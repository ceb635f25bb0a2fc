package summarymapper

import android.content.Context
import android.content.res.Resources
import com.galdario.R
import com.galdario.presentation.feature.upcoming.entity.OrderSummary
import summary.OrderSummaryItem

/** Builds the lines of an order summary from the order's summary. */
class OrderSummaryMapper private constructor(val resources: Resources, private val appContext: Context?) {

    constructor(resources: Resources) : this(resources, null)

    constructor(context: Context) : this(context.resources, context)

    val context: Context get() = checkNotNull(appContext) { "OrderSummaryMapper built from resources has no context" }

    /** The delivery day and time, with a button to change them. */
    fun toDeliveryItem(summary: OrderSummary) = OrderSummaryItem(
        text = resources.getString(R.string.order_summary_delivery_title, summary.deliveryDate),
        subtitle = summary.deliveryTime,
        buttonText = resources.getString(R.string.order_summary_delivery_change),
        image = R.drawable.ic_calendar
    )

    /** The day the order is billed. */
    fun toNextPaymentItem(summary: OrderSummary) = OrderSummaryItem(
        text = resources.getString(R.string.order_summary_next_payment_title),
        subtitle = summary.billDate,
        buttonText = null,
        image = R.drawable.ic_payment
    )

    /** The delivery day and time of the legacy summary, with a button to the order. */
    fun toItem(summary: OrderSummary) = OrderSummaryItem(
        text = resources.getString(R.string.order_summary_delivery_title, summary.deliveryDate),
        subtitle = summary.deliveryTime,
        buttonText = resources.getString(R.string.order_summary_view_order),
        image = R.drawable.ic_calendar
    )

    /** The delivery address of the legacy summary. */
    fun toDeliveryAddress(summary: OrderSummary) = OrderSummaryItem(
        text = resources.getString(R.string.order_summary_address_section_title),
        subtitle = summary.address.street,
        buttonText = null,
        image = R.drawable.ic_location
    )
}
