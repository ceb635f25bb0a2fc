/*
 * Two constants, DELIVERY_SLOT and UNKNOWN; the entries list is made once from values() and reused
 * by getEntries.
 */
package com.galdario.domain.order.entity;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum UnskipFlowEnum {
    DELIVERY_SLOT, UNKNOWN;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<UnskipFlowEnum> getEntries() {
        return $ENTRIES;
    }
}
