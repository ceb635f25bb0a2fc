/*
 * Currency codes as enum constants, each holding its raw string; safeValueOf matches a raw string
 * exactly and case-sensitively and returns $UNKNOWN for unrecognised or null input instead of
 * throwing.
 */
package apollo.type;

public enum CurrencyEnum {
  EUR("EUR"),
  DKK("DKK"),
  SEK("SEK"),
  USD("USD"),
  AUD("AUD"),
  GBP("GBP"),
  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  CurrencyEnum(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return this.rawValue;
  }

  public static CurrencyEnum safeValueOf(String rawValue) {
    for (CurrencyEnum e : values()) {
      if (e.rawValue.equals(rawValue)) {
        return e;
      }
    }
    return $UNKNOWN;
  }
}
