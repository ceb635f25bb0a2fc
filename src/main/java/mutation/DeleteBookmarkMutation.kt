/*
 * Describes a mutation that takes a non-null Int recipeId and whose whole result is one Boolean
 * field, deleteBookmark, with no nested object. serializeVariables sends recipeId through
 * VariablesAdapter, adapter() reads deleteBookmark back into Data, and rootField() repeats the
 * field and its argument as a CompiledField tree. The structure matches CreateBookmarkMutation
 * field for field and differs only in names and constants.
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
 * mutation DeleteBookmark($recipeId: Int!) { deleteBookmark(recipeId: $recipeId) }
 *
 * Removes the signed-in member's bookmark of the recipe; true once it is gone.
 */
public data class DeleteBookmarkMutation(
    public val recipeId: Int,
) : Mutation<DeleteBookmarkMutation.Data> {

    /**
     * The same for every instance, while data-class equality still tells DeleteBookmarkMutation(3)
     * and DeleteBookmarkMutation(4) apart by recipeId.
     */
    public override fun id(): String = OPERATION_ID

    public override fun document(): String = OPERATION_DOCUMENT

    public override fun name(): String = OPERATION_NAME

    /**
     * Writes one non-null Int under "recipeId". This key, the document's $recipeId and
     * CompiledVariable("recipeId") must all agree.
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
     * Null when the field comes back null or is absent.
     */
    public data class Data(
        public val deleteBookmark: Boolean?,
    ) : Mutation.Data

    /**
     * Serialises variables only; fromJson always throws IllegalStateException.
     */
    private object VariablesAdapter : Adapter<DeleteBookmarkMutation> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteBookmarkMutation =
            throw IllegalStateException("Input type used in output position")

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteBookmarkMutation) {
            writer.name("recipeId")
            IntAdapter.toJson(writer, customScalarAdapters, value.recipeId)
        }
    }

    private object DataAdapter : Adapter<Data> {
        private val RESPONSE_NAMES: List<String> = listOf("deleteBookmark")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var deleteBookmark: Boolean? = null
            while (true) {
                // Any result other than index 0 ends the loop, leaving deleteBookmark as read so
                // far.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> deleteBookmark = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Data(
                deleteBookmark = deleteBookmark,
            )
        }

        /**
         * Writes the scalar straight after its name, since there is no nested object to pass it
         * to.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("deleteBookmark")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.deleteBookmark)
        }
    }

    public companion object {
        public const val OPERATION_ID: String = "9563704b8d5e09180667f4729d9c5482b43f4b31b7a170b518930040ab861e75"

        /** The minimized document, as codegen sends it. */
        public val OPERATION_DOCUMENT: String
            get() = "mutation DeleteBookmark(\$recipeId: Int!) { deleteBookmark(recipeId: \$recipeId) }"

        public const val OPERATION_NAME: String = "DeleteBookmark"

        /**
         * Scalar type of deleteBookmark, used directly in ROOT_SELECTIONS without a selections
         * list.
         */
        private val GraphQLBoolean: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")

        private val MutationType: ObjectType = ObjectType.Builder(name = "Mutation").build()

        /**
         * The argument refers to the variable by name rather than holding a value, so the recipeId
         * written by VariablesAdapter supplies it.
         */
        private val ROOT_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "deleteBookmark", type = GraphQLBoolean).arguments(listOf(CompiledArgument.Builder(name = "recipeId", value = CompiledVariable("recipeId")).build())).build()
        )
    }
}
