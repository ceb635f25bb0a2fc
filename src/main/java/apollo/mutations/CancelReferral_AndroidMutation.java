/*
 * Defines a GraphQL mutation that cancels a referral by integer id and maps the server's reply
 * into immutable value objects. A caller builds the operation with the constructor or the Builder,
 * which wrap the id in Variables. The operation then exposes QUERY_DOCUMENT, OPERATION_ID and the
 * marshalled variables for the client to send. The reply is decoded top-down: Data.Mapper reads
 * cancelReferral, and CancelReferral.Mapper reads __typename, then sender (through the Sender and
 * Referrals mappers), then the SentReferral fragment fields from the same object. Each value class
 * caches its toString and hashCode, and can write itself back out through the same $responseFields
 * tables it is read with.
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

/**
 * Each instance holds only its Variables. The document, id, name and mapper are static or created
 * per call, so instances differ only in the referral id they target.
 */
public final class CancelReferral_AndroidMutation implements Mutation<CancelReferral_AndroidMutation.Data, CancelReferral_AndroidMutation.Data, CancelReferral_AndroidMutation.Variables> {
  /**
   * Returned by operationId() alongside the full document; treat the two as a pair when editing
   * either one.
   */
  public static final String OPERATION_ID = "aa1a8b18e10aec4b142e8fcd787f9db03b246875b466d0744500550f9b950a5b";

  /**
   * The reply selects sender.referrals.availableToSend next to the SentReferral spread, so a
   * single round trip both cancels and returns the sender's availableToSend count.
   * SentReferral.FRAGMENT_DEFINITION is appended because a GraphQL document must define every
   * fragment it spreads.
   */
  public static final String QUERY_DOCUMENT = "mutation cancelReferral_Android($id: Int!) {\n"
      + "  cancelReferral(id: $id) {\n"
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
   * Fixed name that matches the operation name declared in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "cancelReferral_Android";
    }
  };

  private final CancelReferral_AndroidMutation.Variables variables;

  /**
   * Any int is accepted. No range check is made here; the value goes straight into Variables.
   */
  public CancelReferral_AndroidMutation(int id) {
    this.variables = new CancelReferral_AndroidMutation.Variables(id);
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
  public CancelReferral_AndroidMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<CancelReferral_AndroidMutation.Data> responseFieldMapper() {
    // A fresh Data.Mapper is returned on each call, and each mapper builds its own child mappers
    // in its field initialisers.
    return new CancelReferral_AndroidMutation.Data.Mapper();
  }

  @Override
  public CancelReferral_AndroidMutation.Data wrapData(CancelReferral_AndroidMutation.Data data) {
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
   * Fluent alternative to the constructor. If id(int) is never called, build() uses the int
   * default of 0.
   */
  public static final class Builder {
    private int id;

    Builder() {
    }

    /**
     * Returns this so calls can chain; calling it twice keeps the last id.
     */
    public Builder id(int id) {
      this.id = id;
      return this;
    }

    public CancelReferral_AndroidMutation build() {
      return new CancelReferral_AndroidMutation(id);
    }
  }

  /**
   * Carries the single $id argument in two forms: valueMap for lookup by name, and marshaller for
   * writing it into the request.
   */
  public static final class Variables extends Operation.Variables {
    private final int id;

    /**
     * Filled once in the constructor and never changed afterwards, so it holds only the "id"
     * entry. It is transient, so it is left out of any Java serialized form.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(int id) {
      this.id = id;
      // This key must match the variable name $id in QUERY_DOCUMENT and the variableName bound in
      // Data.$responseFields.
      this.valueMap.put("id", id);
    }

    public int id() {
      return id;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so they cannot add or remove variables.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Written as a non-null Int to match the Int! type declared on $id.
          writer.writeInt("id", id);
        }
      };
    }
  }

  /**
   * Root of the reply: holds the cancelReferral object, which the server may return as null.
   */
  public static class Data implements Operation.Data {
    /**
     * Describes the one top-level field and its argument map. The id argument is bound as kind
     * Variable with variableName id, so the operation's variable is used rather than a literal.
     * The true flag marks the field optional, matching the nullable cancelReferral.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("cancelReferral", "cancelReferral", new UnmodifiableMapBuilder<String, Object>(1)
        .put("id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "id")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nullable
    final CancelReferral_AndroidMutation.CancelReferral cancelReferral;

    /**
     * These three fields cache derived values. They are volatile so a cached value written by one
     * thread is visible to others, and transient so they stay out of serialization. The caching
     * relies on the content fields being final.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable CancelReferral_AndroidMutation.CancelReferral cancelReferral) {
      this.cancelReferral = cancelReferral;
    }

    @Nullable
    public CancelReferral_AndroidMutation.CancelReferral cancelReferral() {
      return this.cancelReferral;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null cancelReferral is written as a null object instead of calling marshaller() on
          // it.
          writer.writeObject($responseFields[0], cancelReferral != null ? cancelReferral.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // The string is built on the first call and then reused.
      if ($toString == null) {
        $toString = "Data{"
          + "cancelReferral=" + cancelReferral
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CancelReferral_AndroidMutation.Data) {
        CancelReferral_AndroidMutation.Data that = (CancelReferral_AndroidMutation.Data) o;
        // Null-aware comparison, so two Data objects whose cancelReferral is null are equal.
        return ((this.cancelReferral == null) ? (that.cancelReferral == null) : this.cancelReferral.equals(that.cancelReferral));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // A separate flag is needed because 0 is a legal hash and cannot mean "not computed yet".
      // Example: with cancelReferral null, h = (1 * 1000003) ^ 0 = 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (cancelReferral == null) ? 0 : cancelReferral.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Creates its child mapper once per Data.Mapper and reuses it for every nested read.
     */
    public static final class Mapper implements ResponseFieldMapper<CancelReferral_AndroidMutation.Data> {
      final CancelReferral_AndroidMutation.CancelReferral.Mapper cancelReferralFieldMapper = new CancelReferral_AndroidMutation.CancelReferral.Mapper();

      @Override
      public CancelReferral_AndroidMutation.Data map(ResponseReader reader) {
        // The nested object is passed to CancelReferral.Mapper through an ObjectReader callback.
        // The result may be null because the field is optional, and it becomes Data's only field.
        final CancelReferral_AndroidMutation.CancelReferral cancelReferral = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<CancelReferral_AndroidMutation.CancelReferral>() {
          @Override
          public CancelReferral_AndroidMutation.CancelReferral read(ResponseReader reader) {
            return cancelReferralFieldMapper.map(reader);
          }
        });
        return new CancelReferral_AndroidMutation.Data(cancelReferral);
      }
    }
  }

  /**
   * Result of cancelReferral: its own __typename, the optional sender, and the SentReferral fields
   * gathered in Fragments.
   */
  public static class CancelReferral {
    /**
     * Reading and writing both follow this array's order. The third entry is a fragment entry
     * keyed on __typename, listing ReferralEmail and ReferralLink as the types it may apply to, so
     * the object's concrete type decides which fragment is read.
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
    final CancelReferral_AndroidMutation.Sender sender;

    @NotNull
    final CancelReferral_AndroidMutation.CancelReferral.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public CancelReferral(@NotNull String __typename, @Nullable CancelReferral_AndroidMutation.Sender sender, @NotNull CancelReferral_AndroidMutation.CancelReferral.Fragments fragments) {
      // __typename and fragments are required: checkNotNull throws with the given message when
      // either is null. sender may be null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.sender = sender;
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public CancelReferral_AndroidMutation.Sender sender() {
      return this.sender;
    }

    @NotNull
    public CancelReferral_AndroidMutation.CancelReferral.Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], sender != null ? sender.marshaller() : null);
          // Fragment fields are written into the same writer rather than a nested object, so the
          // SentReferral fields sit beside __typename and sender in the output.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "CancelReferral{"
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
      if (o instanceof CancelReferral_AndroidMutation.CancelReferral) {
        CancelReferral_AndroidMutation.CancelReferral that = (CancelReferral_AndroidMutation.CancelReferral) o;
        // __typename and fragments are compared directly because the constructor guarantees they
        // are non-null; only sender needs the null check.
        return this.__typename.equals(that.__typename)
         && ((this.sender == null) ? (that.sender == null) : this.sender.equals(that.sender))
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Folds the three fields in declaration order by repeating multiply-by-1000003 then XOR.
      // Reordering these steps changes the hash.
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
     * Wraps the fragment data. sentReferral is required, so every CancelReferral carries
     * SentReferral data.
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
        if (o instanceof CancelReferral_AndroidMutation.CancelReferral.Fragments) {
          CancelReferral_AndroidMutation.CancelReferral.Fragments that = (CancelReferral_AndroidMutation.CancelReferral.Fragments) o;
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

      /**
       * Chooses fragment data by the object's concrete type rather than by a field name.
       */
      public static final class Mapper implements FragmentResponseFieldMapper<CancelReferral_AndroidMutation.CancelReferral.Fragments> {
        final SentReferral.Mapper sentReferralFieldMapper = new SentReferral.Mapper();

        @Override
        @NotNull
        public CancelReferral_AndroidMutation.CancelReferral.Fragments map(ResponseReader reader, @NotNull String conditionalType) {
          SentReferral sentReferral = null;
          // Only types listed in SentReferral.POSSIBLE_TYPES read the fragment. For any other
          // __typename, sentReferral stays null and the checkNotNull below throws, so an
          // unexpected type fails parsing instead of yielding empty fragments.
          if (SentReferral.POSSIBLE_TYPES.contains(conditionalType)) {
            sentReferral = sentReferralFieldMapper.map(reader);
          }
          return new CancelReferral_AndroidMutation.CancelReferral.Fragments(Utils.checkNotNull(sentReferral, "sentReferral == null"));
        }
      }
    }

    /**
     * Builds a CancelReferral in three reads that follow the order of $responseFields.
     */
    public static final class Mapper implements ResponseFieldMapper<CancelReferral_AndroidMutation.CancelReferral> {
      final CancelReferral_AndroidMutation.Sender.Mapper senderFieldMapper = new CancelReferral_AndroidMutation.Sender.Mapper();

      final CancelReferral_AndroidMutation.CancelReferral.Fragments.Mapper fragmentsFieldMapper = new CancelReferral_AndroidMutation.CancelReferral.Fragments.Mapper();

      @Override
      public CancelReferral_AndroidMutation.CancelReferral map(ResponseReader reader) {
        // Read as a required string; a null value here is rejected by the constructor's
        // checkNotNull.
        final String __typename = reader.readString($responseFields[0]);
        final CancelReferral_AndroidMutation.Sender sender = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<CancelReferral_AndroidMutation.Sender>() {
          @Override
          public CancelReferral_AndroidMutation.Sender read(ResponseReader reader) {
            return senderFieldMapper.map(reader);
          }
        });
        // readConditional supplies the concrete type name as conditionalType, which
        // Fragments.Mapper checks. The same reader is passed on, so the fragment fields come from
        // this object.
        final CancelReferral_AndroidMutation.CancelReferral.Fragments fragments = reader.readConditional($responseFields[2], new ResponseReader.ConditionalTypeReader<CancelReferral_AndroidMutation.CancelReferral.Fragments>() {
          @Override
          public CancelReferral_AndroidMutation.CancelReferral.Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new CancelReferral_AndroidMutation.CancelReferral(__typename, sender, fragments);
      }
    }
  }

  /**
   * The referral's sender, narrowed to the referrals selection from QUERY_DOCUMENT.
   */
  public static class Sender {
    /**
     * __typename is required and referrals is marked optional, matching the field annotations
     * below.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("referrals", "referrals", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @Nullable
    final CancelReferral_AndroidMutation.Referrals referrals;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Sender(@NotNull String __typename, @Nullable CancelReferral_AndroidMutation.Referrals referrals) {
      // Only __typename is checked; a null referrals is kept as null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.referrals = referrals;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public CancelReferral_AndroidMutation.Referrals referrals() {
      return this.referrals;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Like the other marshallers, writes a null referrals as a null object instead of
          // calling its marshaller.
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
      if (o instanceof CancelReferral_AndroidMutation.Sender) {
        CancelReferral_AndroidMutation.Sender that = (CancelReferral_AndroidMutation.Sender) o;
        return this.__typename.equals(that.__typename)
         && ((this.referrals == null) ? (that.referrals == null) : this.referrals.equals(that.referrals));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Example: with a __typename hash of t and null referrals, h = ((1 * 1000003) ^ t) * 1000003
      // ^ 0. This is computed once per instance, then reused.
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

    /**
     * Reads __typename, then nests into Referrals.Mapper for the referrals object.
     */
    public static final class Mapper implements ResponseFieldMapper<CancelReferral_AndroidMutation.Sender> {
      final CancelReferral_AndroidMutation.Referrals.Mapper referralsFieldMapper = new CancelReferral_AndroidMutation.Referrals.Mapper();

      @Override
      public CancelReferral_AndroidMutation.Sender map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final CancelReferral_AndroidMutation.Referrals referrals = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<CancelReferral_AndroidMutation.Referrals>() {
          @Override
          public CancelReferral_AndroidMutation.Referrals read(ResponseReader reader) {
            return referralsFieldMapper.map(reader);
          }
        });
        return new CancelReferral_AndroidMutation.Sender(__typename, referrals);
      }
    }
  }

  /**
   * Holds availableToSend as a boxed Integer so a missing count stays null instead of becoming 0.
   */
  public static class Referrals {
    /**
     * availableToSend is marked optional, matching the nullable Integer field.
     */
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
      // __typename must be non-null; availableToSend may be null.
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
          // writeInt takes the Integer as is, so a null count is written as null.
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
      // Uses Integer.equals, so two separately boxed counts of 5 compare equal.
      if (o instanceof CancelReferral_AndroidMutation.Referrals) {
        CancelReferral_AndroidMutation.Referrals that = (CancelReferral_AndroidMutation.Referrals) o;
        return this.__typename.equals(that.__typename)
         && ((this.availableToSend == null) ? (that.availableToSend == null) : this.availableToSend.equals(that.availableToSend));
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
        // Integer.hashCode is the int value itself, so a count of 3 contributes 3 to the XOR.
        h ^= (availableToSend == null) ? 0 : availableToSend.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<CancelReferral_AndroidMutation.Referrals> {
      @Override
      public CancelReferral_AndroidMutation.Referrals map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Kept boxed, so a null count in the reply passes through to the constructor unchanged.
        final Integer availableToSend = reader.readInt($responseFields[1]);
        return new CancelReferral_AndroidMutation.Referrals(__typename, availableToSend);
      }
    }
  }
}
