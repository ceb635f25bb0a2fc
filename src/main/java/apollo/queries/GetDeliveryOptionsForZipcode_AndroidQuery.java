/*
 * Defines a GraphQL query that takes one required zipcode and turns the response into a tree of
 * immutable value objects. Data holds an optional Customer, which holds an optional UserPlan with
 * a weekday, a current TimeSlot and a list of DeliveryOption, each of which carries a list of
 * Slot. TimeSlot and Slot each wrap the shared apollo.fragment.TimeSlot fragment through a nested
 * Fragments holder. The query object gives the Apollo runtime QUERY_DOCUMENT, the zipcode
 * Variables and a Data.Mapper. Each Mapper reads fields by position from its type's static
 * $responseFields array and hands nested objects to child mappers it keeps as fields. Each
 * marshaller writes the same fields back in the same order, and each response type caches its
 * toString and hashCode after first use.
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

public final class GetDeliveryOptionsForZipcode_AndroidQuery implements Query<GetDeliveryOptionsForZipcode_AndroidQuery.Data, GetDeliveryOptionsForZipcode_AndroidQuery.Data, GetDeliveryOptionsForZipcode_AndroidQuery.Variables> {
  /**
   * Opaque operation identifier that operationId() returns unchanged; nothing in this class
   * derives it from QUERY_DOCUMENT or checks it against that text.
   */
  public static final String OPERATION_ID = "046e7f8624eff48163a2fe0d8a9bc7b5dde8004600fa5466620cb34881b43016";

  /**
   * Query text sent for this operation. The $zipcode variable is used only as the argument of
   * deliveryOptions, and the TimeSlot fragment defined at the end is spread into both timeSlot and
   * slots. Every selection requests __typename, which the mappers below rely on: each response
   * type stores it as a non-null field, and the fragment holders use it to decide whether the
   * fragment applies. The mappers read only the positions listed in each $responseFields array, so
   * a selection changed here needs a matching entry there.
   */
  public static final String QUERY_DOCUMENT = "query getDeliveryOptionsForZipcode_Android($zipcode: String!) {\n"
      + "  customer {\n"
      + "    __typename\n"
      + "    userPlan {\n"
      + "      __typename\n"
      + "      weekday\n"
      + "      timeSlot {\n"
      + "        __typename\n"
      + "        ...TimeSlot\n"
      + "      }\n"
      + "      deliveryOptions(zipcode: $zipcode) {\n"
      + "        __typename\n"
      + "        weekday\n"
      + "        slots {\n"
      + "          __typename\n"
      + "          ...TimeSlot\n"
      + "        }\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "}\n"
      + "fragment TimeSlot on TimeSlotInterface {\n"
      + "  __typename\n"
      + "  id\n"
      + "  from\n"
      + "  to\n"
      + "}";

  /**
   * Name reported by name(); it is the same string as the operation name declared in
   * QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "getDeliveryOptionsForZipcode_Android";
    }
  };

  /**
   * Holds the single zipcode variable. It is built once in the constructor and never replaced.
   */
  private final GetDeliveryOptionsForZipcode_AndroidQuery.Variables variables;

  /**
   * Rejects a null zipcode up front so that Variables never holds null. An empty string is not
   * checked and is passed through as given.
   */
  public GetDeliveryOptionsForZipcode_AndroidQuery(@NotNull String zipcode) {
    Utils.checkNotNull(zipcode, "zipcode == null");
    this.variables = new GetDeliveryOptionsForZipcode_AndroidQuery.Variables(zipcode);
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
  public GetDeliveryOptionsForZipcode_AndroidQuery.Variables variables() {
    return variables;
  }

  /**
   * Returns a fresh Data.Mapper on each call. That mapper creates its child mappers once as fields
   * and reuses them for the nested objects it reads.
   */
  @Override
  public ResponseFieldMapper<GetDeliveryOptionsForZipcode_AndroidQuery.Data> responseFieldMapper() {
    return new GetDeliveryOptionsForZipcode_AndroidQuery.Data.Mapper();
  }

  /**
   * Identity: the query's data type and its wrapped type are both Data, so no conversion is
   * needed.
   */
  @Override
  public GetDeliveryOptionsForZipcode_AndroidQuery.Data wrapData(GetDeliveryOptionsForZipcode_AndroidQuery.Data data) {
    return data;
  }

  /**
   * Alternative to the constructor for callers that set the zipcode by name before building.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Mutable collector for the query's argument. zipcode starts as null and is validated only when
   * build() runs.
   */
  public static final class Builder {
    @NotNull
    private String zipcode;

    Builder() {
    }

    /**
     * Overwrites any earlier value, so the last call before build() wins. Returns this for
     * chaining.
     */
    public Builder zipcode(@NotNull String zipcode) {
      this.zipcode = zipcode;
      return this;
    }

    public GetDeliveryOptionsForZipcode_AndroidQuery build() {
      // Fails here, before construction, if zipcode was never set; the constructor then repeats
      // the same check.
      Utils.checkNotNull(zipcode, "zipcode == null");
      return new GetDeliveryOptionsForZipcode_AndroidQuery(zipcode);
    }
  }

  /**
   * Operation variables for one query instance, kept in two forms. marshaller() uses the zipcode
   * field, and valueMap() returns the name-to-value map.
   */
  public static final class Variables extends Operation.Variables {
    @NotNull
    private final String zipcode;

    /**
     * Insertion-ordered, so variables are reported in the order they were put. Transient, so Java
     * serialization skips it and writes only the zipcode field.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String zipcode) {
      this.zipcode = zipcode;
      // Stores the value under the key "zipcode", the name the query declares as $zipcode and the
      // key marshal() writes.
      this.valueMap.put("zipcode", zipcode);
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view over the backing map, so callers cannot add or change variables. The view
      // reflects the map itself rather than a copy.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the variable with writeString under the same key used in valueMap, so both
          // forms agree.
          writer.writeString("zipcode", zipcode);
        }
      };
    }
  }

  /**
   * Root of the response; customer is null when the response carries no customer object.
   */
  public static class Data implements Operation.Data {
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("customer", "customer", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nullable
    final GetDeliveryOptionsForZipcode_AndroidQuery.Customer customer;

    /**
     * Text for toString(), built on first use. Transient so it is never serialized, and volatile
     * so a value built on one thread is visible on others.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * A separate flag is needed because a computed hash may legitimately be 0, and $hashCode alone
     * could not tell that apart from a hash not yet computed.
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable GetDeliveryOptionsForZipcode_AndroidQuery.Customer customer) {
      this.customer = customer;
    }

    @Nullable
    public GetDeliveryOptionsForZipcode_AndroidQuery.Customer customer() {
      return this.customer;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null customer is written as a null object instead of calling its marshaller.
          writer.writeObject($responseFields[0], customer != null ? customer.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Computed on first call and reused afterwards, which works because customer is final.
      // Concurrent first calls may each build the string, and the last write stays.
      if ($toString == null) {
        $toString = "Data{"
          + "customer=" + customer
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetDeliveryOptionsForZipcode_AndroidQuery.Data) {
        GetDeliveryOptionsForZipcode_AndroidQuery.Data that = (GetDeliveryOptionsForZipcode_AndroidQuery.Data) o;
        // Two Data objects are equal when both customers are null or the customers are equal; the
        // same null-safe pattern is used for every nullable field below.
        return ((this.customer == null) ? (that.customer == null) : this.customer.equals(that.customer));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Worked example: with customer null, h = 1 * 1000003 = 1000003, then 1000003 ^ 0 = 1000003.
      // So every Data without a customer hashes to 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (customer == null) ? 0 : customer.hashCode();
        // The hash is stored before the flag is set, and both fields are volatile. A thread that
        // sees the flag as true therefore also sees the stored hash; swapping these two lines
        // would let it read a stale 0.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds one Customer.Mapper for its whole life and passes it the nested reader for the
     * customer object.
     */
    public static final class Mapper implements ResponseFieldMapper<GetDeliveryOptionsForZipcode_AndroidQuery.Data> {
      final GetDeliveryOptionsForZipcode_AndroidQuery.Customer.Mapper customerFieldMapper = new GetDeliveryOptionsForZipcode_AndroidQuery.Customer.Mapper();

      @Override
      public GetDeliveryOptionsForZipcode_AndroidQuery.Data map(ResponseReader reader) {
        // readObject locates the field through $responseFields[0] and calls the callback with a
        // reader for that object; the callback only forwards to the shared child mapper.
        final GetDeliveryOptionsForZipcode_AndroidQuery.Customer customer = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<GetDeliveryOptionsForZipcode_AndroidQuery.Customer>() {
          @Override
          public GetDeliveryOptionsForZipcode_AndroidQuery.Customer read(ResponseReader reader) {
            return customerFieldMapper.map(reader);
          }
        });
        return new GetDeliveryOptionsForZipcode_AndroidQuery.Data(customer);
      }
    }
  }

  /**
   * Customer level of the response: its GraphQL type name and an optional user plan.
   */
  public static class Customer {
    /**
     * __typename is marked not optional (false) and userPlan optional (true). Positions 0 and 1
     * here are used by both marshal and map, so reordering entries affects both.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("userPlan", "userPlan", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @Nullable
    final GetDeliveryOptionsForZipcode_AndroidQuery.UserPlan userPlan;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Customer(@NotNull String __typename,
        @Nullable GetDeliveryOptionsForZipcode_AndroidQuery.UserPlan userPlan) {
      // Enforces the non-null __typename at construction, so any caller that passes null,
      // including the mapper, fails here with the given message. userPlan may stay null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.userPlan = userPlan;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public GetDeliveryOptionsForZipcode_AndroidQuery.UserPlan userPlan() {
      return this.userPlan;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes fields in $responseFields order; a null userPlan becomes a null object.
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], userPlan != null ? userPlan.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Customer{"
          + "__typename=" + __typename + ", "
          + "userPlan=" + userPlan
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetDeliveryOptionsForZipcode_AndroidQuery.Customer) {
        GetDeliveryOptionsForZipcode_AndroidQuery.Customer that = (GetDeliveryOptionsForZipcode_AndroidQuery.Customer) o;
        // __typename is compared without a null check because the constructor guarantees it is
        // set.
        return this.__typename.equals(that.__typename)
         && ((this.userPlan == null) ? (that.userPlan == null) : this.userPlan.equals(that.userPlan));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each field folds in as h = (h * 1000003) ^ fieldHash, and int overflow wraps silently. A
      // null userPlan contributes 0, so for a __typename hash t the result is ((1000003 ^ t) *
      // 1000003) ^ 0.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (userPlan == null) ? 0 : userPlan.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reuses one UserPlan.Mapper for the nested userPlan object.
     */
    public static final class Mapper implements ResponseFieldMapper<GetDeliveryOptionsForZipcode_AndroidQuery.Customer> {
      final GetDeliveryOptionsForZipcode_AndroidQuery.UserPlan.Mapper userPlanFieldMapper = new GetDeliveryOptionsForZipcode_AndroidQuery.UserPlan.Mapper();

      @Override
      public GetDeliveryOptionsForZipcode_AndroidQuery.Customer map(ResponseReader reader) {
        // Fields are read in array order: __typename first, then the nested user plan.
        final String __typename = reader.readString($responseFields[0]);
        final GetDeliveryOptionsForZipcode_AndroidQuery.UserPlan userPlan = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<GetDeliveryOptionsForZipcode_AndroidQuery.UserPlan>() {
          @Override
          public GetDeliveryOptionsForZipcode_AndroidQuery.UserPlan read(ResponseReader reader) {
            return userPlanFieldMapper.map(reader);
          }
        });
        return new GetDeliveryOptionsForZipcode_AndroidQuery.Customer(__typename, userPlan);
      }
    }
  }

  /**
   * User plan level: an optional weekday number, an optional current time slot, and an optional
   * list of delivery options for the queried zipcode.
   */
  public static class UserPlan {
    /**
     * The deliveryOptions entry carries its argument map. zipcode is described as a Variable whose
     * value is the operation variable named zipcode, not a literal, so the argument is taken from
     * this query's Variables. The builder sizes 1 and 2 match the number of entries put into each
     * map.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("weekday", "weekday", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("timeSlot", "timeSlot", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("deliveryOptions", "deliveryOptions", new UnmodifiableMapBuilder<String, Object>(1)
        .put("zipcode", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "zipcode")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    /**
     * Stored as given; no range is checked for the weekday number.
     */
    @Nullable
    final Integer weekday;

    @Nullable
    final GetDeliveryOptionsForZipcode_AndroidQuery.TimeSlot timeSlot;

    /**
     * Null when the list is absent. The constructor keeps the list reference it receives and does
     * not copy it.
     */
    @Nullable
    final List<GetDeliveryOptionsForZipcode_AndroidQuery.DeliveryOption> deliveryOptions;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public UserPlan(@NotNull String __typename, @Nullable Integer weekday,
        @Nullable GetDeliveryOptionsForZipcode_AndroidQuery.TimeSlot timeSlot,
        @Nullable List<GetDeliveryOptionsForZipcode_AndroidQuery.DeliveryOption> deliveryOptions) {
      // Only __typename is required; the other three fields accept null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.weekday = weekday;
      this.timeSlot = timeSlot;
      this.deliveryOptions = deliveryOptions;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public Integer weekday() {
      return this.weekday;
    }

    @Nullable
    public GetDeliveryOptionsForZipcode_AndroidQuery.TimeSlot timeSlot() {
      return this.timeSlot;
    }

    @Nullable
    public List<GetDeliveryOptionsForZipcode_AndroidQuery.DeliveryOption> deliveryOptions() {
      return this.deliveryOptions;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // writeInt receives the boxed weekday, so a null weekday is passed through as is.
          writer.writeInt($responseFields[1], weekday);
          writer.writeObject($responseFields[2], timeSlot != null ? timeSlot.marshaller() : null);
          // Each list item's own marshaller writes it as an object. Items are dereferenced
          // directly, so the loop needs every item to be non-null.
          writer.writeList($responseFields[3], deliveryOptions, new ResponseWriter.ListWriter<GetDeliveryOptionsForZipcode_AndroidQuery.DeliveryOption>() {
            @Override
            public void write(List<GetDeliveryOptionsForZipcode_AndroidQuery.DeliveryOption> items, ResponseWriter.ListItemWriter listItemWriter) {
              for (GetDeliveryOptionsForZipcode_AndroidQuery.DeliveryOption item : items) {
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
        $toString = "UserPlan{"
          + "__typename=" + __typename + ", "
          + "weekday=" + weekday + ", "
          + "timeSlot=" + timeSlot + ", "
          + "deliveryOptions=" + deliveryOptions
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetDeliveryOptionsForZipcode_AndroidQuery.UserPlan) {
        GetDeliveryOptionsForZipcode_AndroidQuery.UserPlan that = (GetDeliveryOptionsForZipcode_AndroidQuery.UserPlan) o;
        // Field-by-field comparison. List.equals makes the delivery options order-sensitive, so
        // the same options in a different order are not equal.
        return this.__typename.equals(that.__typename)
         && ((this.weekday == null) ? (that.weekday == null) : this.weekday.equals(that.weekday))
         && ((this.timeSlot == null) ? (that.timeSlot == null) : this.timeSlot.equals(that.timeSlot))
         && ((this.deliveryOptions == null) ? (that.deliveryOptions == null) : this.deliveryOptions.equals(that.deliveryOptions));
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
        // Integer.hashCode is the value itself, so weekday 3 folds in as ^ 3 and a null weekday as
        // ^ 0. At this step, weekday 0 and no weekday therefore give the same result.
        h ^= (weekday == null) ? 0 : weekday.hashCode();
        h *= 1000003;
        h ^= (timeSlot == null) ? 0 : timeSlot.hashCode();
        h *= 1000003;
        h ^= (deliveryOptions == null) ? 0 : deliveryOptions.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Keeps one child mapper for the time slot object and one for delivery option items, reused
     * for every item.
     */
    public static final class Mapper implements ResponseFieldMapper<GetDeliveryOptionsForZipcode_AndroidQuery.UserPlan> {
      final GetDeliveryOptionsForZipcode_AndroidQuery.TimeSlot.Mapper timeSlotFieldMapper = new GetDeliveryOptionsForZipcode_AndroidQuery.TimeSlot.Mapper();

      final GetDeliveryOptionsForZipcode_AndroidQuery.DeliveryOption.Mapper deliveryOptionFieldMapper = new GetDeliveryOptionsForZipcode_AndroidQuery.DeliveryOption.Mapper();

      @Override
      public GetDeliveryOptionsForZipcode_AndroidQuery.UserPlan map(ResponseReader reader) {
        // __typename and weekday are read as scalars from positions 0 and 1.
        final String __typename = reader.readString($responseFields[0]);
        final Integer weekday = reader.readInt($responseFields[1]);
        final GetDeliveryOptionsForZipcode_AndroidQuery.TimeSlot timeSlot = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<GetDeliveryOptionsForZipcode_AndroidQuery.TimeSlot>() {
          @Override
          public GetDeliveryOptionsForZipcode_AndroidQuery.TimeSlot read(ResponseReader reader) {
            return timeSlotFieldMapper.map(reader);
          }
        });
        // The list reader calls its callback once per element, and each element is read as an
        // object through deliveryOptionFieldMapper.
        final List<GetDeliveryOptionsForZipcode_AndroidQuery.DeliveryOption> deliveryOptions = reader.readList($responseFields[3], new ResponseReader.ListReader<GetDeliveryOptionsForZipcode_AndroidQuery.DeliveryOption>() {
          @Override
          public GetDeliveryOptionsForZipcode_AndroidQuery.DeliveryOption read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<GetDeliveryOptionsForZipcode_AndroidQuery.DeliveryOption>() {
              @Override
              public GetDeliveryOptionsForZipcode_AndroidQuery.DeliveryOption read(ResponseReader reader) {
                return deliveryOptionFieldMapper.map(reader);
              }
            });
          }
        });
        return new GetDeliveryOptionsForZipcode_AndroidQuery.UserPlan(__typename, weekday, timeSlot, deliveryOptions);
      }
    }
  }

  /**
   * Current time slot of the plan: its type name plus the TimeSlot fragment fields held in
   * Fragments.
   */
  public static class TimeSlot {
    /**
     * The second entry is a fragment field keyed on __typename, with a type condition list naming
     * SelectedTimeSlotOption. Fragments.Mapper decides by the fragment class's own POSSIBLE_TYPES
     * set rather than by this list.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("SelectedTimeSlotOption"))
    };

    @NotNull
    final String __typename;

    @NotNull
    final GetDeliveryOptionsForZipcode_AndroidQuery.TimeSlot.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public TimeSlot(@NotNull String __typename,
        @NotNull GetDeliveryOptionsForZipcode_AndroidQuery.TimeSlot.Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // Both fields are required, so a Fragments instance must exist even though it holds only the
      // single fragment.
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public GetDeliveryOptionsForZipcode_AndroidQuery.TimeSlot.Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Fragment fields are written straight into this object's writer, so they sit beside
          // __typename rather than nested under a key.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "TimeSlot{"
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
      if (o instanceof GetDeliveryOptionsForZipcode_AndroidQuery.TimeSlot) {
        GetDeliveryOptionsForZipcode_AndroidQuery.TimeSlot that = (GetDeliveryOptionsForZipcode_AndroidQuery.TimeSlot) o;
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

    public static final class Mapper implements ResponseFieldMapper<GetDeliveryOptionsForZipcode_AndroidQuery.TimeSlot> {
      final GetDeliveryOptionsForZipcode_AndroidQuery.TimeSlot.Fragments.Mapper fragmentsFieldMapper = new GetDeliveryOptionsForZipcode_AndroidQuery.TimeSlot.Fragments.Mapper();

      @Override
      public GetDeliveryOptionsForZipcode_AndroidQuery.TimeSlot map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readConditional passes the mapper a type name along with the reader; that name decides
        // below whether the TimeSlot fragment is read.
        final GetDeliveryOptionsForZipcode_AndroidQuery.TimeSlot.Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<GetDeliveryOptionsForZipcode_AndroidQuery.TimeSlot.Fragments>() {
          @Override
          public GetDeliveryOptionsForZipcode_AndroidQuery.TimeSlot.Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new GetDeliveryOptionsForZipcode_AndroidQuery.TimeSlot(__typename, fragments);
      }
    }

    /**
     * Holder for the spread TimeSlot fragment, kept apart from TimeSlot's own fields.
     */
    public static class Fragments {
      @NotNull
      final apollo.fragment.TimeSlot timeSlot;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull apollo.fragment.TimeSlot timeSlot) {
        this.timeSlot = Utils.checkNotNull(timeSlot, "timeSlot == null");
      }

      @NotNull
      public apollo.fragment.TimeSlot timeSlot() {
        return this.timeSlot;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // Delegates to the fragment's own marshaller, which writes its fields into the same
            // writer as the enclosing TimeSlot.
            final apollo.fragment.TimeSlot $timeSlot = timeSlot;
            if ($timeSlot != null) {
              $timeSlot.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "timeSlot=" + timeSlot
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof GetDeliveryOptionsForZipcode_AndroidQuery.TimeSlot.Fragments) {
          GetDeliveryOptionsForZipcode_AndroidQuery.TimeSlot.Fragments that = (GetDeliveryOptionsForZipcode_AndroidQuery.TimeSlot.Fragments) o;
          // Equality rests entirely on the fragment's own equals.
          return this.timeSlot.equals(that.timeSlot);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= timeSlot.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * Reads the fragment only when the conditional type is in the fragment's POSSIBLE_TYPES.
       * Otherwise timeSlot stays null and checkNotNull throws with "timeSlot == null", so a time
       * slot object of any other type stops mapping instead of producing an empty holder.
       */
      public static final class Mapper implements FragmentResponseFieldMapper<GetDeliveryOptionsForZipcode_AndroidQuery.TimeSlot.Fragments> {
        final apollo.fragment.TimeSlot.Mapper timeSlotFieldMapper = new apollo.fragment.TimeSlot.Mapper();

        @Override
        public @NotNull GetDeliveryOptionsForZipcode_AndroidQuery.TimeSlot.Fragments map(ResponseReader reader, @NotNull String conditionalType) {
          apollo.fragment.TimeSlot timeSlot = null;
          if (apollo.fragment.TimeSlot.POSSIBLE_TYPES.contains(conditionalType)) {
            timeSlot = timeSlotFieldMapper.map(reader);
          }
          return new GetDeliveryOptionsForZipcode_AndroidQuery.TimeSlot.Fragments(Utils.checkNotNull(timeSlot, "timeSlot == null"));
        }
      }
    }
  }

  /**
   * One delivery option: an optional weekday number and an optional list of slots offered on it.
   */
  public static class DeliveryOption {
    /**
     * slots takes no arguments (null), unlike deliveryOptions above. Both fields other than
     * __typename are optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("weekday", "weekday", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("slots", "slots", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @Nullable
    final Integer weekday;

    @Nullable
    final List<GetDeliveryOptionsForZipcode_AndroidQuery.Slot> slots;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public DeliveryOption(@NotNull String __typename, @Nullable Integer weekday,
        @Nullable List<GetDeliveryOptionsForZipcode_AndroidQuery.Slot> slots) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.weekday = weekday;
      this.slots = slots;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public Integer weekday() {
      return this.weekday;
    }

    @Nullable
    public List<GetDeliveryOptionsForZipcode_AndroidQuery.Slot> slots() {
      return this.slots;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], weekday);
          // Same per-item pattern as UserPlan's list writer: each slot writes itself as an object,
          // and the direct marshaller() call needs every item to be non-null.
          writer.writeList($responseFields[2], slots, new ResponseWriter.ListWriter<GetDeliveryOptionsForZipcode_AndroidQuery.Slot>() {
            @Override
            public void write(List<GetDeliveryOptionsForZipcode_AndroidQuery.Slot> items, ResponseWriter.ListItemWriter listItemWriter) {
              for (GetDeliveryOptionsForZipcode_AndroidQuery.Slot item : items) {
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
        $toString = "DeliveryOption{"
          + "__typename=" + __typename + ", "
          + "weekday=" + weekday + ", "
          + "slots=" + slots
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetDeliveryOptionsForZipcode_AndroidQuery.DeliveryOption) {
        GetDeliveryOptionsForZipcode_AndroidQuery.DeliveryOption that = (GetDeliveryOptionsForZipcode_AndroidQuery.DeliveryOption) o;
        // slots is compared with List.equals, so order matters.
        return this.__typename.equals(that.__typename)
         && ((this.weekday == null) ? (that.weekday == null) : this.weekday.equals(that.weekday))
         && ((this.slots == null) ? (that.slots == null) : this.slots.equals(that.slots));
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
        h ^= (weekday == null) ? 0 : weekday.hashCode();
        h *= 1000003;
        // For a __typename hash t, weekday w and no slots, the result is ((((1000003 ^ t) *
        // 1000003) ^ w) * 1000003) ^ 0.
        h ^= (slots == null) ? 0 : slots.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Creates a single Slot.Mapper, reused for every element of every slots list this mapper
     * reads.
     */
    public static final class Mapper implements ResponseFieldMapper<GetDeliveryOptionsForZipcode_AndroidQuery.DeliveryOption> {
      final GetDeliveryOptionsForZipcode_AndroidQuery.Slot.Mapper slotFieldMapper = new GetDeliveryOptionsForZipcode_AndroidQuery.Slot.Mapper();

      @Override
      public GetDeliveryOptionsForZipcode_AndroidQuery.DeliveryOption map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Integer weekday = reader.readInt($responseFields[1]);
        // readList calls the callback once per element; each element is read as an object and
        // mapped into a Slot.
        final List<GetDeliveryOptionsForZipcode_AndroidQuery.Slot> slots = reader.readList($responseFields[2], new ResponseReader.ListReader<GetDeliveryOptionsForZipcode_AndroidQuery.Slot>() {
          @Override
          public GetDeliveryOptionsForZipcode_AndroidQuery.Slot read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<GetDeliveryOptionsForZipcode_AndroidQuery.Slot>() {
              @Override
              public GetDeliveryOptionsForZipcode_AndroidQuery.Slot read(ResponseReader reader) {
                return slotFieldMapper.map(reader);
              }
            });
          }
        });
        return new GetDeliveryOptionsForZipcode_AndroidQuery.DeliveryOption(__typename, weekday, slots);
      }
    }
  }

  /**
   * One offered slot: its type name plus the TimeSlot fragment fields held in Slot.Fragments. The
   * shape matches TimeSlot, but the fragment entry's type condition differs.
   */
  public static class Slot {
    /**
     * The fragment entry's type condition list names TimeSlot; as with TimeSlot, the Fragments
     * mapper decides by the fragment class's POSSIBLE_TYPES.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("TimeSlot"))
    };

    @NotNull
    final String __typename;

    @NotNull
    final GetDeliveryOptionsForZipcode_AndroidQuery.Slot.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Slot(@NotNull String __typename,
        @NotNull GetDeliveryOptionsForZipcode_AndroidQuery.Slot.Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // Both parts are required, so a missing fragment fails here rather than later in
      // marshaller() or equals().
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public GetDeliveryOptionsForZipcode_AndroidQuery.Slot.Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Fragment fields go into the same writer as __typename and are flattened into this
          // object.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Slot{"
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
      if (o instanceof GetDeliveryOptionsForZipcode_AndroidQuery.Slot) {
        GetDeliveryOptionsForZipcode_AndroidQuery.Slot that = (GetDeliveryOptionsForZipcode_AndroidQuery.Slot) o;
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

    public static final class Mapper implements ResponseFieldMapper<GetDeliveryOptionsForZipcode_AndroidQuery.Slot> {
      final GetDeliveryOptionsForZipcode_AndroidQuery.Slot.Fragments.Mapper fragmentsFieldMapper = new GetDeliveryOptionsForZipcode_AndroidQuery.Slot.Fragments.Mapper();

      @Override
      public GetDeliveryOptionsForZipcode_AndroidQuery.Slot map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The conditional type passed to the callback drives the fragment check in
        // Slot.Fragments.Mapper.
        final GetDeliveryOptionsForZipcode_AndroidQuery.Slot.Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<GetDeliveryOptionsForZipcode_AndroidQuery.Slot.Fragments>() {
          @Override
          public GetDeliveryOptionsForZipcode_AndroidQuery.Slot.Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new GetDeliveryOptionsForZipcode_AndroidQuery.Slot(__typename, fragments);
      }
    }

    /**
     * Holder with the same shape as TimeSlot.Fragments. The two are distinct classes, and equals
     * checks instanceof against its own class, so a TimeSlot.Fragments never equals a
     * Slot.Fragments.
     */
    public static class Fragments {
      @NotNull
      final apollo.fragment.TimeSlot timeSlot;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull apollo.fragment.TimeSlot timeSlot) {
        this.timeSlot = Utils.checkNotNull(timeSlot, "timeSlot == null");
      }

      @NotNull
      public apollo.fragment.TimeSlot timeSlot() {
        return this.timeSlot;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // Delegates to the fragment's marshaller, writing its fields into the enclosing Slot's
            // writer.
            final apollo.fragment.TimeSlot $timeSlot = timeSlot;
            if ($timeSlot != null) {
              $timeSlot.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "timeSlot=" + timeSlot
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof GetDeliveryOptionsForZipcode_AndroidQuery.Slot.Fragments) {
          GetDeliveryOptionsForZipcode_AndroidQuery.Slot.Fragments that = (GetDeliveryOptionsForZipcode_AndroidQuery.Slot.Fragments) o;
          return this.timeSlot.equals(that.timeSlot);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          // Single-field hash: h = 1000003 ^ the fragment's hash.
          h ^= timeSlot.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * For a conditional type in POSSIBLE_TYPES, the fragment is mapped from the same reader. For
       * any other type, timeSlot stays null and checkNotNull throws, so mapping the slot fails.
       */
      public static final class Mapper implements FragmentResponseFieldMapper<GetDeliveryOptionsForZipcode_AndroidQuery.Slot.Fragments> {
        final apollo.fragment.TimeSlot.Mapper timeSlotFieldMapper = new apollo.fragment.TimeSlot.Mapper();

        @Override
        public @NotNull GetDeliveryOptionsForZipcode_AndroidQuery.Slot.Fragments map(ResponseReader reader, @NotNull String conditionalType) {
          apollo.fragment.TimeSlot timeSlot = null;
          if (apollo.fragment.TimeSlot.POSSIBLE_TYPES.contains(conditionalType)) {
            timeSlot = timeSlotFieldMapper.map(reader);
          }
          return new GetDeliveryOptionsForZipcode_AndroidQuery.Slot.Fragments(Utils.checkNotNull(timeSlot, "timeSlot == null"));
        }
      }
    }
  }
}
