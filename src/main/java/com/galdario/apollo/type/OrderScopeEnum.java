/*
 * Maps each order-scope constant to its raw schema string and holds one static EnumType that names
 * the type "OrderScopeEnum" and lists nine values. getEntries() returns all ten constants, while
 * the type lists nine names.
 */
package com.galdario.apollo.type;

import graphql.EnumType;

import collections.CollectionsUtils;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OrderScopeEnum {
    UP_TO_TODAY("UP_TO_TODAY"),
    UPCOMING("UPCOMING"),
    PENDING("PENDING"),
    AT_HOME("AT_HOME"),
    COMPLETE("COMPLETE"),
    COMPLAINABLE("COMPLAINABLE"),
    OUTSTANDING("OUTSTANDING"),
    CURRENT("CURRENT"),
    PAST("PAST"),
    UNKNOWN__("UNKNOWN__");

    /**
     * Built once, after the ten constants exist, because Java initializes enum constants before
     * any other static field; keeps them in declaration order, so UNKNOWN__ comes last.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion();
    // UNKNOWN__ is not part of the schema's declared values
    private static final EnumType type = new EnumType("OrderScopeEnum", CollectionsUtils.listOf(new String[]{
            "UP_TO_TODAY",
            "UPCOMING",
            "PENDING",
            "AT_HOME",
            "COMPLETE",
            "COMPLAINABLE",
            "OUTSTANDING",
            "CURRENT",
            "PAST"
    }));
    /**
     * Matches the constant's name for every value here, e.g. AT_HOME carries "AT_HOME".
     */
    private final String rawValue;

    OrderScopeEnum(String rawValue) {
        this.rawValue = rawValue;
    }

    /**
     * Returns the same static EnumType instance on every call.
     */
    public static final EnumType access$getType$cp() {
        return type;
    }

    public static EnumEntries<OrderScopeEnum> getEntries() {
        return $ENTRIES;
    }

    public final String getRawValue() {
        return rawValue;
    }

    public static final class Companion {}
}
