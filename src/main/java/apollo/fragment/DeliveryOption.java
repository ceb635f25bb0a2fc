/*
 * Holds one delivery option read from a GraphQL response: a type name, an optional date and an
 * optional list of slots, where each slot wraps a TimeSlot fragment. Data comes in through Mapper,
 * which reads the fields in $responseFields order and maps each list element with Slot.Mapper.
 * Slot.Fragments.Mapper then builds the TimeSlot only when the slot's type name is one of
 * TimeSlot's possible types. marshaller follows the same path outward, writing this object, then
 * each slot, then each slot's TimeSlot into one writer. Instances are immutable, and toString and
 * hashCode are computed once and cached in transient volatile fields.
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

public class DeliveryOption implements GraphqlFragment {
  /**
   * The selection set this class mirrors. Here slots spreads TimeSlot by name, which is why Slot
   * holds a Fragments wrapper instead of fields of its own.
   */
  public static final String FRAGMENT_DEFINITION = "fragment DeliveryOption on DeliveryOption {\n"
      + "  __typename\n"
      + "  date\n"
      + "  slots {\n"
      + "    __typename\n"
      + "    ...TimeSlot\n"
      + "  }\n"
      + "}";

  @NotNull
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
      "DeliveryOption"
  ));

  /**
   * Descriptors shared by marshaller and Mapper through fixed indexes 0 to 2, so reordering the
   * entries changes what both read and write. Only __typename is declared non-optional.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("date", "date", null, true, CustomType.DATE, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("slots", "slots", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  @NotNull
  final String __typename;

  @Nullable
  final LocalDateTime date;

  @Nullable
  final List<DeliveryOption.Slot> slots;

  /**
   * Cached toString result; transient keeps it out of Java serialization.
   */
  private transient volatile String $toString;

  private transient volatile int $hashCode;

  /**
   * Separate flag, because a computed hash of 0 would otherwise look the same as the unset default
   * of $hashCode.
   */
  private transient volatile boolean $hashCodeMemoized;

  public DeliveryOption(@NotNull String __typename, @Nullable LocalDateTime date,
      @Nullable List<DeliveryOption.Slot> slots) {
    // __typename is the only required value; date and slots may be null.
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.date = date;
    this.slots = slots;
  }

  @NotNull
  public String __typename() {
    return this.__typename;
  }

  @Nullable
  public LocalDateTime date() {
    return this.date;
  }

  @Nullable
  public List<DeliveryOption.Slot> slots() {
    return this.slots;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        // The cast selects the custom-type write, so date is written as CustomType.DATE and not as
        // a plain value.
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], date);
        writer.writeList($responseFields[2], slots, new ResponseWriter.ListWriter<DeliveryOption.Slot>() {
          @Override
          public void write(List<DeliveryOption.Slot> items, ResponseWriter.ListItemWriter listItemWriter) {
            // Each element must be non-null, since marshaller() is called on it directly.
            for (DeliveryOption.Slot item : items) {
              listItemWriter.writeObject(item.marshaller());
            }
          }
        });
      }
    };
  }

  @Override
  public String toString() {
    // Built on the first call and reused on later calls.
    if ($toString == null) {
      $toString = "DeliveryOption{"
        + "__typename=" + __typename + ", "
        + "date=" + date + ", "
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
    if (o instanceof DeliveryOption) {
      DeliveryOption that = (DeliveryOption) o;
      // __typename is compared directly because the constructor rejects null. date and slots
      // compare null-safely, so two options with null dates are equal when the rest matches.
      return this.__typename.equals(that.__typename)
       && (this.date == null ? that.date == null : this.date.equals(that.date))
       && (this.slots == null ? that.slots == null : this.slots.equals(that.slots));
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      // Each field is folded in as h = h * 1000003 ^ fieldHash, with null counting as 0, and the
      // int multiply wraps on overflow. Example: after the first field, h = 1000003 ^
      // __typename.hashCode().
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= (date == null) ? 0 : date.hashCode();
      h *= 1000003;
      h ^= (slots == null) ? 0 : slots.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<DeliveryOption> {
    /**
     * One Slot mapper, reused for every list element of every option this mapper reads.
     */
    final DeliveryOption.Slot.Mapper slotFieldMapper = new DeliveryOption.Slot.Mapper();

    @Override
    public DeliveryOption map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      // The cast assumes the reader returns a LocalDateTime for CustomType.DATE; any other type
      // throws ClassCastException here.
      final LocalDateTime date = (LocalDateTime) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
      final List<DeliveryOption.Slot> slots = reader.readList($responseFields[2], new ResponseReader.ListReader<DeliveryOption.Slot>() {
        @Override
        public DeliveryOption.Slot read(ResponseReader.ListItemReader listItemReader) {
          // Each list item is read as a nested object and handed to the shared Slot mapper through
          // the reader the item supplies.
          return listItemReader.readObject(new ResponseReader.ObjectReader<DeliveryOption.Slot>() {
            @Override
            public DeliveryOption.Slot read(ResponseReader reader) {
              return slotFieldMapper.map(reader);
            }
          });
        }
      });
      return new DeliveryOption(__typename, date, slots);
    }
  }

  public static class Slot {
    /**
     * Entry 1 is a fragment descriptor keyed on __typename that lists TimeSlot. Mapper passes it
     * to readConditional, so the callback receives the slot's concrete type name.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("TimeSlot"))
    };

    @NotNull
    final String __typename;

    @NotNull
    final DeliveryOption.Slot.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Slot(@NotNull String __typename, @NotNull DeliveryOption.Slot.Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public DeliveryOption.Slot.Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The fragment's fields go into the same writer after __typename, so the slot and its
          // TimeSlot are written as one object.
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
      if (o instanceof DeliveryOption.Slot) {
        DeliveryOption.Slot that = (DeliveryOption.Slot) o;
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

    public static final class Mapper implements ResponseFieldMapper<DeliveryOption.Slot> {
      /**
       * Created once per Slot mapper and reused for every slot.
       */
      final DeliveryOption.Slot.Fragments.Mapper fragmentsFieldMapper = new DeliveryOption.Slot.Fragments.Mapper();

      @Override
      public DeliveryOption.Slot map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The reader supplies conditionalType, which Fragments.Mapper checks against TimeSlot's
        // possible types.
        final DeliveryOption.Slot.Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<DeliveryOption.Slot.Fragments>() {
          @Override
          public DeliveryOption.Slot.Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new DeliveryOption.Slot(__typename, fragments);
      }
    }

    /**
     * Holds the fragments spread into a slot; here that is only TimeSlot, which is required.
     */
    public static class Fragments {
      @NotNull
      final TimeSlot timeSlot;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull TimeSlot timeSlot) {
        this.timeSlot = Utils.checkNotNull(timeSlot, "timeSlot == null");
      }

      @NotNull
      public TimeSlot timeSlot() {
        return this.timeSlot;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final TimeSlot $timeSlot = timeSlot;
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
        if (o instanceof DeliveryOption.Slot.Fragments) {
          DeliveryOption.Slot.Fragments that = (DeliveryOption.Slot.Fragments) o;
          return this.timeSlot.equals(that.timeSlot);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          // With a single field, h = 1000003 ^ timeSlot.hashCode().
          h ^= timeSlot.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements FragmentResponseFieldMapper<DeliveryOption.Slot.Fragments> {
        final TimeSlot.Mapper timeSlotFieldMapper = new TimeSlot.Mapper();

        @Override
        public @NotNull DeliveryOption.Slot.Fragments map(ResponseReader reader, @NotNull String conditionalType) {
          TimeSlot timeSlot = null;
          // Only a matching type name triggers TimeSlot mapping. For any other name timeSlot stays
          // null and checkNotNull rejects it, so a slot whose type is outside
          // TimeSlot.POSSIBLE_TYPES cannot be mapped.
          if (TimeSlot.POSSIBLE_TYPES.contains(conditionalType)) {
            timeSlot = timeSlotFieldMapper.map(reader);
          }
          return new DeliveryOption.Slot.Fragments(Utils.checkNotNull(timeSlot, "timeSlot == null"));
        }
      }
    }
  }
}
