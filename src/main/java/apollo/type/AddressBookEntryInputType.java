/*
 * Immutable input object for one address book entry, created through the nested Builder and
 * written out by marshaller(). The Builder holds an optional id and description as Input wrappers,
 * an isDefault flag and a required nested AddressInputType, and build() rejects a missing address.
 * marshal skips optional fields that are not defined and writes the address through its own
 * marshaller. equals and the cached hashCode use the same four fields.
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
 * AddressBookEntry represents a single user address with details
 */
public final class AddressBookEntryInputType implements InputType {
  /**
   * Input separates a field never set (absent, left out of marshal output) from a set one; id()
   * reads only the value, so absent and an explicit null both come back as null.
   */
  private final Input<Integer> id;

  private final boolean isDefault;

  private final Input<String> description;

  private final @NotNull AddressInputType address;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  AddressBookEntryInputType(Input<Integer> id, boolean isDefault, Input<String> description,
      @NotNull AddressInputType address) {
    this.id = id;
    this.isDefault = isDefault;
    this.description = description;
    this.address = address;
  }

  public @Nullable Integer id() {
    return this.id.value;
  }

  public boolean isDefault() {
    return this.isDefault;
  }

  public @Nullable String description() {
    return this.description.value;
  }

  /**
   * Structured description of delivery address
   */
  public @NotNull AddressInputType address() {
    return this.address;
  }

  public static Builder builder() {
    return new Builder();
  }

  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        if (AddressBookEntryInputType.this.id.defined) {
          writer.writeInt("id", AddressBookEntryInputType.this.id.value);
        }
        writer.writeBoolean("isDefault", AddressBookEntryInputType.this.isDefault);
        if (AddressBookEntryInputType.this.description.defined) {
          writer.writeString("description", AddressBookEntryInputType.this.description.value);
        }
        // The nested address is written as an object through its own marshaller, which applies the
        // same defined checks to its optional fields.
        writer.writeObject("address", AddressBookEntryInputType.this.address.marshaller());
      }
    };
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= id.hashCode();
      h *= 1000003;
      // Java fixes Boolean hash codes at 1231 for true and 1237 for false.
      h ^= isDefault ? Boolean.TRUE.hashCode() : Boolean.FALSE.hashCode();
      h *= 1000003;
      h ^= description.hashCode();
      h *= 1000003;
      h ^= address.hashCode();
      // The hash is stored before the flag; with both volatile, a thread that sees the flag true
      // also sees the hash, and a race only computes the same result twice.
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
    // instanceof is false for null, so equals(null) returns false.
    if (o instanceof AddressBookEntryInputType) {
      AddressBookEntryInputType that = (AddressBookEntryInputType) o;
      return this.id.equals(that.id)
       && this.isDefault == that.isDefault
       && this.description.equals(that.description)
       && this.address.equals(that.address);
    }
    return false;
  }

  public static final class Builder {
    private Input<Integer> id = Input.absent();

    /**
     * Not checked by build(); a flag never set stays false and is still written.
     */
    private boolean isDefault;

    private Input<String> description = Input.absent();

    private @NotNull AddressInputType address;

    Builder() {
    }

    /**
     * fromNullable marks the field defined even when given null, so id(null) makes marshal write
     * an explicit null id, whereas never calling it leaves the key out.
     */
    public Builder id(@Nullable Integer id) {
      this.id = Input.fromNullable(id);
      return this;
    }

    public Builder isDefault(boolean isDefault) {
      this.isDefault = isDefault;
      return this;
    }

    public Builder description(@Nullable String description) {
      this.description = Input.fromNullable(description);
      return this;
    }

    /**
     * Structured description of delivery address
     */
    public Builder address(@NotNull AddressInputType address) {
      this.address = address;
      return this;
    }

    /**
     * Accepts a prepared wrapper, for example Input.absent() to undo an earlier id(...); a null
     * wrapper throws NullPointerException here.
     */
    public Builder idInput(@NotNull Input<Integer> id) {
      this.id = Utils.checkNotNull(id, "id == null");
      return this;
    }

    public Builder descriptionInput(@NotNull Input<String> description) {
      this.description = Utils.checkNotNull(description, "description == null");
      return this;
    }

    public AddressBookEntryInputType build() {
      // Only the address is required; if it was never set or was set to null, this throws
      // NullPointerException with "address == null" and nothing is built.
      Utils.checkNotNull(address, "address == null");
      return new AddressBookEntryInputType(id, isDefault, description, address);
    }
  }
}
