/*
 * Defines one GraphQL read operation that fetches, for a zipcode, the customer's available
 * specials down to add-ons, bundles, delivery options and recipes, and maps the response into
 * objects with final fields. A caller builds the query through Builder or the constructor, which
 * wraps zipcode and the optional image size in Variables; the client library reads QUERY_DOCUMENT,
 * OPERATION_ID and the Variables marshaller when sending. On the way back Data.Mapper passes the
 * reader down a chain of nested Mapper objects, from Customer through AvailableSpecial, Menu,
 * AddOn, Contents and Bundle to DeliveryOption and Recipe. Each one reads the fields listed in its
 * own $responseFields by index. Every value class also has a marshaller that writes the same
 * fields back in the same order, and memoizes its toString and hashCode.
 */
package apollo.queries;

import apollo.type.CustomType;
import apollo.type.ImageSizeEnum;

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
import org.threeten.bp.LocalDateTime;

public final class GetAvailableSpecial_AndroidQuery implements Query<GetAvailableSpecial_AndroidQuery.Data, GetAvailableSpecial_AndroidQuery.Data, GetAvailableSpecial_AndroidQuery.Variables> {
  /**
   * Returned as-is by operationId(); the value is fixed text and is never computed or checked
   * against QUERY_DOCUMENT anywhere in this class, so editing the query text leaves it unchanged.
   */
  public static final String OPERATION_ID = "c56d45f227ddd927ed1a2e6193584861dc2dd278976ed08ea2907f8539262398";

  /**
   * The full request text, with the DeliveryOption and TimeSlot fragments appended after the main
   * query. Every field selected here must line up with a $responseFields entry in the matching
   * nested class, or the mappers below will ask the reader for fields the server never sent. Both
   * image selections take size from the single $imageSize variable, and availableSpecials takes
   * $zipcode.
   */
  public static final String QUERY_DOCUMENT = "query getAvailableSpecial_Android($zipcode: String!, $imageSize: ImageSizeEnum) {\n"
      + "  customer {\n"
      + "    __typename\n"
      + "    availableSpecials(zipcode: $zipcode) {\n"
      + "      __typename\n"
      + "      id\n"
      + "      title\n"
      + "      description\n"
      + "      availableTo\n"
      + "      configuration {\n"
      + "        __typename\n"
      + "        primaryColor\n"
      + "        secondaryColor\n"
      + "        headerColor\n"
      + "      }\n"
      + "      menu {\n"
      + "        __typename\n"
      + "        addOns {\n"
      + "          __typename\n"
      + "          id\n"
      + "          name\n"
      + "          description\n"
      + "          image(size: $imageSize) {\n"
      + "            __typename\n"
      + "            url\n"
      + "          }\n"
      + "          pricing {\n"
      + "            __typename\n"
      + "            total\n"
      + "          }\n"
      + "          contents {\n"
      + "            __typename\n"
      + "            bundles {\n"
      + "              __typename\n"
      + "              id\n"
      + "              name\n"
      + "              deliveryOptions {\n"
      + "                __typename\n"
      + "                ...DeliveryOption\n"
      + "              }\n"
      + "              recipes {\n"
      + "                __typename\n"
      + "                id\n"
      + "                title\n"
      + "                subtitle\n"
      + "                image(size: $imageSize) {\n"
      + "                  __typename\n"
      + "                  url\n"
      + "                }\n"
      + "              }\n"
      + "            }\n"
      + "          }\n"
      + "        }\n"
      + "      }\n"
      + "    }\n"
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
   * Anonymous constant so name() hands back the same instance every time; its name() string
   * matches the operation name written in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "getAvailableSpecial_Android";
    }
  };

  /**
   * Set once in the constructor and never replaced, so variables() returns the same Variables
   * object, and the same valueMap contents, for the life of the query.
   */
  private final GetAvailableSpecial_AndroidQuery.Variables variables;

  /**
   * Both arguments are rejected with a NullPointerException when null. imageSize must be an Input
   * wrapper, not a raw enum: pass Input.absent() to leave the variable out of the request
   * entirely.
   */
  public GetAvailableSpecial_AndroidQuery(@NotNull String zipcode,
      @NotNull Input<ImageSizeEnum> imageSize) {
    Utils.checkNotNull(zipcode, "zipcode == null");
    Utils.checkNotNull(imageSize, "imageSize == null");
    this.variables = new GetAvailableSpecial_AndroidQuery.Variables(zipcode, imageSize);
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
  public GetAvailableSpecial_AndroidQuery.Variables variables() {
    return variables;
  }

  /**
   * A fresh Data.Mapper per call; that mapper in turn creates the whole chain of nested mappers
   * through its field initializers.
   */
  @Override
  public ResponseFieldMapper<GetAvailableSpecial_AndroidQuery.Data> responseFieldMapper() {
    return new GetAvailableSpecial_AndroidQuery.Data.Mapper();
  }

  /**
   * Data serves both as the raw and the wrapped result type in the Query type parameters, so no
   * conversion is needed and the same object is returned.
   */
  @Override
  public GetAvailableSpecial_AndroidQuery.Data wrapData(GetAvailableSpecial_AndroidQuery.Data data) {
    return data;
  }

  /**
   * Returns an empty Builder; zipcode must be set before build() or build() throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Mutable holder for the two variables. It is not synchronized and returns itself from each
   * setter so calls can be chained before build().
   */
  public static final class Builder {
    @NotNull
    private String zipcode;

    /**
     * Starts absent, so a query built without calling imageSize(...) sends no imageSize key at all
     * rather than an explicit null.
     */
    private Input<ImageSizeEnum> imageSize = Input.absent();

    Builder() {
    }

    public Builder zipcode(@NotNull String zipcode) {
      this.zipcode = zipcode;
      return this;
    }

    /**
     * Input.fromNullable marks the value as defined even when it is null, so imageSize(null)
     * differs from never calling this setter: the variable is then sent with a null value instead
     * of being omitted.
     */
    public Builder imageSize(@Nullable ImageSizeEnum imageSize) {
      this.imageSize = Input.fromNullable(imageSize);
      return this;
    }

    /**
     * Checks zipcode here so a missing value fails at build time with a clear message; the
     * constructor repeats the same check for callers that bypass the Builder.
     */
    public GetAvailableSpecial_AndroidQuery build() {
      Utils.checkNotNull(zipcode, "zipcode == null");
      return new GetAvailableSpecial_AndroidQuery(zipcode, imageSize);
    }
  }

  /**
   * Immutable snapshot of the operation's inputs, exposed two ways: as a name-to-value map and as
   * a marshaller that writes the JSON variables object.
   */
  public static final class Variables extends Operation.Variables {
    @NotNull
    private final String zipcode;

    private final Input<ImageSizeEnum> imageSize;

    /**
     * LinkedHashMap keeps insertion order, so zipcode always comes before imageSize when the map
     * is iterated. Marked transient, so it is excluded from Java serialization of this object.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String zipcode, Input<ImageSizeEnum> imageSize) {
      this.zipcode = zipcode;
      this.imageSize = imageSize;
      this.valueMap.put("zipcode", zipcode);
      // The imageSize key is added only when the Input is defined. For example Input.absent()
      // yields a one-entry map {zipcode}, while Input.fromNullable(null) yields two entries with
      // imageSize mapped to null.
      if (imageSize.defined) {
        this.valueMap.put("imageSize", imageSize.value);
      }
    }

    /**
     * Wraps the internal map in a read-only view on every call, so callers cannot add or remove
     * variables after construction.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes the same keys as valueMap, in the same order and with the same defined check, so
      // the sent variables match what valueMap reports.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("zipcode", zipcode);
          if (imageSize.defined) {
            // Enums are sent by their rawValue string, not by their Java name; an explicit null
            // value is written as a null string so the server receives imageSize: null.
            writer.writeString("imageSize", imageSize.value != null ? imageSize.value.rawValue() : null);
          }
        }
      };
    }
  }

  /**
   * Root of the result tree, holding the single top-level customer field. Either the mapper or a
   * caller can create it directly through the public constructor.
   */
  public static class Data implements Operation.Data {
    /**
     * Single entry at index 0; the marshaller and the Mapper both address it by that index, so
     * reordering or inserting entries means updating both places. The true flag declares customer
     * nullable.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("customer", "customer", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nullable
    final GetAvailableSpecial_AndroidQuery.Customer customer;

    /**
     * Caches the toString result. Because every field is final the cached text cannot go stale,
     * and a race between threads only means the string may be built more than once.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * Guards $hashCode separately from its value, because a computed hash of 0 is a legitimate
     * result and could not itself signal "not yet computed".
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable GetAvailableSpecial_AndroidQuery.Customer customer) {
      this.customer = customer;
    }

    @Nullable
    public GetAvailableSpecial_AndroidQuery.Customer customer() {
      return this.customer;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      // A null customer is written as a null object rather than skipped, so the field key is still
      // present in the output.
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], customer != null ? customer.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built lazily on the first call; the text embeds customer.toString(), which in turn
      // recurses through the whole nested tree once and is then cached at each level.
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
      if (o instanceof GetAvailableSpecial_AndroidQuery.Data) {
        GetAvailableSpecial_AndroidQuery.Data that = (GetAvailableSpecial_AndroidQuery.Data) o;
        // Null-aware comparison: two Data objects with null customers are equal, and a null on one
        // side only makes them unequal.
        return ((this.customer == null) ? (that.customer == null) : this.customer.equals(that.customer));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Worked example: with customer null the loop body gives h = 1 * 1000003 = 1000003, then h
      // ^= 0 leaves 1000003, which is stored and returned on later calls without recomputing.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (customer == null) ? 0 : customer.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Stateless apart from the nested customer mapper it creates once, so one Mapper instance can
     * be reused across responses.
     */
    public static final class Mapper implements ResponseFieldMapper<GetAvailableSpecial_AndroidQuery.Data> {
      final GetAvailableSpecial_AndroidQuery.Customer.Mapper customerFieldMapper = new GetAvailableSpecial_AndroidQuery.Customer.Mapper();

      @Override
      public GetAvailableSpecial_AndroidQuery.Data map(ResponseReader reader) {
        // readObject calls the ObjectReader only when the customer field holds an object; for a
        // null field the reader returns null without invoking customerFieldMapper.
        final GetAvailableSpecial_AndroidQuery.Customer customer = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<GetAvailableSpecial_AndroidQuery.Customer>() {
          @Override
          public GetAvailableSpecial_AndroidQuery.Customer read(ResponseReader reader) {
            return customerFieldMapper.map(reader);
          }
        });
        return new GetAvailableSpecial_AndroidQuery.Data(customer);
      }
    }
  }

  /**
   * The customer object, holding the server-reported __typename and the list of available specials
   * for the requested zipcode.
   */
  public static class Customer {
    /**
     * The availableSpecials argument map describes zipcode as a reference to the operation
     * variable named zipcode, not a literal, matching availableSpecials(zipcode: $zipcode) in
     * QUERY_DOCUMENT. Index 0 is __typename (non-null) and index 1 is the nullable list; both
     * marshaller and Mapper depend on these positions.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("availableSpecials", "availableSpecials", new UnmodifiableMapBuilder<String, Object>(1)
        .put("zipcode", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "zipcode")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @Nullable
    final List<GetAvailableSpecial_AndroidQuery.AvailableSpecial> availableSpecials;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Customer(@NotNull String __typename,
        @Nullable List<GetAvailableSpecial_AndroidQuery.AvailableSpecial> availableSpecials) {
      // __typename is the one field checked for null here, which lets equals and hashCode call
      // __typename methods without null guards.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.availableSpecials = availableSpecials;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public List<GetAvailableSpecial_AndroidQuery.AvailableSpecial> availableSpecials() {
      return this.availableSpecials;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The ListWriter receives the list and writes each element through its own marshaller,
          // in list order, so a round trip preserves element order.
          writer.writeList($responseFields[1], availableSpecials, new ResponseWriter.ListWriter<GetAvailableSpecial_AndroidQuery.AvailableSpecial>() {
            @Override
            public void write(List<GetAvailableSpecial_AndroidQuery.AvailableSpecial> items, ResponseWriter.ListItemWriter listItemWriter) {
              for (GetAvailableSpecial_AndroidQuery.AvailableSpecial item : items) {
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
        $toString = "Customer{"
          + "__typename=" + __typename + ", "
          + "availableSpecials=" + availableSpecials
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetAvailableSpecial_AndroidQuery.Customer) {
        GetAvailableSpecial_AndroidQuery.Customer that = (GetAvailableSpecial_AndroidQuery.Customer) o;
        // Lists are compared with List.equals, which is order-sensitive and element-wise, so the
        // same specials in a different order make two Customer objects unequal.
        return this.__typename.equals(that.__typename)
         && ((this.availableSpecials == null) ? (that.availableSpecials == null) : this.availableSpecials.equals(that.availableSpecials));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each field is folded in by multiplying by 1000003 and XOR-ing its hash, with int overflow
      // wrapping silently. Worked example for __typename "A" (hash 65): 1 * 1000003 = 1000003,
      // then 1000003 ^ 65 = 999938 before the next multiply.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (availableSpecials == null) ? 0 : availableSpecials.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetAvailableSpecial_AndroidQuery.Customer> {
      /**
       * Created once per Customer.Mapper and reused for every element of the list, so mapping N
       * specials creates no extra mappers.
       */
      final GetAvailableSpecial_AndroidQuery.AvailableSpecial.Mapper availableSpecialFieldMapper = new GetAvailableSpecial_AndroidQuery.AvailableSpecial.Mapper();

      @Override
      public GetAvailableSpecial_AndroidQuery.Customer map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // For each element, readList calls this ListReader, which unwraps the item as an object
        // and maps it with the shared AvailableSpecial mapper; a null field gives a null list.
        final List<GetAvailableSpecial_AndroidQuery.AvailableSpecial> availableSpecials = reader.readList($responseFields[1], new ResponseReader.ListReader<GetAvailableSpecial_AndroidQuery.AvailableSpecial>() {
          @Override
          public GetAvailableSpecial_AndroidQuery.AvailableSpecial read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<GetAvailableSpecial_AndroidQuery.AvailableSpecial>() {
              @Override
              public GetAvailableSpecial_AndroidQuery.AvailableSpecial read(ResponseReader reader) {
                return availableSpecialFieldMapper.map(reader);
              }
            });
          }
        });
        return new GetAvailableSpecial_AndroidQuery.Customer(__typename, availableSpecials);
      }
    }
  }

  /**
   * One special offer: scalar details, an availableTo date, display colors in Configuration and
   * the add-on Menu.
   */
  public static class AvailableSpecial {
    /**
     * Seven entries, read and written strictly by index 0 to 6. Only __typename is declared
     * non-nullable; availableTo is a custom scalar bound to CustomType.DATE, which is why it is
     * read and written through the custom-type calls instead of as a plain string.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("id", "id", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("title", "title", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("availableTo", "availableTo", null, true, CustomType.DATE, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("configuration", "configuration", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("menu", "menu", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @Nullable
    final Integer id;

    @Nullable
    final String title;

    @Nullable
    final String description;

    /**
     * Holds whatever object the adapter registered for CustomType.DATE produced; the Mapper casts
     * it to LocalDateTime, so that adapter must yield LocalDateTime.
     */
    @Nullable
    final LocalDateTime availableTo;

    @Nullable
    final GetAvailableSpecial_AndroidQuery.Configuration configuration;

    @Nullable
    final GetAvailableSpecial_AndroidQuery.Menu menu;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public AvailableSpecial(@NotNull String __typename, @Nullable Integer id,
        @Nullable String title, @Nullable String description, @Nullable LocalDateTime availableTo,
        @Nullable GetAvailableSpecial_AndroidQuery.Configuration configuration,
        @Nullable GetAvailableSpecial_AndroidQuery.Menu menu) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = id;
      this.title = title;
      this.description = description;
      this.availableTo = availableTo;
      this.configuration = configuration;
      this.menu = menu;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public Integer id() {
      return this.id;
    }

    @Nullable
    public String title() {
      return this.title;
    }

    @Nullable
    public String description() {
      return this.description;
    }

    @Nullable
    public LocalDateTime availableTo() {
      return this.availableTo;
    }

    @Nullable
    public GetAvailableSpecial_AndroidQuery.Configuration configuration() {
      return this.configuration;
    }

    @Nullable
    public GetAvailableSpecial_AndroidQuery.Menu menu() {
      return this.menu;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], id);
          writer.writeString($responseFields[2], title);
          writer.writeString($responseFields[3], description);
          // The cast to ResponseField.CustomTypeField is needed because $responseFields is typed
          // as the base class; entry 4 is created by forCustomType, so the cast holds as long as
          // the array order is kept.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], availableTo);
          writer.writeObject($responseFields[5], configuration != null ? configuration.marshaller() : null);
          writer.writeObject($responseFields[6], menu != null ? menu.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AvailableSpecial{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "title=" + title + ", "
          + "description=" + description + ", "
          + "availableTo=" + availableTo + ", "
          + "configuration=" + configuration + ", "
          + "menu=" + menu
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetAvailableSpecial_AndroidQuery.AvailableSpecial) {
        GetAvailableSpecial_AndroidQuery.AvailableSpecial that = (GetAvailableSpecial_AndroidQuery.AvailableSpecial) o;
        // Compares all seven fields with null-aware checks; configuration and menu delegate to
        // their own equals, so equality is deep across the nested tree.
        return this.__typename.equals(that.__typename)
         && ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
         && ((this.title == null) ? (that.title == null) : this.title.equals(that.title))
         && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
         && ((this.availableTo == null) ? (that.availableTo == null) : this.availableTo.equals(that.availableTo))
         && ((this.configuration == null) ? (that.configuration == null) : this.configuration.equals(that.configuration))
         && ((this.menu == null) ? (that.menu == null) : this.menu.equals(that.menu));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same multiply-and-XOR scheme as the other classes over the seven fields in declaration
      // order; nested objects contribute their own memoized hashes, so a deep tree is hashed once
      // per node.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        h *= 1000003;
        h ^= (availableTo == null) ? 0 : availableTo.hashCode();
        h *= 1000003;
        h ^= (configuration == null) ? 0 : configuration.hashCode();
        h *= 1000003;
        h ^= (menu == null) ? 0 : menu.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetAvailableSpecial_AndroidQuery.AvailableSpecial> {
      /**
       * Both nested mappers are built once per AvailableSpecial.Mapper and reused for every
       * special in the list.
       */
      final GetAvailableSpecial_AndroidQuery.Configuration.Mapper configurationFieldMapper = new GetAvailableSpecial_AndroidQuery.Configuration.Mapper();

      final GetAvailableSpecial_AndroidQuery.Menu.Mapper menuFieldMapper = new GetAvailableSpecial_AndroidQuery.Menu.Mapper();

      @Override
      public GetAvailableSpecial_AndroidQuery.AvailableSpecial map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readInt yields a boxed Integer, which stays null when the id field is null in the
        // response.
        final Integer id = reader.readInt($responseFields[1]);
        final String title = reader.readString($responseFields[2]);
        final String description = reader.readString($responseFields[3]);
        // readCustomType returns Object; the cast fails with ClassCastException if the DATE
        // adapter returns any other type, and passes a null value through unchanged.
        final LocalDateTime availableTo = (LocalDateTime) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        // Configuration and menu are mapped only when present; each absent or null object becomes
        // null in the constructed AvailableSpecial.
        final GetAvailableSpecial_AndroidQuery.Configuration configuration = reader.readObject($responseFields[5], new ResponseReader.ObjectReader<GetAvailableSpecial_AndroidQuery.Configuration>() {
          @Override
          public GetAvailableSpecial_AndroidQuery.Configuration read(ResponseReader reader) {
            return configurationFieldMapper.map(reader);
          }
        });
        final GetAvailableSpecial_AndroidQuery.Menu menu = reader.readObject($responseFields[6], new ResponseReader.ObjectReader<GetAvailableSpecial_AndroidQuery.Menu>() {
          @Override
          public GetAvailableSpecial_AndroidQuery.Menu read(ResponseReader reader) {
            return menuFieldMapper.map(reader);
          }
        });
        return new GetAvailableSpecial_AndroidQuery.AvailableSpecial(__typename, id, title, description, availableTo, configuration, menu);
      }
    }
  }

  /**
   * Display settings of a special: three color strings, each nullable, passed through as the
   * server sends them without parsing.
   */
  public static class Configuration {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("primaryColor", "primaryColor", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("secondaryColor", "secondaryColor", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("headerColor", "headerColor", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @Nullable
    final String primaryColor;

    @Nullable
    final String secondaryColor;

    @Nullable
    final String headerColor;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Configuration(@NotNull String __typename, @Nullable String primaryColor,
        @Nullable String secondaryColor, @Nullable String headerColor) {
      // Only __typename is required; any of the three color strings may be null and still produce
      // a valid Configuration.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.primaryColor = primaryColor;
      this.secondaryColor = secondaryColor;
      this.headerColor = headerColor;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public String primaryColor() {
      return this.primaryColor;
    }

    @Nullable
    public String secondaryColor() {
      return this.secondaryColor;
    }

    @Nullable
    public String headerColor() {
      return this.headerColor;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], primaryColor);
          writer.writeString($responseFields[2], secondaryColor);
          writer.writeString($responseFields[3], headerColor);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Configuration{"
          + "__typename=" + __typename + ", "
          + "primaryColor=" + primaryColor + ", "
          + "secondaryColor=" + secondaryColor + ", "
          + "headerColor=" + headerColor
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetAvailableSpecial_AndroidQuery.Configuration) {
        GetAvailableSpecial_AndroidQuery.Configuration that = (GetAvailableSpecial_AndroidQuery.Configuration) o;
        return this.__typename.equals(that.__typename)
         && ((this.primaryColor == null) ? (that.primaryColor == null) : this.primaryColor.equals(that.primaryColor))
         && ((this.secondaryColor == null) ? (that.secondaryColor == null) : this.secondaryColor.equals(that.secondaryColor))
         && ((this.headerColor == null) ? (that.headerColor == null) : this.headerColor.equals(that.headerColor));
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
        h ^= (primaryColor == null) ? 0 : primaryColor.hashCode();
        h *= 1000003;
        h ^= (secondaryColor == null) ? 0 : secondaryColor.hashCode();
        h *= 1000003;
        h ^= (headerColor == null) ? 0 : headerColor.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetAvailableSpecial_AndroidQuery.Configuration> {
      /**
       * Reads the four fields in array order and builds the object directly; Configuration has no
       * nested objects, so no sub-mappers are needed.
       */
      @Override
      public GetAvailableSpecial_AndroidQuery.Configuration map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String primaryColor = reader.readString($responseFields[1]);
        final String secondaryColor = reader.readString($responseFields[2]);
        final String headerColor = reader.readString($responseFields[3]);
        return new GetAvailableSpecial_AndroidQuery.Configuration(__typename, primaryColor, secondaryColor, headerColor);
      }
    }
  }

  /**
   * Container for the add-ons of a special, holding only a nullable list of AddOn.
   */
  public static class Menu {
    /**
     * The addOns field has no arguments (null map), unlike availableSpecials, and is declared
     * nullable.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("addOns", "addOns", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @Nullable
    final List<GetAvailableSpecial_AndroidQuery.AddOn> addOns;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Menu(@NotNull String __typename,
        @Nullable List<GetAvailableSpecial_AndroidQuery.AddOn> addOns) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.addOns = addOns;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public List<GetAvailableSpecial_AndroidQuery.AddOn> addOns() {
      return this.addOns;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Each AddOn is written through its own marshaller, which cascades into its image,
          // pricing and contents.
          writer.writeList($responseFields[1], addOns, new ResponseWriter.ListWriter<GetAvailableSpecial_AndroidQuery.AddOn>() {
            @Override
            public void write(List<GetAvailableSpecial_AndroidQuery.AddOn> items, ResponseWriter.ListItemWriter listItemWriter) {
              for (GetAvailableSpecial_AndroidQuery.AddOn item : items) {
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
        $toString = "Menu{"
          + "__typename=" + __typename + ", "
          + "addOns=" + addOns
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetAvailableSpecial_AndroidQuery.Menu) {
        GetAvailableSpecial_AndroidQuery.Menu that = (GetAvailableSpecial_AndroidQuery.Menu) o;
        return this.__typename.equals(that.__typename)
         && ((this.addOns == null) ? (that.addOns == null) : this.addOns.equals(that.addOns));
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
        h ^= (addOns == null) ? 0 : addOns.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetAvailableSpecial_AndroidQuery.Menu> {
      /**
       * Shared by every element of the addOns list, so the AddOn mapper, and the Image, Pricing
       * and Contents mappers it creates, exist once per Menu.Mapper.
       */
      final GetAvailableSpecial_AndroidQuery.AddOn.Mapper addOnFieldMapper = new GetAvailableSpecial_AndroidQuery.AddOn.Mapper();

      @Override
      public GetAvailableSpecial_AndroidQuery.Menu map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Each list element is read as an object and mapped through addOnFieldMapper; a null
        // addOns field in the response yields a null list rather than an empty one.
        final List<GetAvailableSpecial_AndroidQuery.AddOn> addOns = reader.readList($responseFields[1], new ResponseReader.ListReader<GetAvailableSpecial_AndroidQuery.AddOn>() {
          @Override
          public GetAvailableSpecial_AndroidQuery.AddOn read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<GetAvailableSpecial_AndroidQuery.AddOn>() {
              @Override
              public GetAvailableSpecial_AndroidQuery.AddOn read(ResponseReader reader) {
                return addOnFieldMapper.map(reader);
              }
            });
          }
        });
        return new GetAvailableSpecial_AndroidQuery.Menu(__typename, addOns);
      }
    }
  }

  /**
   * One purchasable add-on: its details, an image sized by the imageSize variable, a price and the
   * contained bundles.
   */
  public static class AddOn {
    /**
     * The image entry carries an argument map naming the imageSize variable, matching image(size:
     * $imageSize) in QUERY_DOCUMENT; when imageSize is absent from Variables the request carries
     * no value for it. Entries 4, 5 and 6 are nested objects handled by dedicated sub-mappers.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("id", "id", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("image", "image", new UnmodifiableMapBuilder<String, Object>(1)
        .put("size", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "imageSize")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("pricing", "pricing", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("contents", "contents", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @Nullable
    final Integer id;

    @Nullable
    final String name;

    @Nullable
    final String description;

    @Nullable
    final GetAvailableSpecial_AndroidQuery.Image image;

    @Nullable
    final GetAvailableSpecial_AndroidQuery.Pricing pricing;

    @Nullable
    final GetAvailableSpecial_AndroidQuery.Contents contents;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public AddOn(@NotNull String __typename, @Nullable Integer id, @Nullable String name,
        @Nullable String description, @Nullable GetAvailableSpecial_AndroidQuery.Image image,
        @Nullable GetAvailableSpecial_AndroidQuery.Pricing pricing,
        @Nullable GetAvailableSpecial_AndroidQuery.Contents contents) {
      // Only __typename is enforced non-null; image, pricing and contents may each be null, and
      // the marshaller writes them as null objects.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = id;
      this.name = name;
      this.description = description;
      this.image = image;
      this.pricing = pricing;
      this.contents = contents;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public Integer id() {
      return this.id;
    }

    @Nullable
    public String name() {
      return this.name;
    }

    @Nullable
    public String description() {
      return this.description;
    }

    @Nullable
    public GetAvailableSpecial_AndroidQuery.Image image() {
      return this.image;
    }

    @Nullable
    public GetAvailableSpecial_AndroidQuery.Pricing pricing() {
      return this.pricing;
    }

    @Nullable
    public GetAvailableSpecial_AndroidQuery.Contents contents() {
      return this.contents;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], id);
          writer.writeString($responseFields[2], name);
          writer.writeString($responseFields[3], description);
          // Nested objects are written through their own marshallers only when present; a null
          // image is written as a null object so the key still appears.
          writer.writeObject($responseFields[4], image != null ? image.marshaller() : null);
          writer.writeObject($responseFields[5], pricing != null ? pricing.marshaller() : null);
          writer.writeObject($responseFields[6], contents != null ? contents.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AddOn{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "name=" + name + ", "
          + "description=" + description + ", "
          + "image=" + image + ", "
          + "pricing=" + pricing + ", "
          + "contents=" + contents
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetAvailableSpecial_AndroidQuery.AddOn) {
        GetAvailableSpecial_AndroidQuery.AddOn that = (GetAvailableSpecial_AndroidQuery.AddOn) o;
        // Deep, null-aware comparison of all seven fields, so two AddOn objects are equal only if
        // their images, pricing and whole bundle trees are equal too.
        return this.__typename.equals(that.__typename)
         && ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
         && ((this.image == null) ? (that.image == null) : this.image.equals(that.image))
         && ((this.pricing == null) ? (that.pricing == null) : this.pricing.equals(that.pricing))
         && ((this.contents == null) ? (that.contents == null) : this.contents.equals(that.contents));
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
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        h *= 1000003;
        h ^= (image == null) ? 0 : image.hashCode();
        h *= 1000003;
        h ^= (pricing == null) ? 0 : pricing.hashCode();
        h *= 1000003;
        h ^= (contents == null) ? 0 : contents.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetAvailableSpecial_AndroidQuery.AddOn> {
      /**
       * Three sub-mappers created once and reused for every AddOn read by this mapper.
       */
      final GetAvailableSpecial_AndroidQuery.Image.Mapper imageFieldMapper = new GetAvailableSpecial_AndroidQuery.Image.Mapper();

      final GetAvailableSpecial_AndroidQuery.Pricing.Mapper pricingFieldMapper = new GetAvailableSpecial_AndroidQuery.Pricing.Mapper();

      final GetAvailableSpecial_AndroidQuery.Contents.Mapper contentsFieldMapper = new GetAvailableSpecial_AndroidQuery.Contents.Mapper();

      @Override
      public GetAvailableSpecial_AndroidQuery.AddOn map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Integer id = reader.readInt($responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        final String description = reader.readString($responseFields[3]);
        // Image, pricing and contents are read in array order after the scalars; each nested
        // reader is invoked only when its field holds an object.
        final GetAvailableSpecial_AndroidQuery.Image image = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<GetAvailableSpecial_AndroidQuery.Image>() {
          @Override
          public GetAvailableSpecial_AndroidQuery.Image read(ResponseReader reader) {
            return imageFieldMapper.map(reader);
          }
        });
        final GetAvailableSpecial_AndroidQuery.Pricing pricing = reader.readObject($responseFields[5], new ResponseReader.ObjectReader<GetAvailableSpecial_AndroidQuery.Pricing>() {
          @Override
          public GetAvailableSpecial_AndroidQuery.Pricing read(ResponseReader reader) {
            return pricingFieldMapper.map(reader);
          }
        });
        final GetAvailableSpecial_AndroidQuery.Contents contents = reader.readObject($responseFields[6], new ResponseReader.ObjectReader<GetAvailableSpecial_AndroidQuery.Contents>() {
          @Override
          public GetAvailableSpecial_AndroidQuery.Contents read(ResponseReader reader) {
            return contentsFieldMapper.map(reader);
          }
        });
        return new GetAvailableSpecial_AndroidQuery.AddOn(__typename, id, name, description, image, pricing, contents);
      }
    }
  }

  /**
   * Image of an add-on, reduced to the url string selected in the query; Recipe uses the separate
   * Image1 class for its own image selection.
   */
  public static class Image {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("url", "url", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @Nullable
    final String url;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * url may be null, for instance when the server has no image; only __typename is checked.
     */
    public Image(@NotNull String __typename, @Nullable String url) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.url = url;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public String url() {
      return this.url;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], url);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Image{"
          + "__typename=" + __typename + ", "
          + "url=" + url
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetAvailableSpecial_AndroidQuery.Image) {
        GetAvailableSpecial_AndroidQuery.Image that = (GetAvailableSpecial_AndroidQuery.Image) o;
        return this.__typename.equals(that.__typename)
         && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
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
        h ^= (url == null) ? 0 : url.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads __typename then url and builds the Image; there are no nested fields.
     */
    public static final class Mapper implements ResponseFieldMapper<GetAvailableSpecial_AndroidQuery.Image> {
      @Override
      public GetAvailableSpecial_AndroidQuery.Image map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String url = reader.readString($responseFields[1]);
        return new GetAvailableSpecial_AndroidQuery.Image(__typename, url);
      }
    }
  }

  /**
   * Price of an add-on, holding a single total amount as a primitive double.
   */
  public static class Pricing {
    /**
     * total is declared non-nullable (false) here, unlike most scalars in this file; the Mapper
     * relies on that when it stores the read value in a primitive.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("total", "total", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    /**
     * Primitive field, so it can never be null; a Pricing always has some total, 0.0 included.
     */
    final double total;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Pricing(@NotNull String __typename, double total) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.total = total;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    public double total() {
      return this.total;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // writeDouble boxes the primitive total, so the written value is never null.
          writer.writeDouble($responseFields[1], total);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Pricing{"
          + "__typename=" + __typename + ", "
          + "total=" + total
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetAvailableSpecial_AndroidQuery.Pricing) {
        GetAvailableSpecial_AndroidQuery.Pricing that = (GetAvailableSpecial_AndroidQuery.Pricing) o;
        // Comparing raw bits follows Double.equals rules rather than ==: NaN equals NaN, while 0.0
        // and -0.0 are unequal. This keeps equals consistent with the Double-based hashCode below.
        return this.__typename.equals(that.__typename)
         && Double.doubleToLongBits(this.total) == Double.doubleToLongBits(that.total);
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
        // Double.valueOf(total).hashCode() folds the 64 bits of the value into an int, matching
        // the bit comparison used by equals.
        h ^= Double.valueOf(total).hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetAvailableSpecial_AndroidQuery.Pricing> {
      @Override
      public GetAvailableSpecial_AndroidQuery.Pricing map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readDouble returns a boxed Double that is unboxed on assignment to the primitive, so a
        // null or missing total fails here with a NullPointerException instead of producing a
        // Pricing.
        final double total = reader.readDouble($responseFields[1]);
        return new GetAvailableSpecial_AndroidQuery.Pricing(__typename, total);
      }
    }
  }

  /**
   * Holds the bundles that make up an add-on, as a nullable list.
   */
  public static class Contents {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("bundles", "bundles", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @Nullable
    final List<GetAvailableSpecial_AndroidQuery.Bundle> bundles;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Contents(@NotNull String __typename,
        @Nullable List<GetAvailableSpecial_AndroidQuery.Bundle> bundles) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // The bundles list is stored as given, without copying; the caller's list becomes this
      // object's state.
      this.bundles = bundles;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public List<GetAvailableSpecial_AndroidQuery.Bundle> bundles() {
      return this.bundles;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Bundles are written in list order, each through its own marshaller, which in turn
          // writes its delivery options and recipes.
          writer.writeList($responseFields[1], bundles, new ResponseWriter.ListWriter<GetAvailableSpecial_AndroidQuery.Bundle>() {
            @Override
            public void write(List<GetAvailableSpecial_AndroidQuery.Bundle> items, ResponseWriter.ListItemWriter listItemWriter) {
              for (GetAvailableSpecial_AndroidQuery.Bundle item : items) {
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
        $toString = "Contents{"
          + "__typename=" + __typename + ", "
          + "bundles=" + bundles
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetAvailableSpecial_AndroidQuery.Contents) {
        GetAvailableSpecial_AndroidQuery.Contents that = (GetAvailableSpecial_AndroidQuery.Contents) o;
        return this.__typename.equals(that.__typename)
         && ((this.bundles == null) ? (that.bundles == null) : this.bundles.equals(that.bundles));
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
        h ^= (bundles == null) ? 0 : bundles.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetAvailableSpecial_AndroidQuery.Contents> {
      /**
       * One Bundle mapper per Contents mapper, reused for every element of the bundles list.
       */
      final GetAvailableSpecial_AndroidQuery.Bundle.Mapper bundleFieldMapper = new GetAvailableSpecial_AndroidQuery.Bundle.Mapper();

      @Override
      public GetAvailableSpecial_AndroidQuery.Contents map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // A null bundles field yields a null list; otherwise each element is read as an object and
        // mapped by the shared bundle mapper.
        final List<GetAvailableSpecial_AndroidQuery.Bundle> bundles = reader.readList($responseFields[1], new ResponseReader.ListReader<GetAvailableSpecial_AndroidQuery.Bundle>() {
          @Override
          public GetAvailableSpecial_AndroidQuery.Bundle read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<GetAvailableSpecial_AndroidQuery.Bundle>() {
              @Override
              public GetAvailableSpecial_AndroidQuery.Bundle read(ResponseReader reader) {
                return bundleFieldMapper.map(reader);
              }
            });
          }
        });
        return new GetAvailableSpecial_AndroidQuery.Contents(__typename, bundles);
      }
    }
  }

  /**
   * One bundle inside an add-on: id, name, the delivery options on offer and the recipes it
   * contains.
   */
  public static class Bundle {
    /**
     * Entries 3 and 4 are both lists of objects with no arguments. deliveryOptions elements go
     * through the fragment path in DeliveryOption, while recipes elements are plain objects.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("id", "id", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("deliveryOptions", "deliveryOptions", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("recipes", "recipes", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @Nullable
    final Integer id;

    @Nullable
    final String name;

    @Nullable
    final List<GetAvailableSpecial_AndroidQuery.DeliveryOption> deliveryOptions;

    @Nullable
    final List<GetAvailableSpecial_AndroidQuery.Recipe> recipes;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Bundle(@NotNull String __typename, @Nullable Integer id, @Nullable String name,
        @Nullable List<GetAvailableSpecial_AndroidQuery.DeliveryOption> deliveryOptions,
        @Nullable List<GetAvailableSpecial_AndroidQuery.Recipe> recipes) {
      // Only __typename is enforced; both lists may be null, and equals and hashCode treat a null
      // list as distinct from an empty one.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = id;
      this.name = name;
      this.deliveryOptions = deliveryOptions;
      this.recipes = recipes;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public Integer id() {
      return this.id;
    }

    @Nullable
    public String name() {
      return this.name;
    }

    @Nullable
    public List<GetAvailableSpecial_AndroidQuery.DeliveryOption> deliveryOptions() {
      return this.deliveryOptions;
    }

    @Nullable
    public List<GetAvailableSpecial_AndroidQuery.Recipe> recipes() {
      return this.recipes;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], id);
          writer.writeString($responseFields[2], name);
          // Each delivery option is written through its own marshaller, which writes __typename
          // and then delegates to the fragment's marshaller.
          writer.writeList($responseFields[3], deliveryOptions, new ResponseWriter.ListWriter<GetAvailableSpecial_AndroidQuery.DeliveryOption>() {
            @Override
            public void write(List<GetAvailableSpecial_AndroidQuery.DeliveryOption> items, ResponseWriter.ListItemWriter listItemWriter) {
              for (GetAvailableSpecial_AndroidQuery.DeliveryOption item : items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
          // Recipes are written after delivery options, matching the index order 3 then 4 used by
          // the Mapper.
          writer.writeList($responseFields[4], recipes, new ResponseWriter.ListWriter<GetAvailableSpecial_AndroidQuery.Recipe>() {
            @Override
            public void write(List<GetAvailableSpecial_AndroidQuery.Recipe> items, ResponseWriter.ListItemWriter listItemWriter) {
              for (GetAvailableSpecial_AndroidQuery.Recipe item : items) {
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
        $toString = "Bundle{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "name=" + name + ", "
          + "deliveryOptions=" + deliveryOptions + ", "
          + "recipes=" + recipes
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetAvailableSpecial_AndroidQuery.Bundle) {
        GetAvailableSpecial_AndroidQuery.Bundle that = (GetAvailableSpecial_AndroidQuery.Bundle) o;
        return this.__typename.equals(that.__typename)
         && ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.deliveryOptions == null) ? (that.deliveryOptions == null) : this.deliveryOptions.equals(that.deliveryOptions))
         && ((this.recipes == null) ? (that.recipes == null) : this.recipes.equals(that.recipes));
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
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (deliveryOptions == null) ? 0 : deliveryOptions.hashCode();
        h *= 1000003;
        h ^= (recipes == null) ? 0 : recipes.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetAvailableSpecial_AndroidQuery.Bundle> {
      /**
       * Both list-element mappers are created once per Bundle mapper and reused for every element
       * of both lists.
       */
      final GetAvailableSpecial_AndroidQuery.DeliveryOption.Mapper deliveryOptionFieldMapper = new GetAvailableSpecial_AndroidQuery.DeliveryOption.Mapper();

      final GetAvailableSpecial_AndroidQuery.Recipe.Mapper recipeFieldMapper = new GetAvailableSpecial_AndroidQuery.Recipe.Mapper();

      @Override
      public GetAvailableSpecial_AndroidQuery.Bundle map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Integer id = reader.readInt($responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        // Each delivery option element is handed to the DeliveryOption mapper, which reads
        // __typename and then the fragment fields.
        final List<GetAvailableSpecial_AndroidQuery.DeliveryOption> deliveryOptions = reader.readList($responseFields[3], new ResponseReader.ListReader<GetAvailableSpecial_AndroidQuery.DeliveryOption>() {
          @Override
          public GetAvailableSpecial_AndroidQuery.DeliveryOption read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<GetAvailableSpecial_AndroidQuery.DeliveryOption>() {
              @Override
              public GetAvailableSpecial_AndroidQuery.DeliveryOption read(ResponseReader reader) {
                return deliveryOptionFieldMapper.map(reader);
              }
            });
          }
        });
        // Recipes are read with the same per-element pattern; a null recipes field yields a null
        // list.
        final List<GetAvailableSpecial_AndroidQuery.Recipe> recipes = reader.readList($responseFields[4], new ResponseReader.ListReader<GetAvailableSpecial_AndroidQuery.Recipe>() {
          @Override
          public GetAvailableSpecial_AndroidQuery.Recipe read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<GetAvailableSpecial_AndroidQuery.Recipe>() {
              @Override
              public GetAvailableSpecial_AndroidQuery.Recipe read(ResponseReader reader) {
                return recipeFieldMapper.map(reader);
              }
            });
          }
        });
        return new GetAvailableSpecial_AndroidQuery.Bundle(__typename, id, name, deliveryOptions, recipes);
      }
    }
  }

  /**
   * Wrapper for one delivery option whose fields come from the separate
   * apollo.fragment.DeliveryOption fragment rather than being declared here.
   */
  public static class DeliveryOption {
    /**
     * Index 1 is a fragment entry on __typename with the possible type list ["DeliveryOption"];
     * the reader uses it to pass the object's type name into the fragment mapper as
     * conditionalType.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("DeliveryOption"))
    };

    @NotNull
    final String __typename;

    @NotNull
    final GetAvailableSpecial_AndroidQuery.DeliveryOption.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public DeliveryOption(@NotNull String __typename,
        @NotNull GetAvailableSpecial_AndroidQuery.DeliveryOption.Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // fragments is required as well as __typename, so a DeliveryOption always holds a non-null
      // Fragments.
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public GetAvailableSpecial_AndroidQuery.DeliveryOption.Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The fragment writes its own fields to the same writer right after __typename, so the
          // result is one flat object, not a nested fragments key.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "DeliveryOption{"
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
      if (o instanceof GetAvailableSpecial_AndroidQuery.DeliveryOption) {
        GetAvailableSpecial_AndroidQuery.DeliveryOption that = (GetAvailableSpecial_AndroidQuery.DeliveryOption) o;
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

    public static final class Mapper implements ResponseFieldMapper<GetAvailableSpecial_AndroidQuery.DeliveryOption> {
      final GetAvailableSpecial_AndroidQuery.DeliveryOption.Fragments.Mapper fragmentsFieldMapper = new GetAvailableSpecial_AndroidQuery.DeliveryOption.Fragments.Mapper();

      @Override
      public GetAvailableSpecial_AndroidQuery.DeliveryOption map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readConditional hands the ConditionalTypeReader the object's type name together with the
        // reader, and the Fragments mapper decides from that name whether the fragment applies.
        final GetAvailableSpecial_AndroidQuery.DeliveryOption.Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<GetAvailableSpecial_AndroidQuery.DeliveryOption.Fragments>() {
          @Override
          public GetAvailableSpecial_AndroidQuery.DeliveryOption.Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new GetAvailableSpecial_AndroidQuery.DeliveryOption(__typename, fragments);
      }
    }

    /**
     * Holds the DeliveryOption fragment data, which in turn carries a date and a list of time
     * slots as selected in QUERY_DOCUMENT.
     */
    public static class Fragments {
      @NotNull
      final apollo.fragment.DeliveryOption deliveryOption;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull apollo.fragment.DeliveryOption deliveryOption) {
        // The fragment object must be non-null; the Mapper below depends on this check to reject
        // unmatched type names.
        this.deliveryOption = Utils.checkNotNull(deliveryOption, "deliveryOption == null");
      }

      @NotNull
      public apollo.fragment.DeliveryOption deliveryOption() {
        return this.deliveryOption;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // The null test cannot trigger, since the constructor rejects a null fragment;
            // marshalling then writes the fragment's fields directly.
            final apollo.fragment.DeliveryOption $deliveryOption = deliveryOption;
            if ($deliveryOption != null) {
              $deliveryOption.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "deliveryOption=" + deliveryOption
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof GetAvailableSpecial_AndroidQuery.DeliveryOption.Fragments) {
          GetAvailableSpecial_AndroidQuery.DeliveryOption.Fragments that = (GetAvailableSpecial_AndroidQuery.DeliveryOption.Fragments) o;
          // Equality depends entirely on the fragment object's own equals; no other state is held
          // here.
          return this.deliveryOption.equals(that.deliveryOption);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= deliveryOption.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements FragmentResponseFieldMapper<GetAvailableSpecial_AndroidQuery.DeliveryOption.Fragments> {
        /**
         * Created once per Fragments mapper and reused for every delivery option read through it.
         */
        final apollo.fragment.DeliveryOption.Mapper deliveryOptionFieldMapper = new apollo.fragment.DeliveryOption.Mapper();

        @Override
        public @NotNull GetAvailableSpecial_AndroidQuery.DeliveryOption.Fragments map(ResponseReader reader, @NotNull String conditionalType) {
          apollo.fragment.DeliveryOption deliveryOption = null;
          // The fragment is mapped only when conditionalType appears in the fragment class's
          // POSSIBLE_TYPES; a type name outside that set leaves deliveryOption null.
          if (apollo.fragment.DeliveryOption.POSSIBLE_TYPES.contains(conditionalType)) {
            deliveryOption = deliveryOptionFieldMapper.map(reader);
          }
          // A null fragment fails here with a NullPointerException reading "deliveryOption ==
          // null", so an unmatched type name aborts mapping of the whole response rather than
          // producing a partial object.
          return new GetAvailableSpecial_AndroidQuery.DeliveryOption.Fragments(Utils.checkNotNull(deliveryOption, "deliveryOption == null"));
        }
      }
    }
  }

  /**
   * One recipe inside a bundle: id, title, subtitle and an image sized by the same imageSize
   * variable as the add-on image.
   */
  public static class Recipe {
    /**
     * The image argument map again names the imageSize variable, matching image(size: $imageSize)
     * under recipes in QUERY_DOCUMENT; the field maps to Image1, not Image.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("id", "id", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("title", "title", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("subtitle", "subtitle", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("image", "image", new UnmodifiableMapBuilder<String, Object>(1)
        .put("size", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "imageSize")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @Nullable
    final Integer id;

    @Nullable
    final String title;

    @Nullable
    final String subtitle;

    @Nullable
    final GetAvailableSpecial_AndroidQuery.Image1 image;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Recipe(@NotNull String __typename, @Nullable Integer id, @Nullable String title,
        @Nullable String subtitle, @Nullable GetAvailableSpecial_AndroidQuery.Image1 image) {
      // Only __typename is checked; every other recipe field, the image included, may be null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = id;
      this.title = title;
      this.subtitle = subtitle;
      this.image = image;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public Integer id() {
      return this.id;
    }

    @Nullable
    public String title() {
      return this.title;
    }

    @Nullable
    public String subtitle() {
      return this.subtitle;
    }

    @Nullable
    public GetAvailableSpecial_AndroidQuery.Image1 image() {
      return this.image;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], id);
          writer.writeString($responseFields[2], title);
          writer.writeString($responseFields[3], subtitle);
          // A null image is written as a null object so the key stays present; otherwise Image1
          // writes __typename and url.
          writer.writeObject($responseFields[4], image != null ? image.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Recipe{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "title=" + title + ", "
          + "subtitle=" + subtitle + ", "
          + "image=" + image
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetAvailableSpecial_AndroidQuery.Recipe) {
        GetAvailableSpecial_AndroidQuery.Recipe that = (GetAvailableSpecial_AndroidQuery.Recipe) o;
        // Null-aware comparison of all five fields, with image compared through Image1.equals.
        return this.__typename.equals(that.__typename)
         && ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
         && ((this.title == null) ? (that.title == null) : this.title.equals(that.title))
         && ((this.subtitle == null) ? (that.subtitle == null) : this.subtitle.equals(that.subtitle))
         && ((this.image == null) ? (that.image == null) : this.image.equals(that.image));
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
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (subtitle == null) ? 0 : subtitle.hashCode();
        h *= 1000003;
        h ^= (image == null) ? 0 : image.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetAvailableSpecial_AndroidQuery.Recipe> {
      /**
       * Created once per Recipe mapper and reused for every recipe in the list.
       */
      final GetAvailableSpecial_AndroidQuery.Image1.Mapper image1FieldMapper = new GetAvailableSpecial_AndroidQuery.Image1.Mapper();

      @Override
      public GetAvailableSpecial_AndroidQuery.Recipe map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Integer id = reader.readInt($responseFields[1]);
        final String title = reader.readString($responseFields[2]);
        final String subtitle = reader.readString($responseFields[3]);
        // The image reader runs only when the image field holds an object; otherwise image stays
        // null.
        final GetAvailableSpecial_AndroidQuery.Image1 image = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<GetAvailableSpecial_AndroidQuery.Image1>() {
          @Override
          public GetAvailableSpecial_AndroidQuery.Image1 read(ResponseReader reader) {
            return image1FieldMapper.map(reader);
          }
        });
        return new GetAvailableSpecial_AndroidQuery.Recipe(__typename, id, title, subtitle, image);
      }
    }
  }

  /**
   * Same shape as Image but a distinct type, so add-on images and recipe images never compare
   * equal even with identical url and __typename.
   */
  public static class Image1 {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("url", "url", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @Nullable
    final String url;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Image1(@NotNull String __typename, @Nullable String url) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.url = url;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public String url() {
      return this.url;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], url);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Image1{"
          + "__typename=" + __typename + ", "
          + "url=" + url
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetAvailableSpecial_AndroidQuery.Image1) {
        GetAvailableSpecial_AndroidQuery.Image1 that = (GetAvailableSpecial_AndroidQuery.Image1) o;
        return this.__typename.equals(that.__typename)
         && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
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
        h ^= (url == null) ? 0 : url.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetAvailableSpecial_AndroidQuery.Image1> {
      /**
       * Reads __typename then url by index and builds the Image1; it has no nested fields, so it
       * ends the chain of mappers.
       */
      @Override
      public GetAvailableSpecial_AndroidQuery.Image1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String url = reader.readString($responseFields[1]);
        return new GetAvailableSpecial_AndroidQuery.Image1(__typename, url);
      }
    }
  }
}
