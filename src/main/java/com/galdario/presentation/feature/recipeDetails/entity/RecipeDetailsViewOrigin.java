package com.galdario.presentation.feature.recipeDetails.entity;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * The different ways a user can navigate to the recipe details view.
 */
public enum RecipeDetailsViewOrigin {
    /**
     * Declaration order is not alphabetical. getEntries() and ordinal() both follow this order, so
     * reordering the constants changes both.
     */
    UPCOMING,
    PICKER_SELECTION,
    PICKER_SELECTION_SKIPPED,
    PICKER_IN_MY_BOX,
    CURRENT,
    PAST_BOXES,
    FAVOURITES,
    PAUSED;

    private static final EnumEntries<RecipeDetailsViewOrigin> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<RecipeDetailsViewOrigin> getEntries() {
        return $ENTRIES;
    }
}
