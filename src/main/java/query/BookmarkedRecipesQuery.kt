/*
 * Describes one GraphQL query with no variables for Apollo Kotlin and converts its JSON response
 * to nested data classes and back. The runtime calls adapter() to parse: DataAdapter reads
 * userBookmarks, UserBookmarksAdapter reads the recipes list, RecipeAdapter reads each entry's
 * recipe object, and Recipe1Adapter takes its __typename, then rewinds and hands the same object
 * to the shared RecipeFragment adapter. toJson walks the same chain in the other direction. The
 * companion object holds the operation's identity strings and the compiled selection tree that
 * rootField() returns, built leaf-first so that each list refers only to lists already
 * initialized.
 */
package query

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
import fragment.RecipeFragment
import fragment.adapter.RecipeFragmentImpl_ResponseAdapter
import fragment.selections.RecipeFragmentSelections

/**
 * query BookmarkedRecipes { userBookmarks { recipes { recipe { __typename ...RecipeFragment } } } } fragment RecipeFragment on Recipe { id title subtitle description image { url } category { name } badge { name textColor backgroundColor } cookingTime { __typename ...DurationFragment } difficulty nutritionalInformation { key name per100g perPortion total unit } servings allergens { key name image { url } containedIn { name } } labels { name } ingredients { name nameWithQuantity image { url } } assumedIngredients { name } extraIngredients { name } steps { title description image { url } } cookingInfo { chef { name description bio image { url } } } attributes { rank key name isVisible } bookmarked options { id title type } optionTitle optionInfo { title description } video { url } summary webUrl } fragment DurationFragment on Duration { from to unit text }
 *
 * The signed-in member's bookmarked recipes, latest bookmark first.
 */
public class BookmarkedRecipesQuery : Query<BookmarkedRecipesQuery.Data> {

    /**
     * With no variables, every instance asks for the same data, so any two instances of this class
     * compare equal and share the class's hash code.
     */
    public override fun equals(other: Any?): Boolean = other != null && other::class == this::class

    public override fun hashCode(): Int = this::class.hashCode()

    /**
     * id() returns the fixed companion constant unchanged; nothing here derives it from the
     * document at run time.
     */
    public override fun id(): String = OPERATION_ID

    public override fun document(): String = OPERATION_DOCUMENT

    public override fun name(): String = OPERATION_NAME

    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // This operation doesn't take any variables
    }

    /**
     * obj() wraps DataAdapter so that the reader enters the top-level data object before
     * DataAdapter's field loop runs and leaves it afterwards.
     */
    public override fun adapter(): Adapter<Data> = DataAdapter.obj()

    /**
     * Root of the compiled selection tree, typed as Query; its children come from ROOT_SELECTIONS
     * in the companion object.
     */
    public override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = QueryType
    )
        .selections(selections = ROOT_SELECTIONS)
        .build()

    /**
     * userBookmarks is null both when the response holds null for it and when the field is absent,
     * because the parse local starts as null.
     */
    public data class Data(
        public val userBookmarks: UserBookmarks?,
    ) : Query.Data

    public data class UserBookmarks(
        public val recipes: List<Recipe>?,
    )

    /**
     * One bookmark entry; recipe is non-null because RecipeAdapter refuses to build an entry
     * without it.
     */
    public data class Recipe(
        public val recipe: Recipe1,
    )

    /**
     * Keeps the concrete __typename next to the recipe fields that the fragment adapter parsed,
     * which are reached through fragments.recipeFragment.
     */
    public data class Recipe1(
        public val __typename: String,
        public val fragments: Fragments,
    ) {
        public data class Fragments(
            public val recipeFragment: RecipeFragment,
        )
    }

    private object DataAdapter : Adapter<Data> {
        private val RESPONSE_NAMES: List<String> = listOf("userBookmarks")

        /**
         * Reads fields until selectName returns an index that the when doesn't list, then builds
         * Data from whatever was collected.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var userBookmarks: UserBookmarks? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // nullable() turns a JSON null into a Kotlin null without calling the inner
                    // adapter; otherwise obj() opens the object and UserBookmarksAdapter reads its
                    // body.
                    0 -> userBookmarks = UserBookmarksAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Data(
                userBookmarks = userBookmarks,
            )
        }

        /**
         * Writes only the field body; the obj() wrapper that adapter() adds writes the enclosing
         * braces.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("userBookmarks")
            UserBookmarksAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.userBookmarks)
        }
    }

    private object UserBookmarksAdapter : Adapter<UserBookmarks> {
        private val RESPONSE_NAMES: List<String> = listOf("recipes")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserBookmarks {
            var recipes: List<Recipe>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // list().nullable() maps a JSON null to a null list and reads each element as
                    // an object through RecipeAdapter; for "recipes": null the result is null, and
                    // for "recipes": [] it is an empty list.
                    0 -> recipes = RecipeAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return UserBookmarks(
                recipes = recipes,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserBookmarks) {
            writer.name("recipes")
            RecipeAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.recipes)
        }
    }

    private object RecipeAdapter : Adapter<Recipe> {
        private val RESPONSE_NAMES: List<String> = listOf("recipe")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Recipe {
            var recipe: Recipe1? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the whole recipe object, which lets Recipe1Adapter rewind
                    // and read it a second time.
                    0 -> recipe = Recipe1Adapter.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // checkFieldNotMissing throws when recipe never appeared, so the !! below cannot fail
            // on a missing field.
            checkFieldNotMissing(recipe, "recipe")
            return Recipe(
                recipe = recipe!!,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Recipe) {
            writer.name("recipe")
            Recipe1Adapter.obj(true).toJson(writer, customScalarAdapters, value.recipe)
        }
    }

    private object Recipe1Adapter : Adapter<Recipe1> {
        private val RESPONSE_NAMES: List<String> = listOf("__typename")

        /**
         * The first pass collects only __typename; RESPONSE_NAMES lists no other name.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Recipe1 {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            checkFieldNotMissing(__typename, "__typename")
            // Returns to the start of the buffered object so that the fragment adapter sees every
            // field; this relies on RecipeAdapter opening the object with obj(true).
            reader.rewind()
            val recipeFragment = RecipeFragmentImpl_ResponseAdapter.RecipeFragment.fromJson(reader, customScalarAdapters)
            return Recipe1(__typename = __typename!!, fragments = Recipe1.Fragments(recipeFragment))
        }

        /**
         * Writes __typename, then lets the fragment adapter append its fields to the same open
         * object, so the output is one flat object rather than a nested fragments key.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Recipe1) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            RecipeFragmentImpl_ResponseAdapter.RecipeFragment.toJson(writer, customScalarAdapters, value.fragments.recipeFragment)
        }
    }

    public companion object {
        /**
         * id() returns this value as is; nothing in this class checks it against
         * OPERATION_DOCUMENT.
         */
        public const val OPERATION_ID: String = "cf17176c82fe9ed99eba08a81bf461ac7df5d2bb7ed99667aecd96b54152f3b1"

        /** The minimized document, as codegen sends it. */
        public val OPERATION_DOCUMENT: String
            get() = "query BookmarkedRecipes { userBookmarks { recipes { recipe { __typename ...RecipeFragment } } } } fragment RecipeFragment on Recipe { id title subtitle description image { url } category { name } badge { name textColor backgroundColor } cookingTime { __typename ...DurationFragment } difficulty nutritionalInformation { key name per100g perPortion total unit } servings allergens { key name image { url } containedIn { name } } labels { name } ingredients { name nameWithQuantity image { url } } assumedIngredients { name } extraIngredients { name } steps { title description image { url } } cookingInfo { chef { name description bio image { url } } } attributes { rank key name isVisible } bookmarked options { id title type } optionTitle optionInfo { title description } video { url } summary webUrl } fragment DurationFragment on Duration { from to unit text }"

        public const val OPERATION_NAME: String = "BookmarkedRecipes"

        /**
         * Scalar descriptor that maps GraphQL String to kotlin.String; it is used for the non-null
         * __typename selection.
         */
        private val GraphQLString: CustomScalarType = CustomScalarType("String", "kotlin.String")

        private val QueryType: ObjectType = ObjectType.Builder(name = "Query").build()

        /**
         * Recipe1Type and RecipeType both name the schema type Recipe; the first types the nested
         * recipe field and the second types the items of recipes.
         */
        private val Recipe1Type: ObjectType = ObjectType.Builder(name = "Recipe").build()

        private val RecipeType: ObjectType = ObjectType.Builder(name = "Recipe").build()

        private val UserBookmarksType: ObjectType = ObjectType.Builder(name = "UserBookmarks").build()

        /**
         * Declared before RECIPE_SELECTIONS because companion properties initialize from top to
         * bottom. The fragment selection applies only when the type is Recipe and pulls in
         * RecipeFragmentSelections.__root.
         */
        private val RECIPE1_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "__typename", type = GraphQLString.notNull()).build(),
            CompiledFragment.Builder(typeCondition = "Recipe", possibleTypes = listOf("Recipe")).selections(RecipeFragmentSelections.__root).build()
        )

        private val RECIPE_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "recipe", type = Recipe1Type.notNull()).selections(RECIPE1_SELECTIONS).build()
        )

        /**
         * RecipeType.notNull().list() allows a null list but not null items, as in
         * UserBookmarks.recipes.
         */
        private val USER_BOOKMARKS_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "recipes", type = RecipeType.notNull().list()).selections(RECIPE_SELECTIONS).build()
        )

        /**
         * userBookmarks has no notNull(), in line with the nullable Data.userBookmarks.
         */
        private val ROOT_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "userBookmarks", type = UserBookmarksType).selections(USER_BOOKMARKS_SELECTIONS).build()
        )
    }
}
