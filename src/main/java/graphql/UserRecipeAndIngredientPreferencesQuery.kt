/*
 * Fetches the member's chosen recipe and ingredient preferences, with no variables, and turns the
 * response into nested data classes. adapter() starts at DataAdapter, which passes the nested
 * object to UserRecipeAndIngredientPreferencesAdapter, which reads each list element through
 * RecipePreferenceAdapter or IngredientPreferenceAdapter. Those element adapters read each object
 * twice: once for __typename, then, after a rewind, through the fragment's own response adapter,
 * so each element keeps both its type name and a typed fragment. The companion builds the same
 * shape as compiled selections for rootField(), innermost first because they refer to one another.
 * Each toJson mirrors its fromJson key for key.
 */
package graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.checkFieldNotMissing
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import fragment.IngredientPreferenceFragment
import fragment.RecipePreferenceFragment
import fragment.adapter.IngredientPreferenceFragmentImpl_ResponseAdapter
import fragment.adapter.RecipePreferenceFragmentImpl_ResponseAdapter
import fragment.selections.IngredientPreferenceFragmentSelections
import fragment.selections.RecipePreferenceFragmentSelections

/**
 * query UserRecipeAndIngredientPreferences { userRecipeAndIngredientPreferences { recipePreferences { __typename ...RecipePreferenceFragment } ingredientPreferences { __typename ...IngredientPreferenceFragment } } } fragment RecipePreferenceFragment on RecipePreference { id name title description } fragment IngredientPreferenceFragment on IngredientPreference { id name }
 *
 * The recipe and ingredient preferences the signed-in member has chosen.
 */
public class UserRecipeAndIngredientPreferencesQuery : Query<UserRecipeAndIngredientPreferencesQuery.Data> {

    /**
     * With no variables there is nothing to compare, so any two instances are equal and share one
     * hash code.
     */
    public override fun equals(other: Any?): Boolean = other != null && other::class == this::class

    public override fun hashCode(): Int = this::class.hashCode()

    public override fun id(): String = OPERATION_ID

    public override fun document(): String = OPERATION_DOCUMENT

    public override fun name(): String = OPERATION_NAME

    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // This operation doesn't take any variables
    }

    public override fun adapter(): Adapter<Data> = DataAdapter.obj()

    public override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = QueryType
    )
        .selections(selections = ROOT_SELECTIONS)
        .build()

    /**
     * Null when the server sends null for the field or leaves it out.
     */
    public data class Data(
        public val userRecipeAndIngredientPreferences: UserRecipeAndIngredientPreferences?,
    ) : Query.Data

    /**
     * Each list may be null as a whole, but its elements are non-null, matching the
     * notNull().list() types in USER_RECIPE_AND_INGREDIENT_PREFERENCES_SELECTIONS.
     */
    public data class UserRecipeAndIngredientPreferences(
        public val recipePreferences: List<RecipePreference>?,
        public val ingredientPreferences: List<IngredientPreference>?,
    )

    /**
     * Keeps the type name beside the fragment data; RecipePreferenceAdapter fills both from the
     * same JSON object.
     */
    public data class RecipePreference(
        public val __typename: String,
        public val fragments: Fragments,
    ) {
        public data class Fragments(
            public val recipePreferenceFragment: RecipePreferenceFragment,
        )
    }

    public data class IngredientPreference(
        public val __typename: String,
        public val fragments: Fragments,
    ) {
        public data class Fragments(
            public val ingredientPreferenceFragment: IngredientPreferenceFragment,
        )
    }

    private object DataAdapter : Adapter<Data> {
        private val RESPONSE_NAMES: List<String> = listOf("userRecipeAndIngredientPreferences")

        /**
         * Reads until selectName gives anything but 0; an absent key leaves the field null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var userRecipeAndIngredientPreferences: UserRecipeAndIngredientPreferences? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // nullable() lets a JSON null through as Kotlin null, and obj() opens the
                    // nested object around the inner adapter.
                    0 -> userRecipeAndIngredientPreferences = UserRecipeAndIngredientPreferencesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Data(
                userRecipeAndIngredientPreferences = userRecipeAndIngredientPreferences,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("userRecipeAndIngredientPreferences")
            UserRecipeAndIngredientPreferencesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.userRecipeAndIngredientPreferences)
        }
    }

    private object UserRecipeAndIngredientPreferencesAdapter : Adapter<UserRecipeAndIngredientPreferences> {
        private val RESPONSE_NAMES: List<String> = listOf("recipePreferences", "ingredientPreferences")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserRecipeAndIngredientPreferences {
            var recipePreferences: List<RecipePreference>? = null
            var ingredientPreferences: List<IngredientPreference>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers each element's object so that RecipePreferenceAdapter can
                    // rewind over it. list() reads the array and nullable() accepts a null array.
                    // The element adapter itself is not wrapped in nullable(), matching the
                    // non-null element type.
                    0 -> recipePreferences = RecipePreferenceAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                    // The two keys may arrive in either order, because selectName matches them by
                    // name rather than by position.
                    1 -> ingredientPreferences = IngredientPreferenceAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return UserRecipeAndIngredientPreferences(
                recipePreferences = recipePreferences,
                ingredientPreferences = ingredientPreferences,
            )
        }

        /**
         * Writes both keys even when a list is null, using the same buffered element adapters as
         * fromJson.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserRecipeAndIngredientPreferences) {
            writer.name("recipePreferences")
            RecipePreferenceAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.recipePreferences)
            writer.name("ingredientPreferences")
            IngredientPreferenceAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.ingredientPreferences)
        }
    }

    private object RecipePreferenceAdapter : Adapter<RecipePreference> {
        private val RESPONSE_NAMES: List<String> = listOf("__typename")

        /**
         * First pass over one element: the loop keeps only __typename, and the fragment's fields
         * are read later from a rewound reader.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecipePreference {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Throws when __typename never appeared, so the !! below only ever sees a value that
            // was read.
            checkFieldNotMissing(__typename, "__typename")
            // Moves the reader back to the start of this element's object, which relies on the
            // obj(true) wrapping in the list adapter. The fragment adapter then reads the same
            // object from the start for id, name, title and description.
            reader.rewind()
            val recipePreferenceFragment = RecipePreferenceFragmentImpl_ResponseAdapter.RecipePreferenceFragment.fromJson(reader, customScalarAdapters)
            return RecipePreference(__typename = __typename!!, fragments = RecipePreference.Fragments(recipePreferenceFragment))
        }

        /**
         * Writes __typename, then hands the same writer to the fragment's adapter without opening
         * an object here; the enclosing object comes from obj(true) in the list adapter, mirroring
         * the rewound read in fromJson.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecipePreference) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            RecipePreferenceFragmentImpl_ResponseAdapter.RecipePreferenceFragment.toJson(writer, customScalarAdapters, value.fragments.recipePreferenceFragment)
        }
    }

    private object IngredientPreferenceAdapter : Adapter<IngredientPreference> {
        private val RESPONSE_NAMES: List<String> = listOf("__typename")

        /**
         * Uses the same two-pass read as RecipePreferenceAdapter: first __typename is read and
         * checked, then a rewind and a full read by the ingredient fragment's adapter, which takes
         * id and name.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IngredientPreference {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            checkFieldNotMissing(__typename, "__typename")
            // This rewind relies on the buffered obj(true) wrapping applied in
            // UserRecipeAndIngredientPreferencesAdapter.
            reader.rewind()
            val ingredientPreferenceFragment = IngredientPreferenceFragmentImpl_ResponseAdapter.IngredientPreferenceFragment.fromJson(reader, customScalarAdapters)
            return IngredientPreference(__typename = __typename!!, fragments = IngredientPreference.Fragments(ingredientPreferenceFragment))
        }

        /**
         * Writes __typename and then the fragment's fields through the same writer, in the same
         * order as fromJson reads them.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: IngredientPreference) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            IngredientPreferenceFragmentImpl_ResponseAdapter.IngredientPreferenceFragment.toJson(writer, customScalarAdapters, value.fragments.ingredientPreferenceFragment)
        }
    }

    public companion object {
        public const val OPERATION_ID: String = "a0a22ca3add0eee48f8c90888cf1f1ea691242c9d5fc46fe2cbd332c272f2bc8"

        /** The minimized document, as codegen sends it. */
        public val OPERATION_DOCUMENT: String
            get() = "query UserRecipeAndIngredientPreferences { userRecipeAndIngredientPreferences { recipePreferences { __typename ...RecipePreferenceFragment } ingredientPreferences { __typename ...IngredientPreferenceFragment } } } fragment RecipePreferenceFragment on RecipePreference { id name title description } fragment IngredientPreferenceFragment on IngredientPreference { id name }"

        public const val OPERATION_NAME: String = "UserRecipeAndIngredientPreferences"

        /**
         * The type of each __typename field, made notNull() in the element selections below.
         */
        private val GraphQLString: CustomScalarType = CustomScalarType("String", "kotlin.String")

        private val IngredientPreferenceType: ObjectType = ObjectType.Builder(name = "IngredientPreference").build()

        /**
         * Parent type of the root field that rootField() builds.
         */
        private val QueryType: ObjectType = ObjectType.Builder(name = "Query").build()

        private val RecipePreferenceType: ObjectType = ObjectType.Builder(name = "RecipePreference").build()

        private val UserRecipeAndIngredientPreferencesType: ObjectType = ObjectType.Builder(name = "UserRecipeAndIngredientPreferences").build()

        /**
         * Each recipe element selects __typename and spreads the fragment's own compiled
         * selections; possibleTypes holds only RecipePreference, the same type as the fragment's
         * condition.
         */
        private val RECIPE_PREFERENCE_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "__typename", type = GraphQLString.notNull()).build(),
            CompiledFragment.Builder(typeCondition = "RecipePreference", possibleTypes = listOf("RecipePreference")).selections(RecipePreferenceFragmentSelections.__root).build()
        )

        /**
         * Has the same shape as RECIPE_PREFERENCE_SELECTIONS, using the ingredient fragment's
         * selections and type.
         */
        private val INGREDIENT_PREFERENCE_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "__typename", type = GraphQLString.notNull()).build(),
            CompiledFragment.Builder(typeCondition = "IngredientPreference", possibleTypes = listOf("IngredientPreference")).selections(IngredientPreferenceFragmentSelections.__root).build()
        )

        /**
         * Both lists hold non-null elements while the lists themselves stay nullable. The element
         * selections and types must be declared above, because companion properties initialise
         * from top to bottom.
         */
        private val USER_RECIPE_AND_INGREDIENT_PREFERENCES_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "recipePreferences", type = RecipePreferenceType.notNull().list()).selections(RECIPE_PREFERENCE_SELECTIONS).build(),
            CompiledField.Builder(name = "ingredientPreferences", type = IngredientPreferenceType.notNull().list()).selections(INGREDIENT_PREFERENCE_SELECTIONS).build()
        )

        /**
         * The single root field; it refers to USER_RECIPE_AND_INGREDIENT_PREFERENCES_SELECTIONS,
         * so it has to be declared last.
         */
        private val ROOT_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "userRecipeAndIngredientPreferences", type = UserRecipeAndIngredientPreferencesType).selections(USER_RECIPE_AND_INGREDIENT_PREFERENCES_SELECTIONS).build()
        )
    }
}
