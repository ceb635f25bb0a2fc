/*
 * Holds thirteen order status values, each with its raw schema string, plus an extra UNKNOWN__
 * constant. The static EnumType is named "OrderStatusEnum" and lists only those thirteen, while
 * getEntries() returns all fourteen constants.
 */
package com.galdario.apollo.type;

import graphql.EnumType;

import collections.CollectionsUtils;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OrderStatusEnum {
    SKIPPED("SKIPPED"),
    EDITABLE("EDITABLE"),
    PAYMENT("PAYMENT"),
    PAYMENT_ERROR("PAYMENT_ERROR"),
    IN_PROGRESS("IN_PROGRESS"),
    IN_TRANSIT("IN_TRANSIT"),
    AT_HOME("AT_HOME"),
    SKIPPED_CLOSED("SKIPPED_CLOSED"),
    PAST("PAST"),
    IGNORE("IGNORE"),
    PENDING("PENDING"),
    CANCELLED("CANCELLED"),
    TRUSTED("TRUSTED"),
    UNKNOWN__("UNKNOWN__");

    /**
     * Caches the constants once; values() returns a new array on each call, so getEntries() avoids
     * making that copy again.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion();
    /**
     * Keeps the declaration order of the constants, so each constant but UNKNOWN__ has an ordinal
     * equal to its position here, e.g. TRUSTED is 12 in both.
     */
    private static final EnumType type = new EnumType("OrderStatusEnum", CollectionsUtils.listOf(new String[]{
            "SKIPPED",
            "EDITABLE",
            "PAYMENT",
            "PAYMENT_ERROR",
            "IN_PROGRESS",
            "IN_TRANSIT",
            "AT_HOME",
            "SKIPPED_CLOSED",
            "PAST",
            "IGNORE",
            "PENDING",
            "CANCELLED",
            "TRUSTED"
    }));
    private final String rawValue;

    OrderStatusEnum(String rawValue) {
        this.rawValue = rawValue;
    }

    public static final EnumType access$getType$cp() {
        return type;
    }

    public static EnumEntries<OrderStatusEnum> getEntries() {
        return $ENTRIES;
    }

    public final String getRawValue() {
        return rawValue;
    }

    public static final class Companion {}
}
