/*
 * Pairs three recipe type values with their raw schema strings and adds an UNKNOWN__ constant. The
 * EnumType, named "RecipeTypeEnum", lists only the three, while getEntries() returns all four
 * constants.
 */
package com.galdario.apollo.type;

import graphql.EnumType;

import collections.CollectionsUtils;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RecipeTypeEnum {
    STANDARD("STANDARD"),
    PREMIUM("PREMIUM"),
    CORE_DOWN("CORE_DOWN"),
    UNKNOWN__("UNKNOWN__");

    /**
     * Keeps all four constants, UNKNOWN__ included, in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion();
    private static final EnumType type = new EnumType("RecipeTypeEnum", CollectionsUtils.listOf(new String[]{
            "STANDARD",
            "PREMIUM",
            "CORE_DOWN"
    }));
    private final String rawValue;

    RecipeTypeEnum(String rawValue) {
        this.rawValue = rawValue;
    }

    public static final EnumType access$getType$cp() {
        return type;
    }

    public static EnumEntries<RecipeTypeEnum> getEntries() {
        return $ENTRIES;
    }

    /**
     * Gives the string passed to the constructor, e.g. "CORE_DOWN" for CORE_DOWN.
     */
    public final String getRawValue() {
        return rawValue;
    }

    public static final class Companion {}
}
