/*
 * Collects an order's summary states and forwards each one to the presenter's view. Loading shows
 * a spinner, Error only hides it, and Loaded hides it and pushes pricing along with the market's
 * currency and language. The call suspends until the flow ends or its coroutine is cancelled.
 */
package com.galdario.presentation.feature.priceBreakdown

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.sp
import com.galdario.R
import ordersummary.OrderSummaryViewState
import theme.AppColors
import theme.AppTypography

internal suspend fun PriceBreakdownPresenter.collectSummaries(orderId: String) {
    // If observe returns null, the safe call skips collection and the function returns at once
    // without touching the view.
    orderSummaryViewStateUseCase.observe(orderId)?.collect { state ->
        when (state) {
            is OrderSummaryViewState.Error -> {
                // No data is set on error, so whatever the view showed before stays in place.
                view?.hideLoading()
            }

            is OrderSummaryViewState.Loading -> {
                view?.showLoading()
            }

            is OrderSummaryViewState.Loaded -> {
                view?.hideLoading()

                val data = state.orderSummary

                // The view is nullable, so each call is skipped while no view is attached.
                view?.setPriceBreakdownData(
                    data.pricing,
                    data.isFirstBox,
                    market().currencyCode,
                    market().language,
                    // The disclaimer footnote is only shown for a discounted first box
                    if (data.isFirstBox && data.pricing.discount > 0) {
                        // For example, a first box with a discount of 5 gets a footnote holding
                        // the bill date inside the disclaimer text, while a discount of 0 gets
                        // null.
                        AnnotatedString(
                            text = resources.getString(
                                R.string.pbd_disclaimer,
                                data.billDate,
                            ),
                            spanStyle = SpanStyle(
                                color = AppColors.disclaimerText,
                                fontSize = resources.getDimension(R.dimen.text_smaller).sp,
                                fontFamily = AppTypography.fontFamily,
                            )
                        )
                    } else {
                        null
                    }
                )
            }
        }
    }
}
