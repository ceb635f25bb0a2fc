/*
 * Describes a GraphQL mutation that updates an order, identified by an integer id, with an
 * OrderInputType payload and reads back only the order's id and type name. A caller supplies both
 * arguments through the constructor or Builder. Variables records them in declaration order and
 * writes id as an integer and order as a nested input object. Data.Mapper reads the optional
 * updateOrder field and passes its object to UpdateOrder.Mapper, which builds an immutable
 * UpdateOrder. The response classes can marshal themselves through the same ResponseField tables
 * and cache their toString and hashCode.
 */
package apollo.mutations;

import apollo.type.OrderInputType;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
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

public final class UpdateOrderDelivery_AndroidMutation implements Mutation<UpdateOrderDelivery_AndroidMutation.Data, UpdateOrderDelivery_AndroidMutation.Data, UpdateOrderDelivery_AndroidMutation.Variables> {
  public static final String OPERATION_ID = "3111244af460a2bb18d387b7a79e809c64d8f849dd1f7c6c367bea0cc145fda9";

  /**
   * The query declares both variables non-null (Int!, OrderInputType!). The response selects only
   * __typename and id, matching UpdateOrder.$responseFields.
   */
  public static final String QUERY_DOCUMENT = "mutation updateOrderDelivery_Android($id: Int!, $order: OrderInputType!) {\n"
      + "  updateOrder(id: $id, order: $order) {\n"
      + "    __typename\n"
      + "    id\n"
      + "  }\n"
      + "}";

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "updateOrderDelivery_Android";
    }
  };

  private final UpdateOrderDelivery_AndroidMutation.Variables variables;

  /**
   * id is a primitive int and cannot be null, so only order needs a null check.
   */
  public UpdateOrderDelivery_AndroidMutation(int id, @NotNull OrderInputType order) {
    Utils.checkNotNull(order, "order == null");
    this.variables = new UpdateOrderDelivery_AndroidMutation.Variables(id, order);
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
  public UpdateOrderDelivery_AndroidMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<UpdateOrderDelivery_AndroidMutation.Data> responseFieldMapper() {
    // Returns a new Data.Mapper, which carries its own UpdateOrder.Mapper.
    return new UpdateOrderDelivery_AndroidMutation.Data.Mapper();
  }

  @Override
  public UpdateOrderDelivery_AndroidMutation.Data wrapData(UpdateOrderDelivery_AndroidMutation.Data data) {
    return data;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static final class Builder {
    /**
     * A primitive defaults to 0, so build() sends id 0 if id() was never called. Only order is
     * checked before building.
     */
    private int id;

    @NotNull
    private OrderInputType order;

    Builder() {
    }

    public Builder id(int id) {
      this.id = id;
      return this;
    }

    public Builder order(@NotNull OrderInputType order) {
      this.order = order;
      return this;
    }

    public UpdateOrderDelivery_AndroidMutation build() {
      // Stops the build here if order() was never called or was given null.
      Utils.checkNotNull(order, "order == null");
      return new UpdateOrderDelivery_AndroidMutation(id, order);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final int id;

    @NotNull
    private final OrderInputType order;

    /**
     * Keys keep insertion order, so valueMap() lists id before order.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(int id, @NotNull OrderInputType order) {
      this.id = id;
      this.order = order;
      // The int is autoboxed to Integer when it is stored in the map.
      this.valueMap.put("id", id);
      this.valueMap.put("order", order);
    }

    public int id() {
      return id;
    }

    @NotNull
    public OrderInputType order() {
      return order;
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Written in the same order as valueMap: id as a plain integer, then order through the
          // input type's own marshaller.
          writer.writeInt("id", id);
          writer.writeObject("order", order.marshaller());
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("updateOrder", "updateOrder", new UnmodifiableMapBuilder<String, Object>(2)
        .put("id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "id")
        .build())
        .put("order", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "order")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nullable
    final UpdateOrderDelivery_AndroidMutation.UpdateOrder updateOrder;

    /**
     * Cached toString text, built on the first call. If two threads race, they only build the same
     * string twice.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * Written after $hashCode. Volatile ordering means a reader that sees true also sees the
     * stored hash.
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable UpdateOrderDelivery_AndroidMutation.UpdateOrder updateOrder) {
      this.updateOrder = updateOrder;
    }

    @Nullable
    public UpdateOrderDelivery_AndroidMutation.UpdateOrder updateOrder() {
      return this.updateOrder;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null updateOrder is written as a null object, and no marshaller is requested.
          writer.writeObject($responseFields[0], updateOrder != null ? updateOrder.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "updateOrder=" + updateOrder
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpdateOrderDelivery_AndroidMutation.Data) {
        UpdateOrderDelivery_AndroidMutation.Data that = (UpdateOrderDelivery_AndroidMutation.Data) o;
        // Two Data objects with null children are equal; otherwise UpdateOrder.equals decides.
        return ((this.updateOrder == null) ? (that.updateOrder == null) : this.updateOrder.equals(that.updateOrder));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // Example: with a null updateOrder the hash is 1 * 1000003 XOR 0 = 1000003.
        h ^= (updateOrder == null) ? 0 : updateOrder.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<UpdateOrderDelivery_AndroidMutation.Data> {
      /**
       * Created once per Data.Mapper and reused for every response it maps.
       */
      final UpdateOrderDelivery_AndroidMutation.UpdateOrder.Mapper updateOrderFieldMapper = new UpdateOrderDelivery_AndroidMutation.UpdateOrder.Mapper();

      @Override
      public UpdateOrderDelivery_AndroidMutation.Data map(ResponseReader reader) {
        // The callback passes the nested reader to UpdateOrder.Mapper. Data accepts a null result
        // for this optional field.
        final UpdateOrderDelivery_AndroidMutation.UpdateOrder updateOrder = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<UpdateOrderDelivery_AndroidMutation.UpdateOrder>() {
          @Override
          public UpdateOrderDelivery_AndroidMutation.UpdateOrder read(ResponseReader reader) {
            return updateOrderFieldMapper.map(reader);
          }
        });
        return new UpdateOrderDelivery_AndroidMutation.Data(updateOrder);
      }
    }
  }

  public static class UpdateOrder {
    /**
     * marshaller() and Mapper use indexes 0 and 1, so the order of these entries must not change.
     * Only __typename is required.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("id", "id", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @Nullable
    final Integer id;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public UpdateOrder(@NotNull String __typename, @Nullable Integer id) {
      // A response without __typename fails here. equals and hashCode depend on this field being
      // non-null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = id;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public Integer id() {
      return this.id;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // A null id is passed straight to writeInt.
          writer.writeInt($responseFields[1], id);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "UpdateOrder{"
          + "__typename=" + __typename + ", "
          + "id=" + id
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpdateOrderDelivery_AndroidMutation.UpdateOrder) {
        UpdateOrderDelivery_AndroidMutation.UpdateOrder that = (UpdateOrderDelivery_AndroidMutation.UpdateOrder) o;
        // __typename is compared directly because the constructor forbids null. id is compared in
        // a way that allows null.
        return this.__typename.equals(that.__typename)
         && ((this.id == null) ? (that.id == null) : this.id.equals(that.id));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // Example: for __typename "T" (String hash 84), 1000003 XOR 84 gives 999959 before the
        // next multiply.
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<UpdateOrderDelivery_AndroidMutation.UpdateOrder> {
      @Override
      public UpdateOrderDelivery_AndroidMutation.UpdateOrder map(ResponseReader reader) {
        // Reads by descriptor position. id may come back null because its field is optional.
        final String __typename = reader.readString($responseFields[0]);
        final Integer id = reader.readInt($responseFields[1]);
        return new UpdateOrderDelivery_AndroidMutation.UpdateOrder(__typename, id);
      }
    }
  }
}
