/*
 * Describes the updateCustomerAddressAndPlan_Android GraphQL mutation, which sends a user plan and
 * an address book entry as two required input objects and reads back the updated address and plan.
 * Variables keeps both inputs in an ordered map and marshals each one through its own marshaller.
 * The reply is parsed from the top down: Data.Mapper reads the updateCustomerAddressAndPlan object
 * and passes it to UpdateCustomerAddressAndPlan.Mapper, which uses the Address, UserPlan and
 * TimeSlot mappers. Each mapper reads fields in the order of its own $responseFields array. The
 * address comes in as the shared Address fragment, whose definition is appended to the query text
 * and which is chosen by a conditional-type lookup on __typename.
 */
package apollo.mutations;

import apollo.type.AddressBookEntryInputType;
import apollo.type.UserPlanDeliveryInputType;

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

public final class UpdateCustomerAddressAndPlan_AndroidMutation implements Mutation<UpdateCustomerAddressAndPlan_AndroidMutation.Data, UpdateCustomerAddressAndPlan_AndroidMutation.Data, UpdateCustomerAddressAndPlan_AndroidMutation.Variables> {
  public static final String OPERATION_ID = "b65d57f6d98462c7724a87da711c3720ac0cd06a9a39e4a9ab89c789b6ae3a2b";

  /**
   * The Address fragment's definition is added after the operation so the "...Address" spread
   * resolves within the one query string. __typename is requested at every object level, which the
   * response classes require and the fragment lookup relies on.
   */
  public static final String QUERY_DOCUMENT = "mutation updateCustomerAddressAndPlan_Android($userPlan: UserPlanDeliveryInputType!, $addressBookEntry: AddressBookEntryInputType!) {\n"
      + "  updateCustomerAddressAndPlan(userPlan: $userPlan, addressBookEntry: $addressBookEntry) {\n"
      + "    __typename\n"
      + "    address {\n"
      + "      __typename\n"
      + "      ...Address\n"
      + "    }\n"
      + "    userPlan {\n"
      + "      __typename\n"
      + "      weekday\n"
      + "      timeSlot {\n"
      + "        __typename\n"
      + "        id\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "}\n"
      + apollo.fragment.Address.FRAGMENT_DEFINITION;

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "updateCustomerAddressAndPlan_Android";
    }
  };

  private final UpdateCustomerAddressAndPlan_AndroidMutation.Variables variables;

  /**
   * Both inputs are checked before Variables is built, so no mutation ever exists with a null
   * input.
   */
  public UpdateCustomerAddressAndPlan_AndroidMutation(@NotNull UserPlanDeliveryInputType userPlan, @NotNull AddressBookEntryInputType addressBookEntry) {
    Utils.checkNotNull(userPlan, "userPlan == null");
    Utils.checkNotNull(addressBookEntry, "addressBookEntry == null");
    this.variables = new UpdateCustomerAddressAndPlan_AndroidMutation.Variables(userPlan, addressBookEntry);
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
  public UpdateCustomerAddressAndPlan_AndroidMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<UpdateCustomerAddressAndPlan_AndroidMutation.Data> responseFieldMapper() {
    return new UpdateCustomerAddressAndPlan_AndroidMutation.Data.Mapper();
  }

  @Override
  public UpdateCustomerAddressAndPlan_AndroidMutation.Data wrapData(UpdateCustomerAddressAndPlan_AndroidMutation.Data data) {
    return data;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static final class Builder {
    @NotNull
    private UserPlanDeliveryInputType userPlan;

    @NotNull
    private AddressBookEntryInputType addressBookEntry;

    Builder() {
    }

    public Builder userPlan(@NotNull UserPlanDeliveryInputType userPlan) {
      this.userPlan = userPlan;
      return this;
    }

    public Builder addressBookEntry(@NotNull AddressBookEntryInputType addressBookEntry) {
      this.addressBookEntry = addressBookEntry;
      return this;
    }

    /**
     * The setters do not check, so an input left unset is reported here with its own name; the
     * constructor then checks both inputs again.
     */
    public UpdateCustomerAddressAndPlan_AndroidMutation build() {
      Utils.checkNotNull(userPlan, "userPlan == null");
      Utils.checkNotNull(addressBookEntry, "addressBookEntry == null");
      return new UpdateCustomerAddressAndPlan_AndroidMutation(userPlan, addressBookEntry);
    }
  }

  public static final class Variables extends Operation.Variables {
    @NotNull
    private final UserPlanDeliveryInputType userPlan;

    @NotNull
    private final AddressBookEntryInputType addressBookEntry;

    /**
     * Keys are added in constructor order, userPlan then addressBookEntry. The values are the
     * input objects themselves, not their marshalled form.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull UserPlanDeliveryInputType userPlan, @NotNull AddressBookEntryInputType addressBookEntry) {
      this.userPlan = userPlan;
      this.addressBookEntry = addressBookEntry;
      this.valueMap.put("userPlan", userPlan);
      this.valueMap.put("addressBookEntry", addressBookEntry);
    }

    @NotNull
    public UserPlanDeliveryInputType userPlan() {
      return userPlan;
    }

    @NotNull
    public AddressBookEntryInputType addressBookEntry() {
      return addressBookEntry;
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
          // Each input object writes its own nested fields through its marshaller, in the same
          // order as valueMap.
          writer.writeObject("userPlan", userPlan.marshaller());
          writer.writeObject("addressBookEntry", addressBookEntry.marshaller());
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * A single object field with two arguments bound to $userPlan and $addressBookEntry. The
     * optional flag is true, so the reply may hold null here, and Data then carries null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("updateCustomerAddressAndPlan", "updateCustomerAddressAndPlan", new UnmodifiableMapBuilder<String, Object>(2)
        .put("userPlan", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "userPlan")
        .build())
        .put("addressBookEntry", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "addressBookEntry")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nullable
    final UpdateCustomerAddressAndPlan_AndroidMutation.UpdateCustomerAddressAndPlan updateCustomerAddressAndPlan;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable UpdateCustomerAddressAndPlan_AndroidMutation.UpdateCustomerAddressAndPlan updateCustomerAddressAndPlan) {
      this.updateCustomerAddressAndPlan = updateCustomerAddressAndPlan;
    }

    @Nullable
    public UpdateCustomerAddressAndPlan_AndroidMutation.UpdateCustomerAddressAndPlan updateCustomerAddressAndPlan() {
      return this.updateCustomerAddressAndPlan;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null nested object is written as a null marshaller, so the field appears as null,
          // mirroring what the Mapper accepts.
          writer.writeObject($responseFields[0], updateCustomerAddressAndPlan != null ? updateCustomerAddressAndPlan.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "updateCustomerAddressAndPlan=" + updateCustomerAddressAndPlan
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpdateCustomerAddressAndPlan_AndroidMutation.Data) {
        UpdateCustomerAddressAndPlan_AndroidMutation.Data that = (UpdateCustomerAddressAndPlan_AndroidMutation.Data) o;
        // Null-aware comparison: two Data objects that both hold null are equal.
        return ((this.updateCustomerAddressAndPlan == null) ? (that.updateCustomerAddressAndPlan == null) : this.updateCustomerAddressAndPlan.equals(that.updateCustomerAddressAndPlan));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // A null nested object adds 0, so a Data holding null hashes to 1 × 1000003 = 1000003.
        h ^= (updateCustomerAddressAndPlan == null) ? 0 : updateCustomerAddressAndPlan.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<UpdateCustomerAddressAndPlan_AndroidMutation.Data> {
      /**
       * Created once per Data.Mapper and reused for every read, rather than built again per
       * response.
       */
      final UpdateCustomerAddressAndPlan_AndroidMutation.UpdateCustomerAddressAndPlan.Mapper updateCustomerAddressAndPlanFieldMapper = new UpdateCustomerAddressAndPlan_AndroidMutation.UpdateCustomerAddressAndPlan.Mapper();

      @Override
      public UpdateCustomerAddressAndPlan_AndroidMutation.Data map(ResponseReader reader) {
        // The callback passes the nested object's reader to the reused mapper. The result may be
        // null, because the descriptor at index 0 is optional.
        final UpdateCustomerAddressAndPlan_AndroidMutation.UpdateCustomerAddressAndPlan updateCustomerAddressAndPlan = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<UpdateCustomerAddressAndPlan_AndroidMutation.UpdateCustomerAddressAndPlan>() {
          @Override
          public UpdateCustomerAddressAndPlan_AndroidMutation.UpdateCustomerAddressAndPlan read(ResponseReader reader) {
            return updateCustomerAddressAndPlanFieldMapper.map(reader);
          }
        });
        return new UpdateCustomerAddressAndPlan_AndroidMutation.Data(updateCustomerAddressAndPlan);
      }
    }
  }

  public static class UpdateCustomerAddressAndPlan {
    /**
     * __typename is required (optional flag false), while address and userPlan may be null. Index
     * 0, 1 and 2 fix the order used both by the marshaller and by the Mapper.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("address", "address", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("userPlan", "userPlan", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @Nullable
    final UpdateCustomerAddressAndPlan_AndroidMutation.Address address;

    @Nullable
    final UpdateCustomerAddressAndPlan_AndroidMutation.UserPlan userPlan;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public UpdateCustomerAddressAndPlan(@NotNull String __typename, @Nullable UpdateCustomerAddressAndPlan_AndroidMutation.Address address, @Nullable UpdateCustomerAddressAndPlan_AndroidMutation.UserPlan userPlan) {
      // Only __typename is enforced; a reply that lacks address or userPlan still builds an
      // object.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.address = address;
      this.userPlan = userPlan;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public UpdateCustomerAddressAndPlan_AndroidMutation.Address address() {
      return this.address;
    }

    @Nullable
    public UpdateCustomerAddressAndPlan_AndroidMutation.UserPlan userPlan() {
      return this.userPlan;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes in the same index order as $responseFields; null nested objects are written as
          // null.
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], address != null ? address.marshaller() : null);
          writer.writeObject($responseFields[2], userPlan != null ? userPlan.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "UpdateCustomerAddressAndPlan{"
          + "__typename=" + __typename + ", "
          + "address=" + address + ", "
          + "userPlan=" + userPlan
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpdateCustomerAddressAndPlan_AndroidMutation.UpdateCustomerAddressAndPlan) {
        UpdateCustomerAddressAndPlan_AndroidMutation.UpdateCustomerAddressAndPlan that = (UpdateCustomerAddressAndPlan_AndroidMutation.UpdateCustomerAddressAndPlan) o;
        // __typename is compared directly because the constructor guarantees it is non-null; the
        // two nullable fields use null-aware checks.
        return this.__typename.equals(that.__typename)
         && ((this.address == null) ? (that.address == null) : this.address.equals(that.address))
         && ((this.userPlan == null) ? (that.userPlan == null) : this.userPlan.equals(that.userPlan));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Multiplies by 1000003, then XORs in each field in declaration order. Null fields add 0,
      // and int overflow during the multiplies wraps, which is harmless for a hash value.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (address == null) ? 0 : address.hashCode();
        h *= 1000003;
        h ^= (userPlan == null) ? 0 : userPlan.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<UpdateCustomerAddressAndPlan_AndroidMutation.UpdateCustomerAddressAndPlan> {
      /**
       * Both nested mappers are kept as fields, so one UpdateCustomerAddressAndPlan.Mapper reuses
       * them across reads.
       */
      final UpdateCustomerAddressAndPlan_AndroidMutation.Address.Mapper addressFieldMapper = new UpdateCustomerAddressAndPlan_AndroidMutation.Address.Mapper();

      final UpdateCustomerAddressAndPlan_AndroidMutation.UserPlan.Mapper userPlanFieldMapper = new UpdateCustomerAddressAndPlan_AndroidMutation.UserPlan.Mapper();

      @Override
      public UpdateCustomerAddressAndPlan_AndroidMutation.UpdateCustomerAddressAndPlan map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final UpdateCustomerAddressAndPlan_AndroidMutation.Address address = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<UpdateCustomerAddressAndPlan_AndroidMutation.Address>() {
          @Override
          public UpdateCustomerAddressAndPlan_AndroidMutation.Address read(ResponseReader reader) {
            return addressFieldMapper.map(reader);
          }
        });
        final UpdateCustomerAddressAndPlan_AndroidMutation.UserPlan userPlan = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<UpdateCustomerAddressAndPlan_AndroidMutation.UserPlan>() {
          @Override
          public UpdateCustomerAddressAndPlan_AndroidMutation.UserPlan read(ResponseReader reader) {
            return userPlanFieldMapper.map(reader);
          }
        });
        return new UpdateCustomerAddressAndPlan_AndroidMutation.UpdateCustomerAddressAndPlan(__typename, address, userPlan);
      }
    }
  }

  public static class Address {
    /**
     * Both entries use the response name __typename. Index 0 reads it as a plain string. Index 1
     * is a fragment entry for the type "Address", which lets the reader pick fragments by that
     * type name.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("Address"))
    };

    @NotNull
    final String __typename;

    /**
     * Required: an Address cannot exist without its fragment data.
     */
    @NotNull
    final UpdateCustomerAddressAndPlan_AndroidMutation.Address.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Address(@NotNull String __typename, @NotNull UpdateCustomerAddressAndPlan_AndroidMutation.Address.Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public UpdateCustomerAddressAndPlan_AndroidMutation.Address.Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The fragment's fields go through the same writer right after __typename. They sit flat
          // on this object, not under a nested key.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Address{"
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
      if (o instanceof UpdateCustomerAddressAndPlan_AndroidMutation.Address) {
        UpdateCustomerAddressAndPlan_AndroidMutation.Address that = (UpdateCustomerAddressAndPlan_AndroidMutation.Address) o;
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

    public static class Fragments {
      @NotNull
      final apollo.fragment.Address address;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull apollo.fragment.Address address) {
        // The fragment is mandatory here, so a missing fragment fails at construction rather than
        // later.
        this.address = Utils.checkNotNull(address, "address == null");
      }

      @NotNull
      public apollo.fragment.Address address() {
        return this.address;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final apollo.fragment.Address $address = address;
            if ($address != null) {
              $address.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "address=" + address
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof UpdateCustomerAddressAndPlan_AndroidMutation.Address.Fragments) {
          UpdateCustomerAddressAndPlan_AndroidMutation.Address.Fragments that = (UpdateCustomerAddressAndPlan_AndroidMutation.Address.Fragments) o;
          // Equality depends only on the fragment object, which is known to be non-null from the
          // constructor.
          return this.address.equals(that.address);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= address.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements FragmentResponseFieldMapper<UpdateCustomerAddressAndPlan_AndroidMutation.Address.Fragments> {
        final apollo.fragment.Address.Mapper addressFieldMapper = new apollo.fragment.Address.Mapper();

        @Override
        @NotNull
        public UpdateCustomerAddressAndPlan_AndroidMutation.Address.Fragments map(ResponseReader reader, @NotNull String conditionalType) {
          apollo.fragment.Address address = null;
          // The fragment is parsed only when conditionalType is one of the fragment's
          // POSSIBLE_TYPES. Otherwise address stays null and the check on the next line rejects
          // it, so an unmatched type fails the parse instead of producing empty Fragments.
          if (apollo.fragment.Address.POSSIBLE_TYPES.contains(conditionalType)) {
            address = addressFieldMapper.map(reader);
          }
          return new UpdateCustomerAddressAndPlan_AndroidMutation.Address.Fragments(Utils.checkNotNull(address, "address == null"));
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<UpdateCustomerAddressAndPlan_AndroidMutation.Address> {
      /**
       * Reused for every Address read by this mapper.
       */
      final UpdateCustomerAddressAndPlan_AndroidMutation.Address.Fragments.Mapper fragmentsFieldMapper = new UpdateCustomerAddressAndPlan_AndroidMutation.Address.Fragments.Mapper();

      @Override
      public UpdateCustomerAddressAndPlan_AndroidMutation.Address map(ResponseReader reader) {
        // __typename is read first through the index 0 descriptor; the fragment read below is
        // driven by the index 1 entry.
        final String __typename = reader.readString($responseFields[0]);
        // readConditional hands the callback a type name and a reader. Both are passed on to the
        // Fragments mapper, which decides from that name whether the Address fragment applies.
        final UpdateCustomerAddressAndPlan_AndroidMutation.Address.Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<UpdateCustomerAddressAndPlan_AndroidMutation.Address.Fragments>() {
          @Override
          public UpdateCustomerAddressAndPlan_AndroidMutation.Address.Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new UpdateCustomerAddressAndPlan_AndroidMutation.Address(__typename, fragments);
      }
    }
  }

  public static class UserPlan {
    /**
     * __typename is required; weekday and timeSlot are optional. Indices 0 to 2 fix the read and
     * write order.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("weekday", "weekday", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("timeSlot", "timeSlot", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    /**
     * Boxed Integer rather than int, so an absent or null weekday can be represented.
     */
    @Nullable
    final Integer weekday;

    @Nullable
    final UpdateCustomerAddressAndPlan_AndroidMutation.TimeSlot timeSlot;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public UserPlan(@NotNull String __typename, @Nullable Integer weekday, @Nullable UpdateCustomerAddressAndPlan_AndroidMutation.TimeSlot timeSlot) {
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
    public UpdateCustomerAddressAndPlan_AndroidMutation.TimeSlot timeSlot() {
      return this.timeSlot;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // weekday is passed as the boxed Integer, so it can be null just as the Mapper may
          // produce it.
          writer.writeInt($responseFields[1], weekday);
          writer.writeObject($responseFields[2], timeSlot != null ? timeSlot.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "UserPlan{"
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
      if (o instanceof UpdateCustomerAddressAndPlan_AndroidMutation.UserPlan) {
        UpdateCustomerAddressAndPlan_AndroidMutation.UserPlan that = (UpdateCustomerAddressAndPlan_AndroidMutation.UserPlan) o;
        // Boxed weekday is compared with equals, not ==, so two equal Integer values compare equal
        // even as separate objects.
        return this.__typename.equals(that.__typename)
         && ((this.weekday == null) ? (that.weekday == null) : this.weekday.equals(that.weekday))
         && ((this.timeSlot == null) ? (that.timeSlot == null) : this.timeSlot.equals(that.timeSlot));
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
        // Integer.hashCode is the value itself, so weekday 3 XORs in 3, while a null weekday adds
        // 0.
        h ^= (weekday == null) ? 0 : weekday.hashCode();
        h *= 1000003;
        h ^= (timeSlot == null) ? 0 : timeSlot.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<UpdateCustomerAddressAndPlan_AndroidMutation.UserPlan> {
      /**
       * Kept as a field so each UserPlan.Mapper reuses one TimeSlot mapper.
       */
      final UpdateCustomerAddressAndPlan_AndroidMutation.TimeSlot.Mapper timeSlotFieldMapper = new UpdateCustomerAddressAndPlan_AndroidMutation.TimeSlot.Mapper();

      @Override
      public UpdateCustomerAddressAndPlan_AndroidMutation.UserPlan map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Read as an Integer so that a null from the optional field is kept.
        final Integer weekday = reader.readInt($responseFields[1]);
        final UpdateCustomerAddressAndPlan_AndroidMutation.TimeSlot timeSlot = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<UpdateCustomerAddressAndPlan_AndroidMutation.TimeSlot>() {
          @Override
          public UpdateCustomerAddressAndPlan_AndroidMutation.TimeSlot read(ResponseReader reader) {
            return timeSlotFieldMapper.map(reader);
          }
        });
        return new UpdateCustomerAddressAndPlan_AndroidMutation.UserPlan(__typename, weekday, timeSlot);
      }
    }
  }

  public static class TimeSlot {
    /**
     * Only __typename (required) and an optional integer id; no nested objects, so TimeSlot.Mapper
     * needs no sub-mapper.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("id", "id", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    /**
     * Nullable Integer, matching the optional flag on the index 1 descriptor.
     */
    @Nullable
    final Integer id;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public TimeSlot(@NotNull String __typename, @Nullable Integer id) {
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
          // Writes __typename then id, in $responseFields order; a null id is passed through as
          // is.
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
      if (o instanceof UpdateCustomerAddressAndPlan_AndroidMutation.TimeSlot) {
        UpdateCustomerAddressAndPlan_AndroidMutation.TimeSlot that = (UpdateCustomerAddressAndPlan_AndroidMutation.TimeSlot) o;
        // Null-aware id check: two TimeSlots with the same type name and both ids null are equal.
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
        h ^= __typename.hashCode();
        h *= 1000003;
        // Example: with id 7, h becomes (1000003 ^ typename hash) × 1000003 (wrapping) XOR 7; a
        // null id leaves the product unchanged.
        h ^= (id == null) ? 0 : id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<UpdateCustomerAddressAndPlan_AndroidMutation.TimeSlot> {
      @Override
      public UpdateCustomerAddressAndPlan_AndroidMutation.TimeSlot map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // A boxed read, so an id missing from the reply becomes null rather than 0.
        final Integer id = reader.readInt($responseFields[1]);
        return new UpdateCustomerAddressAndPlan_AndroidMutation.TimeSlot(__typename, id);
      }
    }
  }
}
