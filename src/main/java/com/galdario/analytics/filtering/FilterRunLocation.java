/*
 * Attaches a CamelCase label to each of four constants, read via getLocation, and caches the
 * constants as a list for getEntries.
 */
package com.galdario.analytics.filtering;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FilterRunLocation {
    NONE("None"),
    RECIPE_PICKER("RecipePicker"),
    MARKET_PICKER("MarketPicker"),
    PREVIEW("Preview");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * RECIPE_PICKER yields RecipePicker, so labels differ from name() in case and underscores.
     */
    private final String location;

    FilterRunLocation(String str) {
        this.location = str;
    }

    public static EnumEntries<FilterRunLocation> getEntries() {
        return $ENTRIES;
    }

    public final String getLocation() {
        return this.location;
    }
}
