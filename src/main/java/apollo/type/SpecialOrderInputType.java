/*
 * Holds a special order: an optional non-member customer, required lists of add-ons and
 * deliveries, an optional promotion code and a required shipping address. Builder keeps the two
 * optional values in Input wrappers that start absent, and build() checks the three required
 * values. marshaller() writes customer, addOns, deliveries, promotionCode and then
 * shippingAddress. It leaves out optional values that were never set and writes list items through
 * each item's own marshaller. hashCode covers all five fields and is cached after first use.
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

public final class SpecialOrderInputType implements InputType {
  /**
   * Optional customer wrapped in Input, so an absent customer can be left out of the output while
   * a defined null is still written.
   */
  private final Input<NonMemberCustomerInputType> customer;

  /**
   * The constructor keeps the caller's list reference. Because the hash is cached, the list must
   * not be changed after build() or the cached hash no longer matches the contents.
   */
  @NotNull private final List<OrderAddOnInputType> addOns;

  @NotNull private final List<SpecialDeliveryInputType> deliveries;

  private final Input<String> promotionCode;

  @NotNull private final AddressInputType shippingAddress;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  SpecialOrderInputType(Input<NonMemberCustomerInputType> customer,
      @NotNull List<OrderAddOnInputType> addOns, @NotNull List<SpecialDeliveryInputType> deliveries,
      Input<String> promotionCode, @NotNull AddressInputType shippingAddress) {
    this.customer = customer;
    this.addOns = addOns;
    this.deliveries = deliveries;
    this.promotionCode = promotionCode;
    this.shippingAddress = shippingAddress;
  }

  @Nullable
  public NonMemberCustomerInputType customer() {
    return this.customer.value;
  }

  @NotNull
  public List<OrderAddOnInputType> addOns() {
    return this.addOns;
  }

  @NotNull
  public List<SpecialDeliveryInputType> deliveries() {
    return this.deliveries;
  }

  @Nullable
  public String promotionCode() {
    return this.promotionCode.value;
  }

  @NotNull
  public AddressInputType shippingAddress() {
    return this.shippingAddress;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // When the customer is defined but null, a null object is written. When it is absent, the
        // key is left out.
        if (customer.defined) {
          writer.writeObject("customer", customer.value != null ? customer.value.marshaller() : null);
        }
        // addOns is always written, so an empty list produces an empty list rather than a missing
        // field.
        writer.writeList("addOns", new InputFieldWriter.ListWriter() {
          @Override
          public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
            for (OrderAddOnInputType $item : addOns) {
              // Null elements are written as null objects, so list positions are kept.
              listItemWriter.writeObject($item != null ? $item.marshaller() : null);
            }
          }
        });
        // deliveries follows the same rule as addOns: it is always written, and each item uses its
        // own marshaller.
        writer.writeList("deliveries", new InputFieldWriter.ListWriter() {
          @Override
          public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
            for (SpecialDeliveryInputType $item : deliveries) {
              listItemWriter.writeObject($item != null ? $item.marshaller() : null);
            }
          }
        });
        // An absent promotion code is left out. A defined code is written even when its value is
        // null.
        if (promotionCode.defined) {
          writer.writeString("promotionCode", promotionCode.value);
        }
        // Required, so it is written unconditionally through the address's own marshaller.
        writer.writeObject("shippingAddress",shippingAddress.marshaller());
      }
    };
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      // Five rounds of multiply-by-1000003-then-XOR, in field order. Swapping two fields changes
      // the hash.
      h ^= customer.hashCode();
      h *= 1000003;
      h ^= addOns.hashCode();
      h *= 1000003;
      h ^= deliveries.hashCode();
      h *= 1000003;
      h ^= promotionCode.hashCode();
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
    if (o instanceof SpecialOrderInputType) {
      SpecialOrderInputType that = (SpecialOrderInputType) o;
      // The comparison stops at the first field that differs. The lists are compared with
      // List.equals, which takes element order into account.
      return this.customer.equals(that.customer)
       && this.addOns.equals(that.addOns)
       && this.deliveries.equals(that.deliveries)
       && this.promotionCode.equals(that.promotionCode)
       && this.shippingAddress.equals(that.shippingAddress);
    }
    return false;
  }

  public static final class Builder {
    /**
     * Both optional values start absent, so an order built without calling their setters leaves
     * customer and promotionCode out of the output.
     */
    private Input<NonMemberCustomerInputType> customer = Input.absent();

    /**
     * The required fields have no default and stay null until their setters run. build() throws on
     * any that were left unset.
     */
    @NotNull private List<OrderAddOnInputType> addOns;

    @NotNull private List<SpecialDeliveryInputType> deliveries;

    private Input<String> promotionCode = Input.absent();

    @NotNull private AddressInputType shippingAddress;

    Builder() {
    }

    public Builder customer(@Nullable NonMemberCustomerInputType customer) {
      this.customer = Input.fromNullable(customer);
      return this;
    }

    public Builder addOns(@NotNull List<OrderAddOnInputType> addOns) {
      this.addOns = addOns;
      return this;
    }

    public Builder deliveries(@NotNull List<SpecialDeliveryInputType> deliveries) {
      this.deliveries = deliveries;
      return this;
    }

    public Builder promotionCode(@Nullable String promotionCode) {
      this.promotionCode = Input.fromNullable(promotionCode);
      return this;
    }

    public Builder shippingAddress(@NotNull AddressInputType shippingAddress) {
      this.shippingAddress = shippingAddress;
      return this;
    }

    /**
     * The *Input setters accept a wrapper directly, so a caller can pass an absent Input to omit
     * the value again. A null wrapper throws at once.
     */
    public Builder customerInput(@NotNull Input<NonMemberCustomerInputType> customer) {
      this.customer = Utils.checkNotNull(customer, "customer == null");
      return this;
    }

    public Builder promotionCodeInput(@NotNull Input<String> promotionCode) {
      this.promotionCode = Utils.checkNotNull(promotionCode, "promotionCode == null");
      return this;
    }

    /**
     * customer and promotionCode need no check here, since they start absent and their *Input
     * setters already reject null wrappers.
     */
    public SpecialOrderInputType build() {
      Utils.checkNotNull(addOns, "addOns == null");
      Utils.checkNotNull(deliveries, "deliveries == null");
      Utils.checkNotNull(shippingAddress, "shippingAddress == null");
      return new SpecialOrderInputType(customer, addOns, deliveries, promotionCode, shippingAddress);
    }
  }
}
