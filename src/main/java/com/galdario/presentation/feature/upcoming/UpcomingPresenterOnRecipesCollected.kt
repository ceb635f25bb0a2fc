/*
 * Stores the recipes of the collected order update on the presenter.
 */
package com.galdario.presentation.feature.upcoming

import order.OrderUpdate

internal fun UpcomingPresenter.onRecipesCollected(value: OrderUpdate) {
    this.recipes = value.order.recipes
}
