/*
 * Gives each constant a raw string equal to its name, read via getRawValue, and builds at class
 * load a cached list of the five constants and a GraphQlEnumType named OrderFrequencyEnum returned
 * by access$getType$cp.
 */
package com.galdario.apollo.type;

import collections.CollectionsUtils;
import kotlin.enums.EnumEntries;
import graphql.GraphQlEnumType;
import kotlin.enums.EnumEntriesKt;

public enum OrderFrequencyEnum {
    WEEKLY("WEEKLY"),
    TWO_WEEKS("TWO_WEEKS"),
    THREE_WEEKS("THREE_WEEKS"),
    FOUR_WEEKS("FOUR_WEEKS"),
    UNKNOWN__("UNKNOWN__");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion();
    /**
     * The four listed values run WEEKLY to FOUR_WEEKS in constant order, so a listed constant's
     * ordinal, 0 to 3, is its index here.
     */
    private static final GraphQlEnumType type = new GraphQlEnumType("OrderFrequencyEnum", CollectionsUtils.listOf(new String[]{"WEEKLY", "TWO_WEEKS", "THREE_WEEKS", "FOUR_WEEKS"}));
    private final String rawValue;

    public static final class Companion {
    }

    OrderFrequencyEnum(String str) {
        this.rawValue = str;
    }

    public static final GraphQlEnumType access$getType$cp() {
        return type;
    }

    public static EnumEntries<OrderFrequencyEnum> getEntries() {
        return $ENTRIES;
    }

    public final String getRawValue() {
        return this.rawValue;
    }
}
