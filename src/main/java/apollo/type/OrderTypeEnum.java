/*
 * Lists the order kinds, each paired with its raw string. safeValueOf maps a raw string back to a
 * constant, and any string with no match becomes $UNKNOWN.
 */
package apollo.type;

public enum OrderTypeEnum {
  REGULAR("REGULAR"), 
  SPECIAL("SPECIAL"), 
  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  OrderTypeEnum(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  public static OrderTypeEnum safeValueOf(String rawValue) {
    // Linear scan over all constants. A null argument matches nothing, because equals(null) is
    // false, so it yields $UNKNOWN.
    for (OrderTypeEnum enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
