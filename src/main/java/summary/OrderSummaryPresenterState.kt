package summary

import com.galdario.presentation.feature.upcoming.entity.OrderSummary

/** The legacy order summary's states: loading, the summary, and its content shown. */
sealed class OrderSummaryPresenterState {
    object Loading : OrderSummaryPresenterState()
    object Content : OrderSummaryPresenterState()
    data class Success(val summary: OrderSummary) : OrderSummaryPresenterState()
}
