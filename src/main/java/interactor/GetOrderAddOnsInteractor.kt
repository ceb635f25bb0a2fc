/*
 * Builds a flow of add-on cards for one order: the flow from orderSource passes through two
 * mapping steps, and the second one also receives this interactor and the country.
 */
package interactor

import com.galdario.data.order.OrderDataRepositoryGetOrderAddOnsInlinedMap1
import com.galdario.domain.appSession.entity.SupportedCountry
import com.galdario.domain.recipe.GetOrderAddOnsInteractorInvokeInlinedMap1
import com.galdario.presentation.component.addon.AddOnItem
import data.OrderDataRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/** The add-ons of an order as add-on cards ([addOnMapper]), loaded from [orderSource] on [dispatcher]. */
class GetOrderAddOnsInteractor(
    val orderSource: OrderDataRepository,
    val addOnMapper: OrderAddOnMapper,
    val dispatcher: CoroutineDispatcher
) {
    /**
     * flowOn moves only the upstream work (the repository flow and both mappings) onto dispatcher;
     * the collector keeps its own context.
     */
    operator fun invoke(orderNumber: String, country: SupportedCountry): Flow<List<AddOnItem>> =
        GetOrderAddOnsInteractorInvokeInlinedMap1(
            OrderDataRepositoryGetOrderAddOnsInlinedMap1(orderSource.getOrderAddOns(orderNumber)),
            this,
            country
        ).flowOn(dispatcher)
}
