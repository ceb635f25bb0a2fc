/*
 * Six order scope constants with UNKNOWN last; getEntries returns the single entries list, which
 * is created once when the class loads.
 */
package com.galdario.domain.order.entity;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OrderScope {
    AT_HOME, COMPLETE, PENDING, UPCOMING, UP_TO_TODAY, UNKNOWN;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<OrderScope> getEntries() {
        return $ENTRIES;
    }
}
