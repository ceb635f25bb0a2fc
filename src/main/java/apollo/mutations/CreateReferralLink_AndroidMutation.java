/*
 * Describes the createReferralLink GraphQL mutation, which takes no arguments and reads back the
 * created referral for the Apollo client runtime. The outer class supplies the operation id, the
 * query text, an empty variable set and a Data.Mapper. Parsing flows from Data.Mapper through the
 * CreateReferralLink, Sender and Referrals mappers, while the SentReferral fragment is read
 * conditionally on __typename. Its nested response types match those of the email mutation field
 * for field but are separate classes, so an instance from one mutation never equals one from the
 * other.
 */
package apollo.mutations;

import apollo.fragment.SentReferral;

import com.apollographql.apollo.api.FragmentResponseFieldMapper;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Arrays;
import java.util.Collections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CreateReferralLink_AndroidMutation implements Mutation<CreateReferralLink_AndroidMutation.Data, CreateReferralLink_AndroidMutation.Data, Operation.Variables> {
  /**
   * Returned by operationId(). No code here computes it from QUERY_DOCUMENT, so editing the query
   * does not update it.
   */
  public static final String OPERATION_ID = "ae5e2d9e165d85137c715c8681f2f80186422f40adadbf8efa713c1ed5891563";

  /**
   * Has no variable list because createReferralLink takes no arguments.
   * SentReferral.FRAGMENT_DEFINITION is appended so that ...SentReferral resolves within this
   * document.
   */
  public static final String QUERY_DOCUMENT = "mutation createReferralLink_Android {\n"
      + "  createReferralLink {\n"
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

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "createReferralLink_Android";
    }
  };

  /**
   * Typed as plain Operation.Variables because there are no inputs; the constructor fills it with
   * the shared empty instance.
   */
  private final Operation.Variables variables;

  public CreateReferralLink_AndroidMutation() {
    // Operation.EMPTY_VARIABLES is a shared constant, so every instance of this mutation returns
    // the same variables object.
    this.variables = Operation.EMPTY_VARIABLES;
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
  public Operation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<CreateReferralLink_AndroidMutation.Data> responseFieldMapper() {
    return new CreateReferralLink_AndroidMutation.Data.Mapper();
  }

  /**
   * Parsed and wrapped types are both Data, so the argument passes through unchanged.
   */
  @Override
  public CreateReferralLink_AndroidMutation.Data wrapData(CreateReferralLink_AndroidMutation.Data data) {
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
   * With no inputs to collect, build() only calls the no-argument constructor and has no check
   * that could fail.
   */
  public static final class Builder {
    Builder() {
    }

    public CreateReferralLink_AndroidMutation build() {
      return new CreateReferralLink_AndroidMutation();
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Single optional createReferralLink field with a null arguments map, since the field takes no
     * arguments and so refers to no variables.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("createReferralLink", "createReferralLink", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nullable
    final CreateReferralLink_AndroidMutation.CreateReferralLink createReferralLink;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * Volatile and set after $hashCode, so a reader that sees true also sees the stored value; a
     * race only repeats the same computation.
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable CreateReferralLink_AndroidMutation.CreateReferralLink createReferralLink) {
      this.createReferralLink = createReferralLink;
    }

    @Nullable
    public CreateReferralLink_AndroidMutation.CreateReferralLink createReferralLink() {
      return this.createReferralLink;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null result is written as a null object, because marshaller() cannot be called on
          // null.
          writer.writeObject($responseFields[0], createReferralLink != null ? createReferralLink.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "createReferralLink=" + createReferralLink
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CreateReferralLink_AndroidMutation.Data) {
        CreateReferralLink_AndroidMutation.Data that = (CreateReferralLink_AndroidMutation.Data) o;
        return ((this.createReferralLink == null) ? (that.createReferralLink == null) : this.createReferralLink.equals(that.createReferralLink));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With a null createReferralLink: 1 * 1000003 = 1000003, and XOR 0 leaves 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (createReferralLink == null) ? 0 : createReferralLink.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<CreateReferralLink_AndroidMutation.Data> {
      final CreateReferralLink_AndroidMutation.CreateReferralLink.Mapper createReferralLinkFieldMapper = new CreateReferralLink_AndroidMutation.CreateReferralLink.Mapper();

      @Override
      public CreateReferralLink_AndroidMutation.Data map(ResponseReader reader) {
        // A null object in the response comes back as null here, and Data keeps it.
        final CreateReferralLink_AndroidMutation.CreateReferralLink createReferralLink = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<CreateReferralLink_AndroidMutation.CreateReferralLink>() {
          @Override
          public CreateReferralLink_AndroidMutation.CreateReferralLink read(ResponseReader reader) {
            return createReferralLinkFieldMapper.map(reader);
          }
        });
        return new CreateReferralLink_AndroidMutation.Data(createReferralLink);
      }
    }
  }

  /**
   * Result object with a required __typename, an optional sender and SentReferral fragment data in
   * fragments; the constructor enforces the first and the last of these.
   */
  public static class CreateReferralLink {
    /**
     * Entries are read by index: 0 and 1 are plain fields, and 2 is the fragment switch on
     * __typename, listing ReferralEmail and ReferralLink as possible types.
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
    final CreateReferralLink_AndroidMutation.Sender sender;

    @NotNull
    final CreateReferralLink_AndroidMutation.CreateReferralLink.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public CreateReferralLink(@NotNull String __typename, @Nullable CreateReferralLink_AndroidMutation.Sender sender, @NotNull CreateReferralLink_AndroidMutation.CreateReferralLink.Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.sender = sender;
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public CreateReferralLink_AndroidMutation.Sender sender() {
      return this.sender;
    }

    @NotNull
    public CreateReferralLink_AndroidMutation.CreateReferralLink.Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], sender != null ? sender.marshaller() : null);
          // Fragment fields go to the same writer after sender, flattened into this object just as
          // the spread sits in the query.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "CreateReferralLink{"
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
      if (o instanceof CreateReferralLink_AndroidMutation.CreateReferralLink) {
        CreateReferralLink_AndroidMutation.CreateReferralLink that = (CreateReferralLink_AndroidMutation.CreateReferralLink) o;
        // There is no null branch for __typename or fragments, since the constructor rejects null
        // for both.
        return this.__typename.equals(that.__typename)
         && ((this.sender == null) ? (that.sender == null) : this.sender.equals(that.sender))
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Three rounds of multiplying by 1000003 and then XORing, in field order, wrapping on int
      // overflow; a null sender contributes 0 at its round.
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
        if (o instanceof CreateReferralLink_AndroidMutation.CreateReferralLink.Fragments) {
          CreateReferralLink_AndroidMutation.CreateReferralLink.Fragments that = (CreateReferralLink_AndroidMutation.CreateReferralLink.Fragments) o;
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

      public static final class Mapper implements FragmentResponseFieldMapper<CreateReferralLink_AndroidMutation.CreateReferralLink.Fragments> {
        final SentReferral.Mapper sentReferralFieldMapper = new SentReferral.Mapper();

        @Override
        @NotNull
        public CreateReferralLink_AndroidMutation.CreateReferralLink.Fragments map(ResponseReader reader, @NotNull String conditionalType) {
          SentReferral sentReferral = null;
          // An unlisted __typename leaves sentReferral null, and checkNotNull then throws
          // "sentReferral == null". The whole parse fails rather than producing a Fragments with
          // no data.
          if (SentReferral.POSSIBLE_TYPES.contains(conditionalType)) {
            sentReferral = sentReferralFieldMapper.map(reader);
          }
          return new CreateReferralLink_AndroidMutation.CreateReferralLink.Fragments(Utils.checkNotNull(sentReferral, "sentReferral == null"));
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<CreateReferralLink_AndroidMutation.CreateReferralLink> {
      final CreateReferralLink_AndroidMutation.Sender.Mapper senderFieldMapper = new CreateReferralLink_AndroidMutation.Sender.Mapper();

      final CreateReferralLink_AndroidMutation.CreateReferralLink.Fragments.Mapper fragmentsFieldMapper = new CreateReferralLink_AndroidMutation.CreateReferralLink.Fragments.Mapper();

      @Override
      public CreateReferralLink_AndroidMutation.CreateReferralLink map(ResponseReader reader) {
        // Read order follows $responseFields: __typename, then sender, then the conditional
        // fragment.
        final String __typename = reader.readString($responseFields[0]);
        final CreateReferralLink_AndroidMutation.Sender sender = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<CreateReferralLink_AndroidMutation.Sender>() {
          @Override
          public CreateReferralLink_AndroidMutation.Sender read(ResponseReader reader) {
            return senderFieldMapper.map(reader);
          }
        });
        // The callback receives __typename as conditionalType and hands it to Fragments.Mapper for
        // the POSSIBLE_TYPES test.
        final CreateReferralLink_AndroidMutation.CreateReferralLink.Fragments fragments = reader.readConditional($responseFields[2], new ResponseReader.ConditionalTypeReader<CreateReferralLink_AndroidMutation.CreateReferralLink.Fragments>() {
          @Override
          public CreateReferralLink_AndroidMutation.CreateReferralLink.Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new CreateReferralLink_AndroidMutation.CreateReferralLink(__typename, sender, fragments);
      }
    }
  }

  /**
   * Sender of the referral, with a required __typename and an optional referrals object; the
   * constructor rejects only a null __typename.
   */
  public static class Sender {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("referrals", "referrals", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @Nullable
    final CreateReferralLink_AndroidMutation.Referrals referrals;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Sender(@NotNull String __typename, @Nullable CreateReferralLink_AndroidMutation.Referrals referrals) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.referrals = referrals;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public CreateReferralLink_AndroidMutation.Referrals referrals() {
      return this.referrals;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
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
      if (o instanceof CreateReferralLink_AndroidMutation.Sender) {
        CreateReferralLink_AndroidMutation.Sender that = (CreateReferralLink_AndroidMutation.Sender) o;
        // Equal only to a Sender of this same class with an equal __typename and equal referrals,
        // where two null referrals count as equal.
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

    public static final class Mapper implements ResponseFieldMapper<CreateReferralLink_AndroidMutation.Sender> {
      final CreateReferralLink_AndroidMutation.Referrals.Mapper referralsFieldMapper = new CreateReferralLink_AndroidMutation.Referrals.Mapper();

      @Override
      public CreateReferralLink_AndroidMutation.Sender map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final CreateReferralLink_AndroidMutation.Referrals referrals = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<CreateReferralLink_AndroidMutation.Referrals>() {
          @Override
          public CreateReferralLink_AndroidMutation.Referrals read(ResponseReader reader) {
            return referralsFieldMapper.map(reader);
          }
        });
        return new CreateReferralLink_AndroidMutation.Sender(__typename, referrals);
      }
    }
  }

  /**
   * availableToSend is a nullable Integer, so a missing count is null, not 0.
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
          // Passes the boxed count, so a null availableToSend reaches the writer as null.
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
      if (o instanceof CreateReferralLink_AndroidMutation.Referrals) {
        CreateReferralLink_AndroidMutation.Referrals that = (CreateReferralLink_AndroidMutation.Referrals) o;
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
        // Integer.hashCode is the int value itself, so a count of 5 XORs in 5. A null count XORs
        // in 0, which makes null and 0 hash alike while equals still separates them.
        h ^= (availableToSend == null) ? 0 : availableToSend.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<CreateReferralLink_AndroidMutation.Referrals> {
      @Override
      public CreateReferralLink_AndroidMutation.Referrals map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // A null count from the response stays null, and the Referrals constructor accepts it.
        final Integer availableToSend = reader.readInt($responseFields[1]);
        return new CreateReferralLink_AndroidMutation.Referrals(__typename, availableToSend);
      }
    }
  }
}
