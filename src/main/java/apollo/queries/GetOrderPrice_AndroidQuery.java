/*
 * Defines a GraphQL query that asks for an order's price, given an order number and a portion
 * count, and maps the reply into immutable value objects. A caller creates the query through the
 * constructor or Builder, and both store the two arguments in a Variables object. Variables
 * exposes them as a map and as a marshaller for the request. On the reply, Data.Mapper reads the
 * orderPrice object and passes it to OrderPrice.Mapper, which passes the nested error object to
 * Error.Mapper. Each response class keeps a $responseFields table whose index order its mapper and
 * its marshaller both use, so reading and writing stay aligned with the query's selection set.
 */
package apollo.queries;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Data is both the raw and the wrapped result type, and the only per-instance state is the
 * Variables object built at construction.
 */
public final class GetOrderPrice_AndroidQuery implements Query<GetOrderPrice_AndroidQuery.Data, GetOrderPrice_AndroidQuery.Data, GetOrderPrice_AndroidQuery.Variables> {
  public static final String OPERATION_ID = "57346ddcc4494f71edcf23ad2bfa4c43a378c46ac7ff9789680c1fd03e3b4a29";

  /**
   * The selection set must match the $responseFields tables below field for field. The OrderPrice
   * and Error constructors reject a null __typename, so removing __typename from either level
   * would make parsing fail.
   */
  public static final String QUERY_DOCUMENT = "query getOrderPrice_Android($number: String!, $portions: Int!) {\n"
      + "  orderPrice(number: $number, portions: $portions) {\n"
      + "    __typename\n"
      + "    total\n"
      + "    shipmentTotal\n"
      + "    showAdditionalTax\n"
      + "    error {\n"
      + "      __typename\n"
      + "      message\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * Returned by name(); the string repeats the operation name written in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "getOrderPrice_Android";
    }
  };

  private final GetOrderPrice_AndroidQuery.Variables variables;

  /**
   * Rejects a null number before building Variables. There is no range check on portions, so zero
   * or negative counts are sent as given.
   */
  public GetOrderPrice_AndroidQuery(@NotNull String number, int portions) {
    Utils.checkNotNull(number, "number == null");
    this.variables = new GetOrderPrice_AndroidQuery.Variables(number, portions);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetOrderPrice_AndroidQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetOrderPrice_AndroidQuery.Data> responseFieldMapper() {
    // A new mapper is returned on each call, so mapper instances and their nested mappers are not
    // shared between parses.
    return new GetOrderPrice_AndroidQuery.Data.Mapper();
  }

  @Override
  public GetOrderPrice_AndroidQuery.Data wrapData(GetOrderPrice_AndroidQuery.Data data) {
    return data;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Calling either setter is optional. build() fails if number was never set, while an unset
   * portions stays at the int default of 0.
   */
  public static final class Builder {
    @NotNull
    private String number;

    private int portions;

    Builder() {
    }

    public Builder number(@NotNull String number) {
      this.number = number;
      return this;
    }

    public Builder portions(int portions) {
      this.portions = portions;
      return this;
    }

    public GetOrderPrice_AndroidQuery build() {
      Utils.checkNotNull(number, "number == null");
      return new GetOrderPrice_AndroidQuery(number, portions);
    }
  }

  public static final class Variables extends Operation.Variables {
    @NotNull
    private final String number;

    private final int portions;

    /**
     * Transient, and filled in the constructor in insertion order, so number comes before
     * portions; for number "A1" and portions 2 it holds {number=A1, portions=2}.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String number, int portions) {
      this.number = number;
      this.portions = portions;
      this.valueMap.put("number", number);
      this.valueMap.put("portions", portions);
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so the map cannot be changed through it after construction.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the same two values as valueMap, with portions written as a GraphQL Int.
          writer.writeString("number", number);
          writer.writeInt("portions", portions);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The single orderPrice entry refers to its two arguments by variable name, matching the keys
     * in Variables.valueMap. The true flag marks the field as nullable.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("orderPrice", "orderPrice", new UnmodifiableMapBuilder<String, Object>(2)
        .put("number", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "number")
        .build())
        .put("portions", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "portions")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nullable
    final GetOrderPrice_AndroidQuery.OrderPrice orderPrice;

    /**
     * Filled lazily by toString(). It is volatile so a string built by one thread is seen by the
     * others, and because every field is final, a race only builds an equal string again.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * A separate flag is needed because 0 is a legal hash value and so cannot mark the cache as
     * empty.
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable GetOrderPrice_AndroidQuery.OrderPrice orderPrice) {
      this.orderPrice = orderPrice;
    }

    @Nullable
    public GetOrderPrice_AndroidQuery.OrderPrice orderPrice() {
      return this.orderPrice;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null orderPrice is passed to the writer as a null object rather than skipped.
          writer.writeObject($responseFields[0], orderPrice != null ? orderPrice.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "orderPrice=" + orderPrice
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetOrderPrice_AndroidQuery.Data) {
        GetOrderPrice_AndroidQuery.Data that = (GetOrderPrice_AndroidQuery.Data) o;
        return ((this.orderPrice == null) ? (that.orderPrice == null) : this.orderPrice.equals(that.orderPrice));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Starts at 1, multiplies by 1000003 and XORs in each field's hash, with null counting as 0.
      // For a null orderPrice the result is 1 * 1000003 ^ 0 = 1000003. Overflow wraps in int
      // arithmetic.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (orderPrice == null) ? 0 : orderPrice.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetOrderPrice_AndroidQuery.Data> {
      /**
       * Created once per Data.Mapper and reused for each orderPrice that this mapper reads.
       */
      final GetOrderPrice_AndroidQuery.OrderPrice.Mapper orderPriceFieldMapper = new GetOrderPrice_AndroidQuery.OrderPrice.Mapper();

      @Override
      public GetOrderPrice_AndroidQuery.Data map(ResponseReader reader) {
        // The anonymous ObjectReader delegates to orderPriceFieldMapper, and whatever readObject
        // returns, including null, goes straight into the Data constructor.
        final GetOrderPrice_AndroidQuery.OrderPrice orderPrice = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<GetOrderPrice_AndroidQuery.OrderPrice>() {
          @Override
          public GetOrderPrice_AndroidQuery.OrderPrice read(ResponseReader reader) {
            return orderPriceFieldMapper.map(reader);
          }
        });
        return new GetOrderPrice_AndroidQuery.Data(orderPrice);
      }
    }
  }

  public static class OrderPrice {
    /**
     * marshaller() and Mapper.map() both use indexes 0 to 4, so reordering or inserting an entry
     * means changing both. Only __typename is non-nullable.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("total", "total", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("shipmentTotal", "shipmentTotal", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("showAdditionalTax", "showAdditionalTax", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("error", "error", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @Nullable
    final Double total;

    @Nullable
    final Double shipmentTotal;

    @Nullable
    final Boolean showAdditionalTax;

    @Nullable
    final GetOrderPrice_AndroidQuery.Error error;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public OrderPrice(@NotNull String __typename, @Nullable Double total,
        @Nullable Double shipmentTotal, @Nullable Boolean showAdditionalTax,
        @Nullable GetOrderPrice_AndroidQuery.Error error) {
      // A missing __typename makes construction fail here, so Mapper.map also fails for a reply
      // that lacks it.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.total = total;
      this.shipmentTotal = shipmentTotal;
      this.showAdditionalTax = showAdditionalTax;
      this.error = error;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public Double total() {
      return this.total;
    }

    @Nullable
    public Double shipmentTotal() {
      return this.shipmentTotal;
    }

    @Nullable
    public Boolean showAdditionalTax() {
      return this.showAdditionalTax;
    }

    @Nullable
    public GetOrderPrice_AndroidQuery.Error error() {
      return this.error;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The boxed values are passed as they are, null included.
          writer.writeDouble($responseFields[1], total);
          writer.writeDouble($responseFields[2], shipmentTotal);
          writer.writeBoolean($responseFields[3], showAdditionalTax);
          writer.writeObject($responseFields[4], error != null ? error.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "OrderPrice{"
          + "__typename=" + __typename + ", "
          + "total=" + total + ", "
          + "shipmentTotal=" + shipmentTotal + ", "
          + "showAdditionalTax=" + showAdditionalTax + ", "
          + "error=" + error
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetOrderPrice_AndroidQuery.OrderPrice) {
        GetOrderPrice_AndroidQuery.OrderPrice that = (GetOrderPrice_AndroidQuery.OrderPrice) o;
        // Double.equals compares bit patterns, so two NaN totals are equal while 0.0 and -0.0 are
        // not. hashCode agrees with this because Double.hashCode is built from the same bits.
        return this.__typename.equals(that.__typename)
         && ((this.total == null) ? (that.total == null) : this.total.equals(that.total))
         && ((this.shipmentTotal == null) ? (that.shipmentTotal == null) : this.shipmentTotal.equals(that.shipmentTotal))
         && ((this.showAdditionalTax == null) ? (that.showAdditionalTax == null) : this.showAdditionalTax.equals(that.showAdditionalTax))
         && ((this.error == null) ? (that.error == null) : this.error.equals(that.error));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // If __typename hashes to t and every other field is null, each of the last four steps
      // multiplies by 1000003 and XORs with 0, which leaves h unchanged. The result is (1000003 ^
      // t) * 1000003 * 1000003 * 1000003 * 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (total == null) ? 0 : total.hashCode();
        h *= 1000003;
        h ^= (shipmentTotal == null) ? 0 : shipmentTotal.hashCode();
        h *= 1000003;
        h ^= (showAdditionalTax == null) ? 0 : showAdditionalTax.hashCode();
        h *= 1000003;
        h ^= (error == null) ? 0 : error.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetOrderPrice_AndroidQuery.OrderPrice> {
      final GetOrderPrice_AndroidQuery.Error.Mapper errorFieldMapper = new GetOrderPrice_AndroidQuery.Error.Mapper();

      @Override
      public GetOrderPrice_AndroidQuery.OrderPrice map(ResponseReader reader) {
        // Fields are read in $responseFields order. total, shipmentTotal and showAdditionalTax
        // stay boxed, so a null value stays null instead of becoming 0 or false.
        final String __typename = reader.readString($responseFields[0]);
        final Double total = reader.readDouble($responseFields[1]);
        final Double shipmentTotal = reader.readDouble($responseFields[2]);
        final Boolean showAdditionalTax = reader.readBoolean($responseFields[3]);
        final GetOrderPrice_AndroidQuery.Error error = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<GetOrderPrice_AndroidQuery.Error>() {
          @Override
          public GetOrderPrice_AndroidQuery.Error read(ResponseReader reader) {
            return errorFieldMapper.map(reader);
          }
        });
        return new GetOrderPrice_AndroidQuery.OrderPrice(__typename, total, shipmentTotal, showAdditionalTax, error);
      }
    }
  }

  public static class Error {
    /**
     * Both entries are strings; message may be null but __typename may not.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("message", "message", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @Nullable
    final String message;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Error(@NotNull String __typename, @Nullable String message) {
      // __typename follows the same null rule as in OrderPrice, so an error object without it
      // cannot be built.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.message = message;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public String message() {
      return this.message;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], message);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Error{"
          + "__typename=" + __typename + ", "
          + "message=" + message
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetOrderPrice_AndroidQuery.Error) {
        GetOrderPrice_AndroidQuery.Error that = (GetOrderPrice_AndroidQuery.Error) o;
        // Both fields must match; a null message only equals another null message.
        return this.__typename.equals(that.__typename)
         && ((this.message == null) ? (that.message == null) : this.message.equals(that.message));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // If __typename hashes to t and message hashes to m, then h = ((1000003 ^ t) * 1000003) ^
        // m, and a null message contributes 0.
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (message == null) ? 0 : message.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetOrderPrice_AndroidQuery.Error> {
      @Override
      public GetOrderPrice_AndroidQuery.Error map(ResponseReader reader) {
        // Reads both strings in table order and leaves a null message as null.
        final String __typename = reader.readString($responseFields[0]);
        final String message = reader.readString($responseFields[1]);
        return new GetOrderPrice_AndroidQuery.Error(__typename, message);
      }
    }
  }
}
