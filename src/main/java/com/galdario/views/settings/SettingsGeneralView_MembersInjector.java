/*
 * Sets the `flavorConfiguration` field of a SettingsGeneralView from a Dagger provider.
 * `injectMembers` asks the provider for a value on each call and hands it to the static setter,
 * which writes the package-private field directly.
 */
package com.galdario.views.settings;

import com.galdario.utils.FlavorConfiguration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsGeneralView_MembersInjector implements MembersInjector<SettingsGeneralView> {

    private final Provider<FlavorConfiguration> flavorConfigurationProvider;

    public SettingsGeneralView_MembersInjector(Provider<FlavorConfiguration> flavorConfigurationProvider) {
        this.flavorConfigurationProvider = flavorConfigurationProvider;
    }

    public static MembersInjector<SettingsGeneralView> create(Provider<FlavorConfiguration> flavorConfigurationProvider) {
        return new SettingsGeneralView_MembersInjector(flavorConfigurationProvider);
    }

    @Override
    public void injectMembers(SettingsGeneralView settingsGeneralView) {
        // Whether repeated injections receive the same instance depends on how the provider is
        // scoped.
        injectFlavorConfiguration(settingsGeneralView, flavorConfigurationProvider.get());
    }

    public static void injectFlavorConfiguration(SettingsGeneralView instance, FlavorConfiguration flavorConfiguration) {
        instance.flavorConfiguration = flavorConfiguration;
    }
}
