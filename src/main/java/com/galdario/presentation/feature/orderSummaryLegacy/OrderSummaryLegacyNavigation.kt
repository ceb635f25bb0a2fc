package com.galdario.presentation.feature.orderSummaryLegacy

import contract.OrderSummaryNavigator

/** The legacy summary's navigation, which closes the screen and leads to the order. */
internal fun OrderSummaryLegacyPresenter.requireView(): OrderSummaryNavigator = navigator
