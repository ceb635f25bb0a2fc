/*
 * Counts premium and regular recipes, requests live pricing for the order's recipes and add-ons,
 * and sends each emitted result to the view along with country currency settings.
 */
package com.galdario.presentation.feature.checkoutYourBox

import com.galdario.domain.appSession.entity.SupportedCountry
import com.galdario.presentation.component.addon.AddOnItem
import com.galdario.presentation.component.recipeCard.entity.ItemType
import com.galdario.presentation.component.recipeCard.entity.RecipeItem
import kotlinx.coroutines.flow.catch

/** Loads the live box pricing for the current order and pushes it to the view. */
internal suspend fun CheckoutYourBoxPresenter.loadBoxPricing(
    basePlans: List<RecipeItem>,
    multiplier: Int,
    addOns: List<AddOnItem>,
    totalCount: CharSequence
) {
    // split the recipes based on the recipe card type
    val premiumRecipeCount = basePlans.count { it.itemType is ItemType.PremiumRecipeCardType }
    // Every recipe that is not a premium card counts as regular; for example, 5 plans with 2
    // premium give 3 regular.
    val regularRecipeCount = basePlans.size - premiumRecipeCount
    // With no order info or order number, the load ends silently and the view is never updated.
    val orderNumber = orderInfo?.orderNumber ?: return
    getRecipesAndAddOnsPricingUseCase(
        orderNumber,
        regularRecipeCount + premiumRecipeCount,
        basePlans.map { it.id },
        addOns.map { it.id },
        multiplier
    )
        .catch {
            // A failing pricing flow shows the loading error instead of pricing.
            view?.showLoadingError()
        }.collect {
            view?.onBoxPricingLoaded()
            // Only the USA and Australia enable showing the box price.
            val supportedCountry = country
            view?.showBoxPricing(
                priceAndAddOnsMap = it,
                currencyCode = supportedCountry.currencyCode,
                language = supportedCountry.language,
                showBoxPrice = supportedCountry == SupportedCountry.USA ||
                    supportedCountry == SupportedCountry.Australia,
                deliveries = multiplier,
                totalCount = totalCount
            )
        }
}
