/*
 * Describes the getReferrals_Android GraphQL query: its text, ID and two optional paging variables
 * first and after, plus immutable classes for the response path Data → Customer → Referrals → list
 * of SentReferral, whose content comes from the apollo.fragment.SentReferral fragment. The
 * variables are held as Input values, so a variable left absent is neither put in valueMap nor
 * written by the marshaller, while one set to null is sent as null. Reading starts at Data.Mapper,
 * each Mapper reading its own scalars and handing nested readers to the child mapper it holds; the
 * marshallers write the same tree back in field order. Each response class caches toString and
 * hashCode once computed.
 */
package apollo.queries;

import com.apollographql.apollo.api.FragmentResponseFieldMapper;
import com.apollographql.apollo.api.Input;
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
 * Data serves as both the raw and the wrapped result type, so wrapData returns its argument
 * unchanged.
 */
public final class GetReferrals_AndroidQuery implements Query<GetReferrals_AndroidQuery.Data, GetReferrals_AndroidQuery.Data, GetReferrals_AndroidQuery.Variables> {
  /**
   * Fixed identifier returned by operationId(), kept alongside the query text in QUERY_DOCUMENT.
   */
  public static final String OPERATION_ID = "ade060c71a073080193cdee3af9e50c197c99e1fa0fff93459288a95cf425281";

  /**
   * The text ends by appending apollo.fragment.SentReferral.FRAGMENT_DEFINITION, so the
   * ...SentReferral spread resolves only if that constant holds the full fragment definition,
   * along with any fragments it spreads in turn.
   */
  public static final String QUERY_DOCUMENT = "query getReferrals_Android($first: Int, $after: Int) {\n"
      + "  customer {\n"
      + "    __typename\n"
      + "    referrals {\n"
      + "      __typename\n"
      + "      availableToSend\n"
      + "      numberOfOrdersUntilEnabled\n"
      + "      sentReferrals(first: $first, after: $after) {\n"
      + "        __typename\n"
      + "        ...SentReferral\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "}\n"
      + apollo.fragment.SentReferral.FRAGMENT_DEFINITION;

  /**
   * One shared anonymous instance, returned by name() for every query object.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "getReferrals_Android";
    }
  };

  private final GetReferrals_AndroidQuery.Variables variables;

  /**
   * Both Input wrappers must be non-null objects; a missing variable is expressed with
   * Input.absent(), not with null.
   */
  public GetReferrals_AndroidQuery(@NotNull Input<Integer> first, @NotNull Input<Integer> after) {
    Utils.checkNotNull(first, "first == null");
    Utils.checkNotNull(after, "after == null");
    this.variables = new GetReferrals_AndroidQuery.Variables(first, after);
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
  public GetReferrals_AndroidQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetReferrals_AndroidQuery.Data> responseFieldMapper() {
    // A new mapper per call; each mapper keeps one child mapper as a field and reuses it for every
    // nested object.
    return new GetReferrals_AndroidQuery.Data.Mapper();
  }

  @Override
  public GetReferrals_AndroidQuery.Data wrapData(GetReferrals_AndroidQuery.Data data) {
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
     * Both start absent, so builder().build() with no setters sends neither variable and leaves
     * the server to apply its own defaults.
     */
    private Input<Integer> first = Input.absent();

    private Input<Integer> after = Input.absent();

    Builder() {
    }

    /**
     * Input.fromNullable marks the value defined even when it is null, so first(null) sends an
     * explicit null, while never calling first(...) leaves the variable out.
     */
    public Builder first(@Nullable Integer first) {
      this.first = Input.fromNullable(first);
      return this;
    }

    public Builder after(@Nullable Integer after) {
      this.after = Input.fromNullable(after);
      return this;
    }

    /**
     * Takes a ready Input, so a caller can pass Input.absent() to undo an earlier first(...).
     */
    public Builder firstInput(@NotNull Input<Integer> first) {
      this.first = Utils.checkNotNull(first, "first == null");
      return this;
    }

    public Builder afterInput(@NotNull Input<Integer> after) {
      this.after = Utils.checkNotNull(after, "after == null");
      return this;
    }

    /**
     * No checks are needed here because both fields always hold an Input, from the defaults or
     * from the checked setters.
     */
    public GetReferrals_AndroidQuery build() {
      return new GetReferrals_AndroidQuery(first, after);
    }
  }

  /**
   * Keeps the Input wrappers for first() and after() and an insertion-ordered map of only the
   * defined values for valueMap().
   */
  public static final class Variables extends Operation.Variables {
    private final Input<Integer> first;

    private final Input<Integer> after;

    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * Only defined inputs enter the map: first set to 10 with after never set gives valueMap
     * {first=10}; after set to null gives {first=10, after=null}.
     */
    Variables(Input<Integer> first, Input<Integer> after) {
      this.first = first;
      this.after = after;
      if (first.defined) {
        this.valueMap.put("first", first.value);
      }
      if (after.defined) {
        this.valueMap.put("after", after.value);
      }
    }

    public Input<Integer> first() {
      return first;
    }

    public Input<Integer> after() {
      return after;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view, so callers cannot change the variables after construction.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The same defined-only rule as valueMap; a defined null is passed on to writeInt as
          // null.
          if (first.defined) {
            writer.writeInt("first", first.value);
          }
          if (after.defined) {
            writer.writeInt("after", after.value);
          }
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * A single nullable customer object field with no arguments.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("customer", "customer", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nullable
    final GetReferrals_AndroidQuery.Customer customer;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable GetReferrals_AndroidQuery.Customer customer) {
      this.customer = customer;
    }

    @Nullable
    public GetReferrals_AndroidQuery.Customer customer() {
      return this.customer;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null customer is written as a null object instead of asking Customer for a
          // marshaller.
          writer.writeObject($responseFields[0], customer != null ? customer.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Concatenation calls Customer.toString(), which renders referrals and their sent list, so
      // the first call prints the whole tree.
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
      if (o instanceof GetReferrals_AndroidQuery.Data) {
        GetReferrals_AndroidQuery.Data that = (GetReferrals_AndroidQuery.Data) o;
        // Null-safe comparison: two Data objects with null customers are equal.
        return ((this.customer == null) ? (that.customer == null) : this.customer.equals(that.customer));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With a null customer the result is 1 * 1000003 ^ 0 = 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (customer == null) ? 0 : customer.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetReferrals_AndroidQuery.Data> {
      final GetReferrals_AndroidQuery.Customer.Mapper customerFieldMapper = new GetReferrals_AndroidQuery.Customer.Mapper();

      @Override
      public GetReferrals_AndroidQuery.Data map(ResponseReader reader) {
        // The reader locates the customer field and passes a nested reader to the callback, which
        // delegates to the single customerFieldMapper.
        final GetReferrals_AndroidQuery.Customer customer = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<GetReferrals_AndroidQuery.Customer>() {
          @Override
          public GetReferrals_AndroidQuery.Customer read(ResponseReader reader) {
            return customerFieldMapper.map(reader);
          }
        });
        return new GetReferrals_AndroidQuery.Data(customer);
      }
    }
  }

  public static class Customer {
    /**
     * __typename is required (false) and referrals is a nullable object.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("referrals", "referrals", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @Nullable
    final GetReferrals_AndroidQuery.Referrals referrals;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Customer(@NotNull String __typename, @Nullable GetReferrals_AndroidQuery.Referrals referrals) {
      // Only __typename is checked; referrals may be null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.referrals = referrals;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public GetReferrals_AndroidQuery.Referrals referrals() {
      return this.referrals;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // A null referrals object is written as null; otherwise Referrals writes its own fields
          // through its marshaller.
          writer.writeObject($responseFields[1], referrals != null ? referrals.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Customer{"
          + "__typename=" + __typename + ", "
          + "referrals=" + referrals
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetReferrals_AndroidQuery.Customer) {
        GetReferrals_AndroidQuery.Customer that = (GetReferrals_AndroidQuery.Customer) o;
        // __typename is compared directly since the constructor guarantees it is non-null;
        // referrals is compared null-safely.
        return this.__typename.equals(that.__typename)
         && ((this.referrals == null) ? (that.referrals == null) : this.referrals.equals(that.referrals));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // h = ((1000003 ^ typenameHash) * 1000003) ^ referralsHash, with int overflow wrapping and
        // a null referrals contributing 0.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (referrals == null) ? 0 : referrals.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetReferrals_AndroidQuery.Customer> {
      final GetReferrals_AndroidQuery.Referrals.Mapper referralsFieldMapper = new GetReferrals_AndroidQuery.Referrals.Mapper();

      @Override
      public GetReferrals_AndroidQuery.Customer map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // __typename is read before referrals, following the order of $responseFields.
        final GetReferrals_AndroidQuery.Referrals referrals = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<GetReferrals_AndroidQuery.Referrals>() {
          @Override
          public GetReferrals_AndroidQuery.Referrals read(ResponseReader reader) {
            return referralsFieldMapper.map(reader);
          }
        });
        return new GetReferrals_AndroidQuery.Customer(__typename, referrals);
      }
    }
  }

  public static class Referrals {
    /**
     * Two nullable ints, plus the sentReferrals list whose first and after arguments are bound to
     * the query variables of the same names instead of literal values.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("availableToSend", "availableToSend", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("numberOfOrdersUntilEnabled", "numberOfOrdersUntilEnabled", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("sentReferrals", "sentReferrals", new UnmodifiableMapBuilder<String, Object>(2)
        .put("first", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "first")
        .build())
        .put("after", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "after")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @Nullable
    final Integer availableToSend;

    @Nullable
    final Integer numberOfOrdersUntilEnabled;

    @Nullable
    final List<GetReferrals_AndroidQuery.SentReferral> sentReferrals;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked; the counts and the list may each be null.
     */
    public Referrals(@NotNull String __typename, @Nullable Integer availableToSend, @Nullable Integer numberOfOrdersUntilEnabled, @Nullable List<GetReferrals_AndroidQuery.SentReferral> sentReferrals) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.availableToSend = availableToSend;
      this.numberOfOrdersUntilEnabled = numberOfOrdersUntilEnabled;
      this.sentReferrals = sentReferrals;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public Integer availableToSend() {
      return this.availableToSend;
    }

    @Nullable
    public Integer numberOfOrdersUntilEnabled() {
      return this.numberOfOrdersUntilEnabled;
    }

    @Nullable
    public List<GetReferrals_AndroidQuery.SentReferral> sentReferrals() {
      return this.sentReferrals;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Fields are written in $responseFields order, using the same index for each descriptor
          // as the mapper reads with.
          writer.writeString($responseFields[0], __typename);
          // Null counts are passed through and written as null values.
          writer.writeInt($responseFields[1], availableToSend);
          writer.writeInt($responseFields[2], numberOfOrdersUntilEnabled);
          writer.writeList($responseFields[3], sentReferrals, new ResponseWriter.ListWriter<GetReferrals_AndroidQuery.SentReferral>() {
            @Override
            public void write(List<GetReferrals_AndroidQuery.SentReferral> items, ResponseWriter.ListItemWriter listItemWriter) {
              // Elements may be null here; a null item is written as a null object instead of
              // asking it for a marshaller.
              for (GetReferrals_AndroidQuery.SentReferral item : items) {
                listItemWriter.writeObject(item != null ? item.marshaller() : null);
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Referrals{"
          + "__typename=" + __typename + ", "
          + "availableToSend=" + availableToSend + ", "
          + "numberOfOrdersUntilEnabled=" + numberOfOrdersUntilEnabled + ", "
          + "sentReferrals=" + sentReferrals
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetReferrals_AndroidQuery.Referrals) {
        GetReferrals_AndroidQuery.Referrals that = (GetReferrals_AndroidQuery.Referrals) o;
        // Each nullable field is compared null-safely, so two nulls count as equal.
        return this.__typename.equals(that.__typename)
         && ((this.availableToSend == null) ? (that.availableToSend == null) : this.availableToSend.equals(that.availableToSend))
         && ((this.numberOfOrdersUntilEnabled == null) ? (that.numberOfOrdersUntilEnabled == null) : this.numberOfOrdersUntilEnabled.equals(that.numberOfOrdersUntilEnabled))
         && ((this.sentReferrals == null) ? (that.sentReferrals == null) : this.sentReferrals.equals(that.sentReferrals));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Folds four fields in order: each step multiplies by 1000003 and XORs in the next field's
        // hash, with a null field contributing 0 and int arithmetic wrapping on overflow.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (availableToSend == null) ? 0 : availableToSend.hashCode();
        h *= 1000003;
        h ^= (numberOfOrdersUntilEnabled == null) ? 0 : numberOfOrdersUntilEnabled.hashCode();
        h *= 1000003;
        h ^= (sentReferrals == null) ? 0 : sentReferrals.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetReferrals_AndroidQuery.Referrals> {
      final GetReferrals_AndroidQuery.SentReferral.Mapper sentReferralsFieldMapper = new GetReferrals_AndroidQuery.SentReferral.Mapper();

      @Override
      public GetReferrals_AndroidQuery.Referrals map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Integer availableToSend = reader.readInt($responseFields[1]);
        final Integer numberOfOrdersUntilEnabled = reader.readInt($responseFields[2]);
        // readList calls the ListReader once per element; each element is read as an object and
        // mapped by the shared sentReferralsFieldMapper.
        final List<GetReferrals_AndroidQuery.SentReferral> sentReferrals = reader.readList($responseFields[3], new ResponseReader.ListReader<GetReferrals_AndroidQuery.SentReferral>() {
          @Override
          public GetReferrals_AndroidQuery.SentReferral read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<GetReferrals_AndroidQuery.SentReferral>() {
              @Override
              public GetReferrals_AndroidQuery.SentReferral read(ResponseReader reader) {
                return sentReferralsFieldMapper.map(reader);
              }
            });
          }
        });
        return new GetReferrals_AndroidQuery.Referrals(__typename, availableToSend, numberOfOrdersUntilEnabled, sentReferrals);
      }
    }
  }

  public static class SentReferral {
    /**
     * The fragment pseudo-field, keyed on __typename, lists the two concrete types ReferralEmail
     * and ReferralLink that the ...SentReferral spread can match.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList(
        "ReferralEmail",
        "ReferralLink"
      ))
    };

    @NotNull
    final String __typename;

    @NotNull
    final GetReferrals_AndroidQuery.SentReferral.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public SentReferral(@NotNull String __typename, @NotNull GetReferrals_AndroidQuery.SentReferral.Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // Both values are required, so every SentReferral has a fragments holder.
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public GetReferrals_AndroidQuery.SentReferral.Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Fragment fields go onto the same writer as __typename, so the written object stays
          // flat, as the spread is in the query.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "SentReferral{"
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
      if (o instanceof GetReferrals_AndroidQuery.SentReferral) {
        GetReferrals_AndroidQuery.SentReferral that = (GetReferrals_AndroidQuery.SentReferral) o;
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

    /**
     * Holds the apollo.fragment.SentReferral model read through the spread; the constructor
     * rejects null.
     */
    public static class Fragments {
      @NotNull
      final apollo.fragment.SentReferral sentReferral;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull apollo.fragment.SentReferral sentReferral) {
        this.sentReferral = Utils.checkNotNull(sentReferral, "sentReferral == null");
      }

      @NotNull
      public apollo.fragment.SentReferral sentReferral() {
        return this.sentReferral;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final apollo.fragment.SentReferral $sentReferral = sentReferral;
            if ($sentReferral != null) {
              $sentReferral.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "sentReferral=" + sentReferral
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof GetReferrals_AndroidQuery.SentReferral.Fragments) {
          GetReferrals_AndroidQuery.SentReferral.Fragments that = (GetReferrals_AndroidQuery.SentReferral.Fragments) o;
          // The constructor guarantees a non-null sentReferral, so it is compared directly.
          return this.sentReferral.equals(that.sentReferral);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= sentReferral.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements FragmentResponseFieldMapper<GetReferrals_AndroidQuery.SentReferral.Fragments> {
        final apollo.fragment.SentReferral.Mapper sentReferralFieldMapper = new apollo.fragment.SentReferral.Mapper();

        @Override
        @NotNull
        public GetReferrals_AndroidQuery.SentReferral.Fragments map(ResponseReader reader, @NotNull String conditionalType) {
          // When conditionalType is not among apollo.fragment.SentReferral.POSSIBLE_TYPES,
          // sentReferral stays null and checkNotNull throws NullPointerException, so an unexpected
          // type fails the read instead of producing an empty holder.
          apollo.fragment.SentReferral sentReferral = null;
          if (apollo.fragment.SentReferral.POSSIBLE_TYPES.contains(conditionalType)) {
            sentReferral = sentReferralFieldMapper.map(reader);
          }
          return new GetReferrals_AndroidQuery.SentReferral.Fragments(Utils.checkNotNull(sentReferral, "sentReferral == null"));
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<GetReferrals_AndroidQuery.SentReferral> {
      /**
       * One fragments mapper per SentReferral.Mapper, reused for every list element this mapper
       * reads.
       */
      final GetReferrals_AndroidQuery.SentReferral.Fragments.Mapper fragmentsFieldMapper = new GetReferrals_AndroidQuery.SentReferral.Fragments.Mapper();

      @Override
      public GetReferrals_AndroidQuery.SentReferral map(ResponseReader reader) {
        // __typename is read first; readConditional then passes that type as conditionalType so
        // Fragments.Mapper can check it before mapping.
        final String __typename = reader.readString($responseFields[0]);
        final GetReferrals_AndroidQuery.SentReferral.Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<GetReferrals_AndroidQuery.SentReferral.Fragments>() {
          @Override
          public GetReferrals_AndroidQuery.SentReferral.Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new GetReferrals_AndroidQuery.SentReferral(__typename, fragments);
      }
    }
  }
}
