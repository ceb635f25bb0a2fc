/*
 * Pairs each of the three sort keys with its raw schema string, plus an UNKNOWN__ constant that
 * the EnumType below leaves out.
 */
package com.galdario.apollo.type;

import graphql.EnumType;

import collections.CollectionsUtils;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OrderSortBy {
    CREATED_AT("CREATED_AT"),
    UPDATED_AT("UPDATED_AT"),
    DELIVERY_DATE("DELIVERY_DATE"),
    UNKNOWN__("UNKNOWN__");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion();
    /**
     * Lists three names while the enum has four constants, so this list is one shorter than
     * getEntries().
     */
    private static final EnumType type = new EnumType("OrderSortBy", CollectionsUtils.listOf(new String[]{
            "CREATED_AT",
            "UPDATED_AT",
            "DELIVERY_DATE"
    }));
    private final String rawValue;

    OrderSortBy(String rawValue) {
        this.rawValue = rawValue;
    }

    public static final EnumType access$getType$cp() {
        return type;
    }

    public static EnumEntries<OrderSortBy> getEntries() {
        return $ENTRIES;
    }

    /**
     * Returns the string given at construction, e.g. "DELIVERY_DATE" for DELIVERY_DATE.
     */
    public final String getRawValue() {
        return rawValue;
    }

    public static final class Companion {}
}
