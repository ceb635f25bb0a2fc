/*
 * Dagger factory whose get builds a new UpsellingBannerMapper on every call.
 */
package com.galdario.domain.recipe.entity;

import dagger.internal.Factory;

public final class UpsellingBannerMapper_Factory implements Factory {

    @Override
    public final Object get() {
        return new UpsellingBannerMapper();
    }
}
