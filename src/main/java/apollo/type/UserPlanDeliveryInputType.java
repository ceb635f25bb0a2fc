/*
 * Builds a GraphQL input object with two optional integer fields and writes it out through
 * Apollo's input marshalling. Builder starts each field as absent, and the marshaller emits only
 * fields that were set, so an unset field is left out while a field set to null is sent as null.
 * equals and hashCode compare the Input wrappers, so absent and explicit null differ.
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

public final class UserPlanDeliveryInputType implements InputType {
  private final Input<Integer> timeSlotId;

  private final Input<Integer> weekday;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  UserPlanDeliveryInputType(Input<Integer> timeSlotId, Input<Integer> weekday) {
    this.timeSlotId = timeSlotId;
    this.weekday = weekday;
  }

  /**
   * Returns null both when the field was never set and when it was set to null, so this accessor
   * alone cannot tell the two apart.
   */
  public @Nullable Integer timeSlotId() {
    return this.timeSlotId.value;
  }

  public @Nullable Integer weekday() {
    return this.weekday.value;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Example: builder().weekday(3).build() writes only weekday=3, because timeSlotId is still
        // absent.
        if (timeSlotId.defined) {
          writer.writeInt("timeSlotId", timeSlotId.value);
        }
        if (weekday.defined) {
          writer.writeInt("weekday", weekday.value);
        }
      }
    };
  }

  @Override
  public int hashCode() {
    // Concurrent callers may each compute the hash, but all get the same value from the final
    // fields.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= timeSlotId.hashCode();
      h *= 1000003;
      h ^= weekday.hashCode();
      // The hash is stored before the flag is raised, so a thread that reads the flag as true also
      // sees the stored value.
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
    if (o instanceof UserPlanDeliveryInputType) {
      UserPlanDeliveryInputType that = (UserPlanDeliveryInputType) o;
      return this.timeSlotId.equals(that.timeSlotId)
       && this.weekday.equals(that.weekday);
    }
    return false;
  }

  public static final class Builder {
    private Input<Integer> timeSlotId = Input.absent();

    private Input<Integer> weekday = Input.absent();

    Builder() {
    }

    public Builder timeSlotId(@Nullable Integer timeSlotId) {
      // fromNullable marks the field as defined even for null, so null here sends an explicit
      // null.
      this.timeSlotId = Input.fromNullable(timeSlotId);
      return this;
    }

    public Builder weekday(@Nullable Integer weekday) {
      this.weekday = Input.fromNullable(weekday);
      return this;
    }

    public Builder timeSlotIdInput(@NotNull Input<Integer> timeSlotId) {
      // Passing Input.absent() clears a field set earlier; only a null wrapper is rejected.
      this.timeSlotId = Utils.checkNotNull(timeSlotId, "timeSlotId == null");
      return this;
    }

    public Builder weekdayInput(@NotNull Input<Integer> weekday) {
      this.weekday = Utils.checkNotNull(weekday, "weekday == null");
      return this;
    }

    public UserPlanDeliveryInputType build() {
      return new UserPlanDeliveryInputType(timeSlotId, weekday);
    }
  }
}
