/*
 * Lists the referral states, each paired with its raw string. safeValueOf turns a raw string back
 * into a constant and falls back to $UNKNOWN when no raw value matches.
 */
package apollo.type;

public enum ReferralStatusEnum {
  NOT_REDEEMED("NOT_REDEEMED"), 
  REDEEMED("REDEEMED"), 
  EXPIRED("EXPIRED"), 
  CANCELLED("CANCELLED"), 
  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  ReferralStatusEnum(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Compares against every constant in declaration order. An unmatched string, or null (since
   * equals(null) is false), returns $UNKNOWN instead of throwing.
   */
  public static ReferralStatusEnum safeValueOf(String rawValue) {
    for (ReferralStatusEnum enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
