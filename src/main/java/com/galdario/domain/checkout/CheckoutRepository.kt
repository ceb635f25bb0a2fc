package com.galdario.domain.checkout

import checkoutbox.CheckoutBoxEventPublisher
import addonstate.BoxState
import com.galdario.domain.appSession.entity.SupportedCountry
import com.galdario.presentation.component.addon.AddOnItem
import com.galdario.presentation.component.recipeCard.entity.RecipeItem
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull

/** Reads the box being checked out, as [SetCheckoutBoxInteractor] stored it. */
class CheckoutRepository(private val store: CheckoutBoxEventPublisher = CheckoutBoxEventPublisher()) {

    /** Every box stored from now on (the current one first); no value while there is none. */
    val checkoutBox: CheckoutBox = CheckoutBox(store.state)

    /**
     * The stored box of order [orderNumber] and each later one; null while none is stored. The
     * order's dates, limits, country and the picker's items describe the order the caller shows;
     * while no box is stored, given items (a picker's restored box) become the stored box.
     */
    @Suppress("LongParameterList", "UNUSED_PARAMETER")
    fun getCheckoutBox(
        orderNumber: String,
        deliveryDate: LocalDate,
        lastDayToEdit: Int,
        planPortions: Int,
        minMeals: Int,
        maxMeals: Int,
        useMaybeLater: Boolean,
        country: SupportedCountry,
        recipes: List<RecipeItem>?,
        addOns: List<AddOnItem>?
    ): Flow<BoxState?> {
        if (store.state.value == null && (recipes != null || addOns != null))
            store.publish(BoxState(recipes.orEmpty(), addOns.orEmpty(), planPortions, minMeals, maxMeals))
        return store.state
    }

    /** The stored box as a flow of boxes; [state] holds the current one (null for none). */
    class CheckoutBox(val state: StateFlow<BoxState?>) : Flow<BoxState> {
        override suspend fun collect(collector: FlowCollector<BoxState>) {
            state.filterNotNull().collect(collector)
        }
    }
}
