/*
 * Keeps the app-wide component in a static field: start builds it from a module, and get returns
 * null until start has run.
 */
package com.galdario.di;

import com.galdario.di.modules.GaldaRioModule;

public class DaggerInjector {
  public static GaldaRioComponent component;

  public static void start(GaldaRioModule module) {
    component = GaldaRioComponent.Initializer.init(module);
  }

  public static GaldaRioComponent get() {
    return component;
  }

}
