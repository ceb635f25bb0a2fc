/*
 * Tracks two states, DONE and RATING, and exposes both through a single entry list created when
 * the enum loads.
 */
package com.galdario.presentation.component.recipeCooked;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RecipeCookedRatingStatus {
    DONE,
    RATING;

    private static final EnumEntries<RecipeCookedRatingStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<RecipeCookedRatingStatus> getEntries() {
        return $ENTRIES;
    }
}
