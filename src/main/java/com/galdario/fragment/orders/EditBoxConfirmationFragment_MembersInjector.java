/*
 * Dagger members injector that fills EditBoxConfirmationFragment's objectMapper field from a
 * Provider. injectMembers asks the Provider once per call and assigns the result through the
 * static injectObjectMapper.
 */
package com.galdario.fragment.orders;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditBoxConfirmationFragment_MembersInjector implements MembersInjector<EditBoxConfirmationFragment> {
  private final Provider<ObjectMapper> objectMapperProvider;

  public EditBoxConfirmationFragment_MembersInjector(
      Provider<ObjectMapper> objectMapperProvider) {
    this.objectMapperProvider = objectMapperProvider;
  }

  public static MembersInjector<EditBoxConfirmationFragment> create(
      Provider<ObjectMapper> objectMapperProvider) {
    return new EditBoxConfirmationFragment_MembersInjector(objectMapperProvider);
  }

  @Override
  public void injectMembers(EditBoxConfirmationFragment instance) {
    // Each injection makes a new Provider call, so whether the mapper is reused depends on how the
    // Provider is scoped.
    injectObjectMapper(instance, objectMapperProvider.get());
  }

  public static void injectObjectMapper(EditBoxConfirmationFragment instance,
      ObjectMapper objectMapper) {
    instance.objectMapper = objectMapper;
  }
}
