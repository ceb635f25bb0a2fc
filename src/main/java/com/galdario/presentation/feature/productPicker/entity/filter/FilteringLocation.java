/*
 * Declares four locations, NONE first and then two pickers and PREVIEW, all returned through one
 * entry list built when the enum loads.
 */
package com.galdario.presentation.feature.productPicker.entity.filter;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Filtering locations.
 */
public enum FilteringLocation {
    NONE,
    RECIPE_PICKER,
    MARKET_PICKER,
    PREVIEW;

    private static final EnumEntries<FilteringLocation> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<FilteringLocation> getEntries() {
        return $ENTRIES;
    }
}
