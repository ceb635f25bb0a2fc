package apollo.type;

/**
 *   Possible size of image, if applicable
 */
public enum ImageSizeEnum {
  THUMB("THUMB"),
  SMALL("SMALL"),
  MEDIUM("MEDIUM"),
  LARGE("LARGE"),
  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  ImageSizeEnum(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return this.rawValue;
  }

  /**
   * Exact, case-sensitive match on the raw value. Null or an unlisted size falls back to $UNKNOWN
   * instead of throwing.
   */
  public static ImageSizeEnum safeValueOf(String rawValue) {
    for (ImageSizeEnum e : values()) {
      if (e.rawValue.equals(rawValue)) {
        return e;
      }
    }
    return $UNKNOWN;
  }
}
