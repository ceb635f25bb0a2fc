/*
 * Models a recipe fragment that comes back in one of two shapes. An OrderRecipe adds quantity, a
 * recommended flag and a category, while any other recipe type has only the shared fields. The
 * top-level Mapper first tries the OrderRecipe inline fragment and falls back to AsRecipeInterface
 * when that yields null, so callers receive one of the two classes behind the RecipeDetails
 * interface. Both shapes share the Image and Attribute value types and their mappers. Each shape
 * writes itself back through marshaller using the same $responseFields order its Mapper reads.
 * Every value class caches its toString and hashCode after first use.
 */
package apollo.fragment;

import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Common view over both shapes. Callers that need the OrderRecipe-only fields must check for
 * AsOrderRecipe and cast to it.
 */
public interface RecipeDetails extends GraphqlFragment {
  @NotNull
  String __typename();

  @Nullable
  Integer id();

  @Nullable
  String title();

  @Nullable
  String subtitle();

  @Nullable
  RecipeDetails.Image image();

  @Nullable
  List<RecipeDetails.Attribute> attributes();

  /**
   * image takes its size from the $imgSize variable, so an operation using this fragment has to
   * declare that variable. The on OrderRecipe block holds what AsOrderRecipe carries beyond the
   * shared fields.
   */
  @NotNull
  String FRAGMENT_DEFINITION = "fragment RecipeDetails on RecipeInterface {\n"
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
      + "}";

  /**
   * The two concrete type names this fragment covers. Mapper checks only for OrderRecipe to choose
   * the extended shape.
   */
  @NotNull
  List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
      "OrderRecipe",
      "Recipe"
  ));

  /**
   * Each shape returns a marshaller over its own descriptor array, so an AsOrderRecipe also writes
   * the three OrderRecipe fields.
   */
  @Override
  ResponseFieldMarshaller marshaller();

  /**
   * Shape used when the object's type name is OrderRecipe. It carries the shared fields plus
   * quantity, isRecommended and category.
   */
  class AsOrderRecipe implements RecipeDetails {
    /**
     * Indexes 0 to 5 match AsRecipeInterface's array entry for entry, and 6 to 8 hold the
     * OrderRecipe extras; marshaller and Mapper both rely on this order. Entry 4 binds image's
     * size argument to the imgSize variable, as in the fragment text.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("id", "id", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("title", "title", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("subtitle", "subtitle", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("image", "image", new UnmodifiableMapBuilder<String, Object>(1)
        .put("size", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "imgSize")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("attributes", "attributes", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("quantity", "quantity", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("isRecommended", "isRecommended", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("category", "category", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @Nullable
    final Integer id;

    @Nullable
    final String title;

    @Nullable
    final String subtitle;

    @Nullable
    final RecipeDetails.Image image;

    @Nullable
    final List<RecipeDetails.Attribute> attributes;

    /**
     * Primitive, matching the non-optional descriptor at index 6; unlike id, it has no null state.
     */
    final int quantity;

    @Nullable
    final Boolean isRecommended;

    @Nullable
    final RecipeDetails.Category category;

    /**
     * Cached results. The separate flag below tells a real hash of 0 apart from one not yet
     * computed.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public AsOrderRecipe(@NotNull String __typename, @Nullable Integer id, @Nullable String title,
        @Nullable String subtitle, @Nullable RecipeDetails.Image image,
        @Nullable List<RecipeDetails.Attribute> attributes, int quantity,
        @Nullable Boolean isRecommended, @Nullable RecipeDetails.Category category) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = id;
      this.title = title;
      this.subtitle = subtitle;
      this.image = image;
      this.attributes = attributes;
      // Stored as given, with no range check, so zero or negative quantities are kept.
      this.quantity = quantity;
      this.isRecommended = isRecommended;
      this.category = category;
    }

    @Override
    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Override
    @Nullable
    public Integer id() {
      return this.id;
    }

    @Override
    @Nullable
    public String title() {
      return this.title;
    }

    @Override
    @Nullable
    public String subtitle() {
      return this.subtitle;
    }

    @Override
    @Nullable
    public RecipeDetails.Image image() {
      return this.image;
    }

    @Override
    @Nullable
    public List<RecipeDetails.Attribute> attributes() {
      return this.attributes;
    }

    public int quantity() {
      return this.quantity;
    }

    @Nullable
    public Boolean isRecommended() {
      return this.isRecommended;
    }

    @Nullable
    public RecipeDetails.Category category() {
      return this.category;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], id);
          writer.writeString($responseFields[2], title);
          writer.writeString($responseFields[3], subtitle);
          // Nested objects are written through their own marshaller, or as null when absent.
          writer.writeObject($responseFields[4], image != null ? image.marshaller() : null);
          writer.writeList($responseFields[5], attributes, new ResponseWriter.ListWriter<RecipeDetails.Attribute>() {
            @Override
            public void write(List<RecipeDetails.Attribute> items, ResponseWriter.ListItemWriter listItemWriter) {
              // Each attribute must be non-null, since marshaller() is called on it directly.
              for (RecipeDetails.Attribute item : items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
          writer.writeInt($responseFields[6], quantity);
          // isRecommended is boxed and may be written as null.
          writer.writeBoolean($responseFields[7], isRecommended);
          writer.writeObject($responseFields[8], category != null ? category.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built once from all nine fields; later calls return the cached string.
      if ($toString == null) {
        $toString = "AsOrderRecipe{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "title=" + title + ", "
          + "subtitle=" + subtitle + ", "
          + "image=" + image + ", "
          + "attributes=" + attributes + ", "
          + "quantity=" + quantity + ", "
          + "isRecommended=" + isRecommended + ", "
          + "category=" + category
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof RecipeDetails.AsOrderRecipe) {
        RecipeDetails.AsOrderRecipe that = (RecipeDetails.AsOrderRecipe) o;
        // Only another AsOrderRecipe can be equal. An AsRecipeInterface with identical shared
        // fields is not, because the instanceof check names this class.
        return this.__typename.equals(that.__typename)
         && (this.id == null ? that.id == null : this.id.equals(that.id))
         && (this.title == null ? that.title == null : this.title.equals(that.title))
         && (this.subtitle == null ? that.subtitle == null : this.subtitle.equals(that.subtitle))
         && (this.image == null ? that.image == null : this.image.equals(that.image))
         && (this.attributes == null ? that.attributes == null : this.attributes.equals(that.attributes))
         && this.quantity == that.quantity
         && (this.isRecommended == null ? that.isRecommended == null : this.isRecommended.equals(that.isRecommended))
         && (this.category == null ? that.category == null : this.category.equals(that.category));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Folds the nine fields in constructor order. Changing the order of these steps changes
        // every hash but not equality.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (subtitle == null) ? 0 : subtitle.hashCode();
        h *= 1000003;
        h ^= (image == null) ? 0 : image.hashCode();
        h *= 1000003;
        h ^= (attributes == null) ? 0 : attributes.hashCode();
        h *= 1000003;
        // quantity is XORed in as its own value; for example, quantity 2 flips the second-lowest
        // bit of the running hash.
        h ^= quantity;
        h *= 1000003;
        // Boolean hashes are 1231 for true and 1237 for false; null counts as 0.
        h ^= (isRecommended == null) ? 0 : isRecommended.hashCode();
        h *= 1000003;
        h ^= (category == null) ? 0 : category.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<RecipeDetails.AsOrderRecipe> {
      /**
       * Sub-mappers are created once per mapper and reused for every image, attribute and category
       * it reads.
       */
      final RecipeDetails.Image.Mapper imageFieldMapper = new RecipeDetails.Image.Mapper();

      final RecipeDetails.Attribute.Mapper attributeFieldMapper = new RecipeDetails.Attribute.Mapper();

      final RecipeDetails.Category.Mapper categoryFieldMapper = new RecipeDetails.Category.Mapper();

      @Override
      public RecipeDetails.AsOrderRecipe map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Integer id = reader.readInt($responseFields[1]);
        final String title = reader.readString($responseFields[2]);
        final String subtitle = reader.readString($responseFields[3]);
        // readObject hands the nested object's reader to the Image mapper; the result may be null,
        // as the descriptor is optional.
        final RecipeDetails.Image image = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<RecipeDetails.Image>() {
          @Override
          public RecipeDetails.Image read(ResponseReader reader) {
            return imageFieldMapper.map(reader);
          }
        });
        // Each list element is read as a nested object and mapped by the shared Attribute mapper;
        // the list itself may be null.
        final List<RecipeDetails.Attribute> attributes = reader.readList($responseFields[5], new ResponseReader.ListReader<RecipeDetails.Attribute>() {
          @Override
          public RecipeDetails.Attribute read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<RecipeDetails.Attribute>() {
              @Override
              public RecipeDetails.Attribute read(ResponseReader reader) {
                return attributeFieldMapper.map(reader);
              }
            });
          }
        });
        // The reader's boxed result is unboxed into int here, so a null would throw
        // NullPointerException.
        final int quantity = reader.readInt($responseFields[6]);
        final Boolean isRecommended = reader.readBoolean($responseFields[7]);
        // category is mapped only in this shape; a null category stays null.
        final RecipeDetails.Category category = reader.readObject($responseFields[8], new ResponseReader.ObjectReader<RecipeDetails.Category>() {
          @Override
          public RecipeDetails.Category read(ResponseReader reader) {
            return categoryFieldMapper.map(reader);
          }
        });
        // Argument order must match the constructor's parameters, which follow $responseFields.
        return new RecipeDetails.AsOrderRecipe(__typename, id, title, subtitle, image, attributes, quantity, isRecommended, category);
      }
    }
  }

  /**
   * Fallback shape used for any recipe whose type name is not OrderRecipe, for example Recipe. It
   * holds only the shared fields.
   */
  class AsRecipeInterface implements RecipeDetails {
    /**
     * The same six descriptors as the first six of AsOrderRecipe, so both shapes read and write
     * the shared fields identically.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("id", "id", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("title", "title", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("subtitle", "subtitle", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("image", "image", new UnmodifiableMapBuilder<String, Object>(1)
        .put("size", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "imgSize")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("attributes", "attributes", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @Nullable
    final Integer id;

    @Nullable
    final String title;

    @Nullable
    final String subtitle;

    @Nullable
    final RecipeDetails.Image image;

    @Nullable
    final List<RecipeDetails.Attribute> attributes;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public AsRecipeInterface(@NotNull String __typename, @Nullable Integer id,
        @Nullable String title, @Nullable String subtitle, @Nullable RecipeDetails.Image image,
        @Nullable List<RecipeDetails.Attribute> attributes) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = id;
      this.title = title;
      this.subtitle = subtitle;
      this.image = image;
      this.attributes = attributes;
    }

    @Override
    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Override
    @Nullable
    public Integer id() {
      return this.id;
    }

    @Override
    @Nullable
    public String title() {
      return this.title;
    }

    @Override
    @Nullable
    public String subtitle() {
      return this.subtitle;
    }

    @Override
    @Nullable
    public RecipeDetails.Image image() {
      return this.image;
    }

    @Override
    @Nullable
    public List<RecipeDetails.Attribute> attributes() {
      return this.attributes;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], id);
          writer.writeString($responseFields[2], title);
          writer.writeString($responseFields[3], subtitle);
          // A null image is written as null instead of calling marshaller on it.
          writer.writeObject($responseFields[4], image != null ? image.marshaller() : null);
          writer.writeList($responseFields[5], attributes, new ResponseWriter.ListWriter<RecipeDetails.Attribute>() {
            @Override
            public void write(List<RecipeDetails.Attribute> items, ResponseWriter.ListItemWriter listItemWriter) {
              for (RecipeDetails.Attribute item : items) {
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
        $toString = "AsRecipeInterface{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "title=" + title + ", "
          + "subtitle=" + subtitle + ", "
          + "image=" + image + ", "
          + "attributes=" + attributes
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof RecipeDetails.AsRecipeInterface) {
        RecipeDetails.AsRecipeInterface that = (RecipeDetails.AsRecipeInterface) o;
        // Equality requires the same class: comparing an AsRecipeInterface with an AsOrderRecipe
        // gives false even when all the shared fields match.
        return this.__typename.equals(that.__typename)
         && (this.id == null ? that.id == null : this.id.equals(that.id))
         && (this.title == null ? that.title == null : this.title.equals(that.title))
         && (this.subtitle == null ? that.subtitle == null : this.subtitle.equals(that.subtitle))
         && (this.image == null ? that.image == null : this.image.equals(that.image))
         && (this.attributes == null ? that.attributes == null : this.attributes.equals(that.attributes));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The same multiply-then-XOR fold as AsOrderRecipe, but it stops after attributes.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (subtitle == null) ? 0 : subtitle.hashCode();
        h *= 1000003;
        h ^= (image == null) ? 0 : image.hashCode();
        h *= 1000003;
        h ^= (attributes == null) ? 0 : attributes.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<RecipeDetails.AsRecipeInterface> {
      /**
       * This shape's own Image and Attribute mappers, separate from those held by AsOrderRecipe's
       * mapper.
       */
      final RecipeDetails.Image.Mapper imageFieldMapper = new RecipeDetails.Image.Mapper();

      final RecipeDetails.Attribute.Mapper attributeFieldMapper = new RecipeDetails.Attribute.Mapper();

      @Override
      public RecipeDetails.AsRecipeInterface map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Integer id = reader.readInt($responseFields[1]);
        final String title = reader.readString($responseFields[2]);
        final String subtitle = reader.readString($responseFields[3]);
        final RecipeDetails.Image image = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<RecipeDetails.Image>() {
          @Override
          public RecipeDetails.Image read(ResponseReader reader) {
            return imageFieldMapper.map(reader);
          }
        });
        final List<RecipeDetails.Attribute> attributes = reader.readList($responseFields[5], new ResponseReader.ListReader<RecipeDetails.Attribute>() {
          @Override
          public RecipeDetails.Attribute read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<RecipeDetails.Attribute>() {
              @Override
              public RecipeDetails.Attribute read(ResponseReader reader) {
                return attributeFieldMapper.map(reader);
              }
            });
          }
        });
        // Built from the six shared values in constructor order.
        return new RecipeDetails.AsRecipeInterface(__typename, id, title, subtitle, image, attributes);
      }
    }
  }

  /**
   * The image selected with the size argument; url is optional.
   */
  class Image {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("url", "url", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @Nullable
    final String url;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Image(@NotNull String __typename, @Nullable String url) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.url = url;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public String url() {
      return this.url;
    }

    /**
     * Called from a recipe's marshaller through writeObject, and writes __typename and then url
     * with this class's descriptors.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], url);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Image{"
          + "__typename=" + __typename + ", "
          + "url=" + url
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof RecipeDetails.Image) {
        RecipeDetails.Image that = (RecipeDetails.Image) o;
        // Two images are equal when the type names match and both urls are equal or both are null.
        return this.__typename.equals(that.__typename)
         && (this.url == null ? that.url == null : this.url.equals(that.url));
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
        // Example with a null url: h = (1000003 ^ __typename.hashCode()) * 1000003, with nothing
        // XORed in afterwards.
        h ^= (url == null) ? 0 : url.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the two fields in descriptor order; only __typename is required by the constructor.
     */
    public static final class Mapper implements ResponseFieldMapper<RecipeDetails.Image> {
      @Override
      public RecipeDetails.Image map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String url = reader.readString($responseFields[1]);
        return new RecipeDetails.Image(__typename, url);
      }
    }
  }

  /**
   * One entry of a recipe's attributes list; key is optional.
   */
  class Attribute {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("key", "key", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @Nullable
    final String key;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Attribute(@NotNull String __typename, @Nullable String key) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.key = key;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public String key() {
      return this.key;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], key);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Attribute{"
          + "__typename=" + __typename + ", "
          + "key=" + key
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof RecipeDetails.Attribute) {
        RecipeDetails.Attribute that = (RecipeDetails.Attribute) o;
        // Two attributes with null keys are equal when their type names match.
        return this.__typename.equals(that.__typename)
         && (this.key == null ? that.key == null : this.key.equals(that.key));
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
        h ^= (key == null) ? 0 : key.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<RecipeDetails.Attribute> {
      @Override
      public RecipeDetails.Attribute map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String key = reader.readString($responseFields[1]);
        return new RecipeDetails.Attribute(__typename, key);
      }
    }
  }

  /**
   * Category of an OrderRecipe; only AsOrderRecipe refers to it.
   */
  class Category {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("displayText", "displayText", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @Nullable
    final String displayText;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Category(@NotNull String __typename, @Nullable String displayText) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.displayText = displayText;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public String displayText() {
      return this.displayText;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], displayText);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Category{"
          + "__typename=" + __typename + ", "
          + "displayText=" + displayText
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof RecipeDetails.Category) {
        RecipeDetails.Category that = (RecipeDetails.Category) o;
        // Two categories with null displayText are equal when their type names match.
        return this.__typename.equals(that.__typename)
         && (this.displayText == null ? that.displayText == null : this.displayText.equals(that.displayText));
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
        h ^= (displayText == null) ? 0 : displayText.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<RecipeDetails.Category> {
      @Override
      public RecipeDetails.Category map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String displayText = reader.readString($responseFields[1]);
        return new RecipeDetails.Category(__typename, displayText);
      }
    }
  }

  /**
   * Entry point for mapping any RecipeDetails object; it chooses between the two shapes.
   */
  final class Mapper implements ResponseFieldMapper<RecipeDetails> {
    /**
     * Both shape mappers are created once per top-level mapper and reused on each map call.
     */
    final RecipeDetails.AsOrderRecipe.Mapper asOrderRecipeFieldMapper = new RecipeDetails.AsOrderRecipe.Mapper();

    final RecipeDetails.AsRecipeInterface.Mapper asRecipeInterfaceFieldMapper = new RecipeDetails.AsRecipeInterface.Mapper();

    @Override
    public RecipeDetails map(ResponseReader reader) {
      // Builds an inline-fragment descriptor keyed on __typename that lists only OrderRecipe. The
      // callback maps the full OrderRecipe shape with the reader it is given.
      final RecipeDetails.AsOrderRecipe asOrderRecipe = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("OrderRecipe")), new ResponseReader.ConditionalTypeReader<RecipeDetails.AsOrderRecipe>() {
        @Override
        public RecipeDetails.AsOrderRecipe read(String conditionalType, ResponseReader reader) {
          return asOrderRecipeFieldMapper.map(reader);
        }
      });
      // A non-null result means the type matched; for example, a type name of OrderRecipe returns
      // an AsOrderRecipe here.
      if (asOrderRecipe != null) {
        return asOrderRecipe;
      }
      // Otherwise, for example for Recipe, the same reader is mapped for the shared fields only.
      return asRecipeInterfaceFieldMapper.map(reader);
    }
  }
}
