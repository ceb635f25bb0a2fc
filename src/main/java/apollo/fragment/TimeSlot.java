/*
 * Holds one time-slot result as an immutable value with a type name, an optional id and optional
 * start and end times. The nested Mapper reads these four fields through the shared
 * $responseFields array, and marshaller() writes them back using the same indices. The start and
 * end times go through the TIME custom type so they arrive as LocalTime values. toString and
 * hashCode are computed once and cached, since all fields are final.
 */
package apollo.fragment;

import apollo.type.CustomType;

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
import org.threeten.bp.LocalTime;

public class TimeSlot implements GraphqlFragment {
  @NotNull
  final String __typename;

  @Nullable
  final Integer id;

  @Nullable
  final LocalTime from;

  @Nullable
  final LocalTime to;

  /**
   * Query text selecting the four fields, with no type-specific blocks, so every possible type
   * maps to this one class.
   */
  public static final String FRAGMENT_DEFINITION = "fragment TimeSlot on TimeSlotInterface {\n"
      + "  __typename\n"
      + "  id\n"
      + "  from\n"
      + "  to\n"
      + "}";

  /**
   * Index order is __typename, id, from, to. Positions 2 and 3 are custom-type fields, which is
   * why the marshaller and Mapper cast them to CustomTypeField.
   */
  static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("id", "id", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("from", "from", null, true, CustomType.TIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("to", "to", null, true, CustomType.TIME, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * Names of the types this fragment can apply to. Both map to this same class.
   */
  @NotNull
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
      "SelectedTimeSlotOption",
          "TimeSlot"
          ));
          private transient volatile String $toString;
          private transient volatile int $hashCode;
          private transient volatile boolean $hashCodeMemoized;

          public TimeSlot(@NotNull String __typename, @Nullable Integer id, @Nullable LocalTime from,
              @Nullable LocalTime to) {
            // Only __typename is required. The constructor does not check how from and to relate
            // to each other.
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.id = id;
            this.from = from;
            this.to = to;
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
          public LocalTime from() {
            return this.from;
          }

          @Nullable
          public LocalTime to() {
            return this.to;
          }

          @Override
          public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
              @Override
              public void marshal(ResponseWriter writer) {
                writer.writeString($responseFields[0], __typename);
                writer.writeInt($responseFields[1], id);
                // The custom field carries the TIME type, so the writer encodes the LocalTime with
                // whatever encoding is set up for that type, and null is written as null.
                writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], from);
                writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], to);
              }
            };
          }

          @Override
          public String toString() {
            if ($toString == null) {
              $toString = "TimeSlot{"
                  + "__typename=" + __typename + ", "
                  + "id=" + id + ", "
                  + "from=" + from + ", "
                  + "to=" + to
                  + "}";
            }
            return $toString;
          }

          @Override
          public boolean equals(Object o) {
            if (o == this) {
              return true;
            }
            if (o instanceof TimeSlot) {
              TimeSlot that = (TimeSlot) o;
              return this.__typename.equals(that.__typename)
                  && (this.id == null ? that.id == null : this.id.equals(that.id))
                  && (this.from == null ? that.from == null : this.from.equals(that.from))
                  && (this.to == null ? that.to == null : this.to.equals(that.to));
            }
            return false;
          }

          @Override
          public int hashCode() {
            // Same multiply-then-XOR chain as the referral classes. A null time adds 0 at its
            // position, and the flag is set only after $hashCode is stored.
            if (!$hashCodeMemoized) {
              int h = 1;
              h *= 1000003;
              h ^= __typename.hashCode();
              h *= 1000003;
              h ^= (id == null) ? 0 : id.hashCode();
              h *= 1000003;
              h ^= (from == null) ? 0 : from.hashCode();
              h *= 1000003;
              h ^= (to == null) ? 0 : to.hashCode();
              $hashCode = h;
              $hashCodeMemoized = true;
            }
            return $hashCode;
          }

          public static final class Mapper implements ResponseFieldMapper<TimeSlot> {
            @Override
            public TimeSlot map(ResponseReader reader) {
              final String __typename = reader.readString($responseFields[0]);
              final Integer id = reader.readInt($responseFields[1]);
              // The cast expects the value decoded for CustomType.TIME to be a LocalTime. Any
              // other object type throws ClassCastException here.
              final LocalTime from = (LocalTime) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
              final LocalTime to = (LocalTime) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
              return new TimeSlot(__typename, id, from, to);
            }
          }
}
