/*
 * Gives each of three constants a label equal to its own name, returned by getSource, and one
 * shared list of them in declaration order for getEntries.
 */
package com.galdario.analytics.bookmark;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FavoriteRecipeLocation {
    UPCOMING("UPCOMING"),
    RECIPE_PICKER("RECIPE_PICKER"),
    RECIPE_DETAILS("RECIPE_DETAILS");

    private static final EnumEntries<FavoriteRecipeLocation> $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Final, set only in the constructor.
     */
    private final String source;

    FavoriteRecipeLocation(String str) {
        this.source = str;
    }

    public static EnumEntries<FavoriteRecipeLocation> getEntries() {
        return $ENTRIES;
    }

    public final String getSource() {
        return this.source;
    }
}
