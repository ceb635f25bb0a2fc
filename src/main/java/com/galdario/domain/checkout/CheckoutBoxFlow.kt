/*
 * Produces the checkout box for an order into a BoxState flow collector. If the repository's
 * checkoutBox state already holds a box, that box is emitted unchanged. Otherwise the order's
 * recipes and add-ons are fetched as two separate API-backed flows, each on its own dispatcher.
 * filterMapper combines them into a box. Each result then goes through CheckoutBoxCollector, which
 * maps it again with the caller's recipe and add-on lists before it reaches this collector.
 */
package com.galdario.domain.checkout

import A7.BoxState
import S.ApiCall
import com.galdario.apollo.type.ImageSizeEnum
import com.galdario.data.order.OrderDataRepositoryOrderAddOnsFlow
import com.galdario.data.recipe.RecipeDataRepositoryOrderRecipesFlow
import com.galdario.domain.appSession.entity.SupportedCountry
import com.galdario.domain.recipe.GetOrderAddOnsInteractorFlow
import com.galdario.domain.recipe.GetOrderRecipesInteractorFlow
import com.galdario.domain.recipe.GetOrderRecipesInteractorMappedFlow
import com.galdario.presentation.component.addon.AddOnItem
import com.galdario.presentation.component.recipeCard.entity.RecipeItem
import com.galdario.presentation.util.extension.toApiFlow
import java.time.LocalDate
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import apolloqueries.OrderAddOnsQueryData
import apolloqueries.OrderRecipesQueryData

/**
 * This is an extension on the collector, so a caller inside a flow builder can emit the box
 * directly. Every result goes to this receiver.
 */
suspend fun FlowCollector<BoxState>.emitCheckoutBox(
    dependencies: CheckoutRepository,
    id: String,
    selectedCountry: SupportedCountry,
    recipeLimit: Int,
    addOnLimit: Int,
    currentDate: LocalDate,
    selectedRecipeShares: Int,
    maxMealSlots: Int,
    useMaybeLater: Boolean,
    recipes: List<RecipeItem>,
    addOns: List<AddOnItem>
) {
    // Emit the stored box if there is one
    val currentValue = dependencies.checkoutBox.state.value
    // Returning here means no query is made, and the limits, date and lists passed in are not used
    // for a stored box.
    if (currentValue != null) {
        emit(currentValue)
        return
    }

    // Recipes are requested by order id with large images, and ApiCall errors go through the
    // recipe source's error handler. flowOn moves the whole chain above it onto the recipe
    // dispatcher.
    val recipesData = GetOrderRecipesInteractorMappedFlow(
        GetOrderRecipesInteractorFlow(
            RecipeDataRepositoryOrderRecipesFlow(
                ApiCall(
                    dependencies.recipeDependencies.recipeSource.apiSource.client,
                    OrderRecipesQueryData(id, ImageSizeEnum.LARGE)
                ).toApiFlow(dependencies.recipeDependencies.recipeSource.apiSource.errorHandler),
                dependencies.recipeDependencies.recipeSource
            ),
            dependencies.recipeDependencies,
            selectedCountry
        ),
        dependencies.recipeDependencies
    ).flowOn(dependencies.recipeDependencies.dispatcher)

    // Add-ons use the order filter repository's client and error handler and run on the order
    // dispatcher, separate from the recipe fetch.
    val addonsData =
        GetOrderAddOnsInteractorFlow(
            OrderDataRepositoryOrderAddOnsFlow(
                ApiCall(
                    dependencies.orderDependencies.orderFilterRepository.filterSource.client,
                    OrderAddOnsQueryData(id = id)
                ).toApiFlow(dependencies.orderDependencies.orderFilterRepository.filterSource.errorHandler),
                dependencies.orderDependencies.orderFilterRepository
            ),
            dependencies.orderDependencies,
            selectedCountry
        ).flowOn(dependencies.orderDependencies.dispatcher)

    // combine emits nothing until both flows have emitted at least once. After that it remaps on
    // every new value from either side, using the other side's latest value. Inside the lambda,
    // addOns is the fetched list, while the addOns given to CheckoutBoxCollector is the function
    // parameter. collect suspends until the combined flow completes.
    combine(
        recipesData,
        addonsData
    ) { recipeItemList, addOns ->
        dependencies.filterMapper.map(
            list = recipeItemList,
            addOnList = addOns,
            recipeLimit = recipeLimit,
            addOnLimit = addOnLimit,
            currentDate = currentDate,
            selectedRecipeShares = selectedRecipeShares,
            maxMealSlots = maxMealSlots,
            useMaybeLater = useMaybeLater,
            null
        )
    }
        .collect(
            CheckoutBoxCollector(
                collector = this,
                dependencies = dependencies,
                recipes = recipes,
                addOns = addOns
            )
        )
}
