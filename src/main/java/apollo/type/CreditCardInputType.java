/*
 * Immutable input object carrying one required provider token, built through the nested Builder.
 * build() refuses a missing token, marshal always writes it under providerToken, and equals and
 * the cached hashCode depend on that single string.
 */
package apollo.type;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

/**
 * Input used for providing credit card details
 */
public final class CreditCardInputType implements InputType {
  private final @NotNull String providerToken;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  CreditCardInputType(@NotNull String providerToken) {
    this.providerToken = providerToken;
  }

  /**
   * A token received back from the payment processor.
   */
  public @NotNull String providerToken() {
    return this.providerToken;
  }

  public static Builder builder() {
    return new Builder();
  }

  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        writer.writeString("providerToken", CreditCardInputType.this.providerToken);
      }
    };
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      // For example, h becomes 1 * 1000003 = 1000003 and is then XORed with the token's hash; for
      // a token "a" (hash 97) the result is 1000003 ^ 97 = 999970.
      h ^= providerToken.hashCode();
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
    if (o instanceof CreditCardInputType) {
      CreditCardInputType that = (CreditCardInputType) o;
      return this.providerToken.equals(that.providerToken);
    }
    return false;
  }

  public static final class Builder {
    private @NotNull String providerToken;

    Builder() {
    }

    /**
     * A token received back from the payment processor.
     */
    public Builder providerToken(@NotNull String providerToken) {
      this.providerToken = providerToken;
      return this;
    }

    /**
     * A builder whose token was never set, or was set to null, throws NullPointerException here
     * instead of producing an instance.
     */
    public CreditCardInputType build() {
      Utils.checkNotNull(providerToken, "providerToken == null");
      return new CreditCardInputType(providerToken);
    }
  }
}
