/*
 * Describes one delivery of a special order: a bundle id, a required date-time and a time-slot id.
 * Builder fills the fields, and build() checks only the date, since the int fields cannot be null.
 * The marshaller writes the two ints as ints and the date as a custom scalar. hashCode is computed
 * once and cached, and equals compares all three fields.
 */
package apollo.type;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.threeten.bp.LocalDateTime;

public final class SpecialDeliveryInputType implements InputType {
  private final int bundleId;

  @NotNull private final LocalDateTime date;

  private final int timeSlotId;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  SpecialDeliveryInputType(int bundleId, @NotNull LocalDateTime date, int timeSlotId) {
    this.bundleId = bundleId;
    this.date = date;
    this.timeSlotId = timeSlotId;
  }

  public int bundleId() {
    return this.bundleId;
  }

  @NotNull
  public LocalDateTime date() {
    return this.date;
  }

  public int timeSlotId() {
    return this.timeSlotId;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        writer.writeInt("bundleId", bundleId);
        // The date goes through writeCustom with CustomType.DATE, so the output form depends on
        // how the writer converts that custom type.
        writer.writeCustom("date", CustomType.DATE, date);
        writer.writeInt("timeSlotId", timeSlotId);
      }
    };
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      // The ints go in directly. With bundleId 5, the first step gives h = 1000003 ^ 5.
      h ^= bundleId;
      h *= 1000003;
      h ^= date.hashCode();
      h *= 1000003;
      h ^= timeSlotId;
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SpecialDeliveryInputType) {
      SpecialDeliveryInputType that = (SpecialDeliveryInputType) o;
      return this.bundleId == that.bundleId
       && this.date.equals(that.date)
       && this.timeSlotId == that.timeSlotId;
    }
    return false;
  }

  public static final class Builder {
    /**
     * bundleId and timeSlotId default to 0 if never set, and build() accepts that.
     */
    private int bundleId;

    @NotNull private LocalDateTime date;

    private int timeSlotId;

    Builder() {
    }

    public Builder bundleId(int bundleId) {
      this.bundleId = bundleId;
      return this;
    }

    public Builder date(@NotNull LocalDateTime date) {
      this.date = date;
      return this;
    }

    public Builder timeSlotId(int timeSlotId) {
      this.timeSlotId = timeSlotId;
      return this;
    }

    public SpecialDeliveryInputType build() {
      // The date is the only object field here, and it is never given a default, so build() throws
      // if date() was not called.
      Utils.checkNotNull(date, "date == null");
      return new SpecialDeliveryInputType(bundleId, date, timeSlotId);
    }
  }
}
