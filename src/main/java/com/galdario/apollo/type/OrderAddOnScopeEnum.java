/*
 * Binds each of three constants to a raw string equal to its name and, when loaded, caches the
 * constants as a list and builds a GraphQlEnumType named OrderAddOnScopeEnum for
 * access$getType$cp.
 */
package com.galdario.apollo.type;

import collections.CollectionsUtils;
import kotlin.enums.EnumEntries;
import graphql.GraphQlEnumType;
import kotlin.enums.EnumEntriesKt;

public enum OrderAddOnScopeEnum {
    AVAILABLE("AVAILABLE"),
    RECOMMENDED("RECOMMENDED"),
    UNKNOWN__("UNKNOWN__");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion();
    /**
     * Only AVAILABLE and RECOMMENDED are listed; UNKNOWN__ stays out of the type's values.
     */
    private static final GraphQlEnumType type = new GraphQlEnumType("OrderAddOnScopeEnum", CollectionsUtils.listOf(new String[]{"AVAILABLE", "RECOMMENDED"}));
    private final String rawValue;

    public static final class Companion {
    }

    OrderAddOnScopeEnum(String str) {
        this.rawValue = str;
    }

    public static final GraphQlEnumType access$getType$cp() {
        return type;
    }

    public static EnumEntries<OrderAddOnScopeEnum> getEntries() {
        return $ENTRIES;
    }

    public final String getRawValue() {
        return this.rawValue;
    }
}
