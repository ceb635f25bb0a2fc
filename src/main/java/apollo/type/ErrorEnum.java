/*
 * Error codes as enum constants, each holding the raw string that rawValue() returns and
 * safeValueOf matches.
 */
package apollo.type;

/**
 *   Given error codes
 */
public enum ErrorEnum {
  CANT_CHANGE_FIRST_ORDER("CANT_CHANGE_FIRST_ORDER"),
  MAX_PORTIONS_REACHED("MAX_PORTIONS_REACHED"),
  MIN_PORTIONS_REACHED("MIN_PORTIONS_REACHED"),
  NO_PLAN_MATCH("NO_PLAN_MATCH"),
  ORDER_NOT_EDITABLE("ORDER_NOT_EDITABLE"),
  FAMILY_ORDER_NOT_EDITABLE_ON_MOBILE("FAMILY_ORDER_NOT_EDITABLE_ON_MOBILE"),
  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  ErrorEnum(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return this.rawValue;
  }

  /**
   * Scans values() in order with a case-sensitive match; unknown or null input returns $UNKNOWN
   * instead of throwing as valueOf would.
   */
  public static ErrorEnum safeValueOf(String rawValue) {
    for (ErrorEnum e : values()) {
      if (e.rawValue.equals(rawValue)) {
        return e;
      }
    }
    return $UNKNOWN;
  }
}
