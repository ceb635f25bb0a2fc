/*
 * Pairs each constant with a raw string identical to its name and prepares, once per class load, a
 * cached constant list for getEntries and a GraphQlEnumType named MealType for access$getType$cp.
 */
package com.galdario.apollo.type;

import collections.CollectionsUtils;
import kotlin.enums.EnumEntries;
import graphql.GraphQlEnumType;
import kotlin.enums.EnumEntriesKt;

public enum MealType {
    FISH("FISH"),
    MEAT("MEAT"),
    VEGGIE("VEGGIE"),
    WINE_AND_DESSERT("WINE_AND_DESSERT"),
    UNKNOWN__("UNKNOWN__");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion();
    /**
     * Four values, FISH to WINE_AND_DESSERT, in declaration order; UNKNOWN__ is the only constant
     * not included.
     */
    private static final GraphQlEnumType type = new GraphQlEnumType("MealType", CollectionsUtils.listOf(new String[]{"FISH", "MEAT", "VEGGIE", "WINE_AND_DESSERT"}));
    private final String rawValue;

    public static final class Companion {
    }

    MealType(String str) {
        this.rawValue = str;
    }

    public static final GraphQlEnumType access$getType$cp() {
        return type;
    }

    public static EnumEntries<MealType> getEntries() {
        return $ENTRIES;
    }

    public final String getRawValue() {
        return this.rawValue;
    }
}
