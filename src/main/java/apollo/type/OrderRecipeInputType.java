/*
 * Holds one recipe id and quantity as an immutable GraphQL input value. Instances come from
 * builder(), whose setters fill two ints that build() copies in. marshaller() writes both under
 * the keys "id" and "quantity", while equals and hashCode compare the same two ints.
 */
package apollo.type;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;

import java.io.IOException;

public final class OrderRecipeInputType implements InputType {
  private final int id;

  private final int quantity;

  /**
   * Cached hash, valid once the flag below is true. Two threads may both compute it, but both
   * store the same value.
   */
  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  OrderRecipeInputType(int id, int quantity) {
    this.id = id;
    this.quantity = quantity;
  }

  public int id() {
    return this.id;
  }

  public int quantity() {
    return this.quantity;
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
      }
    };
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      // Each round multiplies by 1000003 in wrapping int arithmetic, then XORs in one field. For
      // id 2 this first round gives 1000003 ^ 2 = 1000001.
      h *= 1000003;
      h ^= id;
      h *= 1000003;
      h ^= quantity;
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
    if (o instanceof OrderRecipeInputType) {
      OrderRecipeInputType that = (OrderRecipeInputType) o;
      return this.id == that.id
       && this.quantity == that.quantity;
    }
    return false;
  }

  public static final class Builder {
    /**
     * Unset fields stay 0, so build() without id() yields id 0.
     */
    private int id;

    private int quantity;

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

    public OrderRecipeInputType build() {
      return new OrderRecipeInputType(id, quantity);
    }
  }
}
