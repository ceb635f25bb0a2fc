/*
 * Sort direction constants ASC, DESC and UNKNOWN; getEntries returns the one shared list built
 * from values().
 */
package com.galdario.domain.order.entity;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SortDirectionEnum {
    ASC, DESC, UNKNOWN;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SortDirectionEnum> getEntries() {
        return $ENTRIES;
    }
}
