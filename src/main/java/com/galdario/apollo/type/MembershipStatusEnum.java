/*
 * Holds a raw string per constant, equal to its name and read through getRawValue, plus two
 * objects built once at class load: the constant list for getEntries and a GraphQlEnumType named
 * MembershipStatusEnum.
 */
package com.galdario.apollo.type;

import collections.CollectionsUtils;
import kotlin.enums.EnumEntries;
import graphql.GraphQlEnumType;
import kotlin.enums.EnumEntriesKt;

public enum MembershipStatusEnum {
    /**
     * NONE is an ordinary listed value with raw string "NONE", unlike UNKNOWN__, and it is part of
     * the type's value list.
     */
    NONE("NONE"),
    STOPPED("STOPPED"),
    PAUSED("PAUSED"),
    ACTIVE("ACTIVE"),
    UNKNOWN__("UNKNOWN__");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion();
    private static final GraphQlEnumType type = new GraphQlEnumType("MembershipStatusEnum", CollectionsUtils.listOf(new String[]{"NONE", "STOPPED", "PAUSED", "ACTIVE"}));
    private final String rawValue;

    public static final class Companion {
    }

    MembershipStatusEnum(String str) {
        this.rawValue = str;
    }

    public static final GraphQlEnumType access$getType$cp() {
        return type;
    }

    public static EnumEntries<MembershipStatusEnum> getEntries() {
        return $ENTRIES;
    }

    public final String getRawValue() {
        return this.rawValue;
    }
}
