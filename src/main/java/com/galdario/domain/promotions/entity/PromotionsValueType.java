/*
 * Promotion value kinds, each paired with a raw string. FIXED and PERCENTAGE use lowercase text,
 * while UNKNOWN keeps its constant name as its raw value. getRawValue returns that string, and
 * getEntries returns the shared list.
 */
package com.galdario.domain.promotions.entity;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PromotionsValueType {

    FIXED("fixed"),
    PERCENTAGE("percentage"),
    UNKNOWN("UNKNOWN");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String rawValue;

    PromotionsValueType(String rawValue) {
        this.rawValue = rawValue;
    }

    public static EnumEntries<PromotionsValueType> getEntries() {
        return $ENTRIES;
    }

    public final String getRawValue() {
        return rawValue;
    }
}
