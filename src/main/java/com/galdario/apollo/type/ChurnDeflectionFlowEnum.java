/*
 * Pairs each constant with a raw string equal to its name and, at class load, builds both a list
 * of the two constants and a GraphQlEnumType named ChurnDeflectionFlowEnum, returned by
 * access$getType$cp.
 */
package com.galdario.apollo.type;

import collections.CollectionsUtils;
import kotlin.enums.EnumEntries;
import graphql.GraphQlEnumType;
import kotlin.enums.EnumEntriesKt;

public enum ChurnDeflectionFlowEnum {
    ORDER_FREQUENCY("ORDER_FREQUENCY"),
    UNKNOWN__("UNKNOWN__");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion();
    /**
     * Its value list holds only ORDER_FREQUENCY; UNKNOWN__ is a constant but is not listed, so the
     * list has one entry while the enum has two constants.
     */
    private static final GraphQlEnumType type = new GraphQlEnumType("ChurnDeflectionFlowEnum", CollectionsUtils.listOfOne("ORDER_FREQUENCY"));
    private final String rawValue;

    public static final class Companion {
    }

    ChurnDeflectionFlowEnum(String str) {
        this.rawValue = str;
    }

    public static final GraphQlEnumType access$getType$cp() {
        return type;
    }

    public static EnumEntries<ChurnDeflectionFlowEnum> getEntries() {
        return $ENTRIES;
    }

    public final String getRawValue() {
        return this.rawValue;
    }
}
