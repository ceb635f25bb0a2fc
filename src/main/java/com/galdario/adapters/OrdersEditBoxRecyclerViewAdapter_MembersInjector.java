/*
 * Writes an ObjectMapper into an OrdersEditBoxRecyclerViewAdapter's objectMapper field, taking it
 * from the provider stored when create builds the injector.
 */
package com.galdario.adapters;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrdersEditBoxRecyclerViewAdapter_MembersInjector implements MembersInjector<OrdersEditBoxRecyclerViewAdapter> {
  private final Provider<ObjectMapper> objectMapperProvider;

  public OrdersEditBoxRecyclerViewAdapter_MembersInjector(Provider<ObjectMapper> objectMapperProvider) {  
    // Checked only when assertions are enabled.
    assert objectMapperProvider != null;
    this.objectMapperProvider = objectMapperProvider;
  }

  public static MembersInjector<OrdersEditBoxRecyclerViewAdapter> create(Provider<ObjectMapper> objectMapperProvider) {
    return new OrdersEditBoxRecyclerViewAdapter_MembersInjector(objectMapperProvider);
  }

  @Override
  public void injectMembers(OrdersEditBoxRecyclerViewAdapter instance) {
    // A null adapter fails here with a message, before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.objectMapper = objectMapperProvider.get();
  }

  /**
   * Static variant using a caller-supplied provider; it does no null check on the adapter.
   */
  public static void injectObjectMapper(OrdersEditBoxRecyclerViewAdapter instance, Provider<ObjectMapper> objectMapperProvider) {
    instance.objectMapper = objectMapperProvider.get();
  }
}
