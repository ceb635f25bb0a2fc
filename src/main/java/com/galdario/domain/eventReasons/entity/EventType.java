/*
 * Declares four event kinds with no extra data and caches them once for getEntries(), in
 * declaration order starting with STOP_MEMBERSHIP.
 */
package com.galdario.domain.eventReasons.entity;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EventType {
    STOP_MEMBERSHIP,
    RECIPE_GIVEN_LOW_RATING,
    RECIPE_GIVEN_HIGH_RATING,
    SKIP_ORDER;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<EventType> getEntries() {
        return $ENTRIES;
    }
}
