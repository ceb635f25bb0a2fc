/*
 * Describes one GraphQL mutation that sends a customer's plan input and reads back the updated
 * plan's weekday and time slot id. A caller builds the operation with a non-null
 * UserPlanInputType, either directly or through Builder. Variables holds that input and writes it
 * under the variable name userPlan, while QUERY_DOCUMENT, OPERATION_ID and OPERATION_NAME identify
 * the request. On the response side, Data.Mapper reads the top-level updateCustomerPlan object and
 * hands it to UpdateCustomerPlan.Mapper, which passes the nested timeSlot to TimeSlot.Mapper. Each
 * response class is immutable, can marshal itself back through the same ResponseField tables, and
 * caches its string form and hash after the first call.
 */
package apollo.mutations;

import apollo.type.UserPlanInputType;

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

public final class UpdateCustomerPlanMutation implements Mutation<UpdateCustomerPlanMutation.Data, UpdateCustomerPlanMutation.Data, UpdateCustomerPlanMutation.Variables> {
  /**
   * Fixed identifier that operationId() reports for this operation, alongside the query text
   * below; nothing computes it at runtime.
   */
  public static final String OPERATION_ID = "1defe82d5f74435fe8668323721100ebe3bb659ee7a25ef4940600840e6a5dc4";

  /**
   * The selections here must match the $responseFields tables of Data, UpdateCustomerPlan and
   * TimeSlot. If a field is added or renamed here without updating those tables and their mappers,
   * the new field is never read.
   */
  public static final String QUERY_DOCUMENT = "mutation updateCustomerPlan($userPlan: UserPlanInputType!) {\n"
      + "  updateCustomerPlan(userPlan: $userPlan) {\n"
      + "    __typename\n"
      + "    weekday\n"
      + "    timeSlot {\n"
      + "      __typename\n"
      + "      id\n"
      + "    }\n"
      + "  }\n"
      + "}";

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "updateCustomerPlan";
    }
  };

  /**
   * Set once in the constructor and never replaced, so variables() returns the same instance on
   * every call.
   */
  private final UpdateCustomerPlanMutation.Variables variables;

  public UpdateCustomerPlanMutation(@NotNull UserPlanInputType userPlan) {
    // The query declares the variable non-null (UserPlanInputType!), so a null plan is rejected
    // here, before any Variables object exists.
    Utils.checkNotNull(userPlan, "userPlan == null");
    this.variables = new UpdateCustomerPlanMutation.Variables(userPlan);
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
  public UpdateCustomerPlanMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<UpdateCustomerPlanMutation.Data> responseFieldMapper() {
    // Returns a new mapper on each call, and each mapper carries its own chain of nested mappers.
    return new UpdateCustomerPlanMutation.Data.Mapper();
  }

  @Override
  public UpdateCustomerPlanMutation.Data wrapData(UpdateCustomerPlanMutation.Data data) {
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
   * Fluent alternative to the constructor. userPlan starts null and must be set before build().
   */
  public static final class Builder {
    @NotNull
    private UserPlanInputType userPlan;

    Builder() {
    }

    public Builder userPlan(@NotNull UserPlanInputType userPlan) {
      this.userPlan = userPlan;
      return this;
    }

    public UpdateCustomerPlanMutation build() {
      // Stops here if userPlan() was never called or was given null, so the constructor never
      // receives a missing plan.
      Utils.checkNotNull(userPlan, "userPlan == null");
      return new UpdateCustomerPlanMutation(userPlan);
    }
  }

  /**
   * Holds the single mutation argument in two forms: a typed field for callers, and valueMap keyed
   * by the GraphQL variable name.
   */
  public static final class Variables extends Operation.Variables {
    @NotNull
    private final UserPlanInputType userPlan;

    /**
     * Insertion-ordered map keyed by variable name. It is marked transient, so Java serialization
     * skips it, and it is exposed only through an unmodifiable view.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull UserPlanInputType userPlan) {
      this.userPlan = userPlan;
      this.valueMap.put("userPlan", userPlan);
    }

    @NotNull
    public UserPlanInputType userPlan() {
      return userPlan;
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
          // Writes the plan as a nested input object under the name userPlan and leaves its inner
          // fields to the input type's own marshaller.
          writer.writeObject("userPlan", userPlan.marshaller());
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Describes the single top-level field: updateCustomerPlan, whose argument userPlan is bound
     * to the operation variable of the same name. The true flag marks the field optional, which is
     * why the child may be null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("updateCustomerPlan", "updateCustomerPlan", new UnmodifiableMapBuilder<String, Object>(1)
        .put("userPlan", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "userPlan")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nullable
    final UpdateCustomerPlanMutation.UpdateCustomerPlan updateCustomerPlan;

    /**
     * Cached result of toString(), built on the first call. Two threads may both build it, but
     * they produce the same text because the field it reads is final.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * Set only after $hashCode is written. Because both are volatile, a thread that reads true
     * here also sees the stored hash.
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable UpdateCustomerPlanMutation.UpdateCustomerPlan updateCustomerPlan) {
      this.updateCustomerPlan = updateCustomerPlan;
    }

    @Nullable
    public UpdateCustomerPlanMutation.UpdateCustomerPlan updateCustomerPlan() {
      return this.updateCustomerPlan;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null child is written as a null object, with no marshaller called.
          writer.writeObject($responseFields[0], updateCustomerPlan != null ? updateCustomerPlan.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "updateCustomerPlan=" + updateCustomerPlan
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpdateCustomerPlanMutation.Data) {
        UpdateCustomerPlanMutation.Data that = (UpdateCustomerPlanMutation.Data) o;
        // Compares the children while allowing null, so two Data objects that both have a null
        // child are equal.
        return ((this.updateCustomerPlan == null) ? (that.updateCustomerPlan == null) : this.updateCustomerPlan.equals(that.updateCustomerPlan));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Example: with a null child, h becomes 1 * 1000003 = 1000003, and XOR with 0 leaves
        // 1000003. Int multiplication wraps silently on overflow.
        int h = 1;
        h *= 1000003;
        h ^= (updateCustomerPlan == null) ? 0 : updateCustomerPlan.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<UpdateCustomerPlanMutation.Data> {
      /**
       * Created once per Data.Mapper and reused for every response it maps.
       */
      final UpdateCustomerPlanMutation.UpdateCustomerPlan.Mapper updateCustomerPlanFieldMapper = new UpdateCustomerPlanMutation.UpdateCustomerPlan.Mapper();

      @Override
      public UpdateCustomerPlanMutation.Data map(ResponseReader reader) {
        // The ObjectReader callback passes the nested reader for the updateCustomerPlan object to
        // the child mapper.
        final UpdateCustomerPlanMutation.UpdateCustomerPlan updateCustomerPlan = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<UpdateCustomerPlanMutation.UpdateCustomerPlan>() {
          @Override
          public UpdateCustomerPlanMutation.UpdateCustomerPlan read(ResponseReader reader) {
            return updateCustomerPlanFieldMapper.map(reader);
          }
        });
        return new UpdateCustomerPlanMutation.Data(updateCustomerPlan);
      }
    }
  }

  public static class UpdateCustomerPlan {
    /**
     * Order matters: marshaller() and Mapper address these entries by index 0, 1 and 2. Only
     * __typename is required (false); weekday and timeSlot are optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("weekday", "weekday", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("timeSlot", "timeSlot", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @Nullable
    final Integer weekday;

    @Nullable
    final UpdateCustomerPlanMutation.TimeSlot timeSlot;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public UpdateCustomerPlan(@NotNull String __typename, @Nullable Integer weekday, @Nullable UpdateCustomerPlanMutation.TimeSlot timeSlot) {
      // __typename is the one required field. A response without it fails here instead of
      // producing an object with a null type name, and equals and hashCode depend on it being
      // non-null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.weekday = weekday;
      this.timeSlot = timeSlot;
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
    public UpdateCustomerPlanMutation.TimeSlot timeSlot() {
      return this.timeSlot;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes the fields in the same order, with the same descriptors, that Mapper reads
          // them, so the output can be read back by Mapper.
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], weekday);
          writer.writeObject($responseFields[2], timeSlot != null ? timeSlot.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Example: with type name T, weekday 3 and a null timeSlot, the text is
        // UpdateCustomerPlan{__typename=T, weekday=3, timeSlot=null}.
        $toString = "UpdateCustomerPlan{"
          + "__typename=" + __typename + ", "
          + "weekday=" + weekday + ", "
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
      if (o instanceof UpdateCustomerPlanMutation.UpdateCustomerPlan) {
        UpdateCustomerPlanMutation.UpdateCustomerPlan that = (UpdateCustomerPlanMutation.UpdateCustomerPlan) o;
        // __typename can call equals directly because the constructor forbids null. The optional
        // fields are compared in a way that allows null.
        return this.__typename.equals(that.__typename)
         && ((this.weekday == null) ? (that.weekday == null) : this.weekday.equals(that.weekday))
         && ((this.timeSlot == null) ? (that.timeSlot == null) : this.timeSlot.equals(that.timeSlot));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Each field is mixed in by multiplying by 1000003 and then XOR-ing its hash, so field
        // order changes the result. A null field contributes 0.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (weekday == null) ? 0 : weekday.hashCode();
        h *= 1000003;
        h ^= (timeSlot == null) ? 0 : timeSlot.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<UpdateCustomerPlanMutation.UpdateCustomerPlan> {
      /**
       * Built once and reused for every nested timeSlot read.
       */
      final UpdateCustomerPlanMutation.TimeSlot.Mapper timeSlotFieldMapper = new UpdateCustomerPlanMutation.TimeSlot.Mapper();

      @Override
      public UpdateCustomerPlanMutation.UpdateCustomerPlan map(ResponseReader reader) {
        // Reads fields in descriptor order. A missing weekday or timeSlot stays null, while a
        // missing __typename makes the constructor below fail.
        final String __typename = reader.readString($responseFields[0]);
        final Integer weekday = reader.readInt($responseFields[1]);
        final UpdateCustomerPlanMutation.TimeSlot timeSlot = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<UpdateCustomerPlanMutation.TimeSlot>() {
          @Override
          public UpdateCustomerPlanMutation.TimeSlot read(ResponseReader reader) {
            return timeSlotFieldMapper.map(reader);
          }
        });
        return new UpdateCustomerPlanMutation.UpdateCustomerPlan(__typename, weekday, timeSlot);
      }
    }
  }

  public static class TimeSlot {
    /**
     * Index 0 is the required __typename and index 1 the optional integer id. marshaller() and
     * Mapper depend on these positions.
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

    public TimeSlot(@NotNull String __typename, @Nullable Integer id) {
      // Rejects a null type name so that equals and hashCode can call methods on it without a
      // check.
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
          // A null id is passed to writeInt unchanged.
          writer.writeInt($responseFields[1], id);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "TimeSlot{"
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
      if (o instanceof UpdateCustomerPlanMutation.TimeSlot) {
        UpdateCustomerPlanMutation.TimeSlot that = (UpdateCustomerPlanMutation.TimeSlot) o;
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
        // Example: for __typename "T", whose String hash is 84, this step gives 1000003 XOR 84 =
        // 999959 before the next multiply.
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<UpdateCustomerPlanMutation.TimeSlot> {
      @Override
      public UpdateCustomerPlanMutation.TimeSlot map(ResponseReader reader) {
        // Both values are read by position in $responseFields. The TimeSlot returned here is never
        // null, though its id may be.
        final String __typename = reader.readString($responseFields[0]);
        final Integer id = reader.readInt($responseFields[1]);
        return new UpdateCustomerPlanMutation.TimeSlot(__typename, id);
      }
    }
  }
}
