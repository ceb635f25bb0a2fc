/*
 * Immutable input object for delivery details: an optional id, a required date and an integer time
 * slot, created through the nested Builder. marshal omits the id when it is not defined, writes
 * the date as the custom Date scalar and always writes the time slot. equals and the cached
 * hashCode cover all three fields.
 */
package apollo.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.threeten.bp.LocalDateTime;

/**
 * Representation of delivery details
 */
public final class DeliveryInputType implements InputType {
  private final Input<Integer> id;

  private final @NotNull LocalDateTime date;

  /**
   * A primitive int, so it has no absent state and is always written.
   */
  private final int timeSlotId;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  DeliveryInputType(Input<Integer> id, @NotNull LocalDateTime date, int timeSlotId) {
    this.id = id;
    this.date = date;
    this.timeSlotId = timeSlotId;
  }

  public @Nullable Integer id() {
    return this.id.value;
  }

  public @NotNull LocalDateTime date() {
    return this.date;
  }

  public int timeSlotId() {
    return this.timeSlotId;
  }

  public static Builder builder() {
    return new Builder();
  }

  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        if (DeliveryInputType.this.id.defined) {
          writer.writeInt("id", DeliveryInputType.this.id.value);
        }
        // The date goes through writeCustom with CustomType.DATE, whose Java type is
        // LocalDateTime, rather than as a plain string.
        writer.writeCustom("date", CustomType.DATE, DeliveryInputType.this.date);
        writer.writeInt("timeSlotId", DeliveryInputType.this.timeSlotId);
      }
    };
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= id.hashCode();
      h *= 1000003;
      h ^= date.hashCode();
      h *= 1000003;
      // The int is XORed in directly as its own hash; a slot of 5, for example, flips the low bits
      // of h by 5.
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
    if (o instanceof DeliveryInputType) {
      DeliveryInputType that = (DeliveryInputType) o;
      return this.id.equals(that.id)
       && this.date.equals(that.date)
       && this.timeSlotId == that.timeSlotId;
    }
    return false;
  }

  public static final class Builder {
    private Input<Integer> id = Input.absent();

    private @NotNull LocalDateTime date;

    /**
     * Not checked by build(); a slot never set stays 0 and is sent as 0.
     */
    private int timeSlotId;

    Builder() {
    }

    public Builder id(@Nullable Integer id) {
      this.id = Input.fromNullable(id);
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

    public Builder idInput(@NotNull Input<Integer> id) {
      this.id = Utils.checkNotNull(id, "id == null");
      return this;
    }

    /**
     * Only the date is required; a missing date throws NullPointerException with "date == null".
     */
    public DeliveryInputType build() {
      Utils.checkNotNull(date, "date == null");
      return new DeliveryInputType(id, date, timeSlotId);
    }
  }
}
