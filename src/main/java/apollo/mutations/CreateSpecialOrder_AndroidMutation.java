/*
 * Defines a GraphQL mutation that sends one SpecialOrderInputType as the variable order to the
 * createSpecialOrder field and reads back the returned object's __typename and optional integer
 * id, for use with the Apollo client library. The client takes QUERY_DOCUMENT, OPERATION_ID and
 * OPERATION_NAME from the accessors and serializes Variables through its marshaller. It parses the
 * reply with Data.Mapper, which hands the nested object to CreateSpecialOrder.Mapper. Data and
 * CreateSpecialOrder are immutable values whose toString and hashCode results are computed on
 * first call and cached. An instance is created through the constructor or through Builder, and
 * both reject a null order.
 */
package apollo.mutations;

import apollo.type.SpecialOrderInputType;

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

public final class CreateSpecialOrder_AndroidMutation implements Mutation<CreateSpecialOrder_AndroidMutation.Data, CreateSpecialOrder_AndroidMutation.Data, CreateSpecialOrder_AndroidMutation.Variables> {
  /**
   * Opaque identifier returned by operationId(); keep it paired with QUERY_DOCUMENT, since both
   * describe the same operation to the server.
   */
  public static final String OPERATION_ID = "ac52875f9514d0c0119ba35dc34925acef4579ee984a7616e83f86f560be84b5";

  /**
   * The $order variable name here must match the "order" key written by Variables, and the
   * requested fields must match the two entries read by CreateSpecialOrder.Mapper, in that order.
   */
  public static final String QUERY_DOCUMENT = "mutation createSpecialOrder_Android($order: SpecialOrderInputType!) {\n"
      + "  createSpecialOrder(order: $order) {\n"
      + "    __typename\n"
      + "    id\n"
      + "  }\n"
      + "}";

  /**
   * Name reported by name(); it matches the operation name declared in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "createSpecialOrder_Android";
    }
  };

  private final CreateSpecialOrder_AndroidMutation.Variables variables;

  /**
   * Fails immediately on a null order, so every instance carries a Variables object with a
   * non-null order.
   */
  public CreateSpecialOrder_AndroidMutation(@NotNull SpecialOrderInputType order) {
    Utils.checkNotNull(order, "order == null");
    this.variables = new CreateSpecialOrder_AndroidMutation.Variables(order);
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
  public CreateSpecialOrder_AndroidMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<CreateSpecialOrder_AndroidMutation.Data> responseFieldMapper() {
    return new CreateSpecialOrder_AndroidMutation.Data.Mapper();
  }

  @Override
  public CreateSpecialOrder_AndroidMutation.Data wrapData(CreateSpecialOrder_AndroidMutation.Data data) {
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
   * Mutable collector for the single required input; its constructor is package-private, so
   * outside code starts from builder().
   */
  public static final class Builder {
    @NotNull
    private SpecialOrderInputType order;

    Builder() {
    }

    public Builder order(@NotNull SpecialOrderInputType order) {
      this.order = order;
      return this;
    }

    /**
     * Checks order before construction, so a builder whose order() was never called fails with the
     * same "order == null" message as the constructor.
     */
    public CreateSpecialOrder_AndroidMutation build() {
      Utils.checkNotNull(order, "order == null");
      return new CreateSpecialOrder_AndroidMutation(order);
    }
  }

  /**
   * Holds the input both as a typed field and in a LinkedHashMap keyed by the GraphQL variable
   * name; the map is transient and filled once in the constructor.
   */
  public static final class Variables extends Operation.Variables {
    @NotNull
    private final SpecialOrderInputType order;

    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull SpecialOrderInputType order) {
      this.order = order;
      this.valueMap.put("order", order);
    }

    @NotNull
    public SpecialOrderInputType order() {
      return order;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so the key set stays exactly {"order"}.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the input object under the key "order" and leaves its own field layout to
          // SpecialOrderInputType's marshaller.
          writer.writeObject("order", order.marshaller());
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Describes the single response field: an object createSpecialOrder whose argument order is
     * bound to the variable named "order", marked optional, with no conditions.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("createSpecialOrder", "createSpecialOrder", new UnmodifiableMapBuilder<String, Object>(1)
        .put("order", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "order")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nullable
    final CreateSpecialOrder_AndroidMutation.CreateSpecialOrder createSpecialOrder;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable CreateSpecialOrder_AndroidMutation.CreateSpecialOrder createSpecialOrder) {
      this.createSpecialOrder = createSpecialOrder;
    }

    @Nullable
    public CreateSpecialOrder_AndroidMutation.CreateSpecialOrder createSpecialOrder() {
      return this.createSpecialOrder;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes a null object when the field was absent, so a Data read with no
          // createSpecialOrder is written back as null.
          writer.writeObject($responseFields[0], createSpecialOrder != null ? createSpecialOrder.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // The string is built on the first call and reused afterward; the field it reads is final,
      // so the cached value stays valid.
      if ($toString == null) {
        $toString = "Data{"
          + "createSpecialOrder=" + createSpecialOrder
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CreateSpecialOrder_AndroidMutation.Data) {
        CreateSpecialOrder_AndroidMutation.Data that = (CreateSpecialOrder_AndroidMutation.Data) o;
        return ((this.createSpecialOrder == null) ? (that.createSpecialOrder == null) : this.createSpecialOrder.equals(that.createSpecialOrder));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Cached after the first call; with a null createSpecialOrder the result is 1 * 1000003 =
      // 1000003, XOR 0, giving 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (createSpecialOrder == null) ? 0 : createSpecialOrder.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<CreateSpecialOrder_AndroidMutation.Data> {
      final CreateSpecialOrder_AndroidMutation.CreateSpecialOrder.Mapper createSpecialOrderFieldMapper = new CreateSpecialOrder_AndroidMutation.CreateSpecialOrder.Mapper();

      @Override
      public CreateSpecialOrder_AndroidMutation.Data map(ResponseReader reader) {
        // Reads the createSpecialOrder object by its descriptor and passes its contents to the
        // nested mapper held in the field above, which is reused across calls.
        final CreateSpecialOrder_AndroidMutation.CreateSpecialOrder createSpecialOrder = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<CreateSpecialOrder_AndroidMutation.CreateSpecialOrder>() {
          @Override
          public CreateSpecialOrder_AndroidMutation.CreateSpecialOrder read(ResponseReader reader) {
            return createSpecialOrderFieldMapper.map(reader);
          }
        });
        return new CreateSpecialOrder_AndroidMutation.Data(createSpecialOrder);
      }
    }
  }

  public static class CreateSpecialOrder {
    /**
     * Order matters: index 0 is the required __typename string and index 1 the optional int id,
     * and both the mapper and the marshaller address fields by these indexes.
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

    public CreateSpecialOrder(@NotNull String __typename, @Nullable Integer id) {
      // __typename is required, so a missing value fails here with "__typename == null"; id may
      // stay null.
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
          writer.writeInt($responseFields[1], id);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "CreateSpecialOrder{"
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
      if (o instanceof CreateSpecialOrder_AndroidMutation.CreateSpecialOrder) {
        CreateSpecialOrder_AndroidMutation.CreateSpecialOrder that = (CreateSpecialOrder_AndroidMutation.CreateSpecialOrder) o;
        // Two values are equal only when both __typename and id match, with two null ids counting
        // as equal.
        return this.__typename.equals(that.__typename)
         && ((this.id == null) ? (that.id == null) : this.id.equals(that.id));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Mixes both fields: start at 1, multiply by 1000003, XOR the __typename hash, multiply by
        // 1000003 again, then XOR the id hash or 0 when id is null, so objects that are equal
        // under equals get equal hashes.
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<CreateSpecialOrder_AndroidMutation.CreateSpecialOrder> {
      @Override
      public CreateSpecialOrder_AndroidMutation.CreateSpecialOrder map(ResponseReader reader) {
        // Reads in the same order as $responseFields and passes the values straight to the
        // constructor, which rejects a missing __typename.
        final String __typename = reader.readString($responseFields[0]);
        final Integer id = reader.readInt($responseFields[1]);
        return new CreateSpecialOrder_AndroidMutation.CreateSpecialOrder(__typename, id);
      }
    }
  }
}
