/*
 * Defines a GraphQL query that fetches an order's menu by order number, and the immutable response
 * model its reply is parsed into. The outer class holds the query text, a fixed operation
 * identifier and the Variables built by its constructor or Builder. The Apollo runtime serializes
 * those variables through Variables.marshaller and parses the reply through the Mapper returned by
 * responseFieldMapper. Parsing runs top-down: Data.Mapper reads order, Order.Mapper reads menu,
 * and Menu.Mapper reads the recipe, meta and filter parts, each handing per-item work to a nested
 * Mapper. Each model class pairs a static field table with a reader Mapper and a writer marshaller
 * that walk that table in the same order, and caches its text form and hash after first use.
 */
package apollo.queries;

import apollo.fragment.MenuFilter;
import apollo.fragment.OrderMenuMetaQuantity;
import apollo.fragment.RecipeDetails;
import apollo.type.ImageSizeEnum;

import com.apollographql.apollo.api.FragmentResponseFieldMapper;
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
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Data is used as both the raw and the wrapped result type, which is why wrapData can return its
 * argument unchanged.
 */
public final class GetOrderMenu_AndroidQuery implements Query<GetOrderMenu_AndroidQuery.Data, GetOrderMenu_AndroidQuery.Data, GetOrderMenu_AndroidQuery.Variables> {
  /**
   * Fixed identifier returned unchanged by operationId(); nothing in this class computes it from
   * QUERY_DOCUMENT, so editing the document text leaves this value as it is.
   */
  public static final String OPERATION_ID = "94d87e2b4ab4170c74ca95b232b4355b622030d8114da42d74b3c917cc2bd5e0";

  public static final String QUERY_DOCUMENT = "query getOrderMenu_Android($number: String!, $imgSize: ImageSizeEnum, $filter: String, $includeFilter: Boolean!) {\n"
      + "  order(number: $number) {\n"
      + "    __typename\n"
      + "    menu(filter: $filter) {\n"
      + "      __typename\n"
      + "      recipes {\n"
      + "        __typename\n"
      + "        ...RecipeDetails\n"
      + "      }\n"
      + "      meta {\n"
      + "        __typename\n"
      + "        quantities {\n"
      + "          __typename\n"
      + "          ...OrderMenuMetaQuantity\n"
      + "        }\n"
      + "      }\n"
      + "      filters @include(if: $includeFilter) {\n"
      + "        __typename\n"
      + "        ...MenuFilter\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "}\n"
      + "fragment RecipeDetails on RecipeInterface {\n"
      + "  __typename\n"
      + "  id\n"
      + "  title\n"
      + "  subtitle\n"
      + "  image(size: $imgSize) {\n"
      + "    __typename\n"
      + "    url\n"
      + "  }\n"
      + "  attributes {\n"
      + "    __typename\n"
      + "    key\n"
      + "  }\n"
      + "  ... on OrderRecipe {\n"
      + "    quantity\n"
      + "    isRecommended\n"
      + "    category {\n"
      + "      __typename\n"
      + "      displayText\n"
      + "    }\n"
      + "  }\n"
      + "}\n"
      + "fragment OrderMenuMetaQuantity on OrderMenuMetaQuantity {\n"
      + "  __typename\n"
      + "  quantity\n"
      + "  displayText\n"
      + "}\n"
      + "fragment MenuFilter on MenuFilter {\n"
      + "  __typename\n"
      + "  key\n"
      + "  name\n"
      + "  isSelected\n"
      + "}";

  /**
   * Name reported by name(); it matches the operation name declared at the top of QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "getOrderMenu_Android";
    }
  };

  /**
   * Set once in the constructor and never replaced; Builder.build passes through the same
   * constructor, so both creation paths share its null checks.
   */
  private final GetOrderMenu_AndroidQuery.Variables variables;

  /**
   * imgSize and filter arrive as Input wrappers rather than plain nullable values so a caller can
   * tell leaving a variable out from sending an explicit null; the wrappers themselves must not be
   * null.
   */
  public GetOrderMenu_AndroidQuery(@NotNull String number, @NotNull Input<ImageSizeEnum> imgSize,
      @NotNull Input<String> filter, boolean includeFilter) {
    // Rejecting null wrappers here keeps the Variables constructor from dereferencing
    // imgSize.defined or filter.defined on a null reference, which would fail later with a less
    // clear error.
    Utils.checkNotNull(number, "number == null");
    Utils.checkNotNull(imgSize, "imgSize == null");
    Utils.checkNotNull(filter, "filter == null");
    this.variables = new GetOrderMenu_AndroidQuery.Variables(number, imgSize, filter, includeFilter);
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
  public GetOrderMenu_AndroidQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetOrderMenu_AndroidQuery.Data> responseFieldMapper() {
    // A new Mapper on each call; that mapper builds its own Order, Menu and item mappers as
    // fields, so nothing is shared between separate parses.
    return new GetOrderMenu_AndroidQuery.Data.Mapper();
  }

  @Override
  public GetOrderMenu_AndroidQuery.Data wrapData(GetOrderMenu_AndroidQuery.Data data) {
    // No conversion is needed because the raw and wrapped types are the same Data class.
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
   * Collects variables in any order; only number is required, and that is checked when build()
   * runs. includeFilter is a primitive that defaults to false, so unless includeFilter(true) is
   * called the filters selection is left out of the response.
   */
  public static final class Builder {
    @NotNull
    private String number;

    /**
     * Starts absent so that if imgSize() is never called the variable is omitted from both
     * valueMap and the marshalled payload instead of being sent as null.
     */
    private Input<ImageSizeEnum> imgSize = Input.absent();

    private Input<String> filter = Input.absent();

    private boolean includeFilter;

    Builder() {
    }

    public Builder number(@NotNull String number) {
      this.number = number;
      return this;
    }

    /**
     * Input.fromNullable marks the input as defined even when given null, so calling imgSize(null)
     * sends an explicit null rather than omitting the variable; skip the call to omit it.
     */
    public Builder imgSize(@Nullable ImageSizeEnum imgSize) {
      this.imgSize = Input.fromNullable(imgSize);
      return this;
    }

    /**
     * Same rule as imgSize: filter(null) sends an explicit null, while never calling filter()
     * leaves the variable out entirely.
     */
    public Builder filter(@Nullable String filter) {
      this.filter = Input.fromNullable(filter);
      return this;
    }

    public Builder includeFilter(boolean includeFilter) {
      this.includeFilter = includeFilter;
      return this;
    }

    /**
     * number has no default, so calling build() before number() fails here with a
     * NullPointerException carrying the message "number == null".
     */
    public GetOrderMenu_AndroidQuery build() {
      Utils.checkNotNull(number, "number == null");
      return new GetOrderMenu_AndroidQuery(number, imgSize, filter, includeFilter);
    }
  }

  /**
   * Immutable holder for the four variable values, exposed two ways: valueMap for lookup by name
   * and marshaller for writing the request payload. Both skip an Input that is not defined, so
   * they always agree on which keys are present.
   */
  public static final class Variables extends Operation.Variables {
    @NotNull
    private final String number;

    private final Input<ImageSizeEnum> imgSize;

    private final Input<String> filter;

    private final boolean includeFilter;

    /**
     * LinkedHashMap keeps the insertion order number, imgSize, filter, includeFilter; transient
     * keeps it out of Java serialization. It is filled only in the constructor and exposed
     * read-only.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String number, Input<ImageSizeEnum> imgSize, Input<String> filter,
        boolean includeFilter) {
      this.number = number;
      this.imgSize = imgSize;
      this.filter = filter;
      this.includeFilter = includeFilter;
      this.valueMap.put("number", number);
      // Example: built with number "A1" and includeFilter true and no other calls, the map holds
      // only number and includeFilter; after filter(null) it also holds a filter key mapped to
      // null.
      if (imgSize.defined) {
        this.valueMap.put("imgSize", imgSize.value);
      }
      if (filter.defined) {
        this.valueMap.put("filter", filter.value);
      }
      this.valueMap.put("includeFilter", includeFilter);
    }

    @Override
    public Map<String, Object> valueMap() {
      // A read-only view over the internal map, so callers cannot add or remove variables through
      // it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // number is written without a check because the document declares it non-null and the
          // constructor already rejected null.
          writer.writeString("number", number);
          if (imgSize.defined) {
            // The enum is sent as its rawValue string, not its Java constant name; a defined input
            // holding null is written as null.
            writer.writeString("imgSize", imgSize.value != null ? imgSize.value.rawValue() : null);
          }
          if (filter.defined) {
            writer.writeString("filter", filter.value);
          }
          // includeFilter is a primitive, so it is always written, false included.
          writer.writeBoolean("includeFilter", includeFilter);
        }
      };
    }
  }

  /**
   * Root of the parsed response; its only field is the nullable order, which holds everything
   * else.
   */
  public static class Data implements Operation.Data {
    /**
     * Single entry for order. Its argument map binds the number argument to the number variable by
     * name instead of a literal, and the true flag marks the field nullable, so a missing order
     * maps to null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("order", "order", new UnmodifiableMapBuilder<String, Object>(1)
        .put("number", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "number")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nullable
    final GetOrderMenu_AndroidQuery.Order order;

    /**
     * Caches for toString and hashCode; transient keeps them out of serialization and volatile
     * makes a value computed on one thread visible to others.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable GetOrderMenu_AndroidQuery.Order order) {
      this.order = order;
    }

    @Nullable
    public GetOrderMenu_AndroidQuery.Order order() {
      return this.order;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null order is written as an explicit null value rather than being left out of the
          // output.
          writer.writeObject($responseFields[0], order != null ? order.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call and returned unchanged on later calls, since every field it reads
      // is final.
      if ($toString == null) {
        $toString = "Data{"
          + "order=" + order
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetOrderMenu_AndroidQuery.Data) {
        GetOrderMenu_AndroidQuery.Data that = (GetOrderMenu_AndroidQuery.Data) o;
        // Null-safe comparison: two Data objects with null orders are equal, and a null order
        // never equals a non-null one.
        return ((this.order == null) ? (that.order == null) : this.order.equals(that.order));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Example: with order null, h goes from 1 to 1000003 and XOR with 0 leaves 1000003.
      // $hashCode is written before $hashCodeMemoized, and because both are volatile a thread that
      // sees the flag set also sees the stored value.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (order == null) ? 0 : order.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetOrderMenu_AndroidQuery.Data> {
      /**
       * Created once per Data.Mapper and reused on every map call.
       */
      final GetOrderMenu_AndroidQuery.Order.Mapper orderFieldMapper = new GetOrderMenu_AndroidQuery.Order.Mapper();

      @Override
      public GetOrderMenu_AndroidQuery.Data map(ResponseReader reader) {
        // readObject calls the callback only when the response holds an order object; a null order
        // comes back as null without invoking Order.Mapper.
        final GetOrderMenu_AndroidQuery.Order order = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<GetOrderMenu_AndroidQuery.Order>() {
          @Override
          public GetOrderMenu_AndroidQuery.Order read(ResponseReader reader) {
            return orderFieldMapper.map(reader);
          }
        });
        return new GetOrderMenu_AndroidQuery.Data(order);
      }
    }
  }

  /**
   * The order level of the response: its __typename and an optional menu.
   */
  public static class Order {
    /**
     * menu binds its filter argument to the filter variable; the entry order here is the order in
     * which Order.Mapper reads and the marshaller writes.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("menu", "menu", new UnmodifiableMapBuilder<String, Object>(1)
        .put("filter", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "filter")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @Nullable
    final GetOrderMenu_AndroidQuery.Menu menu;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Order(@NotNull String __typename, @Nullable GetOrderMenu_AndroidQuery.Menu menu) {
      // __typename is required, so a response without it fails while building this Order instead
      // of producing a partial object.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.menu = menu;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public GetOrderMenu_AndroidQuery.Menu menu() {
      return this.menu;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // menu is nullable and is written as null when absent, matching the nullable flag in its
          // table entry.
          writer.writeObject($responseFields[1], menu != null ? menu.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Order{"
          + "__typename=" + __typename + ", "
          + "menu=" + menu
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetOrderMenu_AndroidQuery.Order) {
        GetOrderMenu_AndroidQuery.Order that = (GetOrderMenu_AndroidQuery.Order) o;
        // __typename is compared directly because the constructor guarantees it is non-null; menu
        // uses a null-safe comparison.
        return this.__typename.equals(that.__typename)
         && ((this.menu == null) ? (that.menu == null) : this.menu.equals(that.menu));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Example: h becomes 1000003, is XORed with the typename's hash, multiplied by 1000003
      // again, then XORed with the menu's hash or 0 when menu is null; int overflow just wraps.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (menu == null) ? 0 : menu.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetOrderMenu_AndroidQuery.Order> {
      final GetOrderMenu_AndroidQuery.Menu.Mapper menuFieldMapper = new GetOrderMenu_AndroidQuery.Menu.Mapper();

      @Override
      public GetOrderMenu_AndroidQuery.Order map(ResponseReader reader) {
        // Reads follow the table order: typename first, then the menu object.
        final String __typename = reader.readString($responseFields[0]);
        final GetOrderMenu_AndroidQuery.Menu menu = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<GetOrderMenu_AndroidQuery.Menu>() {
          @Override
          public GetOrderMenu_AndroidQuery.Menu read(ResponseReader reader) {
            return menuFieldMapper.map(reader);
          }
        });
        return new GetOrderMenu_AndroidQuery.Order(__typename, menu);
      }
    }
  }

  /**
   * The menu of an order: recipes, quantity metadata and, only when requested, the available
   * filters.
   */
  public static class Menu {
    /**
     * filters carries a boolean condition on includeFilter with inversion false, so it is read
     * only when that variable is true; otherwise the reader skips it and filters stays null.
     * recipes, meta and filters are all nullable.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("recipes", "recipes", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("meta", "meta", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("filters", "filters", null, true, Arrays.<ResponseField.Condition>asList(ResponseField.Condition.booleanCondition("includeFilter", false)))
    };

    @NotNull
    final String __typename;

    @Nullable
    final List<GetOrderMenu_AndroidQuery.Recipe> recipes;

    @Nullable
    final GetOrderMenu_AndroidQuery.Meta meta;

    /**
     * Null whenever includeFilter was false, because the field was neither requested nor read.
     */
    @Nullable
    final List<GetOrderMenu_AndroidQuery.Filter> filters;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Menu(@NotNull String __typename,
        @Nullable List<GetOrderMenu_AndroidQuery.Recipe> recipes,
        @Nullable GetOrderMenu_AndroidQuery.Meta meta,
        @Nullable List<GetOrderMenu_AndroidQuery.Filter> filters) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.recipes = recipes;
      this.meta = meta;
      this.filters = filters;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public List<GetOrderMenu_AndroidQuery.Recipe> recipes() {
      return this.recipes;
    }

    @Nullable
    public GetOrderMenu_AndroidQuery.Meta meta() {
      return this.meta;
    }

    @Nullable
    public List<GetOrderMenu_AndroidQuery.Filter> filters() {
      return this.filters;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Each recipe is written as a nested object through its own marshaller, keeping list
          // order.
          writer.writeList($responseFields[1], recipes, new ResponseWriter.ListWriter<GetOrderMenu_AndroidQuery.Recipe>() {
            @Override
            public void write(List<GetOrderMenu_AndroidQuery.Recipe> items, ResponseWriter.ListItemWriter listItemWriter) {
              for (GetOrderMenu_AndroidQuery.Recipe item : items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
          // meta is written as null when absent, like the other nullable objects in this model.
          writer.writeObject($responseFields[2], meta != null ? meta.marshaller() : null);
          // Same per-item pattern as recipes, applied to the filters list.
          writer.writeList($responseFields[3], filters, new ResponseWriter.ListWriter<GetOrderMenu_AndroidQuery.Filter>() {
            @Override
            public void write(List<GetOrderMenu_AndroidQuery.Filter> items, ResponseWriter.ListItemWriter listItemWriter) {
              for (GetOrderMenu_AndroidQuery.Filter item : items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Menu{"
          + "__typename=" + __typename + ", "
          + "recipes=" + recipes + ", "
          + "meta=" + meta + ", "
          + "filters=" + filters
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetOrderMenu_AndroidQuery.Menu) {
        GetOrderMenu_AndroidQuery.Menu that = (GetOrderMenu_AndroidQuery.Menu) o;
        // Every nullable member uses a null-safe comparison; list equality depends on element
        // order and on each element's equals.
        return this.__typename.equals(that.__typename)
         && ((this.recipes == null) ? (that.recipes == null) : this.recipes.equals(that.recipes))
         && ((this.meta == null) ? (that.meta == null) : this.meta.equals(that.meta))
         && ((this.filters == null) ? (that.filters == null) : this.filters.equals(that.filters));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same multiply-then-XOR scheme over four members in table order, with 0 standing in for
      // each null member.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (recipes == null) ? 0 : recipes.hashCode();
        h *= 1000003;
        h ^= (meta == null) ? 0 : meta.hashCode();
        h *= 1000003;
        h ^= (filters == null) ? 0 : filters.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetOrderMenu_AndroidQuery.Menu> {
      /**
       * One mapper per element type, built together with this Menu.Mapper and reused for every
       * item of every list it reads.
       */
      final GetOrderMenu_AndroidQuery.Recipe.Mapper recipeFieldMapper = new GetOrderMenu_AndroidQuery.Recipe.Mapper();

      final GetOrderMenu_AndroidQuery.Meta.Mapper metaFieldMapper = new GetOrderMenu_AndroidQuery.Meta.Mapper();

      final GetOrderMenu_AndroidQuery.Filter.Mapper filterFieldMapper = new GetOrderMenu_AndroidQuery.Filter.Mapper();

      @Override
      public GetOrderMenu_AndroidQuery.Menu map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Each element is read as an object and passed to recipeFieldMapper; the resulting list
        // keeps the order the server sent.
        final List<GetOrderMenu_AndroidQuery.Recipe> recipes = reader.readList($responseFields[1], new ResponseReader.ListReader<GetOrderMenu_AndroidQuery.Recipe>() {
          @Override
          public GetOrderMenu_AndroidQuery.Recipe read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<GetOrderMenu_AndroidQuery.Recipe>() {
              @Override
              public GetOrderMenu_AndroidQuery.Recipe read(ResponseReader reader) {
                return recipeFieldMapper.map(reader);
              }
            });
          }
        });
        final GetOrderMenu_AndroidQuery.Meta meta = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<GetOrderMenu_AndroidQuery.Meta>() {
          @Override
          public GetOrderMenu_AndroidQuery.Meta read(ResponseReader reader) {
            return metaFieldMapper.map(reader);
          }
        });
        // Because the table entry for filters carries the includeFilter condition, this read
        // yields null when includeFilter is false and Filter.Mapper is never called.
        final List<GetOrderMenu_AndroidQuery.Filter> filters = reader.readList($responseFields[3], new ResponseReader.ListReader<GetOrderMenu_AndroidQuery.Filter>() {
          @Override
          public GetOrderMenu_AndroidQuery.Filter read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<GetOrderMenu_AndroidQuery.Filter>() {
              @Override
              public GetOrderMenu_AndroidQuery.Filter read(ResponseReader reader) {
                return filterFieldMapper.map(reader);
              }
            });
          }
        });
        // Built only after all four reads complete; the constructor checks only __typename.
        return new GetOrderMenu_AndroidQuery.Menu(__typename, recipes, meta, filters);
      }
    }
  }

  /**
   * One menu recipe: its __typename plus a Fragments wrapper holding the RecipeDetails data. The
   * recipe's own fields such as title and image live in that fragment, not on this class.
   */
  public static class Recipe {
    /**
     * The second entry reuses the __typename key as a fragment marker listing OrderRecipe; reading
     * it hands the recipe's typename to the fragment mapper.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("OrderRecipe"))
    };

    @NotNull
    final String __typename;

    @NotNull
    final GetOrderMenu_AndroidQuery.Recipe.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Recipe(@NotNull String __typename,
        @NotNull GetOrderMenu_AndroidQuery.Recipe.Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // Both members are required; Fragments.Mapper already throws before this point if
      // RecipeDetails could not be read.
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public GetOrderMenu_AndroidQuery.Recipe.Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Fragment fields are written into the same writer, so they appear beside __typename in
          // one flat object instead of under a separate key.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Recipe{"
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
      if (o instanceof GetOrderMenu_AndroidQuery.Recipe) {
        GetOrderMenu_AndroidQuery.Recipe that = (GetOrderMenu_AndroidQuery.Recipe) o;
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

    public static final class Mapper implements ResponseFieldMapper<GetOrderMenu_AndroidQuery.Recipe> {
      final GetOrderMenu_AndroidQuery.Recipe.Fragments.Mapper fragmentsFieldMapper = new GetOrderMenu_AndroidQuery.Recipe.Fragments.Mapper();

      @Override
      public GetOrderMenu_AndroidQuery.Recipe map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readConditional passes the recipe's typename as conditionalType, which Fragments.Mapper
        // uses to decide whether RecipeDetails applies.
        final GetOrderMenu_AndroidQuery.Recipe.Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<GetOrderMenu_AndroidQuery.Recipe.Fragments>() {
          @Override
          public GetOrderMenu_AndroidQuery.Recipe.Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new GetOrderMenu_AndroidQuery.Recipe(__typename, fragments);
      }
    }

    /**
     * Wraps the RecipeDetails fragment so the recipe's selected fields are reached through
     * recipeDetails() rather than as direct members.
     */
    public static class Fragments {
      @NotNull
      final RecipeDetails recipeDetails;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull RecipeDetails recipeDetails) {
        this.recipeDetails = Utils.checkNotNull(recipeDetails, "recipeDetails == null");
      }

      @NotNull
      public RecipeDetails recipeDetails() {
        return this.recipeDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final RecipeDetails $recipeDetails = recipeDetails;
            if ($recipeDetails != null) {
              $recipeDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "recipeDetails=" + recipeDetails
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof GetOrderMenu_AndroidQuery.Recipe.Fragments) {
          GetOrderMenu_AndroidQuery.Recipe.Fragments that = (GetOrderMenu_AndroidQuery.Recipe.Fragments) o;
          return this.recipeDetails.equals(that.recipeDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          // Example: h is 1000003 XOR the fragment's hash; there is no null case because
          // recipeDetails is required.
          h ^= recipeDetails.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements FragmentResponseFieldMapper<GetOrderMenu_AndroidQuery.Recipe.Fragments> {
        final RecipeDetails.Mapper recipeDetailsFieldMapper = new RecipeDetails.Mapper();

        @Override
        public @NotNull GetOrderMenu_AndroidQuery.Recipe.Fragments map(ResponseReader reader, @NotNull String conditionalType) {
          RecipeDetails recipeDetails = null;
          // A typename found in RecipeDetails.POSSIBLE_TYPES is mapped; any other typename leaves
          // recipeDetails null and checkNotNull then throws, so an unsupported recipe type stops
          // the parse instead of producing an empty recipe.
          if (RecipeDetails.POSSIBLE_TYPES.contains(conditionalType)) {
            recipeDetails = recipeDetailsFieldMapper.map(reader);
          }
          return new GetOrderMenu_AndroidQuery.Recipe.Fragments(Utils.checkNotNull(recipeDetails, "recipeDetails == null"));
        }
      }
    }
  }

  /**
   * Metadata of the menu, holding an optional list of quantity entries.
   */
  public static class Meta {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("quantities", "quantities", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @Nullable
    final List<GetOrderMenu_AndroidQuery.Quantity> quantities;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Meta(@NotNull String __typename,
        @Nullable List<GetOrderMenu_AndroidQuery.Quantity> quantities) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.quantities = quantities;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public List<GetOrderMenu_AndroidQuery.Quantity> quantities() {
      return this.quantities;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Each quantity is written as a nested object through its own marshaller, in list order.
          writer.writeList($responseFields[1], quantities, new ResponseWriter.ListWriter<GetOrderMenu_AndroidQuery.Quantity>() {
            @Override
            public void write(List<GetOrderMenu_AndroidQuery.Quantity> items, ResponseWriter.ListItemWriter listItemWriter) {
              for (GetOrderMenu_AndroidQuery.Quantity item : items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Meta{"
          + "__typename=" + __typename + ", "
          + "quantities=" + quantities
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetOrderMenu_AndroidQuery.Meta) {
        GetOrderMenu_AndroidQuery.Meta that = (GetOrderMenu_AndroidQuery.Meta) o;
        return this.__typename.equals(that.__typename)
         && ((this.quantities == null) ? (that.quantities == null) : this.quantities.equals(that.quantities));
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
        h ^= (quantities == null) ? 0 : quantities.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetOrderMenu_AndroidQuery.Meta> {
      final GetOrderMenu_AndroidQuery.Quantity.Mapper quantityFieldMapper = new GetOrderMenu_AndroidQuery.Quantity.Mapper();

      @Override
      public GetOrderMenu_AndroidQuery.Meta map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Each element is read as an object and handed to quantityFieldMapper, keeping server
        // order; a missing list stays null.
        final List<GetOrderMenu_AndroidQuery.Quantity> quantities = reader.readList($responseFields[1], new ResponseReader.ListReader<GetOrderMenu_AndroidQuery.Quantity>() {
          @Override
          public GetOrderMenu_AndroidQuery.Quantity read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<GetOrderMenu_AndroidQuery.Quantity>() {
              @Override
              public GetOrderMenu_AndroidQuery.Quantity read(ResponseReader reader) {
                return quantityFieldMapper.map(reader);
              }
            });
          }
        });
        return new GetOrderMenu_AndroidQuery.Meta(__typename, quantities);
      }
    }
  }

  /**
   * One quantity entry: its __typename plus a Fragments wrapper with the OrderMenuMetaQuantity
   * fields, quantity and displayText.
   */
  public static class Quantity {
    /**
     * Fragment marker for OrderMenuMetaQuantity; reading it passes this entry's typename to
     * Fragments.Mapper.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("OrderMenuMetaQuantity"))
    };

    @NotNull
    final String __typename;

    @NotNull
    final GetOrderMenu_AndroidQuery.Quantity.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Quantity(@NotNull String __typename,
        @NotNull GetOrderMenu_AndroidQuery.Quantity.Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public GetOrderMenu_AndroidQuery.Quantity.Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Writes the fragment's fields flat into the same object, right after __typename.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Quantity{"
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
      if (o instanceof GetOrderMenu_AndroidQuery.Quantity) {
        GetOrderMenu_AndroidQuery.Quantity that = (GetOrderMenu_AndroidQuery.Quantity) o;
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

    public static final class Mapper implements ResponseFieldMapper<GetOrderMenu_AndroidQuery.Quantity> {
      final GetOrderMenu_AndroidQuery.Quantity.Fragments.Mapper fragmentsFieldMapper = new GetOrderMenu_AndroidQuery.Quantity.Fragments.Mapper();

      @Override
      public GetOrderMenu_AndroidQuery.Quantity map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The typename supplied here decides in Fragments.Mapper whether the fragment is read at
        // all.
        final GetOrderMenu_AndroidQuery.Quantity.Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<GetOrderMenu_AndroidQuery.Quantity.Fragments>() {
          @Override
          public GetOrderMenu_AndroidQuery.Quantity.Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new GetOrderMenu_AndroidQuery.Quantity(__typename, fragments);
      }
    }

    /**
     * Wraps the OrderMenuMetaQuantity fragment for this quantity entry.
     */
    public static class Fragments {
      @NotNull
      final OrderMenuMetaQuantity orderMenuMetaQuantity;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull OrderMenuMetaQuantity orderMenuMetaQuantity) {
        this.orderMenuMetaQuantity = Utils.checkNotNull(orderMenuMetaQuantity, "orderMenuMetaQuantity == null");
      }

      @NotNull
      public OrderMenuMetaQuantity orderMenuMetaQuantity() {
        return this.orderMenuMetaQuantity;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final OrderMenuMetaQuantity $orderMenuMetaQuantity = orderMenuMetaQuantity;
            if ($orderMenuMetaQuantity != null) {
              $orderMenuMetaQuantity.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "orderMenuMetaQuantity=" + orderMenuMetaQuantity
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof GetOrderMenu_AndroidQuery.Quantity.Fragments) {
          GetOrderMenu_AndroidQuery.Quantity.Fragments that = (GetOrderMenu_AndroidQuery.Quantity.Fragments) o;
          return this.orderMenuMetaQuantity.equals(that.orderMenuMetaQuantity);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= orderMenuMetaQuantity.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements FragmentResponseFieldMapper<GetOrderMenu_AndroidQuery.Quantity.Fragments> {
        final OrderMenuMetaQuantity.Mapper orderMenuMetaQuantityFieldMapper = new OrderMenuMetaQuantity.Mapper();

        @Override
        public @NotNull GetOrderMenu_AndroidQuery.Quantity.Fragments map(ResponseReader reader, @NotNull String conditionalType) {
          OrderMenuMetaQuantity orderMenuMetaQuantity = null;
          // Same rule as for recipes: a typename outside OrderMenuMetaQuantity.POSSIBLE_TYPES
          // leaves the value null and checkNotNull throws, failing this entry's parse.
          if (OrderMenuMetaQuantity.POSSIBLE_TYPES.contains(conditionalType)) {
            orderMenuMetaQuantity = orderMenuMetaQuantityFieldMapper.map(reader);
          }
          return new GetOrderMenu_AndroidQuery.Quantity.Fragments(Utils.checkNotNull(orderMenuMetaQuantity, "orderMenuMetaQuantity == null"));
        }
      }
    }
  }

  /**
   * One menu filter: its __typename plus a Fragments wrapper holding the MenuFilter fields key,
   * name and isSelected.
   */
  public static class Filter {
    /**
     * Fragment marker for MenuFilter; reading it passes the filter's typename to Fragments.Mapper.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("MenuFilter"))
    };

    @NotNull
    final String __typename;

    @NotNull
    final GetOrderMenu_AndroidQuery.Filter.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Filter(@NotNull String __typename,
        @NotNull GetOrderMenu_AndroidQuery.Filter.Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public GetOrderMenu_AndroidQuery.Filter.Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Writes the MenuFilter fields flat into the same object, right after __typename.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Filter{"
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
      if (o instanceof GetOrderMenu_AndroidQuery.Filter) {
        GetOrderMenu_AndroidQuery.Filter that = (GetOrderMenu_AndroidQuery.Filter) o;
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

    public static final class Mapper implements ResponseFieldMapper<GetOrderMenu_AndroidQuery.Filter> {
      final GetOrderMenu_AndroidQuery.Filter.Fragments.Mapper fragmentsFieldMapper = new GetOrderMenu_AndroidQuery.Filter.Fragments.Mapper();

      @Override
      public GetOrderMenu_AndroidQuery.Filter map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The typename supplied here decides in Fragments.Mapper whether MenuFilter applies.
        final GetOrderMenu_AndroidQuery.Filter.Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<GetOrderMenu_AndroidQuery.Filter.Fragments>() {
          @Override
          public GetOrderMenu_AndroidQuery.Filter.Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new GetOrderMenu_AndroidQuery.Filter(__typename, fragments);
      }
    }

    /**
     * Wraps the MenuFilter fragment for this filter entry.
     */
    public static class Fragments {
      @NotNull
      final MenuFilter menuFilter;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull MenuFilter menuFilter) {
        this.menuFilter = Utils.checkNotNull(menuFilter, "menuFilter == null");
      }

      @NotNull
      public MenuFilter menuFilter() {
        return this.menuFilter;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final MenuFilter $menuFilter = menuFilter;
            if ($menuFilter != null) {
              $menuFilter.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "menuFilter=" + menuFilter
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof GetOrderMenu_AndroidQuery.Filter.Fragments) {
          GetOrderMenu_AndroidQuery.Filter.Fragments that = (GetOrderMenu_AndroidQuery.Filter.Fragments) o;
          return this.menuFilter.equals(that.menuFilter);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          // Example: h is 1000003 XOR the fragment's hash; menuFilter is required, so no null
          // branch is needed.
          h ^= menuFilter.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements FragmentResponseFieldMapper<GetOrderMenu_AndroidQuery.Filter.Fragments> {
        final MenuFilter.Mapper menuFilterFieldMapper = new MenuFilter.Mapper();

        @Override
        public @NotNull GetOrderMenu_AndroidQuery.Filter.Fragments map(ResponseReader reader, @NotNull String conditionalType) {
          MenuFilter menuFilter = null;
          // A typename outside MenuFilter.POSSIBLE_TYPES leaves menuFilter null and checkNotNull
          // throws, so such a filter stops the parse rather than being dropped.
          if (MenuFilter.POSSIBLE_TYPES.contains(conditionalType)) {
            menuFilter = menuFilterFieldMapper.map(reader);
          }
          return new GetOrderMenu_AndroidQuery.Filter.Fragments(Utils.checkNotNull(menuFilter, "menuFilter == null"));
        }
      }
    }
  }
}
