/*
 * Immutable pair of prices, a dynamic one and a static one, compared, hashed and printed as a
 * value.
 */
package com.galdario.domain.recipe.entity;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class UpsellBannerData {
    public final double dynamicPrice;
    public final double staticPrice;

    public UpsellBannerData(double dynamicPrice, double staticPrice) {
        this.dynamicPrice = dynamicPrice;
        this.staticPrice = staticPrice;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpsellBannerData)) {
            return false;
        }
        UpsellBannerData upsellBannerData = (UpsellBannerData) obj;
        // Double.compare rather than == treats NaN as equal to NaN and tells 0.0 from -0.0, which
        // keeps equals consistent with Double.hashCode.
        return Double.compare(this.dynamicPrice, upsellBannerData.dynamicPrice) == 0 && Double.compare(this.staticPrice, upsellBannerData.staticPrice) == 0;
    }

    @Override
    public final int hashCode() {
        // Combines as 31 * hash(dynamicPrice) + hash(staticPrice), so swapping the two prices
        // usually gives a different hash.
        int dynamicPrice = Double.hashCode(this.dynamicPrice) * 31;
        return Double.hashCode(this.staticPrice) + dynamicPrice;
    }

    @Override
    public final String toString() {
        return "UpsellBannerData(dynamicPrice=" + this.dynamicPrice + ", staticPrice=" + this.staticPrice + ")";
    }
}
