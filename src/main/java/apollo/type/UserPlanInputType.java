/*
 * Holds the plan, time slot and weekday integers of a GraphQL input object and writes them into a
 * request through Apollo's marshaller. Values are fixed once Builder.build passes them to the
 * package-private constructor; each starts absent and becomes defined only when a setter is
 * called. The marshaller writes the defined fields in a fixed order, planId, timeSlotId, weekday,
 * and skips absent ones. hashCode is computed once and cached, which works because the three
 * fields never change after construction.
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

public final class UserPlanInputType implements InputType {
  private final Input<Integer> planId;

  private final Input<Integer> timeSlotId;

  private final Input<Integer> weekday;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * The constructor does not null-check its arguments; Builder supplies them, and each of its
   * fields starts as Input.absent() and its Input setters reject null.
   */
  UserPlanInputType(Input<Integer> planId, Input<Integer> timeSlotId, Input<Integer> weekday) {
    this.planId = planId;
    this.timeSlotId = timeSlotId;
    this.weekday = weekday;
  }

  public @Nullable Integer planId() {
    return this.planId.value;
  }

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
        // A defined field is written even when its value is null. For example, planId(null) on the
        // builder makes the output carry planId as null, while never calling it leaves planId out.
        if (planId.defined) {
          writer.writeInt("planId", planId.value);
        }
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
    // The volatile flag is read first; if false, the hash is computed and stored in $hashCode
    // before the flag is set, so other threads never see the flag true with an unset hash.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= planId.hashCode();
      h *= 1000003;
      h ^= timeSlotId.hashCode();
      h *= 1000003;
      h ^= weekday.hashCode();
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
    if (o instanceof UserPlanInputType) {
      UserPlanInputType that = (UserPlanInputType) o;
      // Compares the Input wrappers rather than their values, so an absent planId and an explicit
      // null planId make two objects unequal.
      return this.planId.equals(that.planId)
       && this.timeSlotId.equals(that.timeSlotId)
       && this.weekday.equals(that.weekday);
    }
    return false;
  }

  public static final class Builder {
    private Input<Integer> planId = Input.absent();

    private Input<Integer> timeSlotId = Input.absent();

    private Input<Integer> weekday = Input.absent();

    Builder() {
    }

    public Builder planId(@Nullable Integer planId) {
      // Replaces any earlier value, including one set through planIdInput.
      this.planId = Input.fromNullable(planId);
      return this;
    }

    public Builder timeSlotId(@Nullable Integer timeSlotId) {
      this.timeSlotId = Input.fromNullable(timeSlotId);
      return this;
    }

    public Builder weekday(@Nullable Integer weekday) {
      this.weekday = Input.fromNullable(weekday);
      return this;
    }

    public Builder planIdInput(@NotNull Input<Integer> planId) {
      // Accepts a ready-made Input, which is the only way to make a field absent again after
      // setting it.
      this.planId = Utils.checkNotNull(planId, "planId == null");
      return this;
    }

    public Builder timeSlotIdInput(@NotNull Input<Integer> timeSlotId) {
      this.timeSlotId = Utils.checkNotNull(timeSlotId, "timeSlotId == null");
      return this;
    }

    public Builder weekdayInput(@NotNull Input<Integer> weekday) {
      this.weekday = Utils.checkNotNull(weekday, "weekday == null");
      return this;
    }

    public UserPlanInputType build() {
      return new UserPlanInputType(planId, timeSlotId, weekday);
    }
  }
}
