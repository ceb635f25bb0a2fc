/*
 * Records ten filtering sources, from NONE and INIT through the clear actions to
 * SHOW_RESULTS_MODAL, and shares them via one list built once at class load.
 */
package com.galdario.presentation.feature.productPicker.entity.filter;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Filtering sources.
 */
public enum FilteringSource {
    NONE,
    INIT,
    FROM_FILTER,
    FROM_CATEGORY,
    ADD_FILTER,
    CLEAR_TAG,
    CLEAR_ALL_TAGS,
    CLEAR_ALL_MODAL,
    CLEAR_ZERO_RESULT_BANNER,
    SHOW_RESULTS_MODAL;

    private static final EnumEntries<FilteringSource> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<FilteringSource> getEntries() {
        return $ENTRIES;
    }
}
