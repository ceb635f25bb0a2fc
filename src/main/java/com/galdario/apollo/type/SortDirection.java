/*
 * Carries the two sort directions ASC and DESC with identical raw strings, plus UNKNOWN__, which
 * the two-name EnumType leaves out.
 */
package com.galdario.apollo.type;

import graphql.EnumType;

import collections.CollectionsUtils;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SortDirection {
    ASC("ASC"),
    DESC("DESC"),
    UNKNOWN__("UNKNOWN__");

    /**
     * Holds three constants in the order ASC, DESC, UNKNOWN__.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion();
    private static final EnumType type = new EnumType("SortDirection", CollectionsUtils.listOf(new String[]{
            "ASC",
            "DESC"
    }));
    private final String rawValue;

    SortDirection(String rawValue) {
        this.rawValue = rawValue;
    }

    public static final EnumType access$getType$cp() {
        return type;
    }

    public static EnumEntries<SortDirection> getEntries() {
        return $ENTRIES;
    }

    /**
     * Returns "ASC", "DESC" or "UNKNOWN__", matching each constant's name.
     */
    public final String getRawValue() {
        return rawValue;
    }

    public static final class Companion {}
}
