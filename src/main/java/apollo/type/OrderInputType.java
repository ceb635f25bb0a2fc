/*
 * Holds an order whose two parts, the delivery list and the shipping address, are each optional.
 * Each part is kept in an Input wrapper, and the marshaller writes only the parts that were set.
 * The deliveries list is written item by item through each DeliveryInputType's own marshaller.
 * Builder starts both parts as absent, build() has nothing to check, and hashCode and equals work
 * on the wrappers rather than on the bare values.
 */
package apollo.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OrderInputType implements InputType {
  private final Input<List<DeliveryInputType>> deliveries;

  private final Input<AddressInputType> shippingAddress;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  OrderInputType(Input<List<DeliveryInputType>> deliveries, Input<AddressInputType> shippingAddress) {
    this.deliveries = deliveries;
    this.shippingAddress = shippingAddress;
  }

  @Nullable
  public List<DeliveryInputType> deliveries() {
    return this.deliveries.value;
  }

  @Nullable
  public AddressInputType shippingAddress() {
    return this.shippingAddress.value;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        if (deliveries.defined) {
          // A defined list that is null is written as null for the whole field. Otherwise a
          // ListWriter runs, and it reads the list only when the writer calls it.
          writer.writeList("deliveries", deliveries.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (DeliveryInputType $item : deliveries.value) {
                // Null elements inside the list are written as null objects instead of being
                // skipped, so list positions are kept.
                listItemWriter.writeObject($item != null ? $item.marshaller() : null);
              }
            }
          } : null);
        }
        if (shippingAddress.defined) {
          // When the address is defined but null, a null object is written. When it is absent, the
          // field is left out.
          writer.writeObject("shippingAddress", shippingAddress.value != null ? shippingAddress.value.marshaller() : null);
        }
      }
    };
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      // The hash covers the wrappers, so equality and hashing depend on Input's own equals and
      // hashCode, including whether each part is defined.
      h ^= deliveries.hashCode();
      h *= 1000003;
      h ^= shippingAddress.hashCode();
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
    if (o instanceof OrderInputType) {
      OrderInputType that = (OrderInputType) o;
      return this.deliveries.equals(that.deliveries)
       && this.shippingAddress.equals(that.shippingAddress);
    }
    return false;
  }

  public static final class Builder {
    /**
     * Both parts default to absent, so a builder with no setters called yields an order that
     * writes no fields.
     */
    private Input<List<DeliveryInputType>> deliveries = Input.absent();

    private Input<AddressInputType> shippingAddress = Input.absent();

    Builder() {
    }

    public Builder deliveries(@Nullable List<DeliveryInputType> deliveries) {
      this.deliveries = Input.fromNullable(deliveries);
      return this;
    }

    public Builder shippingAddress(@Nullable AddressInputType shippingAddress) {
      this.shippingAddress = Input.fromNullable(shippingAddress);
      return this;
    }

    /**
     * These *Input setters take a wrapper directly, so an earlier value can be reset to
     * Input.absent(). A null wrapper throws.
     */
    public Builder deliveriesInput(@NotNull Input<List<DeliveryInputType>> deliveries) {
      this.deliveries = Utils.checkNotNull(deliveries, "deliveries == null");
      return this;
    }

    public Builder shippingAddressInput(@NotNull Input<AddressInputType> shippingAddress) {
      this.shippingAddress = Utils.checkNotNull(shippingAddress, "shippingAddress == null");
      return this;
    }

    public OrderInputType build() {
      // No checks are needed here, because both fields start non-null (absent) and the *Input
      // setters reject null wrappers.
      return new OrderInputType(deliveries, shippingAddress);
    }
  }
}
