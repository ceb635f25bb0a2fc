/*
 * Holds three lowercase customer-group values with matching raw strings and an uppercase
 * UNKNOWN__. This file's EnumType comes from the Apollo API package and lists only the three
 * lowercase names.
 */
package com.galdario.apollo.type;

import com.apollographql.apollo3.api.EnumType;

import collections.CollectionsUtils;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PromotionTargetingGroup {
    /**
     * Constant names stay lowercase, so name() and rawValue agree, e.g. new_customers gives
     * "new_customers" from both.
     */
    new_customers("new_customers"),
    reactivating_customers("reactivating_customers"),
    active_customers("active_customers"),
    UNKNOWN__("UNKNOWN__");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion();
    private static final EnumType type = new EnumType("PromotionTargetingGroup", CollectionsUtils.listOf(new String[]{
            "new_customers",
            "reactivating_customers",
            "active_customers"
    }));
    private final String rawValue;

    PromotionTargetingGroup(String rawValue) {
        this.rawValue = rawValue;
    }

    public static final EnumType access$getType$cp() {
        return type;
    }

    public static EnumEntries<PromotionTargetingGroup> getEntries() {
        return $ENTRIES;
    }

    /**
     * Returns the lowercase schema spelling for the three groups and "UNKNOWN__" for the extra
     * constant.
     */
    public final String getRawValue() {
        return rawValue;
    }

    public static final class Companion {}
}
