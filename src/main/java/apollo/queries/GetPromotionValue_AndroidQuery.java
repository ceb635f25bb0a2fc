/*
 * Defines a GraphQL query that asks the server for the promotion matching a code, optionally
 * scoped to an order value and an order type, and turns the reply into immutable objects. Callers
 * create it through Builder or the constructor, both of which wrap the arguments into Variables.
 * Variables exposes those arguments as a map and through a marshaller that writes only the
 * optional inputs that are defined. The response is parsed by Data.Mapper, which hands the nested
 * object to Promotion.Mapper. Data and Promotion each compute their string form and hash code
 * lazily, once.
 */
package apollo.queries;

import apollo.type.OrderTypeEnum;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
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
import org.jetbrains.annotations.Nullable;

public final class GetPromotionValue_AndroidQuery implements Query<GetPromotionValue_AndroidQuery.Data, GetPromotionValue_AndroidQuery.Data, GetPromotionValue_AndroidQuery.Variables> {
  /**
   * Returned unchanged by operationId(). It is a fixed string and is not computed from
   * QUERY_DOCUMENT here.
   */
  public static final String OPERATION_ID = "d7d8ff3573d577f0eb4e4221fcda4274499cabe29f039f61a554316120a19870";

  /**
   * The variable names $code, $forValue and $orderType must match the keys written by Variables
   * and the variableName entries in Data.$responseFields, so renaming one without the others
   * breaks argument binding. forValue is declared Float in the query but carried as a Java Double.
   */
  public static final String QUERY_DOCUMENT = "query getPromotionValue_Android($code: String!, $forValue: Float, $orderType: OrderTypeEnum) {\n"
      + "  promotion(code: $code, forValue: $forValue, forOrderType: $orderType) {\n"
      + "    __typename\n"
      + "    discount\n"
      + "    isValid\n"
      + "  }\n"
      + "}";

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "getPromotionValue_Android";
    }
  };

  private final GetPromotionValue_AndroidQuery.Variables variables;

  /**
   * Only code is required. forValue and orderType are Input wrappers, so a caller can tell "not
   * sent" (Input.absent()) apart from "sent as null". Each argument is null-checked, so passing a
   * raw null instead of Input.absent() throws.
   */
  public GetPromotionValue_AndroidQuery(@NotNull String code, @NotNull Input<Double> forValue,
      @NotNull Input<OrderTypeEnum> orderType) {
    Utils.checkNotNull(code, "code == null");
    Utils.checkNotNull(forValue, "forValue == null");
    Utils.checkNotNull(orderType, "orderType == null");
    this.variables = new GetPromotionValue_AndroidQuery.Variables(code, forValue, orderType);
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
  public GetPromotionValue_AndroidQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetPromotionValue_AndroidQuery.Data> responseFieldMapper() {
    // Returns a new mapper on each call; its only state is the nested Promotion mapper.
    return new GetPromotionValue_AndroidQuery.Data.Mapper();
  }

  @Override
  public GetPromotionValue_AndroidQuery.Data wrapData(GetPromotionValue_AndroidQuery.Data data) {
    // Data is already the result type, so it is returned without wrapping.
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
   * code has no default, and build() rejects a missing one. Both optional inputs start absent, so
   * they are left out of the request unless set.
   */
  public static final class Builder {
    @NotNull
    private String code;

    private Input<Double> forValue = Input.absent();

    private Input<OrderTypeEnum> orderType = Input.absent();

    Builder() {
    }

    public Builder code(@NotNull String code) {
      this.code = code;
      return this;
    }

    /**
     * A null argument is passed through Input.fromNullable, so the variable is sent as an explicit
     * null rather than left out. Use forValueInput(Input.absent()) to omit it.
     */
    public Builder forValue(@Nullable Double forValue) {
      this.forValue = Input.fromNullable(forValue);
      return this;
    }

    public Builder orderType(@Nullable OrderTypeEnum orderType) {
      this.orderType = Input.fromNullable(orderType);
      return this;
    }

    /**
     * Takes a prebuilt Input for full control over absent versus null. A null Input itself is
     * rejected.
     */
    public Builder forValueInput(@NotNull Input<Double> forValue) {
      this.forValue = Utils.checkNotNull(forValue, "forValue == null");
      return this;
    }

    public Builder orderTypeInput(@NotNull Input<OrderTypeEnum> orderType) {
      this.orderType = Utils.checkNotNull(orderType, "orderType == null");
      return this;
    }

    /**
     * code is checked only here, so the setters can be called in any order, but calling build()
     * without code() throws.
     */
    public GetPromotionValue_AndroidQuery build() {
      Utils.checkNotNull(code, "code == null");
      return new GetPromotionValue_AndroidQuery(code, forValue, orderType);
    }
  }

  public static final class Variables extends Operation.Variables {
    @NotNull
    private final String code;

    private final Input<Double> forValue;

    private final Input<OrderTypeEnum> orderType;

    /**
     * Transient and filled only in the constructor. LinkedHashMap keeps code first, followed by
     * forValue and orderType in that order, and absent inputs never get a key.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String code, Input<Double> forValue, Input<OrderTypeEnum> orderType) {
      this.code = code;
      this.forValue = forValue;
      this.orderType = orderType;
      // For example, code "SAVE10" with forValue absent and orderType defined as null gives
      // {code=SAVE10, orderType=null}.
      this.valueMap.put("code", code);
      if (forValue.defined) {
        this.valueMap.put("forValue", forValue.value);
      }
      if (orderType.defined) {
        this.valueMap.put("orderType", orderType.value);
      }
    }

    @NotNull
    public String code() {
      return code;
    }

    public Input<Double> forValue() {
      return forValue;
    }

    public Input<OrderTypeEnum> orderType() {
      return orderType;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view over the live map, so callers cannot add or remove variables.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Must mirror valueMap: only defined inputs are written, and a defined null is written
          // as null.
          writer.writeString("code", code);
          if (forValue.defined) {
            writer.writeDouble("forValue", forValue.value);
          }
          if (orderType.defined) {
            // The enum is sent as its rawValue() string. The null check makes an explicitly null
            // orderType write null instead of throwing.
            writer.writeString("orderType", orderType.value != null ? orderType.value.rawValue() : null);
          }
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Holds a single nullable field, promotion, whose three arguments refer to the operation
     * variables by name. The argument key forOrderType maps to the variable named orderType.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("promotion", "promotion", new UnmodifiableMapBuilder<String, Object>(3)
        .put("code", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "code")
        .build())
        .put("forValue", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "forValue")
        .build())
        .put("forOrderType", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "orderType")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nullable
    final GetPromotionValue_AndroidQuery.Promotion promotion;

    /**
     * These caches are volatile and written without locking, so concurrent callers may compute the
     * same value twice. Recomputing is harmless because the fields they summarize are final.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable GetPromotionValue_AndroidQuery.Promotion promotion) {
      this.promotion = promotion;
    }

    /**
     * Obtain promotion's discount for given code and given total
     */
    @Nullable
    public GetPromotionValue_AndroidQuery.Promotion promotion() {
      return this.promotion;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null promotion is written as null rather than skipped.
          writer.writeObject($responseFields[0], promotion != null ? promotion.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call; later calls return the cached string.
      if ($toString == null) {
        $toString = "Data{"
          + "promotion=" + promotion
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetPromotionValue_AndroidQuery.Data) {
        GetPromotionValue_AndroidQuery.Data that = (GetPromotionValue_AndroidQuery.Data) o;
        return ((this.promotion == null) ? (that.promotion == null) : this.promotion.equals(that.promotion));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Uses the same multiply-by-1000003-then-xor scheme as Promotion.hashCode. With a null
        // promotion the result is 1 * 1000003 ^ 0 = 1000003.
        h *= 1000003;
        h ^= (promotion == null) ? 0 : promotion.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetPromotionValue_AndroidQuery.Data> {
      final GetPromotionValue_AndroidQuery.Promotion.Mapper promotionFieldMapper = new GetPromotionValue_AndroidQuery.Promotion.Mapper();

      @Override
      public GetPromotionValue_AndroidQuery.Data map(ResponseReader reader) {
        // The anonymous ObjectReader passes the nested object's reader to the shared Promotion
        // mapper.
        final GetPromotionValue_AndroidQuery.Promotion promotion = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<GetPromotionValue_AndroidQuery.Promotion>() {
          @Override
          public GetPromotionValue_AndroidQuery.Promotion read(ResponseReader reader) {
            return promotionFieldMapper.map(reader);
          }
        });
        return new GetPromotionValue_AndroidQuery.Data(promotion);
      }
    }
  }

  public static class Promotion {
    /**
     * Order matters, because marshaller() and Mapper index this array 0 to 2 as __typename,
     * discount and isValid. The false flags mark __typename and discount as non-null, while
     * isValid may be null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("discount", "discount", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("isValid", "isValid", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    /**
     * A primitive double, matching the non-nullable field, so a Promotion cannot hold a missing
     * discount.
     */
    final double discount;

    @Nullable
    final Boolean isValid;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Promotion(@NotNull String __typename, double discount, @Nullable Boolean isValid) {
      // Throws if the response lacks __typename.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.discount = discount;
      this.isValid = isValid;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    /**
     * The amount to be discounted
     */
    public double discount() {
      return this.discount;
    }

    /**
     * Whether promotion is valid or not
     */
    @Nullable
    public Boolean isValid() {
      return this.isValid;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeDouble($responseFields[1], discount);
          writer.writeBoolean($responseFields[2], isValid);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Promotion{"
          + "__typename=" + __typename + ", "
          + "discount=" + discount + ", "
          + "isValid=" + isValid
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetPromotionValue_AndroidQuery.Promotion) {
        GetPromotionValue_AndroidQuery.Promotion that = (GetPromotionValue_AndroidQuery.Promotion) o;
        // Doubles are compared by bit pattern, so NaN equals NaN while 0.0 and -0.0 differ. This
        // stays consistent with the Double hash used in hashCode.
        return this.__typename.equals(that.__typename)
         && (Double.doubleToLongBits(this.discount) == Double.doubleToLongBits(that.discount))
         && ((this.isValid == null) ? (that.isValid == null) : this.isValid.equals(that.isValid));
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
        // Double.valueOf(discount).hashCode() folds the same bits that the equals check compares.
        h ^= Double.valueOf(discount).hashCode();
        h *= 1000003;
        h ^= (isValid == null) ? 0 : isValid.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetPromotionValue_AndroidQuery.Promotion> {
      @Override
      public GetPromotionValue_AndroidQuery.Promotion map(ResponseReader reader) {
        // Reads the fields in $responseFields order. discount is unboxed into a primitive, which
        // relies on the field being non-null as declared.
        final String __typename = reader.readString($responseFields[0]);
        final double discount = reader.readDouble($responseFields[1]);
        final Boolean isValid = reader.readBoolean($responseFields[2]);
        return new GetPromotionValue_AndroidQuery.Promotion(__typename, discount, isValid);
      }
    }
  }
}
