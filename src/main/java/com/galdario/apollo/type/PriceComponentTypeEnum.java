/*
 * Names twelve price component kinds from the schema, each carrying its raw string, plus
 * UNKNOWN__, which the EnumType omits. getEntries() returns all thirteen constants, while the type
 * carries only the twelve declared names.
 */
package com.galdario.apollo.type;

import graphql.EnumType;

import collections.CollectionsUtils;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PriceComponentTypeEnum {
    BASE_PRICE("BASE_PRICE"),
    PREMIUM_FEE("PREMIUM_FEE"),
    CORE_DOWN_FEE("CORE_DOWN_FEE"),
    SHIPPING_FEE("SHIPPING_FEE"),
    FRUITBOX_FEE("FRUITBOX_FEE"),
    ADD_ONS("ADD_ONS"),
    RECIPES("RECIPES"),
    MEALS("MEALS"),
    PORTIONS("PORTIONS"),
    INCENTIVES("INCENTIVES"),
    DISCOUNT("DISCOUNT"),
    ADDITIONAL_SHIPPING_PRICE("ADDITIONAL_SHIPPING_PRICE"),
    UNKNOWN__("UNKNOWN__");

    /**
     * Filled only after the thirteen constants are constructed, because enum constants are always
     * the first static fields to initialize.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion();
    private static final EnumType type = new EnumType("PriceComponentTypeEnum", CollectionsUtils.listOf(new String[]{
            "BASE_PRICE",
            "PREMIUM_FEE",
            "CORE_DOWN_FEE",
            "SHIPPING_FEE",
            "FRUITBOX_FEE",
            "ADD_ONS",
            "RECIPES",
            "MEALS",
            "PORTIONS",
            "INCENTIVES",
            "DISCOUNT",
            "ADDITIONAL_SHIPPING_PRICE"
    }));
    /**
     * Holds the exact schema spelling, which here matches the constant name, e.g.
     * ADDITIONAL_SHIPPING_PRICE maps to "ADDITIONAL_SHIPPING_PRICE".
     */
    private final String rawValue;

    PriceComponentTypeEnum(String rawValue) {
        this.rawValue = rawValue;
    }

    /**
     * Returns the one static type built when the class loads.
     */
    public static final EnumType access$getType$cp() {
        return type;
    }

    public static EnumEntries<PriceComponentTypeEnum> getEntries() {
        return $ENTRIES;
    }

    public final String getRawValue() {
        return rawValue;
    }

    public static final class Companion {}
}
