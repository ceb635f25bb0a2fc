package com.galdario.data.order

import entities.AddOn
import kotlinx.coroutines.flow.Flow

/** The add-ons of an order as the order repository loads them ([upstream]), one list per load. */
class OrderDataRepositoryGetOrderAddOnsInlinedMap1(
    private val upstream: Flow<List<AddOn>>
) : Flow<List<AddOn>> by upstream
