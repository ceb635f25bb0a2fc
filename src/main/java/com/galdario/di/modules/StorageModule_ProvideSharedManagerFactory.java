/*
 * Supplies a SharedManager by calling the module's provideSharedManager, which needs no
 * dependencies, so only the module is held. Each get() calls it again and receives a newly
 * constructed object.
 */
package com.galdario.di.modules;

import com.galdario.utils.SharedManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StorageModule_ProvideSharedManagerFactory implements Factory<SharedManager> {
  private final StorageModule module;

  public StorageModule_ProvideSharedManagerFactory(StorageModule module) {
    this.module = module;
  }

  @Override
  public SharedManager get() {
    return provideInstance(module);
  }

  public static SharedManager provideInstance(StorageModule module) {
    return proxyProvideSharedManager(module);
  }

  public static StorageModule_ProvideSharedManagerFactory create(StorageModule module) {
    return new StorageModule_ProvideSharedManagerFactory(module);
  }

  public static SharedManager proxyProvideSharedManager(StorageModule instance) {
    // A null result from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNull(instance.provideSharedManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
