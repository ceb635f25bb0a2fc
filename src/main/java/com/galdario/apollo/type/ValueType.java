/*
 * Distinguishes fixed and percentage values using lowercase constants whose raw strings match,
 * plus UNKNOWN__. The EnumType comes from the Apollo API package and lists only "fixed" and
 * "percentage".
 */
package com.galdario.apollo.type;

import com.apollographql.apollo3.api.EnumType;

import collections.CollectionsUtils;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ValueType {
    fixed("fixed"),
    percentage("percentage"),
    UNKNOWN__("UNKNOWN__");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion();
    private static final EnumType type = new EnumType("ValueType", CollectionsUtils.listOf(new String[]{
            "fixed",
            "percentage"
    }));
    /**
     * Set once in the constructor and never changed, e.g. percentage holds "percentage".
     */
    private final String rawValue;

    ValueType(String rawValue) {
        this.rawValue = rawValue;
    }

    public static final EnumType access$getType$cp() {
        return type;
    }

    /**
     * Returns three entries, with UNKNOWN__ last at index 2.
     */
    public static EnumEntries<ValueType> getEntries() {
        return $ENTRIES;
    }

    public final String getRawValue() {
        return rawValue;
    }

    public static final class Companion {}
}
