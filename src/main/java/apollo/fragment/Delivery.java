/*
 * Holds one delivery from a GraphQL response, with a nested time slot and a list of options, and
 * can write it back as response fields. Delivery.Mapper reads the flat fields by $responseFields
 * index, then passes the timeSlot object to TimeSlot.Mapper and each options item to
 * Option.Mapper. Those read __typename and hand the same object to their Fragments.Mapper. That
 * mapper builds an apollo.fragment.TimeSlot or a DeliveryOption only when the type name is in that
 * fragment's POSSIBLE_TYPES. Marshalling walks the same tree the other way. Every class here is
 * immutable and caches toString and hashCode in the same way as Address.
 */
package apollo.fragment;

import apollo.type.CustomType;

import com.apollographql.apollo.api.FragmentResponseFieldMapper;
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
import org.threeten.bp.LocalDateTime;

public class Delivery implements GraphqlFragment {
  /**
   * timeSlot and options each select __typename plus a fragment spread. That is why each one gets
   * a wrapper class with a Fragments holder instead of plain fields.
   */
  public static final String FRAGMENT_DEFINITION = "fragment Delivery on Delivery {\n"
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
      + "}";

  /**
   * Type names this fragment applies to, here only "Delivery". The list cannot be changed at
   * runtime.
   */
  @NotNull
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
      "Delivery"
  ));

  /**
   * Indexes 0 to 5 tie marshaller and Mapper together. date uses CustomType.DATE, so its value
   * goes through the client's adapter for that type. timeSlot is an object and options a list, and
   * every field except __typename is optional.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("id", "id", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("date", "date", null, true, CustomType.DATE, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("timeSlot", "timeSlot", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("options", "options", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  @NotNull
  final String __typename;

  @Nullable
  final Integer id;

  /**
   * Holds the value produced by the DATE adapter, which Mapper casts to LocalDateTime.
   */
  @Nullable
  final LocalDateTime date;

  @Nullable
  final String description;

  @Nullable
  final Delivery.TimeSlot timeSlot;

  /**
   * Null when the response has no options. Otherwise there is one Option per list item, in
   * response order.
   */
  @Nullable
  final List<Delivery.Option> options;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  public Delivery(@NotNull String __typename, @Nullable Integer id, @Nullable LocalDateTime date,
      @Nullable String description, @Nullable Delivery.TimeSlot timeSlot,
      @Nullable List<Delivery.Option> options) {
    // Only __typename is required; the nested timeSlot and options may be null.
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.id = id;
    this.date = date;
    this.description = description;
    this.timeSlot = timeSlot;
    this.options = options;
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
  public LocalDateTime date() {
    return this.date;
  }

  @Nullable
  public String description() {
    return this.description;
  }

  @Nullable
  public Delivery.TimeSlot timeSlot() {
    return this.timeSlot;
  }

  @Nullable
  public List<Delivery.Option> options() {
    return this.options;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeInt($responseFields[1], id);
        // The cast is needed because writeCustom takes a CustomTypeField. Index 2 is built with
        // forCustomType, so the cast holds.
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], date);
        writer.writeString($responseFields[3], description);
        // A null timeSlot is written as a null object. Otherwise its own marshaller writes the
        // nested fields.
        writer.writeObject($responseFields[4], timeSlot != null ? timeSlot.marshaller() : null);
        // The ListWriter writes every option as an object through that option's marshaller, in
        // list order.
        writer.writeList($responseFields[5], options, new ResponseWriter.ListWriter<Delivery.Option>() {
          @Override
          public void write(List<Delivery.Option> items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Delivery.Option item : items) {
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
      // Nested objects print through their own toString, for example
      // "timeSlot=TimeSlot{__typename=..., fragments=Fragments{timeSlot=...}}".
      $toString = "Delivery{"
        + "__typename=" + __typename + ", "
        + "id=" + id + ", "
        + "date=" + date + ", "
        + "description=" + description + ", "
        + "timeSlot=" + timeSlot + ", "
        + "options=" + options
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Delivery) {
      Delivery that = (Delivery) o;
      // timeSlot and options compare through their own equals. List.equals checks size and element
      // order, so the same options in a different order are not equal.
      return this.__typename.equals(that.__typename)
       && (this.id == null ? that.id == null : this.id.equals(that.id))
       && (this.date == null ? that.date == null : this.date.equals(that.date))
       && (this.description == null ? that.description == null : this.description.equals(that.description))
       && (this.timeSlot == null ? that.timeSlot == null : this.timeSlot.equals(that.timeSlot))
       && (this.options == null ? that.options == null : this.options.equals(that.options));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Same scheme as Address: multiply by 1000003, XOR in each field's hash or 0 for null, store
    // the hash, then set the flag.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= (id == null) ? 0 : id.hashCode();
      h *= 1000003;
      h ^= (date == null) ? 0 : date.hashCode();
      h *= 1000003;
      h ^= (description == null) ? 0 : description.hashCode();
      h *= 1000003;
      h ^= (timeSlot == null) ? 0 : timeSlot.hashCode();
      h *= 1000003;
      // List.hashCode combines the options' hashCodes in order, and each Option returns its own
      // cached value.
      h ^= (options == null) ? 0 : options.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<Delivery> {
    /**
     * Child mappers are created once per Delivery.Mapper and reused for every timeSlot and option
     * it reads.
     */
    final Delivery.TimeSlot.Mapper timeSlotFieldMapper = new Delivery.TimeSlot.Mapper();

    final Delivery.Option.Mapper optionFieldMapper = new Delivery.Option.Mapper();

    @Override
    public Delivery map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      final Integer id = reader.readInt($responseFields[1]);
      // The cast throws ClassCastException if the adapter for CustomType.DATE returns anything
      // other than a LocalDateTime.
      final LocalDateTime date = (LocalDateTime) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
      final String description = reader.readString($responseFields[3]);
      // Hands the nested object's reader to the shared TimeSlot.Mapper.
      final Delivery.TimeSlot timeSlot = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<Delivery.TimeSlot>() {
        @Override
        public Delivery.TimeSlot read(ResponseReader reader) {
          return timeSlotFieldMapper.map(reader);
        }
      });
      // Reads each list item as an object and maps it with the shared optionFieldMapper, keeping
      // response order.
      final List<Delivery.Option> options = reader.readList($responseFields[5], new ResponseReader.ListReader<Delivery.Option>() {
        @Override
        public Delivery.Option read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<Delivery.Option>() {
            @Override
            public Delivery.Option read(ResponseReader reader) {
              return optionFieldMapper.map(reader);
            }
          });
        }
      });
      // Constructor order matches the read order; a null __typename fails in the constructor.
      return new Delivery(__typename, id, date, description, timeSlot, options);
    }
  }

  /**
   * The timeSlot object: its own __typename plus the fields of the apollo.fragment.TimeSlot
   * fragment, held in fragments.
   */
  public static class TimeSlot {
    /**
     * Entry 1 is a fragment spread keyed on __typename, with the type condition
     * "SelectedTimeSlotOption". It carries no value of its own and serves only readConditional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("SelectedTimeSlotOption"))
    };

    @NotNull
    final String __typename;

    /**
     * Never null: the constructor checks it, and Fragments.Mapper fails before building a holder
     * without a timeSlot.
     */
    @NotNull
    final Delivery.TimeSlot.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public TimeSlot(@NotNull String __typename, @NotNull Delivery.TimeSlot.Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // Both arguments are required. A null fails with "__typename == null" or "fragments ==
      // null".
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public Delivery.TimeSlot.Fragments fragments() {
      return this.fragments;
    }

    /**
     * Writes __typename, then lets the fragment write its fields into the same writer. The
     * fragment's fields therefore sit beside __typename rather than in a nested object.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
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
      if (o instanceof Delivery.TimeSlot) {
        Delivery.TimeSlot that = (Delivery.TimeSlot) o;
        // fragments is non-null by construction, so it is compared without a null check.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed once: h = ((1000003 ^ __typename.hashCode()) * 1000003) ^ fragments.hashCode().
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

    public static final class Mapper implements ResponseFieldMapper<Delivery.TimeSlot> {
      final Delivery.TimeSlot.Fragments.Mapper fragmentsFieldMapper = new Delivery.TimeSlot.Fragments.Mapper();

      @Override
      public Delivery.TimeSlot map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readConditional passes the object's type name as conditionalType. The Fragments mapper
        // then decides from it whether the fragment applies.
        final Delivery.TimeSlot.Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<Delivery.TimeSlot.Fragments>() {
          @Override
          public Delivery.TimeSlot.Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new Delivery.TimeSlot(__typename, fragments);
      }
    }

    /**
     * Holds the TimeSlot fragment read from the same object as the enclosing TimeSlot's
     * __typename.
     */
    public static class Fragments {
      @NotNull
      final apollo.fragment.TimeSlot timeSlot;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull apollo.fragment.TimeSlot timeSlot) {
        // Null is rejected here, so every Fragments that is built holds a timeSlot.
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
            // Reads the field once into a local, then lets the fragment marshal into the caller's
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
        if (o instanceof Delivery.TimeSlot.Fragments) {
          Delivery.TimeSlot.Fragments that = (Delivery.TimeSlot.Fragments) o;
          // Equality depends only on the wrapped fragment object.
          return this.timeSlot.equals(that.timeSlot);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          // Single-field hash: 1000003 ^ timeSlot.hashCode().
          h ^= timeSlot.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements FragmentResponseFieldMapper<Delivery.TimeSlot.Fragments> {
        /**
         * Created once per Fragments.Mapper and reused for every call to map.
         */
        final apollo.fragment.TimeSlot.Mapper timeSlotFieldMapper = new apollo.fragment.TimeSlot.Mapper();

        @Override
        public @NotNull Delivery.TimeSlot.Fragments map(ResponseReader reader, @NotNull String conditionalType) {
          apollo.fragment.TimeSlot timeSlot = null;
          // Maps only when conditionalType is in apollo.fragment.TimeSlot.POSSIBLE_TYPES. For any
          // other type name, timeSlot stays null.
          if (apollo.fragment.TimeSlot.POSSIBLE_TYPES.contains(conditionalType)) {
            timeSlot = timeSlotFieldMapper.map(reader);
          }
          // An unmatched type name therefore ends mapping with "timeSlot == null" instead of
          // producing a holder without its fragment.
          return new Delivery.TimeSlot.Fragments(Utils.checkNotNull(timeSlot, "timeSlot == null"));
        }
      }
    }
  }

  /**
   * One item of options: its __typename plus the DeliveryOption fragment's fields, built the same
   * way as TimeSlot.
   */
  public static class Option {
    /**
     * The fragment entry's type condition is "DeliveryOption". As with TimeSlot, it only steers
     * readConditional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("DeliveryOption"))
    };

    @NotNull
    final String __typename;

    /**
     * Non-null by construction, like TimeSlot's fragments.
     */
    @NotNull
    final Delivery.Option.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Option(@NotNull String __typename, @NotNull Delivery.Option.Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public Delivery.Option.Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes flat, as TimeSlot does: __typename first, then the DeliveryOption fields into
          // the same writer.
          writer.writeString($responseFields[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Option{"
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
      if (o instanceof Delivery.Option) {
        Delivery.Option that = (Delivery.Option) o;
        // Compared as in TimeSlot: the type name first, then the fragment holder.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same two-step hash as TimeSlot.hashCode, over __typename and fragments.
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

    public static final class Mapper implements ResponseFieldMapper<Delivery.Option> {
      final Delivery.Option.Fragments.Mapper fragmentsFieldMapper = new Delivery.Option.Fragments.Mapper();

      @Override
      public Delivery.Option map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The object's type name decides, inside the Fragments mapper, whether it maps as a
        // DeliveryOption.
        final Delivery.Option.Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<Delivery.Option.Fragments>() {
          @Override
          public Delivery.Option.Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new Delivery.Option(__typename, fragments);
      }
    }

    /**
     * Holds the DeliveryOption fragment read from the same option object.
     */
    public static class Fragments {
      @NotNull
      final DeliveryOption deliveryOption;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull DeliveryOption deliveryOption) {
        // Null is rejected with the message "deliveryOption == null".
        this.deliveryOption = Utils.checkNotNull(deliveryOption, "deliveryOption == null");
      }

      @NotNull
      public DeliveryOption deliveryOption() {
        return this.deliveryOption;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // Copies the field to a local, then the fragment writes its fields into the caller's
            // writer.
            final DeliveryOption $deliveryOption = deliveryOption;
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
        if (o instanceof Delivery.Option.Fragments) {
          Delivery.Option.Fragments that = (Delivery.Option.Fragments) o;
          // Equal when the wrapped DeliveryOption objects are equal.
          return this.deliveryOption.equals(that.deliveryOption);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          // Single-field hash: 1000003 ^ deliveryOption.hashCode().
          h ^= deliveryOption.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements FragmentResponseFieldMapper<Delivery.Option.Fragments> {
        /**
         * One DeliveryOption mapper, reused for every option this holder's mapper reads.
         */
        final DeliveryOption.Mapper deliveryOptionFieldMapper = new DeliveryOption.Mapper();

        @Override
        public @NotNull Delivery.Option.Fragments map(ResponseReader reader, @NotNull String conditionalType) {
          DeliveryOption deliveryOption = null;
          // Maps only when DeliveryOption.POSSIBLE_TYPES contains the type name. Otherwise
          // deliveryOption stays null.
          if (DeliveryOption.POSSIBLE_TYPES.contains(conditionalType)) {
            deliveryOption = deliveryOptionFieldMapper.map(reader);
          }
          // A type name outside that list fails here with "deliveryOption == null". The failure
          // propagates out of the Option mapper that made the call.
          return new Delivery.Option.Fragments(Utils.checkNotNull(deliveryOption, "deliveryOption == null"));
        }
      }
    }
  }
}
