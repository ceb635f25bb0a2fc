package ordersummary

import com.galdario.presentation.feature.upcoming.entity.OrderSummary

/** The state of one order's summary, as the upcoming screen publishes it for the summary screens. */
sealed class OrderSummaryViewState {
    object Loading : OrderSummaryViewState()
    object Error : OrderSummaryViewState()
    data class Loaded(val orderSummary: OrderSummary) : OrderSummaryViewState()
}
