/*
 * Describes one add-on line for an order: an add-on id, a quantity and an optional special id. The
 * special id is kept in an Input wrapper, so the marshaller can leave it out when it was never set
 * and write it when it was set. Builder fills the fields and build() performs no checks. hashCode
 * is cached after first use, and equals compares all three fields.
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

public final class OrderAddOnInputType implements InputType {
  private final int id;

  private final int quantity;

  /**
   * The Input wrapper keeps "never set" apart from a set value, which the marshaller needs in
   * order to choose whether to write the field.
   */
  private final Input<Integer> specialId;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  OrderAddOnInputType(int id, int quantity, Input<Integer> specialId) {
    this.id = id;
    this.quantity = quantity;
    this.specialId = specialId;
  }

  public int id() {
    return this.id;
  }

  public int quantity() {
    return this.quantity;
  }

  @Nullable
  public Integer specialId() {
    // Returns the wrapped value, so callers of this getter cannot tell an absent special id from
    // one set to null.
    return this.specialId.value;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        writer.writeInt("id", id);
        writer.writeInt("quantity", quantity);
        // An absent wrapper leaves specialId out of the output entirely. A defined wrapper writes
        // its value even when that value is null.
        if (specialId.defined) {
          writer.writeInt("specialId", specialId.value);
        }
      }
    };
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      // The int fields are XORed in directly after each multiply by 1000003, with no hashCode
      // call.
      h ^= id;
      h *= 1000003;
      h ^= quantity;
      h *= 1000003;
      h ^= specialId.hashCode();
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
    if (o instanceof OrderAddOnInputType) {
      OrderAddOnInputType that = (OrderAddOnInputType) o;
      return this.id == that.id
       && this.quantity == that.quantity
       && this.specialId.equals(that.specialId);
    }
    return false;
  }

  public static final class Builder {
    /**
     * id and quantity default to 0 when their setters are never called, and build() does not
     * reject that.
     */
    private int id;

    private int quantity;

    /**
     * Starts absent, so specialId is omitted from the output unless one of its setters runs.
     */
    private Input<Integer> specialId = Input.absent();

    Builder() {
    }

    public Builder id(int id) {
      this.id = id;
      return this;
    }

    public Builder quantity(int quantity) {
      this.quantity = quantity;
      return this;
    }

    public Builder specialId(@Nullable Integer specialId) {
      this.specialId = Input.fromNullable(specialId);
      return this;
    }

    public Builder specialIdInput(@NotNull Input<Integer> specialId) {
      // This setter takes a whole wrapper, which lets a caller pass an absent Input, but it throws
      // on a null wrapper.
      this.specialId = Utils.checkNotNull(specialId, "specialId == null");
      return this;
    }

    public OrderAddOnInputType build() {
      return new OrderAddOnInputType(id, quantity, specialId);
    }
  }
}
