/*
 * Immutable input object for a structured delivery address, assembled through the nested Builder
 * and serialised by marshaller(). Six fields (first and last name, line1, zipcode, city, phone)
 * are plain required strings checked in build(), while id, line2, company, houseNumber, type,
 * instructions and stateId are Input wrappers that start absent. marshal writes the required
 * fields every time and the optional ones only when defined, in one fixed order.
 * AddressBookEntryInputType embeds an instance and calls its marshaller and hashCode.
 */
package apollo.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Representation of structured delivery address
 */
public final class AddressInputType implements InputType {
  /**
   * Optional fields use Input so that absent (key left out) differs from defined with null (key
   * written as null); the accessors return only the wrapped value.
   */
  private final Input<Integer> id;

  /**
   * Required fields are plain strings; build() ensures they are non-null, which equals and
   * hashCode rely on when they call methods on them directly.
   */
  private final @NotNull String firstName;

  private final @NotNull String lastName;

  private final @NotNull String line1;

  private final Input<String> line2;

  private final Input<String> company;

  private final Input<String> houseNumber;

  private final @NotNull String zipcode;

  private final @NotNull String city;

  private final Input<String> type;

  private final @NotNull String phone;

  private final Input<String> instructions;

  private final Input<Integer> stateId;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * Package-private and does no checks; Builder.build() validates the required fields before
   * calling it.
   */
  AddressInputType(Input<Integer> id, @NotNull String firstName, @NotNull String lastName,
      @NotNull String line1, Input<String> line2, Input<String> company, Input<String> houseNumber,
      @NotNull String zipcode, @NotNull String city, Input<String> type, @NotNull String phone,
      Input<String> instructions, Input<Integer> stateId) {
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
  }

  /**
   * Returns null both when the id was never set and when it was set to null; the two cases differ
   * only in marshal output.
   */
  public @Nullable Integer id() {
    return this.id.value;
  }

  public @NotNull String firstName() {
    return this.firstName;
  }

  public @NotNull String lastName() {
    return this.lastName;
  }

  public @NotNull String line1() {
    return this.line1;
  }

  public @Nullable String line2() {
    return this.line2.value;
  }

  public @Nullable String company() {
    return this.company.value;
  }

  public @Nullable String houseNumber() {
    return this.houseNumber.value;
  }

  public @NotNull String zipcode() {
    return this.zipcode;
  }

  public @NotNull String city() {
    return this.city;
  }

  public @Nullable String type() {
    return this.type.value;
  }

  public @NotNull String phone() {
    return this.phone;
  }

  public @Nullable String instructions() {
    return this.instructions.value;
  }

  public @Nullable Integer stateId() {
    return this.stateId.value;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The returned marshaller reads this instance's final fields each time marshal runs, so repeated
   * writes give the same output.
   */
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Each optional field is guarded by defined: an absent field is skipped entirely, while
        // one set to null is still written as an explicit null.
        if (AddressInputType.this.id.defined) {
          writer.writeInt("id", AddressInputType.this.id.value);
        }
        // Required fields are written unconditionally, since build() has already rejected nulls.
        writer.writeString("firstName", AddressInputType.this.firstName);
        writer.writeString("lastName", AddressInputType.this.lastName);
        writer.writeString("line1", AddressInputType.this.line1);
        if (AddressInputType.this.line2.defined) {
          writer.writeString("line2", AddressInputType.this.line2.value);
        }
        if (AddressInputType.this.company.defined) {
          writer.writeString("company", AddressInputType.this.company.value);
        }
        if (AddressInputType.this.houseNumber.defined) {
          writer.writeString("houseNumber", AddressInputType.this.houseNumber.value);
        }
        writer.writeString("zipcode", AddressInputType.this.zipcode);
        writer.writeString("city", AddressInputType.this.city);
        if (AddressInputType.this.type.defined) {
          writer.writeString("type", AddressInputType.this.type.value);
        }
        writer.writeString("phone", AddressInputType.this.phone);
        if (AddressInputType.this.instructions.defined) {
          writer.writeString("instructions", AddressInputType.this.instructions.value);
        }
        // stateId is an integer, so it goes through writeInt unlike the string fields around it.
        if (AddressInputType.this.stateId.defined) {
          writer.writeInt("stateId", AddressInputType.this.stateId.value);
        }
      }
    };
  }

  @Override
  public int hashCode() {
    // The fields are final, so once computed the cached value stays correct for the life of the
    // instance.
    if (!$hashCodeMemoized) {
      // Each step multiplies by 1000003 and then XORs in one field's hash, so field order matters
      // and int overflow simply wraps. First step: h = 1 * 1000003 = 1000003, then XOR with
      // id.hashCode(); every later field repeats the multiply before its XOR.
      int h = 1;
      h *= 1000003;
      h ^= id.hashCode();
      h *= 1000003;
      h ^= firstName.hashCode();
      h *= 1000003;
      h ^= lastName.hashCode();
      h *= 1000003;
      h ^= line1.hashCode();
      h *= 1000003;
      h ^= line2.hashCode();
      h *= 1000003;
      h ^= company.hashCode();
      h *= 1000003;
      h ^= houseNumber.hashCode();
      h *= 1000003;
      h ^= zipcode.hashCode();
      h *= 1000003;
      h ^= city.hashCode();
      h *= 1000003;
      h ^= type.hashCode();
      h *= 1000003;
      h ^= phone.hashCode();
      h *= 1000003;
      h ^= instructions.hashCode();
      h *= 1000003;
      h ^= stateId.hashCode();
      // The hash is stored before the flag is raised; with both volatile, a reader that sees the
      // flag true also sees this hash.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // instanceof rejects null and other types, which fall through to false.
    if (o instanceof AddressInputType) {
      AddressInputType that = (AddressInputType) o;
      // Compares the same thirteen fields that hashCode mixes, so equal instances get equal hash
      // codes as long as each field's own equals and hashCode agree.
      return this.id.equals(that.id)
       && this.firstName.equals(that.firstName)
       && this.lastName.equals(that.lastName)
       && this.line1.equals(that.line1)
       && this.line2.equals(that.line2)
       && this.company.equals(that.company)
       && this.houseNumber.equals(that.houseNumber)
       && this.zipcode.equals(that.zipcode)
       && this.city.equals(that.city)
       && this.type.equals(that.type)
       && this.phone.equals(that.phone)
       && this.instructions.equals(that.instructions)
       && this.stateId.equals(that.stateId);
    }
    return false;
  }

  /**
   * Each setter stores one value and returns this builder so calls chain; nothing is validated
   * until build().
   */
  public static final class Builder {
    /**
     * Optional fields start absent, so any never set is left out of marshal output.
     */
    private Input<Integer> id = Input.absent();

    /**
     * Required fields start null and are checked only in build().
     */
    private @NotNull String firstName;

    private @NotNull String lastName;

    private @NotNull String line1;

    private Input<String> line2 = Input.absent();

    private Input<String> company = Input.absent();

    private Input<String> houseNumber = Input.absent();

    private @NotNull String zipcode;

    private @NotNull String city;

    private Input<String> type = Input.absent();

    private @NotNull String phone;

    private Input<String> instructions = Input.absent();

    private Input<Integer> stateId = Input.absent();

    Builder() {
    }

    /**
     * fromNullable marks the field defined even for null, so id(null) sends an explicit null while
     * leaving id unset omits it.
     */
    public Builder id(@Nullable Integer id) {
      this.id = Input.fromNullable(id);
      return this;
    }

    /**
     * No null check here; a null is caught only when build() runs.
     */
    public Builder firstName(@NotNull String firstName) {
      this.firstName = firstName;
      return this;
    }

    public Builder lastName(@NotNull String lastName) {
      this.lastName = lastName;
      return this;
    }

    public Builder line1(@NotNull String line1) {
      this.line1 = line1;
      return this;
    }

    public Builder line2(@Nullable String line2) {
      this.line2 = Input.fromNullable(line2);
      return this;
    }

    public Builder company(@Nullable String company) {
      this.company = Input.fromNullable(company);
      return this;
    }

    public Builder houseNumber(@Nullable String houseNumber) {
      this.houseNumber = Input.fromNullable(houseNumber);
      return this;
    }

    public Builder zipcode(@NotNull String zipcode) {
      this.zipcode = zipcode;
      return this;
    }

    public Builder city(@NotNull String city) {
      this.city = city;
      return this;
    }

    public Builder type(@Nullable String type) {
      this.type = Input.fromNullable(type);
      return this;
    }

    public Builder phone(@NotNull String phone) {
      this.phone = phone;
      return this;
    }

    public Builder instructions(@Nullable String instructions) {
      this.instructions = Input.fromNullable(instructions);
      return this;
    }

    public Builder stateId(@Nullable Integer stateId) {
      this.stateId = Input.fromNullable(stateId);
      return this;
    }

    /**
     * The *Input setters take a ready Input, for example Input.absent() to clear a value set
     * earlier; a null wrapper throws NullPointerException at once.
     */
    public Builder idInput(@NotNull Input<Integer> id) {
      this.id = Utils.checkNotNull(id, "id == null");
      return this;
    }

    public Builder line2Input(@NotNull Input<String> line2) {
      this.line2 = Utils.checkNotNull(line2, "line2 == null");
      return this;
    }

    public Builder companyInput(@NotNull Input<String> company) {
      this.company = Utils.checkNotNull(company, "company == null");
      return this;
    }

    public Builder houseNumberInput(@NotNull Input<String> houseNumber) {
      this.houseNumber = Utils.checkNotNull(houseNumber, "houseNumber == null");
      return this;
    }

    public Builder typeInput(@NotNull Input<String> type) {
      this.type = Utils.checkNotNull(type, "type == null");
      return this;
    }

    public Builder instructionsInput(@NotNull Input<String> instructions) {
      this.instructions = Utils.checkNotNull(instructions, "instructions == null");
      return this;
    }

    public Builder stateIdInput(@NotNull Input<Integer> stateId) {
      this.stateId = Utils.checkNotNull(stateId, "stateId == null");
      return this;
    }

    /**
     * Checks the required fields in this order and stops at the first null, so a builder missing
     * both city and phone reports "city == null".
     */
    public AddressInputType build() {
      Utils.checkNotNull(firstName, "firstName == null");
      Utils.checkNotNull(lastName, "lastName == null");
      Utils.checkNotNull(line1, "line1 == null");
      Utils.checkNotNull(zipcode, "zipcode == null");
      Utils.checkNotNull(city, "city == null");
      Utils.checkNotNull(phone, "phone == null");
      // The optional Input fields need no check: they start absent, and their setters never store
      // null.
      return new AddressInputType(id, firstName, lastName, line1, line2, company, houseNumber, zipcode, city, type, phone, instructions, stateId);
    }
  }
}
