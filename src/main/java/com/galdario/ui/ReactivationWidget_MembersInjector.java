/*
 * Dagger members injector that fills ReactivationWidget's localStorage and service fields from two
 * providers. Each injectMembers call asks each provider for one instance, storage first, then
 * assigns both through static helpers that write the package-visible fields directly.
 */
package com.galdario.ui;

import com.galdario.network.GaldaRioBackendService;
import com.galdario.storage.local.LocalStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds providers rather than instances, so every injection draws from the provider anew.
 */
public final class ReactivationWidget_MembersInjector implements MembersInjector<ReactivationWidget> {
    private final Provider<LocalStorage> localStorageProvider;
    
    private final Provider<GaldaRioBackendService> serviceProvider;
    
    public ReactivationWidget_MembersInjector(
            Provider<LocalStorage> localStorageProvider,
            Provider<GaldaRioBackendService> serviceProvider) {
        this.localStorageProvider = localStorageProvider;
        this.serviceProvider = serviceProvider;
    }
    
    /**
     * Static factory returning the same injector type as the constructor, typed as the
     * MembersInjector interface.
     */
    public static MembersInjector<ReactivationWidget> create(
            Provider<LocalStorage> localStorageProvider,
            Provider<GaldaRioBackendService> serviceProvider) {
        return new ReactivationWidget_MembersInjector(localStorageProvider, serviceProvider);
    }
    
    @Override
    public void injectMembers(ReactivationWidget instance) {
        injectLocalStorage(instance, localStorageProvider.get());
        injectService(instance, serviceProvider.get());
    }
    
    public static void injectLocalStorage(ReactivationWidget instance, LocalStorage localStorage) {
        instance.localStorage = localStorage;
    }
    
    public static void injectService(ReactivationWidget instance, GaldaRioBackendService service) {
        instance.service = service;
    }
}
