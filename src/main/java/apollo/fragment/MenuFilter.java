/*
 * Holds one menu filter from a GraphQL response: a type name, a required key, an optional display
 * name and a selected flag. Mapper reads the four values in $responseFields order and builds the
 * immutable object. marshaller writes them back in the same order with the same descriptors.
 * toString and hashCode are cached after first use.
 */
package apollo.fragment;

import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MenuFilter implements GraphqlFragment {
  public static final String FRAGMENT_DEFINITION = "fragment MenuFilter on MenuFilter {\n"
      + "  __typename\n"
      + "  key\n"
      + "  name\n"
      + "  isSelected\n"
      + "}";

  @NotNull
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
      "MenuFilter"
  ));

  /**
   * Descriptors indexed 0 to 3 by both marshaller and Mapper. Only name is declared optional, and
   * isSelected's non-optional declaration matches its primitive boolean field.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("key", "key", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forBoolean("isSelected", "isSelected", null, false, Collections.<ResponseField.Condition>emptyList())
  };

  @NotNull
  final String __typename;

  @NotNull
  final String key;

  @Nullable
  final String name;

  /**
   * Primitive, so it has no null state.
   */
  final boolean isSelected;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  public MenuFilter(@NotNull String __typename, @NotNull String key, @Nullable String name,
      boolean isSelected) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    // key is required along with __typename; a null for either stops construction here.
    this.key = Utils.checkNotNull(key, "key == null");
    this.name = name;
    this.isSelected = isSelected;
  }

  @NotNull
  public String __typename() {
    return this.__typename;
  }

  @NotNull
  public String key() {
    return this.key;
  }

  @Nullable
  public String name() {
    return this.name;
  }

  public boolean isSelected() {
    return this.isSelected;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeString($responseFields[1], key);
        writer.writeString($responseFields[2], name);
        writer.writeBoolean($responseFields[3], isSelected);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "MenuFilter{"
        + "__typename=" + __typename + ", "
        + "key=" + key + ", "
        + "name=" + name + ", "
        + "isSelected=" + isSelected
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MenuFilter) {
      MenuFilter that = (MenuFilter) o;
      // __typename and key compare directly because the constructor guarantees they are non-null;
      // name compares null-safely.
      return this.__typename.equals(that.__typename)
       && this.key.equals(that.key)
       && (this.name == null ? that.name == null : this.name.equals(that.name))
       && this.isSelected == that.isSelected;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and then XORs in each field's hash, in field order, with a null name
    // counting as 0.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= key.hashCode();
      h *= 1000003;
      h ^= (name == null) ? 0 : name.hashCode();
      h *= 1000003;
      // Boolean.hashCode gives 1231 for true and 1237 for false, so the last step XORs in one of
      // those values and not 1 or 0.
      h ^= Boolean.valueOf(isSelected).hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<MenuFilter> {
    @Override
    public MenuFilter map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      final String key = reader.readString($responseFields[1]);
      final String name = reader.readString($responseFields[2]);
      // Assigned to a primitive, so the reader's boxed result is unboxed here; a null would throw
      // NullPointerException.
      final boolean isSelected = reader.readBoolean($responseFields[3]);
      return new MenuFilter(__typename, key, name, isSelected);
    }
  }
}
