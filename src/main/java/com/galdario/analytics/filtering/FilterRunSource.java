/*
 * Gives each of ten constants a label string, read through getSource, and caches all of them in
 * declaration order for getEntries.
 */
package com.galdario.analytics.filtering;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FilterRunSource {
    NONE("None"),
    INIT("Init"),
    /**
     * Labels can differ in wording from the constant: FROM_FILTER gives Modal and FROM_CATEGORY
     * gives Slider.
     */
    FROM_FILTER("Modal"),
    FROM_CATEGORY("Slider"),
    ADD_FILTER("AddFilter"),
    CLEAR_TAG("ClearTag"),
    CLEAR_ALL_TAGS("ClearAllTags"),
    CLEAR_ALL_MODAL("ClearAllModal"),
    CLEAR_ZERO_RESULT_BANNER("ClearAllZeroResult"),
    SHOW_RESULTS_MODAL("ShowResultsModal");

    private static final EnumEntries<FilterRunSource> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String source;

    FilterRunSource(String str) {
        this.source = str;
    }

    public static EnumEntries<FilterRunSource> getEntries() {
        return $ENTRIES;
    }

    public final String getSource() {
        return this.source;
    }
}
