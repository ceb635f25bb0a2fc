/*
 * Maps one GraphQL referral result to one of three immutable Java value classes and writes it back
 * out. The outer Mapper tries the link shape first, then the email shape, and otherwise falls back
 * to the general shape that holds only the three shared fields. Each class keeps a static
 * $responseFields array whose positions are shared by its marshaller and its Mapper, so reads and
 * writes line up. Every class caches its toString and hashCode results the first time they are
 * asked for, which works because all data fields are final.
 */
package apollo.fragment;

import apollo.type.ReferralStatusEnum;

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

/**
 * Common view of a parsed referral. Callers that need type-specific data check which nested class
 * they hold (for example AsReferralEmail) and use the extra getters that only that class declares.
 */
public interface SentReferral extends GraphqlFragment {
  @NotNull
  String __typename();

  @Nullable
  Integer id();

  @Nullable
  ReferralStatusEnum status();

  /**
   * Query text for this fragment. The shared fields are selected for every type, and each inline
   * "... on" block adds fields only when the response object has that concrete type. This is why
   * AsReferralLink and AsReferralEmail carry extra fields and AsReferralInterface does not.
   */
  @NotNull
  String FRAGMENT_DEFINITION = "fragment SentReferral on ReferralInterface {\n"
      + "  __typename\n"
      + "  id\n"
      + "  status\n"
      + "  ... on ReferralLink {\n"
      + "    link\n"
      + "  }\n"
      + "  ... on ReferralEmail {\n"
      + "    canSendAgain\n"
      + "    recipientEmail\n"
      + "    recipientName\n"
      + "  }\n"
      + "}";

  /**
   * The two concrete type names that have their own shape in FRAGMENT_DEFINITION; the list is
   * wrapped so it cannot be changed.
   */
  @NotNull
  List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
      "ReferralEmail",
      "ReferralLink"
  ));

  @Override
  ResponseFieldMarshaller marshaller();

  /**
   * Fallback shape, built by the outer Mapper when neither the link check nor the email check
   * returns a value. It holds only the fields common to all referral types.
   */
  class AsReferralInterface implements SentReferral {

    /**
     * Index 0 is __typename, 1 is id and 2 is status. The marshaller and Mapper below address
     * fields by these indices, so reordering the array without updating both breaks
     * round-tripping. The boolean argument marks whether the field may be absent or null: false
     * only for __typename.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forInt("id", "id", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("status", "status", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @Nullable
    final Integer id;

    @Nullable
    final ReferralStatusEnum status;

    /**
     * Filled on the first toString call and reused after that. Transient keeps it out of
     * serialized form, and volatile makes the cached string visible to other threads.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * Tells hashCode whether $hashCode holds a real result. The value 0 can be a valid hash, so it
     * cannot serve as the "not computed yet" marker.
     */
    private transient volatile boolean $hashCodeMemoized;

    public AsReferralInterface(@NotNull String __typename, @Nullable Integer id,
        @Nullable ReferralStatusEnum status) {
      // Rejects a null __typename, so a response without a type name fails here and not later in
      // equals or hashCode, which call __typename methods without null checks.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = id;
      this.status = status;
    }

    @Override
    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Override
    @Nullable
    public Integer id() {
      return this.id;
    }

    @Override
    @Nullable
    public ReferralStatusEnum status() {
      return this.status;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], id);
          // The enum is sent as its raw wire string, and a null status stays null. The Mapper
          // reverses this by reading a string and converting it back.
          writer.writeString($responseFields[2], status != null ? status.rawValue() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Two threads may both build the string at the same time. Both get the same text because
      // every field is final, so the repeated work does no harm.
      if ($toString == null) {
        $toString = "AsReferralInterface{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "status=" + status
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsReferralInterface) {
        AsReferralInterface that = (AsReferralInterface) o;
        // Matches only the exact AsReferralInterface class, so an AsReferralLink with the same id
        // and status is not equal to it. __typename needs no null test because the constructor
        // rejects null.
        return this.__typename.equals(that.__typename)
         && (this.id == null ? that.id == null : this.id.equals(that.id))
         && (this.status == null ? that.status == null : this.status.equals(that.status));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each field is mixed in by multiplying by 1000003, with int overflow wrapping, and then
      // XOR-ing the field's hash. A null field adds 0 but still gets multiplied. Because of this,
      // id=5 with status null hashes differently from id null with status set, since the values
      // sit at different positions in the chain.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (status == null) ? 0 : status.hashCode();
        // The hash is stored before the flag is set. A thread that reads the volatile flag as true
        // is then also sure to see the stored value, not the default 0.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AsReferralInterface> {
      @Override
      public AsReferralInterface map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Integer id = reader.readInt($responseFields[1]);
        final String statusStr = reader.readString($responseFields[2]);
        // A missing status stays null without calling safeValueOf. Any other string is converted
        // there.
        final ReferralStatusEnum status = statusStr != null ? ReferralStatusEnum.safeValueOf(statusStr) : null;
        return new AsReferralInterface(__typename, id, status);
      }
    }
  }

  /**
   * Email-shaped referral, chosen when the response's __typename matches "ReferralEmail". It adds
   * the three fields from the ReferralEmail inline block.
   */
  class AsReferralEmail implements SentReferral {

    /**
     * Indices 0 to 2 match the shared fields of the other classes. Indices 3 to 5 are
     * canSendAgain, recipientEmail and recipientName, and the marshaller and Mapper below depend
     * on that order.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forInt("id", "id", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("status", "status", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forBoolean("canSendAgain", "canSendAgain", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("recipientEmail", "recipientEmail", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("recipientName", "recipientName", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @Nullable
    final Integer id;

    @Nullable
    final ReferralStatusEnum status;

    @Nullable
    final Boolean canSendAgain;

    @Nullable
    final String recipientEmail;

    @Nullable
    final String recipientName;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public AsReferralEmail(@NotNull String __typename, @Nullable Integer id,
        @Nullable ReferralStatusEnum status, @Nullable Boolean canSendAgain,
        @Nullable String recipientEmail, @Nullable String recipientName) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = id;
      this.status = status;
      this.canSendAgain = canSendAgain;
      this.recipientEmail = recipientEmail;
      this.recipientName = recipientName;
    }

    @Override
    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Override
    @Nullable
    public Integer id() {
      return this.id;
    }

    @Override
    @Nullable
    public ReferralStatusEnum status() {
      return this.status;
    }

    @Nullable
    public Boolean canSendAgain() {
      return this.canSendAgain;
    }

    @Nullable
    public String recipientEmail() {
      return this.recipientEmail;
    }

    @Nullable
    public String recipientName() {
      return this.recipientName;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], id);
          writer.writeString($responseFields[2], status != null ? status.rawValue() : null);
          writer.writeBoolean($responseFields[3], canSendAgain);
          writer.writeString($responseFields[4], recipientEmail);
          writer.writeString($responseFields[5], recipientName);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsReferralEmail{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "status=" + status + ", "
          + "canSendAgain=" + canSendAgain + ", "
          + "recipientEmail=" + recipientEmail + ", "
          + "recipientName=" + recipientName
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Equality needs the same concrete class and all six fields equal. Two null values count as
      // equal for each nullable field.
      if (o instanceof AsReferralEmail) {
        AsReferralEmail that = (AsReferralEmail) o;
        return this.__typename.equals(that.__typename)
         && (this.id == null ? that.id == null : this.id.equals(that.id))
         && (this.status == null ? that.status == null : this.status.equals(that.status))
         && (this.canSendAgain == null ? that.canSendAgain == null : this.canSendAgain.equals(that.canSendAgain))
         && (this.recipientEmail == null ? that.recipientEmail == null : this.recipientEmail.equals(that.recipientEmail))
         && (this.recipientName == null ? that.recipientName == null : this.recipientName.equals(that.recipientName));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Uses the same multiply-then-XOR chain as AsReferralInterface, with three more steps. The
      // flag is set only after the value is stored.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (status == null) ? 0 : status.hashCode();
        h *= 1000003;
        h ^= (canSendAgain == null) ? 0 : canSendAgain.hashCode();
        h *= 1000003;
        h ^= (recipientEmail == null) ? 0 : recipientEmail.hashCode();
        h *= 1000003;
        h ^= (recipientName == null) ? 0 : recipientName.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AsReferralEmail> {
      @Override
      public AsReferralEmail map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Integer id = reader.readInt($responseFields[1]);
        final String statusStr = reader.readString($responseFields[2]);
        final ReferralStatusEnum status = statusStr != null ? ReferralStatusEnum.safeValueOf(statusStr) : null;
        final Boolean canSendAgain = reader.readBoolean($responseFields[3]);
        final String recipientEmail = reader.readString($responseFields[4]);
        final String recipientName = reader.readString($responseFields[5]);
        return new AsReferralEmail(__typename, id, status, canSendAgain, recipientEmail, recipientName);
      }
    }
  }

  /**
   * Link-shaped referral, chosen when the response's __typename matches "ReferralLink". It adds
   * only the link field.
   */
  class AsReferralLink implements SentReferral {

    /**
     * Index 3 holds link. The marshaller and Mapper below use the same index for it.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forInt("id", "id", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("status", "status", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("link", "link", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @Nullable
    final Integer id;

    @Nullable
    final ReferralStatusEnum status;

    @Nullable
    final String link;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public AsReferralLink(@NotNull String __typename, @Nullable Integer id,
        @Nullable ReferralStatusEnum status, @Nullable String link) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = id;
      this.status = status;
      this.link = link;
    }

    @Override
    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Override
    @Nullable
    public Integer id() {
      return this.id;
    }

    @Override
    @Nullable
    public ReferralStatusEnum status() {
      return this.status;
    }

    @Nullable
    public String link() {
      return this.link;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], id);
          writer.writeString($responseFields[2], status != null ? status.rawValue() : null);
          writer.writeString($responseFields[3], link);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsReferralLink{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "status=" + status + ", "
          + "link=" + link
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsReferralLink) {
        AsReferralLink that = (AsReferralLink) o;
        return this.__typename.equals(that.__typename)
         && (this.id == null ? that.id == null : this.id.equals(that.id))
         && (this.status == null ? that.status == null : this.status.equals(that.status))
         && (this.link == null ? that.link == null : this.link.equals(that.link));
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
        h ^= (status == null) ? 0 : status.hashCode();
        h *= 1000003;
        h ^= (link == null) ? 0 : link.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AsReferralLink> {
      @Override
      public AsReferralLink map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Integer id = reader.readInt($responseFields[1]);
        final String statusStr = reader.readString($responseFields[2]);
        final ReferralStatusEnum status = statusStr != null ? ReferralStatusEnum.safeValueOf(statusStr) : null;
        final String link = reader.readString($responseFields[3]);
        return new AsReferralLink(__typename, id, status, link);
      }
    }
  }

  /**
   * Chooses the concrete class in a fixed order: link, then email, then the general fallback. The
   * three child mappers are created once for each outer Mapper and reused on every map call.
   */
  final class Mapper implements ResponseFieldMapper<SentReferral> {
    final AsReferralLink.Mapper asReferralLinkFieldMapper = new AsReferralLink.Mapper();

    final AsReferralEmail.Mapper asReferralEmailFieldMapper = new AsReferralEmail.Mapper();

    final AsReferralInterface.Mapper asReferralInterfaceFieldMapper = new AsReferralInterface.Mapper();

    @Override
    public SentReferral map(ResponseReader reader) {
      // readConditional compares the response's __typename with the listed name and calls the
      // callback only on a match. A null result means the object is not a ReferralLink.
      AsReferralLink asReferralLink = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("ReferralLink")), new ResponseReader.ConditionalTypeReader<AsReferralLink>() {
              @Override
              public AsReferralLink read(String conditionalType, ResponseReader reader) {
                return asReferralLinkFieldMapper.map(reader);
              }
            });
      if (asReferralLink != null) {
        return asReferralLink;
      }
      // Reached only when the link check returned null. The same reader is tried against
      // "ReferralEmail".
      AsReferralEmail asReferralEmail = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("ReferralEmail")), new ResponseReader.ConditionalTypeReader<AsReferralEmail>() {
              @Override
              public AsReferralEmail read(String conditionalType, ResponseReader reader) {
                return asReferralEmailFieldMapper.map(reader);
              }
            });
      if (asReferralEmail != null) {
        return asReferralEmail;
      }
      // Any __typename other than the two checked above ends here. Type-specific fields in the
      // response are not read.
      return asReferralInterfaceFieldMapper.map(reader);
    }
  }
}
