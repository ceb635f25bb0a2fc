package com.galdario.presentation.feature.upcoming

import com.galdario.domain.order.SkipOrderInteractor
import com.galdario.domain.order.entity.Order
import com.galdario.domain.order.entity.OrderActionSource
import com.galdario.presentation.feature.productPicker.entity.ProductPickerAction
import com.galdario.presentation.feature.webView.entity.WebViewItem
import model.OrderWithAction

/*
 * Glue between UpcomingPresenter and the domain and view classes of this tree, whose members
 * differ from the ones the presenter was written against.
 */

/** The order's id, which the navigator's order screens take. */
internal val Order.orderId: Int get() = id

/** An order waiting on payment can no longer be changed. */
internal val Order.isLocked: Boolean get() = orderStatus?.isLocked == true

/** The order an order emission carries. */
internal operator fun OrderWithAction.component1(): Order = order

/** Skips order [number] with no survey reason; [source] names where the skip started. */
internal fun SkipOrderInteractor.skip(number: String, source: OrderActionSource) = skip(number, null, source.name)

/** What the page does when the web page reloads. */
internal val WebViewItem.eventType get() = onRefreshAction

internal fun ProductPickerAction.addActions(items: List<ProductPickerAction.ActionValue>) = add(items)
