/*
 * Describes a GraphQL query that fetches one recipe by its id, and turns the JSON response into
 * Kotlin objects and back. On the request side, serializeVariables writes the id through
 * VariablesAdapter. On the response side, adapter() returns DataAdapter, which reads the "recipe"
 * object with RecipeAdapter. RecipeAdapter reads __typename, rewinds the buffered object and hands
 * the whole object to the RecipeFragment response adapter, so every recipe field ends up in
 * Recipe.fragments.recipeFragment. rootField and the companion's selection lists give the runtime
 * the same selection as the document text, as a tree of compiled fields.
 */
package query

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.checkFieldNotMissing
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.notNull
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import fragment.RecipeFragment
import fragment.adapter.RecipeFragmentImpl_ResponseAdapter
import fragment.selections.RecipeFragmentSelections

/**
 * query Recipe($id: ID!) { recipe(id: $id) { __typename ...RecipeFragment } } fragment RecipeFragment on Recipe { id title subtitle description image { url } category { name } badge { name textColor backgroundColor } cookingTime { __typename ...DurationFragment } difficulty nutritionalInformation { key name per100g perPortion total unit } servings allergens { key name image { url } containedIn { name } } labels { name } ingredients { name nameWithQuantity image { url } } assumedIngredients { name } extraIngredients { name } steps { title description image { url } } cookingInfo { chef { name description bio image { url } } } attributes { rank key name isVisible } bookmarked options { id title type } optionTitle optionInfo { title description } video { url } summary webUrl } fragment DurationFragment on Duration { from to unit text }
 *
 * One recipe by id, with the signed-in member's bookmark.
 */
public data class RecipeQuery(
    public val id: String,
) : Query<RecipeQuery.Data> {

    /**
     * Returns the fixed OPERATION_ID from the companion; document and name below likewise return
     * companion constants, so every instance reports the same three values whatever its id.
     */
    public override fun id(): String = OPERATION_ID

    public override fun document(): String = OPERATION_DOCUMENT

    public override fun name(): String = OPERATION_NAME

    /**
     * Writes only the name "id" and its string value, so the writer must already be positioned
     * inside an open JSON object.
     */
    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() adds the opening and closing of the JSON object around DataAdapter, which itself only
     * reads and writes the fields inside it.
     */
    public override fun adapter(): Adapter<Data> = DataAdapter.obj()

    /**
     * The root is a field named "data" of type Query whose children are ROOT_SELECTIONS, so it
     * describes the same shape that DataAdapter parses.
     */
    public override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = QueryType
    )
        .selections(selections = ROOT_SELECTIONS)
        .build()

    /**
     * recipe is null both when the response holds "recipe": null and when the key is absent,
     * because DataAdapter starts from null.
     */
    public data class Data(
        public val recipe: Recipe?,
    ) : Query.Data

    /**
     * Only __typename is a direct field; all recipe data is reached through
     * fragments.recipeFragment.
     */
    public data class Recipe(
        public val __typename: String,
        public val fragments: Fragments,
    ) {
        public data class Fragments(
            public val recipeFragment: RecipeFragment,
        )
    }

    private object VariablesAdapter : Adapter<RecipeQuery> {
        /**
         * Variables only travel from client to server, so parsing them back into a RecipeQuery
         * always throws.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecipeQuery =
            throw IllegalStateException("Input type used in output position")

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecipeQuery) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }

    private object DataAdapter : Adapter<Data> {
        private val RESPONSE_NAMES: List<String> = listOf("recipe")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var recipe: Recipe? = null
            while (true) {
                // selectName gives the position of the next name in RESPONSE_NAMES; 0 is "recipe",
                // and any other result ends the loop.
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the recipe object so that RecipeAdapter can rewind inside
                    // it, and nullable() turns a JSON null into a null Recipe.
                    0 -> recipe = RecipeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Data(
                recipe = recipe,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("recipe")
            RecipeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.recipe)
        }
    }

    private object RecipeAdapter : Adapter<Recipe> {
        private val RESPONSE_NAMES: List<String> = listOf("__typename")

        /**
         * Reads the recipe object in two passes: first to find __typename, then the whole object
         * again for the fragment.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Recipe {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Fails the parse when the object carried no __typename, so __typename is non-null at
            // the !! below.
            checkFieldNotMissing(__typename, "__typename")
            // Returns to the start of the buffered object so the fragment adapter sees every
            // field, including the ones the first pass went over; this relies on the obj(true)
            // used in DataAdapter.
            reader.rewind()
            val recipeFragment = RecipeFragmentImpl_ResponseAdapter.RecipeFragment.fromJson(reader, customScalarAdapters)
            return Recipe(__typename = __typename!!, fragments = Recipe.Fragments(recipeFragment))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Recipe) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment's fields go into the same JSON object right after __typename, so the
            // written recipe is one flat object as the server sends it, not a nested "fragments"
            // entry.
            RecipeFragmentImpl_ResponseAdapter.RecipeFragment.toJson(writer, customScalarAdapters, value.fragments.recipeFragment)
        }
    }

    public companion object {
        public const val OPERATION_ID: String = "fdb91c98396e9abd3f515ca790d7723587df137053ace4a11815ee95b22fbe9a"

        /** The minimized document, as codegen sends it. */
        public val OPERATION_DOCUMENT: String
            get() = "query Recipe(\$id: ID!) { recipe(id: \$id) { __typename ...RecipeFragment } } fragment RecipeFragment on Recipe { id title subtitle description image { url } category { name } badge { name textColor backgroundColor } cookingTime { __typename ...DurationFragment } difficulty nutritionalInformation { key name per100g perPortion total unit } servings allergens { key name image { url } containedIn { name } } labels { name } ingredients { name nameWithQuantity image { url } } assumedIngredients { name } extraIngredients { name } steps { title description image { url } } cookingInfo { chef { name description bio image { url } } } attributes { rank key name isVisible } bookmarked options { id title type } optionTitle optionInfo { title description } video { url } summary webUrl } fragment DurationFragment on Duration { from to unit text }"

        public const val OPERATION_NAME: String = "Recipe"

        private val GraphQLString: CustomScalarType = CustomScalarType("String", "kotlin.String")

        private val QueryType: ObjectType = ObjectType.Builder(name = "Query").build()

        private val RecipeType: ObjectType = ObjectType.Builder(name = "Recipe").build()

        /**
         * Holds __typename as a non-null String, then an inline fragment on Recipe carrying
         * RecipeFragment's own selections. It is declared before ROOT_SELECTIONS because companion
         * properties are initialized top to bottom, and moving it below would leave
         * ROOT_SELECTIONS holding null.
         */
        private val RECIPE_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "__typename", type = GraphQLString.notNull()).build(),
            CompiledFragment.Builder(typeCondition = "Recipe", possibleTypes = listOf("Recipe")).selections(RecipeFragmentSelections.__root).build()
        )

        /**
         * recipe takes its id argument from the operation variable "id", which is the value
         * VariablesAdapter writes, and selects RECIPE_SELECTIONS beneath it.
         */
        private val ROOT_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "recipe", type = RecipeType).arguments(listOf(CompiledArgument.Builder(name = "id", value = CompiledVariable("id")).build())).selections(RECIPE_SELECTIONS).build()
        )
    }
}
