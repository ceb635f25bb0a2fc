/*
 * Holds one address read from a GraphQL response and can write it back as response fields. The
 * static $responseFields array is the shared schema: Mapper reads the fields by its indexes to
 * build an Address, and marshaller writes them back through the same indexes. Both follow the
 * order of FRAGMENT_DEFINITION. Instances never change after construction. toString and hashCode
 * compute their result once and cache it in transient volatile fields, and every data field is
 * final, so a cached value cannot go stale.
 */
package apollo.fragment;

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

public class Address implements GraphqlFragment {
  /**
   * The fragment's query text. Its fields and their order match $responseFields entry by entry, so
   * a new field here also needs an entry there at the same position, plus matching reads in Mapper
   * and writes in marshaller.
   */
  public static final String FRAGMENT_DEFINITION = "fragment Address on Address {\n"
      + "  __typename\n"
      + "  id\n"
      + "  firstName\n"
      + "  lastName\n"
      + "  line1\n"
      + "  line2\n"
      + "  company\n"
      + "  houseNumber\n"
      + "  zipcode\n"
      + "  city\n"
      + "  type\n"
      + "  phone\n"
      + "  instructions\n"
      + "  stateId\n"
      + "  countryId\n"
      + "}";

  /**
   * Type names this fragment applies to, here only "Address". The list is unmodifiable, so adding
   * to it at runtime throws UnsupportedOperationException.
   */
  @NotNull
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
      "Address"
  ));

  /**
   * Each entry gives the response name, the field name, no arguments, whether the field is
   * optional, and no conditions. Only __typename is non-optional. marshaller and Mapper use
   * indexes 0 to 14 directly, so inserting an entry shifts every later index.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("id", "id", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("firstName", "firstName", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("lastName", "lastName", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("line1", "line1", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("line2", "line2", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("company", "company", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("houseNumber", "houseNumber", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("zipcode", "zipcode", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("city", "city", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("type", "type", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("phone", "phone", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("instructions", "instructions", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("stateId", "stateId", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("countryId", "countryId", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * Never null once constructed, because the constructor rejects null.
   */
  @NotNull
  final String __typename;

  /**
   * id and stateId are read and written as integers. Every field except __typename may be null
   * when the response gives no value.
   */
  @Nullable
  final Integer id;

  @Nullable
  final String firstName;

  @Nullable
  final String lastName;

  @Nullable
  final String line1;

  @Nullable
  final String line2;

  @Nullable
  final String company;

  @Nullable
  final String houseNumber;

  @Nullable
  final String zipcode;

  @Nullable
  final String city;

  @Nullable
  final String type;

  @Nullable
  final String phone;

  @Nullable
  final String instructions;

  @Nullable
  final Integer stateId;

  @Nullable
  final String countryId;

  /**
   * Cached result of toString; null until the first call.
   */
  private transient volatile String $toString;

  /**
   * Cached hash. It counts only once $hashCodeMemoized is true, since 0 is itself a possible hash.
   */
  private transient volatile int $hashCode;

  /**
   * Set after $hashCode is written. Because both are volatile, a thread that sees true also sees
   * the stored hash.
   */
  private transient volatile boolean $hashCodeMemoized;

  public Address(@NotNull String __typename, @Nullable Integer id, @Nullable String firstName,
      @Nullable String lastName, @Nullable String line1, @Nullable String line2,
      @Nullable String company, @Nullable String houseNumber, @Nullable String zipcode,
      @Nullable String city, @Nullable String type, @Nullable String phone,
      @Nullable String instructions, @Nullable Integer stateId, @Nullable String countryId) {
    // A null __typename fails here with the message "__typename == null". Every other argument is
    // stored as given, null included.
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.id = id;
    this.firstName = firstName;
    this.lastName = lastName;
    this.line1 = line1;
    this.line2 = line2;
    this.company = company;
    this.houseNumber = houseNumber;
    this.zipcode = zipcode;
    this.city = city;
    this.type = type;
    this.phone = phone;
    this.instructions = instructions;
    this.stateId = stateId;
    this.countryId = countryId;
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
  public String firstName() {
    return this.firstName;
  }

  @Nullable
  public String lastName() {
    return this.lastName;
  }

  @Nullable
  public String line1() {
    return this.line1;
  }

  @Nullable
  public String line2() {
    return this.line2;
  }

  @Nullable
  public String company() {
    return this.company;
  }

  @Nullable
  public String houseNumber() {
    return this.houseNumber;
  }

  @Nullable
  public String zipcode() {
    return this.zipcode;
  }

  @Nullable
  public String city() {
    return this.city;
  }

  @Nullable
  public String type() {
    return this.type;
  }

  @Nullable
  public String phone() {
    return this.phone;
  }

  @Nullable
  public String instructions() {
    return this.instructions;
  }

  @Nullable
  public Integer stateId() {
    return this.stateId;
  }

  @Nullable
  public String countryId() {
    return this.countryId;
  }

  /**
   * Returns a new marshaller on each call. It reads the final fields when marshal runs.
   */
  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        // Writes in the same index order that Mapper reads, using writeInt for the integer fields
        // at indexes 1 and 13.
        writer.writeString($responseFields[0], __typename);
        writer.writeInt($responseFields[1], id);
        writer.writeString($responseFields[2], firstName);
        writer.writeString($responseFields[3], lastName);
        writer.writeString($responseFields[4], line1);
        writer.writeString($responseFields[5], line2);
        writer.writeString($responseFields[6], company);
        writer.writeString($responseFields[7], houseNumber);
        writer.writeString($responseFields[8], zipcode);
        writer.writeString($responseFields[9], city);
        writer.writeString($responseFields[10], type);
        writer.writeString($responseFields[11], phone);
        writer.writeString($responseFields[12], instructions);
        writer.writeInt($responseFields[13], stateId);
        writer.writeString($responseFields[14], countryId);
      }
    };
  }

  @Override
  public String toString() {
    // Two threads may both build the string at once. Both produce the same text, so the race only
    // repeats work.
    if ($toString == null) {
      // Null fields print as the text null. For example, an address with only __typename "Address"
      // gives "Address{__typename=Address, id=null, firstName=null, ...}".
      $toString = "Address{"
        + "__typename=" + __typename + ", "
        + "id=" + id + ", "
        + "firstName=" + firstName + ", "
        + "lastName=" + lastName + ", "
        + "line1=" + line1 + ", "
        + "line2=" + line2 + ", "
        + "company=" + company + ", "
        + "houseNumber=" + houseNumber + ", "
        + "zipcode=" + zipcode + ", "
        + "city=" + city + ", "
        + "type=" + type + ", "
        + "phone=" + phone + ", "
        + "instructions=" + instructions + ", "
        + "stateId=" + stateId + ", "
        + "countryId=" + countryId
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    // Same-instance shortcut before the field-by-field comparison.
    if (o == this) {
      return true;
    }
    // instanceof is false for null, so equals(null) returns false without a separate check.
    if (o instanceof Address) {
      Address that = (Address) o;
      // __typename is compared directly because it is never null. Each nullable field matches when
      // both sides are null or when equals holds.
      return this.__typename.equals(that.__typename)
       && (this.id == null ? that.id == null : this.id.equals(that.id))
       && (this.firstName == null ? that.firstName == null : this.firstName.equals(that.firstName))
       && (this.lastName == null ? that.lastName == null : this.lastName.equals(that.lastName))
       && (this.line1 == null ? that.line1 == null : this.line1.equals(that.line1))
       && (this.line2 == null ? that.line2 == null : this.line2.equals(that.line2))
       && (this.company == null ? that.company == null : this.company.equals(that.company))
       && (this.houseNumber == null ? that.houseNumber == null : this.houseNumber.equals(that.houseNumber))
       && (this.zipcode == null ? that.zipcode == null : this.zipcode.equals(that.zipcode))
       && (this.city == null ? that.city == null : this.city.equals(that.city))
       && (this.type == null ? that.type == null : this.type.equals(that.type))
       && (this.phone == null ? that.phone == null : this.phone.equals(that.phone))
       && (this.instructions == null ? that.instructions == null : this.instructions.equals(that.instructions))
       && (this.stateId == null ? that.stateId == null : this.stateId.equals(that.stateId))
       && (this.countryId == null ? that.countryId == null : this.countryId.equals(that.countryId));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Computed once. The flag, not a zero hash, marks the cache as filled.
    if (!$hashCodeMemoized) {
      // Each step multiplies by 1000003 and then XORs in the next field's hash, wrapping on int
      // overflow. After the first field, h is 1000003 ^ __typename.hashCode(). A null field XORs
      // in 0, but the multiply before it still runs, so which field is null changes the result.
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= (id == null) ? 0 : id.hashCode();
      h *= 1000003;
      h ^= (firstName == null) ? 0 : firstName.hashCode();
      h *= 1000003;
      h ^= (lastName == null) ? 0 : lastName.hashCode();
      h *= 1000003;
      h ^= (line1 == null) ? 0 : line1.hashCode();
      h *= 1000003;
      h ^= (line2 == null) ? 0 : line2.hashCode();
      h *= 1000003;
      h ^= (company == null) ? 0 : company.hashCode();
      h *= 1000003;
      h ^= (houseNumber == null) ? 0 : houseNumber.hashCode();
      h *= 1000003;
      h ^= (zipcode == null) ? 0 : zipcode.hashCode();
      h *= 1000003;
      h ^= (city == null) ? 0 : city.hashCode();
      h *= 1000003;
      h ^= (type == null) ? 0 : type.hashCode();
      h *= 1000003;
      h ^= (phone == null) ? 0 : phone.hashCode();
      h *= 1000003;
      h ^= (instructions == null) ? 0 : instructions.hashCode();
      h *= 1000003;
      h ^= (stateId == null) ? 0 : stateId.hashCode();
      h *= 1000003;
      h ^= (countryId == null) ? 0 : countryId.hashCode();
      // The hash is stored before the flag is set, so a reader that sees the flag also gets this
      // value.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * Builds an Address from a response reader. It holds no state, so one instance can map any
   * number of responses.
   */
  public static final class Mapper implements ResponseFieldMapper<Address> {
    @Override
    public Address map(ResponseReader reader) {
      // Reads follow the $responseFields order. If the reader yields null for __typename, the
      // constructor below rejects it.
      final String __typename = reader.readString($responseFields[0]);
      final Integer id = reader.readInt($responseFields[1]);
      final String firstName = reader.readString($responseFields[2]);
      final String lastName = reader.readString($responseFields[3]);
      final String line1 = reader.readString($responseFields[4]);
      final String line2 = reader.readString($responseFields[5]);
      final String company = reader.readString($responseFields[6]);
      final String houseNumber = reader.readString($responseFields[7]);
      final String zipcode = reader.readString($responseFields[8]);
      final String city = reader.readString($responseFields[9]);
      final String type = reader.readString($responseFields[10]);
      final String phone = reader.readString($responseFields[11]);
      final String instructions = reader.readString($responseFields[12]);
      final Integer stateId = reader.readInt($responseFields[13]);
      final String countryId = reader.readString($responseFields[14]);
      // Arguments go in constructor order, which matches the read order above.
      return new Address(__typename, id, firstName, lastName, line1, line2, company, houseNumber, zipcode, city, type, phone, instructions, stateId, countryId);
    }
  }
}
