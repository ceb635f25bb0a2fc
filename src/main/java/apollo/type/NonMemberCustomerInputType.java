/*
 * Holds the three required values for a non-member customer (email, password and payment source)
 * as an immutable input object. Builder collects the values and build() rejects any that is still
 * null before calling the package-private constructor. marshaller() writes the fields in a fixed
 * order and hands the payment source to its own marshaller, so the nested object is written
 * recursively. hashCode is computed once and cached, and equals compares all three fields by
 * value.
 */
package apollo.type;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public final class NonMemberCustomerInputType implements InputType {
  @NotNull private final String email;

  @NotNull private final String password;

  @NotNull private final PaymentSourceInputType paymentSource;

  /**
   * Cached hash, valid only once $hashCodeMemoized is true; being transient, it is skipped by Java
   * serialization and recomputed afterwards.
   */
  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  NonMemberCustomerInputType(@NotNull String email, @NotNull String password,
      @NotNull PaymentSourceInputType paymentSource) {
    this.email = email;
    this.password = password;
    this.paymentSource = paymentSource;
  }

  @NotNull
  public String email() {
    return this.email;
  }

  @NotNull
  public String password() {
    return this.password;
  }

  @NotNull
  public PaymentSourceInputType paymentSource() {
    return this.paymentSource;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        writer.writeString("email", email);
        writer.writeString("password", password);
        // The nested payment source writes its own fields through the marshaller it returns, so
        // its shape is defined in PaymentSourceInputType.
        writer.writeObject("paymentSource", paymentSource.marshaller());
      }
    };
  }

  @Override
  public int hashCode() {
    // Two threads may both compute the hash, but both get the same value from final fields. The
    // hash is stored before the volatile flag is set, so a reader that sees the flag also sees the
    // hash.
    if (!$hashCodeMemoized) {
      int h = 1;
      // Each step multiplies by 1000003 and then XORs in the next field, so field order affects
      // the result. With one field, h becomes 1000003 ^ email.hashCode().
      h *= 1000003;
      h ^= email.hashCode();
      h *= 1000003;
      h ^= password.hashCode();
      h *= 1000003;
      h ^= paymentSource.hashCode();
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
    if (o instanceof NonMemberCustomerInputType) {
      NonMemberCustomerInputType that = (NonMemberCustomerInputType) o;
      return this.email.equals(that.email)
       && this.password.equals(that.password)
       && this.paymentSource.equals(that.paymentSource);
    }
    return false;
  }

  public static final class Builder {
    @NotNull private String email;

    @NotNull private String password;

    @NotNull private PaymentSourceInputType paymentSource;

    Builder() {
    }

    public Builder email(@NotNull String email) {
      this.email = email;
      return this;
    }

    public Builder password(@NotNull String password) {
      this.password = password;
      return this;
    }

    public Builder paymentSource(@NotNull PaymentSourceInputType paymentSource) {
      this.paymentSource = paymentSource;
      return this;
    }

    public NonMemberCustomerInputType build() {
      // This is the only null check, because the constructor assigns without checking. Any setter
      // left uncalled makes build() throw here.
      Utils.checkNotNull(email, "email == null");
      Utils.checkNotNull(password, "password == null");
      Utils.checkNotNull(paymentSource, "paymentSource == null");
      return new NonMemberCustomerInputType(email, password, paymentSource);
    }
  }
}
