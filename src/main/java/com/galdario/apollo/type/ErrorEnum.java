/*
 * Gives each constant a raw string equal to its own name, read through getRawValue. When the class
 * loads it builds two shared objects: a list of all 31 constants for getEntries, and a
 * GraphQlEnumType named ErrorEnum whose value list holds the 30 raw strings other than UNKNOWN__,
 * in the same order as the constants. access$getType$cp hands out that single type instance. The
 * constants and the string array are written separately, so they stay in step only if both are
 * edited together.
 */
package com.galdario.apollo.type;

import collections.CollectionsUtils;
import kotlin.enums.EnumEntries;
import graphql.GraphQlEnumType;
import kotlin.enums.EnumEntriesKt;

public enum ErrorEnum {
    CANT_CHANGE_FIRST_ORDER("CANT_CHANGE_FIRST_ORDER"),
    MAX_PORTIONS_REACHED("MAX_PORTIONS_REACHED"),
    MIN_PORTIONS_REACHED("MIN_PORTIONS_REACHED"),
    MAX_ADD_ONS_REACHED("MAX_ADD_ONS_REACHED"),
    MAX_UNIQUE_ADD_ONS_REACHED("MAX_UNIQUE_ADD_ONS_REACHED"),
    NO_PLAN_MATCH("NO_PLAN_MATCH"),
    ORDER_NOT_EDITABLE("ORDER_NOT_EDITABLE"),
    FAMILY_ORDER_NOT_EDITABLE_ON_MOBILE("FAMILY_ORDER_NOT_EDITABLE_ON_MOBILE"),
    INVALID_ATTRIBUTE("INVALID_ATTRIBUTE"),
    ORDER_NOT_FOUND("ORDER_NOT_FOUND"),
    ORDER_CANNOT_BE_SKIPPED("ORDER_CANNOT_BE_SKIPPED"),
    ORDER_CANNOT_BE_UNSKIPPED("ORDER_CANNOT_BE_UNSKIPPED"),
    EVENT_REASON_NOT_FOUND("EVENT_REASON_NOT_FOUND"),
    CUSTOMER_ALREADY_EXISTS("CUSTOMER_ALREADY_EXISTS"),
    CUSTOMER_ALREADY_EXISTS_MEMBERSHIP_VALID("CUSTOMER_ALREADY_EXISTS_MEMBERSHIP_VALID"),
    UPDATE_USER_PLAN_FAILED("UPDATE_USER_PLAN_FAILED"),
    CREATE_ORDER_FAILED("CREATE_ORDER_FAILED"),
    AUTHORIZE_PAYMENT_FAILED("AUTHORIZE_PAYMENT_FAILED"),
    POTENTIAL_VOUCHER_ABUSE("POTENTIAL_VOUCHER_ABUSE"),
    SUBSCRIBE_USER_FAILED("SUBSCRIBE_USER_FAILED"),
    CONFIRM_SUBSCRIBE_USER_FAILED("CONFIRM_SUBSCRIBE_USER_FAILED"),
    NO_PAYMENT_METHOD_TO_ACTIVATE_FOUND("NO_PAYMENT_METHOD_TO_ACTIVATE_FOUND"),
    REQUIRED_NOTIFICATION_SETTING_MISSING("REQUIRED_NOTIFICATION_SETTING_MISSING"),
    INVALID_NOTIFICATION_SETTING("INVALID_NOTIFICATION_SETTING"),
    SAVE_NOTIFICATION_SETTINGS_FAILED("SAVE_NOTIFICATION_SETTINGS_FAILED"),
    CUSTOMER_REACTIVATION_FAILED("CUSTOMER_REACTIVATION_FAILED"),
    CLAIM_INCENTIVE_FAILED("CLAIM_INCENTIVE_FAILED"),
    REFEREE_ALREADY_A_MEMBER("REFEREE_ALREADY_A_MEMBER"),
    NO_AVAILABLE_REFERRALS("NO_AVAILABLE_REFERRALS"),
    CREATE_REFERRAL_FAILED("CREATE_REFERRAL_FAILED"),
    /**
     * UNKNOWN__ is the one constant whose raw string is absent from the type's value list, so
     * getEntries().size() is 31 while that list has 30 entries.
     */
    UNKNOWN__("UNKNOWN__");

    /**
     * Built after all constants exist, since enum constants are initialized first; caching it
     * spares the fresh array that each values() call returns.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion();
    /**
     * A new error constant needs its string appended here too; the array is a literal and is not
     * derived from values().
     */
    private static final GraphQlEnumType type = new GraphQlEnumType("ErrorEnum", CollectionsUtils.listOf(new String[]{"CANT_CHANGE_FIRST_ORDER", "MAX_PORTIONS_REACHED", "MIN_PORTIONS_REACHED", "MAX_ADD_ONS_REACHED", "MAX_UNIQUE_ADD_ONS_REACHED", "NO_PLAN_MATCH", "ORDER_NOT_EDITABLE", "FAMILY_ORDER_NOT_EDITABLE_ON_MOBILE", "INVALID_ATTRIBUTE", "ORDER_NOT_FOUND", "ORDER_CANNOT_BE_SKIPPED", "ORDER_CANNOT_BE_UNSKIPPED", "EVENT_REASON_NOT_FOUND", "CUSTOMER_ALREADY_EXISTS", "CUSTOMER_ALREADY_EXISTS_MEMBERSHIP_VALID", "UPDATE_USER_PLAN_FAILED", "CREATE_ORDER_FAILED", "AUTHORIZE_PAYMENT_FAILED", "POTENTIAL_VOUCHER_ABUSE", "SUBSCRIBE_USER_FAILED", "CONFIRM_SUBSCRIBE_USER_FAILED", "NO_PAYMENT_METHOD_TO_ACTIVATE_FOUND", "REQUIRED_NOTIFICATION_SETTING_MISSING", "INVALID_NOTIFICATION_SETTING", "SAVE_NOTIFICATION_SETTINGS_FAILED", "CUSTOMER_REACTIVATION_FAILED", "CLAIM_INCENTIVE_FAILED", "REFEREE_ALREADY_A_MEMBER", "NO_AVAILABLE_REFERRALS", "CREATE_REFERRAL_FAILED"}));
    private final String rawValue;

    public static final class Companion {
    }

    ErrorEnum(String str) {
        this.rawValue = str;
    }

    /**
     * Every call returns the same instance created in the static initializer.
     */
    public static final GraphQlEnumType access$getType$cp() {
        return type;
    }

    public static EnumEntries<ErrorEnum> getEntries() {
        return $ENTRIES;
    }

    /**
     * For MAX_PORTIONS_REACHED this returns "MAX_PORTIONS_REACHED"; raw strings match name() for
     * every constant.
     */
    public final String getRawValue() {
        return this.rawValue;
    }
}
