/*
 * Describes a mutation that takes a non-null Int recipeId and whose result is a bare Boolean with
 * no sub-selection. serializeVariables sends recipeId, adapter() reads the single createBookmark
 * key back into Data, and rootField() restates the same field and argument as a CompiledField
 * tree. All identifying text comes from companion constants shared by every instance.
 */
package mutation

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * mutation CreateBookmark($recipeId: Int!) { createBookmark(recipeId: $recipeId) }
 *
 * Bookmarks the recipe for the signed-in member; true once it is bookmarked.
 */
public data class CreateBookmarkMutation(
    public val recipeId: Int,
) : Mutation<CreateBookmarkMutation.Data> {

    /**
     * Data-class equality means CreateBookmarkMutation(3) equals another CreateBookmarkMutation(3)
     * but not CreateBookmarkMutation(4). id(), document() and name() still return the same values
     * for all three.
     */
    public override fun id(): String = OPERATION_ID

    public override fun document(): String = OPERATION_DOCUMENT

    public override fun name(): String = OPERATION_NAME

    /**
     * Emits one "recipeId" entry. IntAdapter is the non-null variant, matching Int! in the
     * document.
     */
    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    public override fun adapter(): Adapter<Data> = DataAdapter.obj()

    public override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = MutationType
    )
        .selections(selections = ROOT_SELECTIONS)
        .build()

    /**
     * createBookmark is null when the response holds null for the field or omits it; only a
     * present value gives true or false.
     */
    public data class Data(
        public val createBookmark: Boolean?,
    ) : Mutation.Data

    /**
     * Only toJson is used; reading variables back is unsupported and throws IllegalStateException.
     */
    private object VariablesAdapter : Adapter<CreateBookmarkMutation> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateBookmarkMutation =
            throw IllegalStateException("Input type used in output position")

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateBookmarkMutation) {
            writer.name("recipeId")
            IntAdapter.toJson(writer, customScalarAdapters, value.recipeId)
        }
    }

    private object DataAdapter : Adapter<Data> {
        private val RESPONSE_NAMES: List<String> = listOf("createBookmark")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var createBookmark: Boolean? = null
            while (true) {
                // Index 0 is the only known key. Any other result from selectName ends the loop,
                // and a missing key leaves createBookmark null.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> createBookmark = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Data(
                createBookmark = createBookmark,
            )
        }

        /**
         * Writes the Boolean directly after its name, with null written as JSON null, because the
         * field is a scalar rather than an object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("createBookmark")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.createBookmark)
        }
    }

    public companion object {
        public const val OPERATION_ID: String = "d7a35f0357016adbaac5883cef05bd10aec9bffefad394352c065a44d4b21dd1"

        /** The minimized document, as codegen sends it. */
        public val OPERATION_DOCUMENT: String
            get() = "mutation CreateBookmark(\$recipeId: Int!) { createBookmark(recipeId: \$recipeId) }"

        public const val OPERATION_NAME: String = "CreateBookmark"

        /**
         * Scalar type of createBookmark. There is no selections list because a Boolean has no
         * sub-fields.
         */
        private val GraphQLBoolean: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")

        private val MutationType: ObjectType = ObjectType.Builder(name = "Mutation").build()

        /**
         * The argument is bound to CompiledVariable("recipeId"). Renaming the variable means
         * changing this, the document and VariablesAdapter together.
         */
        private val ROOT_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "createBookmark", type = GraphQLBoolean).arguments(listOf(CompiledArgument.Builder(name = "recipeId", value = CompiledVariable("recipeId")).build())).build()
        )
    }
}
