/*
 * Describes the resetPassword_Android GraphQL mutation for the Apollo client: it holds the
 * operation id, the query text and the one required email variable, and turns the server's boolean
 * resetPassword reply into a Data object. A caller creates it through the constructor or through
 * Builder; both reject a null email before Variables is built. Variables exposes the email as a
 * read-only map and through a marshaller that writes it as a string input. On a reply, Data.Mapper
 * reads the single boolean field described by $responseFields, and wrapData returns that Data
 * unchanged.
 */
package apollo.mutations;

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
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class ResetPassword_AndroidMutation implements Mutation<ResetPassword_AndroidMutation.Data, ResetPassword_AndroidMutation.Data, ResetPassword_AndroidMutation.Variables> {
  /**
   * Fixed identifier for this operation, returned as is by operationId(); the value is opaque to
   * this class.
   */
  public static final String OPERATION_ID = "488f5d831705956075f4145f89e311a4bd4905f5b016fbd54318fc60b535a74b";

  public static final String QUERY_DOCUMENT = "mutation resetPassword_Android($email: String!) {\n"
      + "  resetPassword(email: $email)\n"
      + "}";

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "resetPassword_Android";
    }
  };

  private final ResetPassword_AndroidMutation.Variables variables;

  /**
   * Rejecting null here means variables() never holds a null email, whichever path created the
   * mutation.
   */
  public ResetPassword_AndroidMutation(@NotNull String email) {
    Utils.checkNotNull(email, "email == null");
    this.variables = new ResetPassword_AndroidMutation.Variables(email);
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
  public ResetPassword_AndroidMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<ResetPassword_AndroidMutation.Data> responseFieldMapper() {
    return new ResetPassword_AndroidMutation.Data.Mapper();
  }

  @Override
  public ResetPassword_AndroidMutation.Data wrapData(ResetPassword_AndroidMutation.Data data) {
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
    private String email;

    Builder() {
    }

    /**
     * No check here; a null or missing email is only caught when build() runs.
     */
    public Builder email(@NotNull String email) {
      this.email = email;
      return this;
    }

    public ResetPassword_AndroidMutation build() {
      // Needed because the field starts as null when email() was never called, so build() fails
      // with this message instead of deeper in the constructor.
      Utils.checkNotNull(email, "email == null");
      return new ResetPassword_AndroidMutation(email);
    }
  }

  public static final class Variables extends Operation.Variables {
    @NotNull
    private final String email;

    /**
     * Filled once in the constructor and transient, so Java serialization skips it; valueMap()
     * hands out only a read-only view.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String email) {
      this.email = email;
      this.valueMap.put("email", email);
    }

    @NotNull
    public String email() {
      return email;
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
          // Writes the field value under the name "email", matching the $email variable declared
          // in QUERY_DOCUMENT.
          writer.writeString("email", email);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * One descriptor: a boolean field whose email argument is bound to the $email variable. The
     * optional flag is false, so the field is treated as required. The marshaller and the Mapper
     * both use index 0, so writing and reading agree.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forBoolean("resetPassword", "resetPassword", new UnmodifiableMapBuilder<String, Object>(1)
        .put("email", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "email")
        .build())
      .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    final boolean resetPassword;

    /**
     * Caches for toString and hashCode; volatile so a value computed on one thread is seen by
     * others, and recomputing on a race gives the same result.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(boolean resetPassword) {
      this.resetPassword = resetPassword;
    }

    public boolean resetPassword() {
      return this.resetPassword;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeBoolean($responseFields[0], resetPassword);
        }
      };
    }

    @Override
    public String toString() {
      // Built on first call only; the field is final, so the cached text never goes stale.
      if ($toString == null) {
        $toString = "Data{"
          + "resetPassword=" + resetPassword
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ResetPassword_AndroidMutation.Data) {
        ResetPassword_AndroidMutation.Data that = (ResetPassword_AndroidMutation.Data) o;
        return this.resetPassword == that.resetPassword;
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Example: h = 1 × 1000003 = 1000003; Boolean.TRUE hashes to 1231, so 1000003 ^ 1231 =
      // 1001100, and false (1237) gives 1001110. The hash is stored before the flag is set, so a
      // thread that sees the flag as true also sees the hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= Boolean.valueOf(resetPassword).hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<ResetPassword_AndroidMutation.Data> {
      @Override
      public ResetPassword_AndroidMutation.Data map(ResponseReader reader) {
        // Read as a primitive boolean, matching the non-optional descriptor at index 0.
        final boolean resetPassword = reader.readBoolean($responseFields[0]);
        return new ResetPassword_AndroidMutation.Data(resetPassword);
      }
    }
  }
}
