/*
 * Maps the repository's add-on flow: each upstream value goes through the interactor's addOnMapper
 * with the given country, and the resulting list is emitted downstream.
 */
package com.galdario.domain.recipe

import com.galdario.data.order.OrderDataRepositoryGetOrderAddOnsInlinedMap1
import com.galdario.domain.appSession.entity.SupportedCountry
import com.galdario.presentation.component.addon.AddOnItem
import interactor.GetOrderAddOnsInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GetOrderAddOnsInteractorInvokeInlinedMap1(
    private val `$this_map`: OrderDataRepositoryGetOrderAddOnsInlinedMap1,
    private val `$mapper`: GetOrderAddOnsInteractor,
    private val `$country`: SupportedCountry
) : Flow<List<AddOnItem>> {
  /**
   * Each call to collect starts a new collection of the upstream flow, so that flow is never
   * shared between collectors.
   */
  override suspend fun collect(collector: FlowCollector<List<AddOnItem>>) {
    `$this_map`.collect { value ->
        // One item per ordered unit of each add-on
        with(`$mapper`.addOnMapper) { value.toPresentation(`$country`) }.let { collector.emit(it) }
    }
  }
}
