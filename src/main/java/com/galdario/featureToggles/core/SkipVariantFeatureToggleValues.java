/*
 * Pairs each of three constants with a lowercase status string and exposes every constant through
 * one list created at class load.
 */
package com.galdario.featureToggles.core;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SkipVariantFeatureToggleValues {
    HIDDEN("hidden"),
    CTA("cta"),
    TOGGLE("toggle");

    private static final EnumEntries<SkipVariantFeatureToggleValues> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String status;

    SkipVariantFeatureToggleValues(String status){
        this.status = status;
    }

    public static EnumEntries<SkipVariantFeatureToggleValues> getEntries() {
        return $ENTRIES;
    }

    /**
     * Returns the string fixed by the constructor, such as "cta" for CTA.
     */
    public final String getStatus(){
        return status;
    }
}
