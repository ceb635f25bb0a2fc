/*
 * Defines a GraphQL mutation that sends an integer id as the variable id to the
 * resendReferralEmail field and reads the returned object through the SentReferral fragment, for
 * use with the Apollo client library. QUERY_DOCUMENT carries the fragment definition so the spread
 * ...SentReferral resolves; Variables writes id as an Int, and Data.Mapper parses the reply by
 * handing the nested object to ResendReferralEmail.Mapper. That mapper reads __typename, then
 * passes the same type name to Fragments.Mapper, which builds a SentReferral only when
 * SentReferral.POSSIBLE_TYPES contains that type and otherwise fails. All result types are
 * immutable values whose toString and hashCode results are cached after the first call.
 */
package apollo.mutations;

import apollo.fragment.SentReferral;

import com.apollographql.apollo.api.FragmentResponseFieldMapper;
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
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ResendReferralEmail_AndroidMutation implements Mutation<ResendReferralEmail_AndroidMutation.Data, ResendReferralEmail_AndroidMutation.Data, ResendReferralEmail_AndroidMutation.Variables> {
  /**
   * Opaque identifier returned by operationId(); keep it paired with QUERY_DOCUMENT.
   */
  public static final String OPERATION_ID = "f8883a1258da346a85028a116a43e2a3b4143c61fc8a310e3022e5a7082d55cb";

  /**
   * The document ends with SentReferral.FRAGMENT_DEFINITION appended after the operation, since
   * the selection set refers to the fragment by name and the server needs its definition in the
   * same text.
   */
  public static final String QUERY_DOCUMENT = "mutation resendReferralEmail_Android($id: Int!) {\n"
      + "  resendReferralEmail(id: $id) {\n"
      + "    __typename\n"
      + "    ...SentReferral\n"
      + "  }\n"
      + "}\n"
      + SentReferral.FRAGMENT_DEFINITION;

  /**
   * Name reported by name(); it matches the operation name declared in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "resendReferralEmail_Android";
    }
  };

  private final ResendReferralEmail_AndroidMutation.Variables variables;

  /**
   * id is a primitive int, so there is no null check as there would be for an object input.
   */
  public ResendReferralEmail_AndroidMutation(int id) {
    this.variables = new ResendReferralEmail_AndroidMutation.Variables(id);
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
  public ResendReferralEmail_AndroidMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<ResendReferralEmail_AndroidMutation.Data> responseFieldMapper() {
    return new ResendReferralEmail_AndroidMutation.Data.Mapper();
  }

  @Override
  public ResendReferralEmail_AndroidMutation.Data wrapData(ResendReferralEmail_AndroidMutation.Data data) {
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
   * A builder on which id() is never called passes 0, the int default, to the mutation.
   */
  public static final class Builder {
    private int id;

    Builder() {
    }

    public Builder id(int id) {
      this.id = id;
      return this;
    }

    public ResendReferralEmail_AndroidMutation build() {
      return new ResendReferralEmail_AndroidMutation(id);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final int id;

    /**
     * Filled once in the constructor with the key "id" mapped to the boxed int; the key must match
     * $id in QUERY_DOCUMENT.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(int id) {
      this.id = id;
      this.valueMap.put("id", id);
    }

    public int id() {
      return id;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so the key set stays exactly {"id"}.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the value as an Int under "id", matching the Int! type declared for $id.
          writer.writeInt("id", id);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Single descriptor for the resendReferralEmail object, with its argument id bound to the
     * variable "id" and the field marked optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("resendReferralEmail", "resendReferralEmail", new UnmodifiableMapBuilder<String, Object>(1)
        .put("id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "id")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nullable
    final ResendReferralEmail_AndroidMutation.ResendReferralEmail resendReferralEmail;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable ResendReferralEmail_AndroidMutation.ResendReferralEmail resendReferralEmail) {
      this.resendReferralEmail = resendReferralEmail;
    }

    @Nullable
    public ResendReferralEmail_AndroidMutation.ResendReferralEmail resendReferralEmail() {
      return this.resendReferralEmail;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null nested object is written as null rather than skipped.
          writer.writeObject($responseFields[0], resendReferralEmail != null ? resendReferralEmail.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "resendReferralEmail=" + resendReferralEmail
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ResendReferralEmail_AndroidMutation.Data) {
        ResendReferralEmail_AndroidMutation.Data that = (ResendReferralEmail_AndroidMutation.Data) o;
        return ((this.resendReferralEmail == null) ? (that.resendReferralEmail == null) : this.resendReferralEmail.equals(that.resendReferralEmail));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed once; with a null resendReferralEmail the result is 1 * 1000003 XOR 0 = 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (resendReferralEmail == null) ? 0 : resendReferralEmail.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<ResendReferralEmail_AndroidMutation.Data> {
      final ResendReferralEmail_AndroidMutation.ResendReferralEmail.Mapper resendReferralEmailFieldMapper = new ResendReferralEmail_AndroidMutation.ResendReferralEmail.Mapper();

      @Override
      public ResendReferralEmail_AndroidMutation.Data map(ResponseReader reader) {
        // Passes the nested object's fields to the ResendReferralEmail mapper stored in the field
        // above, one instance per Data.Mapper.
        final ResendReferralEmail_AndroidMutation.ResendReferralEmail resendReferralEmail = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<ResendReferralEmail_AndroidMutation.ResendReferralEmail>() {
          @Override
          public ResendReferralEmail_AndroidMutation.ResendReferralEmail read(ResponseReader reader) {
            return resendReferralEmailFieldMapper.map(reader);
          }
        });
        return new ResendReferralEmail_AndroidMutation.Data(resendReferralEmail);
      }
    }
  }

  public static class ResendReferralEmail {
    /**
     * Index 0 reads the required __typename; index 1 is a fragment descriptor limited to the types
     * ReferralEmail and ReferralLink, which the mapper uses to learn the concrete type returned.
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
    final ResendReferralEmail_AndroidMutation.ResendReferralEmail.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments are required; a missing type name or fragment container fails here with the
     * matching "== null" message.
     */
    public ResendReferralEmail(@NotNull String __typename, @NotNull ResendReferralEmail_AndroidMutation.ResendReferralEmail.Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public ResendReferralEmail_AndroidMutation.ResendReferralEmail.Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Fragment fields go into the same writer right after __typename, so they appear
          // flattened in the same object rather than nested under a fragments key.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "ResendReferralEmail{"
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
      if (o instanceof ResendReferralEmail_AndroidMutation.ResendReferralEmail) {
        ResendReferralEmail_AndroidMutation.ResendReferralEmail that = (ResendReferralEmail_AndroidMutation.ResendReferralEmail) o;
        // Equality covers both the type name and the fragment container, which in turn compares
        // the SentReferral values.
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
     * Container for the fragments spread in this selection; here only SentReferral, which the
     * constructor requires to be non-null.
     */
    public static class Fragments {
      @NotNull
      final SentReferral sentReferral;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull SentReferral sentReferral) {
        this.sentReferral = Utils.checkNotNull(sentReferral, "sentReferral == null");
      }

      @NotNull
      public SentReferral sentReferral() {
        return this.sentReferral;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final SentReferral $sentReferral = sentReferral;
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
        if (o instanceof ResendReferralEmail_AndroidMutation.ResendReferralEmail.Fragments) {
          ResendReferralEmail_AndroidMutation.ResendReferralEmail.Fragments that = (ResendReferralEmail_AndroidMutation.ResendReferralEmail.Fragments) o;
          return this.sentReferral.equals(that.sentReferral);
        }
        return false;
      }

      @Override
      public int hashCode() {
        // Same pattern as the outer classes: 1 * 1000003 XOR the SentReferral hash, cached after
        // the first call.
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= sentReferral.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements FragmentResponseFieldMapper<ResendReferralEmail_AndroidMutation.ResendReferralEmail.Fragments> {
        final SentReferral.Mapper sentReferralFieldMapper = new SentReferral.Mapper();

        @Override
        @NotNull
        public ResendReferralEmail_AndroidMutation.ResendReferralEmail.Fragments map(ResponseReader reader, @NotNull String conditionalType) {
          SentReferral sentReferral = null;
          // conditionalType is the __typename of the returned object; a type that
          // SentReferral.POSSIBLE_TYPES does not contain leaves sentReferral null, and the
          // checkNotNull below then fails with "sentReferral == null" instead of returning an
          // empty container.
          if (SentReferral.POSSIBLE_TYPES.contains(conditionalType)) {
            sentReferral = sentReferralFieldMapper.map(reader);
          }
          return new ResendReferralEmail_AndroidMutation.ResendReferralEmail.Fragments(Utils.checkNotNull(sentReferral, "sentReferral == null"));
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<ResendReferralEmail_AndroidMutation.ResendReferralEmail> {
      final ResendReferralEmail_AndroidMutation.ResendReferralEmail.Fragments.Mapper fragmentsFieldMapper = new ResendReferralEmail_AndroidMutation.ResendReferralEmail.Fragments.Mapper();

      @Override
      public ResendReferralEmail_AndroidMutation.ResendReferralEmail map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readConditional hands the type name to the callback, which forwards it with the reader
        // to the fragments mapper, so the fragment chosen depends on the object's concrete type.
        final ResendReferralEmail_AndroidMutation.ResendReferralEmail.Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<ResendReferralEmail_AndroidMutation.ResendReferralEmail.Fragments>() {
          @Override
          public ResendReferralEmail_AndroidMutation.ResendReferralEmail.Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        // Builds the value object; fragments is non-null here because the fragments mapper either
        // returns a filled container or fails.
        return new ResendReferralEmail_AndroidMutation.ResendReferralEmail(__typename, fragments);
      }
    }
  }
}
