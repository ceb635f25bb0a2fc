/*
 * Describes one GraphQL mutation, createReferralEmail, which takes a name and an email and reads
 * back the created referral for the Apollo client runtime. The outer class gives the runtime its
 * operation id, query text, variables and a fresh Data.Mapper. Parsing starts in Data.Mapper.map
 * and walks down through the CreateReferralEmail, Sender and Referrals mappers in turn, while the
 * SentReferral fragment is read conditionally on the __typename value. Every response class keeps
 * only final fields, writes itself back through marshaller() in the order it was read, and caches
 * its toString and hashCode after the first call.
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

public final class CreateReferralEmail_AndroidMutation implements Mutation<CreateReferralEmail_AndroidMutation.Data, CreateReferralEmail_AndroidMutation.Data, CreateReferralEmail_AndroidMutation.Variables> {
  /**
   * Constant returned by operationId(). Nothing here derives it from QUERY_DOCUMENT, so editing
   * the query text leaves this value unchanged.
   */
  public static final String OPERATION_ID = "8c2576a5d3c43cc00a79c6fa0ad3deab06acaa6d60d55c0c93331ab7b5cc6f3b";

  /**
   * Selects __typename, sender.referrals.availableToSend and the ...SentReferral spread.
   * SentReferral.FRAGMENT_DEFINITION is appended so that the spread's definition travels in the
   * same document. The order of fields here matches the order in which the mappers read them and
   * the marshallers write them.
   */
  public static final String QUERY_DOCUMENT = "mutation createReferralEmail_Android($name: String!, $email: String!) {\n"
      + "  createReferralEmail(name: $name, email: $email) {\n"
      + "    __typename\n"
      + "    sender {\n"
      + "      __typename\n"
      + "      referrals {\n"
      + "        __typename\n"
      + "        availableToSend\n"
      + "      }\n"
      + "    }\n"
      + "    ...SentReferral\n"
      + "  }\n"
      + "}\n"
      + SentReferral.FRAGMENT_DEFINITION;

  /**
   * Fixed name returned by name(); it is the same name that opens QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "createReferralEmail_Android";
    }
  };

  /**
   * Built once in the constructor and never replaced, so variables() returns the same instance on
   * every call.
   */
  private final CreateReferralEmail_AndroidMutation.Variables variables;

  /**
   * Both arguments are checked before Variables is built, so a null name or email fails here with
   * the given message rather than later, when the request is written.
   */
  public CreateReferralEmail_AndroidMutation(@NotNull String name, @NotNull String email) {
    Utils.checkNotNull(name, "name == null");
    Utils.checkNotNull(email, "email == null");
    this.variables = new CreateReferralEmail_AndroidMutation.Variables(name, email);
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
  public CreateReferralEmail_AndroidMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<CreateReferralEmail_AndroidMutation.Data> responseFieldMapper() {
    return new CreateReferralEmail_AndroidMutation.Data.Mapper();
  }

  /**
   * Data is used as both the parsed type and the wrapped type, so no conversion is needed and the
   * argument comes back as is.
   */
  @Override
  public CreateReferralEmail_AndroidMutation.Data wrapData(CreateReferralEmail_AndroidMutation.Data data) {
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
   * Mutable collector for the two inputs. The setters accept any value, including null, and the
   * null check happens only in build(): a Builder that never had email set fails at build() with
   * "email == null".
   */
  public static final class Builder {
    @NotNull
    private String name;

    @NotNull
    private String email;

    Builder() {
    }

    public Builder name(@NotNull String name) {
      this.name = name;
      return this;
    }

    public Builder email(@NotNull String email) {
      this.email = email;
      return this;
    }

    /**
     * Checks both values here, and the constructor checks them again; either way a missing value
     * raises before any mutation object exists.
     */
    public CreateReferralEmail_AndroidMutation build() {
      Utils.checkNotNull(name, "name == null");
      Utils.checkNotNull(email, "email == null");
      return new CreateReferralEmail_AndroidMutation(name, email);
    }
  }

  /**
   * Holds the inputs twice: as typed fields for the accessors and the marshaller, and in valueMap
   * for callers that look them up by name.
   */
  public static final class Variables extends Operation.Variables {
    @NotNull
    private final String name;

    @NotNull
    private final String email;

    /**
     * Filled in the constructor with the key name first and then email. LinkedHashMap keeps
     * insertion order, so valueMap() lists the keys in that order.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String name, @NotNull String email) {
      this.name = name;
      this.email = email;
      this.valueMap.put("name", name);
      this.valueMap.put("email", email);
    }

    @NotNull
    public String name() {
      return name;
    }

    @NotNull
    public String email() {
      return email;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so a put on it throws UnsupportedOperationException. The
      // backing map is not changed after construction.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes the two inputs under the keys used by $name and $email in QUERY_DOCUMENT. The
      // values come from the final fields, not from valueMap.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("name", name);
          writer.writeString("email", email);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Holds one entry, createReferralEmail, whose arguments name and email are each a map of kind
     * Variable plus a variable name, so each argument refers to a variable rather than a literal.
     * The true flag marks the field as optional, which matches the nullable createReferralEmail
     * field.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("createReferralEmail", "createReferralEmail", new UnmodifiableMapBuilder<String, Object>(2)
        .put("name", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "name")
        .build())
        .put("email", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "email")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nullable
    final CreateReferralEmail_AndroidMutation.CreateReferralEmail createReferralEmail;

    /**
     * Cache for toString(). It stays valid because every field it prints is final.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * Set only after $hashCode has been written. Both fields are volatile, so a thread that sees
     * true also sees the stored hash. Two threads may compute the hash at the same time, but both
     * store the same value because the inputs are final.
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable CreateReferralEmail_AndroidMutation.CreateReferralEmail createReferralEmail) {
      this.createReferralEmail = createReferralEmail;
    }

    @Nullable
    public CreateReferralEmail_AndroidMutation.CreateReferralEmail createReferralEmail() {
      return this.createReferralEmail;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null createReferralEmail is written as a null object instead of calling marshaller()
          // on it.
          writer.writeObject($responseFields[0], createReferralEmail != null ? createReferralEmail.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "createReferralEmail=" + createReferralEmail
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CreateReferralEmail_AndroidMutation.Data) {
        CreateReferralEmail_AndroidMutation.Data that = (CreateReferralEmail_AndroidMutation.Data) o;
        return ((this.createReferralEmail == null) ? (that.createReferralEmail == null) : this.createReferralEmail.equals(that.createReferralEmail));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Worked case with a null createReferralEmail: h = 1 * 1000003 = 1000003, then 1000003 ^ 0 =
      // 1000003, so every such Data hashes to 1000003. Otherwise the child's hash is XORed in.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (createReferralEmail == null) ? 0 : createReferralEmail.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<CreateReferralEmail_AndroidMutation.Data> {
      /**
       * Created once per Data.Mapper and reused on every map call.
       */
      final CreateReferralEmail_AndroidMutation.CreateReferralEmail.Mapper createReferralEmailFieldMapper = new CreateReferralEmail_AndroidMutation.CreateReferralEmail.Mapper();

      @Override
      public CreateReferralEmail_AndroidMutation.Data map(ResponseReader reader) {
        // readObject gives the callback a reader positioned on the nested createReferralEmail
        // object. A null from readObject passes straight to Data, whose field accepts null.
        final CreateReferralEmail_AndroidMutation.CreateReferralEmail createReferralEmail = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<CreateReferralEmail_AndroidMutation.CreateReferralEmail>() {
          @Override
          public CreateReferralEmail_AndroidMutation.CreateReferralEmail read(ResponseReader reader) {
            return createReferralEmailFieldMapper.map(reader);
          }
        });
        return new CreateReferralEmail_AndroidMutation.Data(createReferralEmail);
      }
    }
  }

  /**
   * The mutation's result object: a required __typename, an optional sender, and the SentReferral
   * fragment data held in fragments.
   */
  public static class CreateReferralEmail {
    /**
     * Entries are used by position: 0 and 1 are plain fields, and 2 is a fragment switch keyed on
     * __typename that lists ReferralEmail and ReferralLink as possible types. Reordering the
     * entries would break marshal and Mapper.map, which index into this array.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("sender", "sender", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList(
        "ReferralEmail",
        "ReferralLink"
      ))
    };

    @NotNull
    final String __typename;

    @Nullable
    final CreateReferralEmail_AndroidMutation.Sender sender;

    @NotNull
    final CreateReferralEmail_AndroidMutation.CreateReferralEmail.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public CreateReferralEmail(@NotNull String __typename, @Nullable CreateReferralEmail_AndroidMutation.Sender sender, @NotNull CreateReferralEmail_AndroidMutation.CreateReferralEmail.Fragments fragments) {
      // __typename and fragments must be present and fail with the given messages when null;
      // sender may be null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.sender = sender;
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public CreateReferralEmail_AndroidMutation.Sender sender() {
      return this.sender;
    }

    @NotNull
    public CreateReferralEmail_AndroidMutation.CreateReferralEmail.Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], sender != null ? sender.marshaller() : null);
          // Fragment fields are written through the same writer right after sender, at this
          // object's level rather than as a nested object, mirroring where the ...SentReferral
          // spread sits in the selection.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "CreateReferralEmail{"
          + "__typename=" + __typename + ", "
          + "sender=" + sender + ", "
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
      if (o instanceof CreateReferralEmail_AndroidMutation.CreateReferralEmail) {
        CreateReferralEmail_AndroidMutation.CreateReferralEmail that = (CreateReferralEmail_AndroidMutation.CreateReferralEmail) o;
        // __typename and fragments are compared directly because the constructor made them
        // non-null; only sender needs the null branch.
        return this.__typename.equals(that.__typename)
         && ((this.sender == null) ? (that.sender == null) : this.sender.equals(that.sender))
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each field folds in by multiplying by 1000003 and then XORing, in declaration order, with
      // int overflow wrapping. A null sender contributes 0 at its step, and swapping the steps
      // would change the result.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (sender == null) ? 0 : sender.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Wraps the fragment data spread into the result. After construction it holds a non-null
     * SentReferral.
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
        if (o instanceof CreateReferralEmail_AndroidMutation.CreateReferralEmail.Fragments) {
          CreateReferralEmail_AndroidMutation.CreateReferralEmail.Fragments that = (CreateReferralEmail_AndroidMutation.CreateReferralEmail.Fragments) o;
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

      public static final class Mapper implements FragmentResponseFieldMapper<CreateReferralEmail_AndroidMutation.CreateReferralEmail.Fragments> {
        final SentReferral.Mapper sentReferralFieldMapper = new SentReferral.Mapper();

        @Override
        @NotNull
        public CreateReferralEmail_AndroidMutation.CreateReferralEmail.Fragments map(ResponseReader reader, @NotNull String conditionalType) {
          SentReferral sentReferral = null;
          // conditionalType is the response's __typename. If it is not in
          // SentReferral.POSSIBLE_TYPES, the mapper is skipped, sentReferral stays null and the
          // checkNotNull below throws "sentReferral == null". An unmatched type therefore aborts
          // parsing instead of producing an empty Fragments.
          if (SentReferral.POSSIBLE_TYPES.contains(conditionalType)) {
            sentReferral = sentReferralFieldMapper.map(reader);
          }
          return new CreateReferralEmail_AndroidMutation.CreateReferralEmail.Fragments(Utils.checkNotNull(sentReferral, "sentReferral == null"));
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<CreateReferralEmail_AndroidMutation.CreateReferralEmail> {
      final CreateReferralEmail_AndroidMutation.Sender.Mapper senderFieldMapper = new CreateReferralEmail_AndroidMutation.Sender.Mapper();

      final CreateReferralEmail_AndroidMutation.CreateReferralEmail.Fragments.Mapper fragmentsFieldMapper = new CreateReferralEmail_AndroidMutation.CreateReferralEmail.Fragments.Mapper();

      @Override
      public CreateReferralEmail_AndroidMutation.CreateReferralEmail map(ResponseReader reader) {
        // Reads in the same order as $responseFields: __typename, then sender, then the fragment
        // selected by __typename.
        final String __typename = reader.readString($responseFields[0]);
        final CreateReferralEmail_AndroidMutation.Sender sender = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<CreateReferralEmail_AndroidMutation.Sender>() {
          @Override
          public CreateReferralEmail_AndroidMutation.Sender read(ResponseReader reader) {
            return senderFieldMapper.map(reader);
          }
        });
        // readConditional passes the __typename value to the callback as conditionalType, which
        // lets Fragments.Mapper decide whether SentReferral applies.
        final CreateReferralEmail_AndroidMutation.CreateReferralEmail.Fragments fragments = reader.readConditional($responseFields[2], new ResponseReader.ConditionalTypeReader<CreateReferralEmail_AndroidMutation.CreateReferralEmail.Fragments>() {
          @Override
          public CreateReferralEmail_AndroidMutation.CreateReferralEmail.Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        // The constructor rejects a null __typename or fragments, so a response missing either one
        // fails here.
        return new CreateReferralEmail_AndroidMutation.CreateReferralEmail(__typename, sender, fragments);
      }
    }
  }

  /**
   * Sender of the referral, holding a required __typename and an optional referrals object.
   */
  public static class Sender {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("referrals", "referrals", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @Nullable
    final CreateReferralEmail_AndroidMutation.Referrals referrals;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Sender(@NotNull String __typename, @Nullable CreateReferralEmail_AndroidMutation.Referrals referrals) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.referrals = referrals;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public CreateReferralEmail_AndroidMutation.Referrals referrals() {
      return this.referrals;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // A null referrals is written as a null object rather than calling marshaller() on it.
          writer.writeObject($responseFields[1], referrals != null ? referrals.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Sender{"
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
      if (o instanceof CreateReferralEmail_AndroidMutation.Sender) {
        CreateReferralEmail_AndroidMutation.Sender that = (CreateReferralEmail_AndroidMutation.Sender) o;
        return this.__typename.equals(that.__typename)
         && ((this.referrals == null) ? (that.referrals == null) : this.referrals.equals(that.referrals));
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
        h ^= (referrals == null) ? 0 : referrals.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<CreateReferralEmail_AndroidMutation.Sender> {
      final CreateReferralEmail_AndroidMutation.Referrals.Mapper referralsFieldMapper = new CreateReferralEmail_AndroidMutation.Referrals.Mapper();

      @Override
      public CreateReferralEmail_AndroidMutation.Sender map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final CreateReferralEmail_AndroidMutation.Referrals referrals = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<CreateReferralEmail_AndroidMutation.Referrals>() {
          @Override
          public CreateReferralEmail_AndroidMutation.Referrals read(ResponseReader reader) {
            return referralsFieldMapper.map(reader);
          }
        });
        return new CreateReferralEmail_AndroidMutation.Sender(__typename, referrals);
      }
    }
  }

  /**
   * Leaf type with a required __typename and a nullable availableToSend count held as Integer, so
   * an absent count stays null instead of becoming 0.
   */
  public static class Referrals {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("availableToSend", "availableToSend", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @Nullable
    final Integer availableToSend;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Referrals(@NotNull String __typename, @Nullable Integer availableToSend) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.availableToSend = availableToSend;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public Integer availableToSend() {
      return this.availableToSend;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The boxed Integer is passed as is, so a null count reaches the writer as null.
          writer.writeInt($responseFields[1], availableToSend);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Referrals{"
          + "__typename=" + __typename + ", "
          + "availableToSend=" + availableToSend
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CreateReferralEmail_AndroidMutation.Referrals) {
        CreateReferralEmail_AndroidMutation.Referrals that = (CreateReferralEmail_AndroidMutation.Referrals) o;
        return this.__typename.equals(that.__typename)
         && ((this.availableToSend == null) ? (that.availableToSend == null) : this.availableToSend.equals(that.availableToSend));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Worked order: h = 1000003 ^ the __typename hash, then h * 1000003 with wrapping, then XOR
      // the count. Integer.hashCode is the int itself, so a count of 5 XORs in 5. A null count
      // XORs in 0, so null and 0 hash alike while equals still tells them apart.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (availableToSend == null) ? 0 : availableToSend.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<CreateReferralEmail_AndroidMutation.Referrals> {
      @Override
      public CreateReferralEmail_AndroidMutation.Referrals map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readInt yields an Integer, so a null count in the response stays null and the
        // constructor accepts it.
        final Integer availableToSend = reader.readInt($responseFields[1]);
        return new CreateReferralEmail_AndroidMutation.Referrals(__typename, availableToSend);
      }
    }
  }
}
