/*
 * Holds a quantity fragment from a GraphQL response: a required type name, an optional integer
 * quantity and optional display text. Mapper reads the three values by $responseFields index and
 * builds the immutable object. marshaller writes them back with the same descriptors and in the
 * same order. toString and hashCode are cached after the first computation.
 */
package apollo.fragment;

import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OrderMenuMetaQuantity implements GraphqlFragment {
  public static final String FRAGMENT_DEFINITION = "fragment OrderMenuMetaQuantity on OrderMenuMetaQuantity {\n"
      + "  __typename\n"
      + "  quantity\n"
      + "  displayText\n"
      + "}";

  @NotNull
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
      "OrderMenuMetaQuantity"
  ));

  /**
   * Indexes 0 to 2 are shared by marshaller and Mapper. quantity and displayText are declared
   * optional, matching their nullable fields.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("quantity", "quantity", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("displayText", "displayText", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  @NotNull
  final String __typename;

  /**
   * Boxed, so an absent quantity stays null instead of becoming 0.
   */
  @Nullable
  final Integer quantity;

  @Nullable
  final String displayText;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  public OrderMenuMetaQuantity(@NotNull String __typename, @Nullable Integer quantity,
      @Nullable String displayText) {
    // Only __typename is checked; a null quantity or displayText passes through unchanged.
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.quantity = quantity;
    this.displayText = displayText;
  }

  @NotNull
  public String __typename() {
    return this.__typename;
  }

  @Nullable
  public Integer quantity() {
    return this.quantity;
  }

  @Nullable
  public String displayText() {
    return this.displayText;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeInt($responseFields[1], quantity);
        writer.writeString($responseFields[2], displayText);
      }
    };
  }

  @Override
  public String toString() {
    // Built once; later calls return the cached string.
    if ($toString == null) {
      $toString = "OrderMenuMetaQuantity{"
        + "__typename=" + __typename + ", "
        + "quantity=" + quantity + ", "
        + "displayText=" + displayText
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof OrderMenuMetaQuantity) {
      OrderMenuMetaQuantity that = (OrderMenuMetaQuantity) o;
      // Integer compares by value through equals. For example, two instances holding 3 are equal
      // even when they hold different Integer objects.
      return this.__typename.equals(that.__typename)
       && (this.quantity == null ? that.quantity == null : this.quantity.equals(that.quantity))
       && (this.displayText == null ? that.displayText == null : this.displayText.equals(that.displayText));
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      // Integer.hashCode is the value itself, so quantity 3 XORs in 3. A null quantity XORs in 0,
      // the same as quantity 0, but equals still tells those two apart.
      h ^= (quantity == null) ? 0 : quantity.hashCode();
      h *= 1000003;
      h ^= (displayText == null) ? 0 : displayText.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<OrderMenuMetaQuantity> {
    @Override
    public OrderMenuMetaQuantity map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      // Kept boxed, so a null from the reader reaches the constructor as null.
      final Integer quantity = reader.readInt($responseFields[1]);
      final String displayText = reader.readString($responseFields[2]);
      return new OrderMenuMetaQuantity(__typename, quantity, displayText);
    }
  }
}
