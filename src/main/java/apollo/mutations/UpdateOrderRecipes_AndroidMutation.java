/*
 * Describes a GraphQL mutation that replaces the recipes of an order, identified by a string
 * number, and reads back the order's id and type name. Both arguments are required: the
 * constructor and Builder reject null for either one. Variables keeps them in an insertion-ordered
 * map and writes the recipe list item by item. On the response side, Data.Mapper reads the
 * optional updateOrderRecipes object and passes it to UpdateOrderRecipes.Mapper. Response objects
 * are immutable, marshal back through the same ResponseField tables, and cache toString and
 * hashCode after the first call.
 */
package apollo.mutations;

import apollo.type.OrderRecipeInputType;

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
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UpdateOrderRecipes_AndroidMutation implements Mutation<UpdateOrderRecipes_AndroidMutation.Data, UpdateOrderRecipes_AndroidMutation.Data, UpdateOrderRecipes_AndroidMutation.Variables> {
  public static final String OPERATION_ID = "6707a5d8cfbdfffb879ebb08b44a518b2293a77cf53e02b9356d79ccec1d6352";

  /**
   * The list type [OrderRecipeInputType!]! requires a non-null list of non-null items. The
   * constructor below checks only the list itself, not its items.
   */
  public static final String QUERY_DOCUMENT = "mutation updateOrderRecipes_Android($number: String!, $recipes: [OrderRecipeInputType!]!) {\n"
      + "  updateOrderRecipes(number: $number, recipes: $recipes) {\n"
      + "    __typename\n"
      + "    id\n"
      + "  }\n"
      + "}";

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "updateOrderRecipes_Android";
    }
  };

  private final UpdateOrderRecipes_AndroidMutation.Variables variables;

  /**
   * The list reference is passed to Variables as given, with no copy made here. Because the
   * marshaller walks the list when the request is written, changes the caller makes to it before
   * then are included.
   */
  public UpdateOrderRecipes_AndroidMutation(@NotNull String number, @NotNull List<OrderRecipeInputType> recipes) {
    Utils.checkNotNull(number, "number == null");
    Utils.checkNotNull(recipes, "recipes == null");
    this.variables = new UpdateOrderRecipes_AndroidMutation.Variables(number, recipes);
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
  public UpdateOrderRecipes_AndroidMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<UpdateOrderRecipes_AndroidMutation.Data> responseFieldMapper() {
    return new UpdateOrderRecipes_AndroidMutation.Data.Mapper();
  }

  @Override
  public UpdateOrderRecipes_AndroidMutation.Data wrapData(UpdateOrderRecipes_AndroidMutation.Data data) {
    return data;
  }

  /**
   * Returns an empty Builder. Both number and recipes must be set before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static final class Builder {
    @NotNull
    private String number;

    @NotNull
    private List<OrderRecipeInputType> recipes;

    Builder() {
    }

    public Builder number(@NotNull String number) {
      this.number = number;
      return this;
    }

    /**
     * Stores the list reference as given; build() rejects a null one.
     */
    public Builder recipes(@NotNull List<OrderRecipeInputType> recipes) {
      this.recipes = recipes;
      return this;
    }

    public UpdateOrderRecipes_AndroidMutation build() {
      // A missing value for either argument stops the build here.
      Utils.checkNotNull(number, "number == null");
      Utils.checkNotNull(recipes, "recipes == null");
      return new UpdateOrderRecipes_AndroidMutation(number, recipes);
    }
  }

  public static final class Variables extends Operation.Variables {
    @NotNull
    private final String number;

    @NotNull
    private final List<OrderRecipeInputType> recipes;

    /**
     * Ordered map that lists number before recipes. It holds the same list reference as the
     * recipes field.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String number, @NotNull List<OrderRecipeInputType> recipes) {
      this.number = number;
      this.recipes = recipes;
      this.valueMap.put("number", number);
      this.valueMap.put("recipes", recipes);
    }

    @NotNull
    public String number() {
      return number;
    }

    @NotNull
    public List<OrderRecipeInputType> recipes() {
      return recipes;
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
          // number is written as a string, and the list follows as a nested list of input objects.
          writer.writeString("number", number);
          writer.writeList("recipes", new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              // Items are written in list order. An empty list writes no items, and a null item is
              // written as null instead of being dereferenced.
              for (OrderRecipeInputType $item : recipes) {
                listItemWriter.writeObject($item != null ? $item.marshaller() : null);
              }
            }
          });
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("updateOrderRecipes", "updateOrderRecipes", new UnmodifiableMapBuilder<String, Object>(2)
        .put("number", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "number")
        .build())
        .put("recipes", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "recipes")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nullable
    final UpdateOrderRecipes_AndroidMutation.UpdateOrderRecipes updateOrderRecipes;

    /**
     * Cached toString text, built on the first call. Racing threads only rebuild the same string.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * Set after $hashCode is stored. Because both are volatile, a thread that sees true reads the
     * stored hash.
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable UpdateOrderRecipes_AndroidMutation.UpdateOrderRecipes updateOrderRecipes) {
      this.updateOrderRecipes = updateOrderRecipes;
    }

    @Nullable
    public UpdateOrderRecipes_AndroidMutation.UpdateOrderRecipes updateOrderRecipes() {
      return this.updateOrderRecipes;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null child is written as null, so no marshaller is requested for it.
          writer.writeObject($responseFields[0], updateOrderRecipes != null ? updateOrderRecipes.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "updateOrderRecipes=" + updateOrderRecipes
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpdateOrderRecipes_AndroidMutation.Data) {
        UpdateOrderRecipes_AndroidMutation.Data that = (UpdateOrderRecipes_AndroidMutation.Data) o;
        // Two Data objects with null children are equal; otherwise the children's equals decides.
        return ((this.updateOrderRecipes == null) ? (that.updateOrderRecipes == null) : this.updateOrderRecipes.equals(that.updateOrderRecipes));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // Example: with a null child the hash is 1 * 1000003 XOR 0 = 1000003.
        h ^= (updateOrderRecipes == null) ? 0 : updateOrderRecipes.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<UpdateOrderRecipes_AndroidMutation.Data> {
      /**
       * Created once per Data.Mapper and reused for each response.
       */
      final UpdateOrderRecipes_AndroidMutation.UpdateOrderRecipes.Mapper updateOrderRecipesFieldMapper = new UpdateOrderRecipes_AndroidMutation.UpdateOrderRecipes.Mapper();

      @Override
      public UpdateOrderRecipes_AndroidMutation.Data map(ResponseReader reader) {
        // The callback passes the nested reader to UpdateOrderRecipes.Mapper. A null result is
        // allowed because the field is optional.
        final UpdateOrderRecipes_AndroidMutation.UpdateOrderRecipes updateOrderRecipes = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<UpdateOrderRecipes_AndroidMutation.UpdateOrderRecipes>() {
          @Override
          public UpdateOrderRecipes_AndroidMutation.UpdateOrderRecipes read(ResponseReader reader) {
            return updateOrderRecipesFieldMapper.map(reader);
          }
        });
        return new UpdateOrderRecipes_AndroidMutation.Data(updateOrderRecipes);
      }
    }
  }

  public static class UpdateOrderRecipes {
    /**
     * marshaller() and Mapper address these entries by index, so __typename must stay at 0 and id
     * at 1.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("id", "id", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @Nullable
    final Integer id;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public UpdateOrderRecipes(@NotNull String __typename, @Nullable Integer id) {
      // A response without __typename fails here. equals and hashCode call methods on it without a
      // null check.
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
          // Writes fields in the order Mapper reads them. A null id is passed through unchanged.
          writer.writeInt($responseFields[1], id);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Example: type name T and id 7 give UpdateOrderRecipes{__typename=T, id=7}.
        $toString = "UpdateOrderRecipes{"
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
      if (o instanceof UpdateOrderRecipes_AndroidMutation.UpdateOrderRecipes) {
        UpdateOrderRecipes_AndroidMutation.UpdateOrderRecipes that = (UpdateOrderRecipes_AndroidMutation.UpdateOrderRecipes) o;
        // __typename is compared directly because it is never null. id is compared in a way that
        // allows null.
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
        // Example: for __typename "T" (hash 84), the running value becomes 1000003 XOR 84 =
        // 999959, which is then multiplied again and mixed with the id's hash, or 0 if id is null.
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<UpdateOrderRecipes_AndroidMutation.UpdateOrderRecipes> {
      @Override
      public UpdateOrderRecipes_AndroidMutation.UpdateOrderRecipes map(ResponseReader reader) {
        // Reads by descriptor position. A missing __typename makes the constructor call below
        // fail.
        final String __typename = reader.readString($responseFields[0]);
        final Integer id = reader.readInt($responseFields[1]);
        return new UpdateOrderRecipes_AndroidMutation.UpdateOrderRecipes(__typename, id);
      }
    }
  }
}
