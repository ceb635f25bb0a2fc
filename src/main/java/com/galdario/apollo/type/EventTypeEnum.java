/*
 * Declares constants that each hold a raw string identical to their name, which getRawValue
 * returns. At class load two shared objects are built: a cached list of all 43 constants, handed
 * out by getEntries, and a GraphQlEnumType named EventTypeEnum whose value list carries the 42 raw
 * strings other than UNKNOWN__. The array follows the declaration order of the constants, so index
 * i in the array matches ordinal i for every constant before UNKNOWN__. access$getType$cp returns
 * that one type object.
 */
package com.galdario.apollo.type;

import collections.CollectionsUtils;
import kotlin.enums.EnumEntries;
import graphql.GraphQlEnumType;
import kotlin.enums.EnumEntriesKt;

public enum EventTypeEnum {
    STOP_MEMBERSHIP("STOP_MEMBERSHIP"),
    START_MEMBERSHIP("START_MEMBERSHIP"),
    PAUSE_MEMBERSHIP("PAUSE_MEMBERSHIP"),
    REACTIVATE_MEMBERSHIP("REACTIVATE_MEMBERSHIP"),
    RESUME_MEMBERSHIP("RESUME_MEMBERSHIP"),
    RECIPE_GIVEN_LOW_RATING("RECIPE_GIVEN_LOW_RATING"),
    RECIPE_GIVEN_HIGH_RATING("RECIPE_GIVEN_HIGH_RATING"),
    SKIP_ORDER("SKIP_ORDER"),
    UNSKIP_ORDER("UNSKIP_ORDER"),
    COMPLETE_ORDER("COMPLETE_ORDER"),
    CANCEL_ORDER("CANCEL_ORDER"),
    PAYMENT_ORDER("PAYMENT_ORDER"),
    PLACE_ORDER("PLACE_ORDER"),
    REFUND_ORDER("REFUND_ORDER"),
    ORDER_REGENERATION("ORDER_REGENERATION"),
    ORDER_SKIP_FRUITBOX("ORDER_SKIP_FRUITBOX"),
    ORDER_RECIPES_CHANGED("ORDER_RECIPES_CHANGED"),
    ORDER_PLAN_CHANGED("ORDER_PLAN_CHANGED"),
    ORDER_FLAGGED_FOR_QUALITY_CONTROL("ORDER_FLAGGED_FOR_QUALITY_CONTROL"),
    ORDER_IN_PRODUCTION("ORDER_IN_PRODUCTION"),
    PAYMENT_INFORMATION_REMOVED("PAYMENT_INFORMATION_REMOVED"),
    PLAN_ADD_FRUITBOX("PLAN_ADD_FRUITBOX"),
    PLAN_SKIP_FRUITBOX("PLAN_SKIP_FRUITBOX"),
    ADJUSTMENT_ADDED("ADJUSTMENT_ADDED"),
    ADJUSTMENT_DELETED("ADJUSTMENT_DELETED"),
    REQUIRE_PAYMENT_AUTHORIZATION_ORDER("REQUIRE_PAYMENT_AUTHORIZATION_ORDER"),
    REQUIRE_PAYMENT_AUTHENTICATION_ORDER("REQUIRE_PAYMENT_AUTHENTICATION_ORDER"),
    DELIVERY_DETAILS_CHANGED("DELIVERY_DETAILS_CHANGED"),
    PRINTED_RECIPE_CARDS_CHANGED("PRINTED_RECIPE_CARDS_CHANGED"),
    USER_PLAN_CHANGED("USER_PLAN_CHANGED"),
    ADDRESS_CHANGED("ADDRESS_CHANGED"),
    TASTE_PROFILE_CHANGED("TASTE_PROFILE_CHANGED"),
    ADD_ON_CHANGED("ADD_ON_CHANGED"),
    ADD_ON_ADDED("ADD_ON_ADDED"),
    ADD_ON_REMOVED("ADD_ON_REMOVED"),
    ORDER_DEBT_CLEARED("ORDER_DEBT_CLEARED"),
    PASSWORD_CHANGED("PASSWORD_CHANGED"),
    ORDER_FREQUENCY_CHANGED("ORDER_FREQUENCY_CHANGED"),
    REWARD_CLAIMED("REWARD_CLAIMED"),
    RECIPE_PREFERENCES_CHANGED("RECIPE_PREFERENCES_CHANGED"),
    INGREDIENT_PREFERENCES_CHANGED("INGREDIENT_PREFERENCES_CHANGED"),
    EMAIL_CHANGED("EMAIL_CHANGED"),
    /**
     * The only constant left out of the type's value list; its ordinal, 42, is one past the
     * array's last index, 41.
     */
    UNKNOWN__("UNKNOWN__");

    /**
     * Held as a field because values() returns a new array copy on each call; this list is made
     * once from that copy.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion();
    /**
     * This array must be kept in step with the constants above by hand: a constant added without
     * its string here is left out of the type's values.
     */
    private static final GraphQlEnumType type = new GraphQlEnumType("EventTypeEnum", CollectionsUtils.listOf(new String[]{"STOP_MEMBERSHIP", "START_MEMBERSHIP", "PAUSE_MEMBERSHIP", "REACTIVATE_MEMBERSHIP", "RESUME_MEMBERSHIP", "RECIPE_GIVEN_LOW_RATING", "RECIPE_GIVEN_HIGH_RATING", "SKIP_ORDER", "UNSKIP_ORDER", "COMPLETE_ORDER", "CANCEL_ORDER", "PAYMENT_ORDER", "PLACE_ORDER", "REFUND_ORDER", "ORDER_REGENERATION", "ORDER_SKIP_FRUITBOX", "ORDER_RECIPES_CHANGED", "ORDER_PLAN_CHANGED", "ORDER_FLAGGED_FOR_QUALITY_CONTROL", "ORDER_IN_PRODUCTION", "PAYMENT_INFORMATION_REMOVED", "PLAN_ADD_FRUITBOX", "PLAN_SKIP_FRUITBOX", "ADJUSTMENT_ADDED", "ADJUSTMENT_DELETED", "REQUIRE_PAYMENT_AUTHORIZATION_ORDER", "REQUIRE_PAYMENT_AUTHENTICATION_ORDER", "DELIVERY_DETAILS_CHANGED", "PRINTED_RECIPE_CARDS_CHANGED", "USER_PLAN_CHANGED", "ADDRESS_CHANGED", "TASTE_PROFILE_CHANGED", "ADD_ON_CHANGED", "ADD_ON_ADDED", "ADD_ON_REMOVED", "ORDER_DEBT_CLEARED", "PASSWORD_CHANGED", "ORDER_FREQUENCY_CHANGED", "REWARD_CLAIMED", "RECIPE_PREFERENCES_CHANGED", "INGREDIENT_PREFERENCES_CHANGED", "EMAIL_CHANGED"}));
    private final String rawValue;

    public static final class Companion {
    }

    /**
     * Every constant passes its own name, so rawValue always equals name().
     */
    EventTypeEnum(String str) {
        this.rawValue = str;
    }

    /**
     * Same GraphQlEnumType object on each call.
     */
    public static final GraphQlEnumType access$getType$cp() {
        return type;
    }

    public static EnumEntries<EventTypeEnum> getEntries() {
        return $ENTRIES;
    }

    public final String getRawValue() {
        return this.rawValue;
    }
}
