/*
 * Sends one GraphQL mutation that carries two lists of ids and reads back a single nullable
 * Boolean. The instance itself holds the variables: serializeVariables hands it to
 * VariablesAdapter, which writes both lists as JSON string arrays, and adapter() makes DataAdapter
 * the reader of the response's data object. rootField() and the companion's ROOT_SELECTIONS
 * describe the same one-field selection as a tree of compiled fields, with the two arguments bound
 * to the variables by name. As a data class, two mutations are equal only when both lists match
 * element by element and in the same order, so ["a","b"] and ["b","a"] differ.
 */
package graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

/**
 * mutation UpdateUserRecipeAndIngredientPreferences($recipePreferenceIds: [ID!]!, $ingredientPreferenceIds: [ID!]!) { updateUserRecipeAndIngredientPreferences(recipePreferenceIds: $recipePreferenceIds, ingredientPreferenceIds: $ingredientPreferenceIds) }
 *
 * Replaces the signed-in member's chosen preferences by these ids (of availableRecipeAndIngredientPreferences); true once saved.
 */
public data class UpdateUserRecipeAndIngredientPreferencesMutation(
    public val recipePreferenceIds: List<String>,
    public val ingredientPreferenceIds: List<String>,
) : Mutation<UpdateUserRecipeAndIngredientPreferencesMutation.Data> {

    public override fun id(): String = OPERATION_ID

    public override fun document(): String = OPERATION_DOCUMENT

    public override fun name(): String = OPERATION_NAME

    /**
     * The keys written here must match the $-variable names in the document, because the server
     * binds the arguments by name.
     */
    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() opens and closes the data object around DataAdapter, which itself only reads and
     * writes the fields inside it.
     */
    public override fun adapter(): Adapter<Data> = DataAdapter.obj()

    /**
     * A root field named data of the Mutation type, whose only child is the compiled mutation
     * field from ROOT_SELECTIONS.
     */
    public override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = MutationType
    )
        .selections(selections = ROOT_SELECTIONS)
        .build()

    /**
     * Nullable because the field type in ROOT_SELECTIONS is a plain Boolean, not notNull(); it
     * also stays null when the key is absent.
     */
    public data class Data(
        public val updateUserRecipeAndIngredientPreferences: Boolean?,
    ) : Mutation.Data

    /**
     * Serves writing only: fromJson throws, so variables are never parsed back into a mutation.
     */
    private object VariablesAdapter : Adapter<UpdateUserRecipeAndIngredientPreferencesMutation> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateUserRecipeAndIngredientPreferencesMutation =
            throw IllegalStateException("Input type used in output position")

        /**
         * Writes bare name/value pairs with no beginObject, so the writer must already be inside
         * the variables object. Each list keeps its order, and an empty list becomes []:
         * recipePreferenceIds = ["r1"] with ingredientPreferenceIds = [] gives
         * "recipePreferenceIds":["r1"],"ingredientPreferenceIds":[].
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateUserRecipeAndIngredientPreferencesMutation) {
            writer.name("recipePreferenceIds")
            StringAdapter.list().toJson(writer, customScalarAdapters, value.recipePreferenceIds)
            writer.name("ingredientPreferenceIds")
            StringAdapter.list().toJson(writer, customScalarAdapters, value.ingredientPreferenceIds)
        }
    }

    private object DataAdapter : Adapter<Data> {
        private val RESPONSE_NAMES: List<String> = listOf("updateUserRecipeAndIngredientPreferences")

        /**
         * Reads keys until selectName gives anything but index 0; a missing key leaves the result
         * null rather than failing.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var updateUserRecipeAndIngredientPreferences: Boolean? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> updateUserRecipeAndIngredientPreferences = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Data(
                updateUserRecipeAndIngredientPreferences = updateUserRecipeAndIngredientPreferences,
            )
        }

        /**
         * Writes the same single key, null included, so that toJson followed by fromJson gives
         * back an equal Data.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("updateUserRecipeAndIngredientPreferences")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.updateUserRecipeAndIngredientPreferences)
        }
    }

    public companion object {
        public const val OPERATION_ID: String = "1a7a7f042b330d4638c574b54b9e5e80d45992962f354e19333e1499772758e4"

        /** The minimized document, as codegen sends it. */
        public val OPERATION_DOCUMENT: String
            get() = "mutation UpdateUserRecipeAndIngredientPreferences(\$recipePreferenceIds: [ID!]!, \$ingredientPreferenceIds: [ID!]!) { updateUserRecipeAndIngredientPreferences(recipePreferenceIds: \$recipePreferenceIds, ingredientPreferenceIds: \$ingredientPreferenceIds) }"

        public const val OPERATION_NAME: String = "UpdateUserRecipeAndIngredientPreferences"

        private val GraphQLBoolean: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")

        private val MutationType: ObjectType = ObjectType.Builder(name = "Mutation").build()

        /**
         * Each CompiledVariable names a variable whose value comes from serializeVariables, so
         * these names must match the ones VariablesAdapter writes. The list is declared after
         * GraphQLBoolean and MutationType because companion properties initialise from top to
         * bottom.
         */
        private val ROOT_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "updateUserRecipeAndIngredientPreferences", type = GraphQLBoolean).arguments(listOf(CompiledArgument.Builder(name = "recipePreferenceIds", value = CompiledVariable("recipePreferenceIds")).build(), CompiledArgument.Builder(name = "ingredientPreferenceIds", value = CompiledVariable("ingredientPreferenceIds")).build())).build()
        )
    }
}
