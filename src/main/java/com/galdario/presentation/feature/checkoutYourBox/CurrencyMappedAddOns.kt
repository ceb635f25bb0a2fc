package com.galdario.presentation.feature.checkoutYourBox

import com.galdario.presentation.component.addon.AddOnItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Returns the add-ons mapped to the current country currency and language. */
internal fun CheckoutYourBoxPresenter.currencyMappedAddOns(
    addOnsFlow: Flow<List<AddOnItem>>
): Flow<List<AddOnItem>> {
    // Country is read on each emission, so every list uses the country current at that time.
    return addOnsFlow.map { addOns ->
        addOnMapper.mapAddOns(
            country.currencyCode,
            country.language,
            addOns
        )
    }
}
