package apollo.type;

/**
 *   Represents a specific type of meal
 */
public enum MealType {
  FISH("FISH"),
  MEAT("MEAT"),
  VEGGIE("VEGGIE"),
  WINE_AND_DESSERT("WINE_AND_DESSERT"),
  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  MealType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return this.rawValue;
  }

  /**
   * Exact, case-sensitive match on the raw value. Null or an unlisted meal type falls back to
   * $UNKNOWN instead of throwing.
   */
  public static MealType safeValueOf(String rawValue) {
    for (MealType e : values()) {
      if (e.rawValue.equals(rawValue)) {
        return e;
      }
    }
    return $UNKNOWN;
  }
}
