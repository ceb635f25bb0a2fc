/*
 * Sets OrdersViewMenuRecyclerViewAdapter's objectMapper field from a provider, drawing a fresh
 * value from it on every injectMembers call. The static setter assigns a given mapper directly.
 */
package com.galdario.adapters;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrdersViewMenuRecyclerViewAdapter_MembersInjector implements MembersInjector<OrdersViewMenuRecyclerViewAdapter> {
  private final Provider<ObjectMapper> objectMapperProvider;

  public OrdersViewMenuRecyclerViewAdapter_MembersInjector(
      Provider<ObjectMapper> objectMapperProvider) {
    this.objectMapperProvider = objectMapperProvider;
  }

  public static MembersInjector<OrdersViewMenuRecyclerViewAdapter> create(
      Provider<ObjectMapper> objectMapperProvider) {
    return new OrdersViewMenuRecyclerViewAdapter_MembersInjector(objectMapperProvider);
  }

  @Override
  public void injectMembers(OrdersViewMenuRecyclerViewAdapter instance) {
    injectObjectMapper(instance, objectMapperProvider.get());
  }

  public static void injectObjectMapper(OrdersViewMenuRecyclerViewAdapter instance,
      ObjectMapper objectMapper) {
    // Overwrites any mapper from an earlier injection, since the adapter's addAll injects each
    // time it receives a list.
    instance.objectMapper = objectMapper;
  }
}
