/*
 * Describes the getOrder_Android GraphQL query for the Apollo client: the text and ID sent to the
 * server, the one required orderNumber variable, and immutable classes for the response tree Data
 * → Order → list of Delivery → Delivery fragment. Reading runs top-down: responseFieldMapper()
 * returns a Data.Mapper, which hands nested readers to Order.Mapper, which maps each list item
 * through Delivery.Mapper and then Fragments.Mapper into the apollo.fragment.Delivery model.
 * Writing mirrors that path, each marshaller emitting its own fields and delegating nested objects
 * to their marshallers. Each response class caches its toString and hashCode after the first call.
 */
package apollo.queries;

import com.apollographql.apollo.api.FragmentResponseFieldMapper;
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
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Data serves as both the raw and the wrapped result type, which is why wrapData can hand its
 * argument back unchanged.
 */
public final class GetOrder_AndroidQuery implements Query<GetOrder_AndroidQuery.Data, GetOrder_AndroidQuery.Data, GetOrder_AndroidQuery.Variables> {
  /**
   * Fixed identifier returned by operationId(), kept alongside the full query text in
   * QUERY_DOCUMENT.
   */
  public static final String OPERATION_ID = "049358c639309057846bff26c5008dd238c0d221764fefc4d8d7e70759110846";

  /**
   * The full text carries every fragment it spreads: Delivery spreads TimeSlot and DeliveryOption,
   * and DeliveryOption spreads TimeSlot again, so all three definitions must sit in this one
   * document for GraphQL to resolve the spreads. Each selection set asks for __typename, which
   * every mapper reads first.
   */
  public static final String QUERY_DOCUMENT = "query getOrder_Android($orderNumber: String!) {\n"
      + "  order(number: $orderNumber) {\n"
      + "    __typename\n"
      + "    deliveries {\n"
      + "      __typename\n"
      + "      ...Delivery\n"
      + "    }\n"
      + "  }\n"
      + "}\n"
      + "fragment Delivery on Delivery {\n"
      + "  __typename\n"
      + "  id\n"
      + "  date\n"
      + "  description\n"
      + "  timeSlot {\n"
      + "    __typename\n"
      + "    ...TimeSlot\n"
      + "  }\n"
      + "  options {\n"
      + "    __typename\n"
      + "    ...DeliveryOption\n"
      + "  }\n"
      + "}\n"
      + "fragment DeliveryOption on DeliveryOption {\n"
      + "  __typename\n"
      + "  date\n"
      + "  slots {\n"
      + "    __typename\n"
      + "    ...TimeSlot\n"
      + "  }\n"
      + "}\n"
      + "fragment TimeSlot on TimeSlotInterface {\n"
      + "  __typename\n"
      + "  id\n"
      + "  from\n"
      + "  to\n"
      + "}";

  /**
   * One shared anonymous instance, returned by name() for every query object.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "getOrder_Android";
    }
  };

  private final GetOrder_AndroidQuery.Variables variables;

  /**
   * Rejects a null order number up front, so Variables never holds a null; Builder.build() also
   * ends up here.
   */
  public GetOrder_AndroidQuery(@NotNull String orderNumber) {
    Utils.checkNotNull(orderNumber, "orderNumber == null");
    this.variables = new GetOrder_AndroidQuery.Variables(orderNumber);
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
  public GetOrder_AndroidQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetOrder_AndroidQuery.Data> responseFieldMapper() {
    // A new mapper per call; each mapper builds its child mappers once as fields and reuses them
    // for nested objects.
    return new GetOrder_AndroidQuery.Data.Mapper();
  }

  @Override
  public GetOrder_AndroidQuery.Data wrapData(GetOrder_AndroidQuery.Data data) {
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
   * orderNumber starts as null and the setter does not check it, so build() throws
   * NullPointerException until orderNumber(...) has been given a non-null value.
   */
  public static final class Builder {
    @NotNull
    private String orderNumber;

    Builder() {
    }

    public Builder orderNumber(@NotNull String orderNumber) {
      this.orderNumber = orderNumber;
      return this;
    }

    public GetOrder_AndroidQuery build() {
      Utils.checkNotNull(orderNumber, "orderNumber == null");
      return new GetOrder_AndroidQuery(orderNumber);
    }
  }

  /**
   * Keeps the order number twice: as a field for the marshaller and in an insertion-ordered map
   * for valueMap(), both filled once in the constructor.
   */
  public static final class Variables extends Operation.Variables {
    @NotNull
    private final String orderNumber;

    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String orderNumber) {
      this.orderNumber = orderNumber;
      this.valueMap.put("orderNumber", orderNumber);
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view, so callers cannot add or replace variables after construction.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The name written here must match $orderNumber in QUERY_DOCUMENT and the variableName
          // in Data's argument map.
          writer.writeString("orderNumber", orderNumber);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * A single nullable (true) order field whose number argument is bound to the orderNumber
     * variable instead of a literal value.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("order", "order", new UnmodifiableMapBuilder<String, Object>(1)
        .put("number", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "orderNumber")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nullable
    final GetOrder_AndroidQuery.Order order;

    /**
     * Built lazily by toString() and reused afterwards; this relies on the fields not changing
     * after construction.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * A separate flag is needed because 0 is a valid hash and cannot mark "not yet computed".
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable GetOrder_AndroidQuery.Order order) {
      this.order = order;
    }

    @Nullable
    public GetOrder_AndroidQuery.Order order() {
      return this.order;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null order is written as a null object instead of asking Order for a marshaller.
          writer.writeObject($responseFields[0], order != null ? order.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Concatenation calls Order.toString(), which in turn prints its deliveries, so the first
      // call renders the whole tree.
      if ($toString == null) {
        $toString = "Data{"
          + "order=" + order
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetOrder_AndroidQuery.Data) {
        GetOrder_AndroidQuery.Data that = (GetOrder_AndroidQuery.Data) o;
        // Null-safe comparison: two Data objects with null orders are equal.
        return ((this.order == null) ? (that.order == null) : this.order.equals(that.order));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With a null order the result is 1 * 1000003 ^ 0 = 1000003; otherwise Order's hash is XORed
      // into 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (order == null) ? 0 : order.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetOrder_AndroidQuery.Data> {
      final GetOrder_AndroidQuery.Order.Mapper orderFieldMapper = new GetOrder_AndroidQuery.Order.Mapper();

      @Override
      public GetOrder_AndroidQuery.Data map(ResponseReader reader) {
        // The reader locates the order field and passes a nested reader to the callback, which
        // delegates to the single orderFieldMapper.
        final GetOrder_AndroidQuery.Order order = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<GetOrder_AndroidQuery.Order>() {
          @Override
          public GetOrder_AndroidQuery.Order read(ResponseReader reader) {
            return orderFieldMapper.map(reader);
          }
        });
        return new GetOrder_AndroidQuery.Data(order);
      }
    }
  }

  public static class Order {
    /**
     * __typename is required (false) while deliveries is a nullable list taking no arguments.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("deliveries", "deliveries", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @Nullable
    final List<GetOrder_AndroidQuery.Delivery> deliveries;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Order(@NotNull String __typename,
        @Nullable List<GetOrder_AndroidQuery.Delivery> deliveries) {
      // Only __typename is checked; deliveries may be null and is stored as given.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.deliveries = deliveries;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public List<GetOrder_AndroidQuery.Delivery> deliveries() {
      return this.deliveries;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Every element must be non-null here, because each one is asked for its marshaller
          // directly.
          writer.writeList($responseFields[1], deliveries, new ResponseWriter.ListWriter<GetOrder_AndroidQuery.Delivery>() {
            @Override
            public void write(List<GetOrder_AndroidQuery.Delivery> items, ResponseWriter.ListItemWriter listItemWriter) {
              for (GetOrder_AndroidQuery.Delivery item : items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Order{"
          + "__typename=" + __typename + ", "
          + "deliveries=" + deliveries
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetOrder_AndroidQuery.Order) {
        GetOrder_AndroidQuery.Order that = (GetOrder_AndroidQuery.Order) o;
        // __typename is compared directly since the constructor guarantees it is non-null;
        // deliveries is compared null-safely.
        return this.__typename.equals(that.__typename)
         && ((this.deliveries == null) ? (that.deliveries == null) : this.deliveries.equals(that.deliveries));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Mixes two fields: h = ((1000003 ^ typenameHash) * 1000003) ^ deliveriesHash, with int
        // arithmetic wrapping on overflow and a null list contributing 0.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (deliveries == null) ? 0 : deliveries.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetOrder_AndroidQuery.Order> {
      final GetOrder_AndroidQuery.Delivery.Mapper deliveryFieldMapper = new GetOrder_AndroidQuery.Delivery.Mapper();

      @Override
      public GetOrder_AndroidQuery.Order map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readList calls the ListReader once per element; each element is read as an object and
        // mapped by the shared deliveryFieldMapper.
        final List<GetOrder_AndroidQuery.Delivery> deliveries = reader.readList($responseFields[1], new ResponseReader.ListReader<GetOrder_AndroidQuery.Delivery>() {
          @Override
          public GetOrder_AndroidQuery.Delivery read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<GetOrder_AndroidQuery.Delivery>() {
              @Override
              public GetOrder_AndroidQuery.Delivery read(ResponseReader reader) {
                return deliveryFieldMapper.map(reader);
              }
            });
          }
        });
        return new GetOrder_AndroidQuery.Order(__typename, deliveries);
      }
    }
  }

  public static class Delivery {
    /**
     * The second entry is a fragment pseudo-field keyed on __typename with the single type
     * Delivery, matching the ...Delivery spread in the query.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("Delivery"))
    };

    @NotNull
    final String __typename;

    @NotNull
    final GetOrder_AndroidQuery.Delivery.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Delivery(@NotNull String __typename,
        @NotNull GetOrder_AndroidQuery.Delivery.Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // Both values are required, so a Delivery always has a fragments holder.
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public GetOrder_AndroidQuery.Delivery.Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Fragment fields go onto the same writer as __typename, so the written object is flat,
          // as the spread is in the query.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Delivery{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetOrder_AndroidQuery.Delivery) {
        GetOrder_AndroidQuery.Delivery that = (GetOrder_AndroidQuery.Delivery) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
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
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetOrder_AndroidQuery.Delivery> {
      final GetOrder_AndroidQuery.Delivery.Fragments.Mapper fragmentsFieldMapper = new GetOrder_AndroidQuery.Delivery.Fragments.Mapper();

      @Override
      public GetOrder_AndroidQuery.Delivery map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readConditional passes the object's __typename as conditionalType, which
        // Fragments.Mapper checks before mapping.
        final GetOrder_AndroidQuery.Delivery.Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<GetOrder_AndroidQuery.Delivery.Fragments>() {
          @Override
          public GetOrder_AndroidQuery.Delivery.Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new GetOrder_AndroidQuery.Delivery(__typename, fragments);
      }
    }

    /**
     * Holds the apollo.fragment.Delivery model read from the ...Delivery spread; the constructor
     * rejects null.
     */
    public static class Fragments {
      @NotNull
      final apollo.fragment.Delivery delivery;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull apollo.fragment.Delivery delivery) {
        this.delivery = Utils.checkNotNull(delivery, "delivery == null");
      }

      @NotNull
      public apollo.fragment.Delivery delivery() {
        return this.delivery;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final apollo.fragment.Delivery $delivery = delivery;
            if ($delivery != null) {
              $delivery.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "delivery=" + delivery
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof GetOrder_AndroidQuery.Delivery.Fragments) {
          GetOrder_AndroidQuery.Delivery.Fragments that = (GetOrder_AndroidQuery.Delivery.Fragments) o;
          return this.delivery.equals(that.delivery);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= delivery.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements FragmentResponseFieldMapper<GetOrder_AndroidQuery.Delivery.Fragments> {
        final apollo.fragment.Delivery.Mapper deliveryFieldMapper = new apollo.fragment.Delivery.Mapper();

        @Override
        public @NotNull GetOrder_AndroidQuery.Delivery.Fragments map(ResponseReader reader, @NotNull String conditionalType) {
          apollo.fragment.Delivery delivery = null;
          if (apollo.fragment.Delivery.POSSIBLE_TYPES.contains(conditionalType)) {
            delivery = deliveryFieldMapper.map(reader);
          }
          return new GetOrder_AndroidQuery.Delivery.Fragments(Utils.checkNotNull(delivery, "delivery == null"));
        }
      }
    }
  }
}
