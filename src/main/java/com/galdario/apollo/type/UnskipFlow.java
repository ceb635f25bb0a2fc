/*
 * Holds a single schema value, DELIVERY_SLOT, and an UNKNOWN__ constant; its EnumType lists just
 * that one name.
 */
package com.galdario.apollo.type;

import graphql.EnumType;

import collections.CollectionsUtils;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum UnskipFlow {
    DELIVERY_SLOT("DELIVERY_SLOT"),
    UNKNOWN__("UNKNOWN__");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion();
    /**
     * Uses singletonListOf because the list holds one name, DELIVERY_SLOT; UNKNOWN__ stays out of
     * it, as in the other type enums.
     */
    private static final EnumType type = new EnumType("UnskipFlow", CollectionsUtils.singletonListOf(
            "DELIVERY_SLOT"
    ));
    private final String rawValue;

    UnskipFlow(String rawValue) {
        this.rawValue = rawValue;
    }

    public static final EnumType access$getType$cp() {
        return type;
    }

    /**
     * Returns two entries, DELIVERY_SLOT then UNKNOWN__.
     */
    public static EnumEntries<UnskipFlow> getEntries() {
        return $ENTRIES;
    }

    public final String getRawValue() {
        return rawValue;
    }

    public static final class Companion {}
}
