/*
 * Four order frequency constants whose ordinals run from 0 for WEEKLY to 3 for FOUR_WEEKS;
 * getEntries returns the shared list built from values().
 */
package com.galdario.domain.order.entity;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OrderFrequencyEnum {
    WEEKLY, TWO_WEEKS, THREE_WEEKS, FOUR_WEEKS;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<OrderFrequencyEnum> getEntries() {
        return $ENTRIES;
    }
}
