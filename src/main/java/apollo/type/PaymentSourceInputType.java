/*
 * Wraps a required credit card as the payment source of an order input. Builder throws from
 * build() if no card was set. marshaller() writes the card as one nested object through the card's
 * own marshaller. The hash is cached after its first computation, and equals compares the card.
 */
package apollo.type;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public final class PaymentSourceInputType implements InputType {
  @NotNull private final CreditCardInputType creditCard;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  PaymentSourceInputType(@NotNull CreditCardInputType creditCard) {
    this.creditCard = creditCard;
  }

  @NotNull
  public CreditCardInputType creditCard() {
    return this.creditCard;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // The card's fields are written by the marshaller that CreditCardInputType returns. This
        // class adds only the "creditCard" key.
        writer.writeObject("creditCard",creditCard.marshaller());
      }
    };
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      // With one field, the hash is 1 * 1000003 XORed with the card's hash.
      h *= 1000003;
      h ^= creditCard.hashCode();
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
    if (o instanceof PaymentSourceInputType) {
      PaymentSourceInputType that = (PaymentSourceInputType) o;
      return this.creditCard.equals(that.creditCard);
    }
    return false;
  }

  public static final class Builder {
    @NotNull private CreditCardInputType creditCard;

    Builder() {
    }

    public Builder creditCard(@NotNull CreditCardInputType creditCard) {
      this.creditCard = creditCard;
      return this;
    }

    public PaymentSourceInputType build() {
      // The card setter accepts null, so this is where a missing card is caught, before the
      // constructor runs.
      Utils.checkNotNull(creditCard, "creditCard == null");
      return new PaymentSourceInputType(creditCard);
    }
  }
}
