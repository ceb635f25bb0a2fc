/*
 * Describes one GraphQL mutation. It takes a single non-null Int id and reads back an optional
 * object holding id and status. The caller builds the instance with the id, serializeVariables
 * writes that id as the only variable, and adapter() returns the reader that turns the response's
 * data object into Data. The operation text, name and identifier live in the companion and are the
 * same for every instance. The CompiledField tree from rootField() repeats the same selection and
 * has to stay in step with OPERATION_DOCUMENT and the adapters.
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
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * mutation CancelReferral($id: Int!) { cancelReferral(id: $id) { id status } }
 *
 * In the form apollo3's codegen writes: withdraws an open invitation; status is the one it has
 * now (CANCELLED).
 */
public data class CancelReferralMutation(
    public val id: Int,
) : Mutation<CancelReferralMutation.Data> {

    /**
     * Reads a companion constant, as document() and name() also do. So CancelReferralMutation(1)
     * and CancelReferralMutation(2) report the same identifier, document and name; only the
     * variables they send differ.
     */
    public override fun id(): String = OPERATION_ID

    public override fun document(): String = OPERATION_DOCUMENT

    public override fun name(): String = OPERATION_NAME

    /**
     * Writes a single "id" entry into the variables object the caller has opened. That key must
     * match both $id in the document and CompiledVariable("id") in ROOT_SELECTIONS.
     */
    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps DataAdapter so that the begin and end of the enclosing JSON object are handled
     * outside fromJson and toJson.
     */
    public override fun adapter(): Adapter<Data> = DataAdapter.obj()

    public override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = MutationType
    )
        .selections(selections = ROOT_SELECTIONS)
        .build()

    /**
     * cancelReferral is null when the response holds null for it or leaves the key out.
     */
    public data class Data(
        public val cancelReferral: CancelReferral?,
    ) : Mutation.Data

    public data class CancelReferral(
        public val id: Int?,
        public val status: String?,
    )

    /**
     * Write-only: the variables are sent but never parsed back, so fromJson always throws
     * IllegalStateException.
     */
    private object VariablesAdapter : Adapter<CancelReferralMutation> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CancelReferralMutation =
            throw IllegalStateException("Input type used in output position")

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CancelReferralMutation) {
            writer.name("id")
            IntAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }

    private object DataAdapter : Adapter<Data> {
        private val RESPONSE_NAMES: List<String> = listOf("cancelReferral")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var cancelReferral: CancelReferral? = null
            while (true) {
                // Dispatches on the index into RESPONSE_NAMES, so a new field needs an entry
                // appended there and a branch with the same index. Any other result ends the loop.
                // Keys may come in any order, and a repeated key overwrites the earlier value.
                when (reader.selectName(RESPONSE_NAMES)) {
                    // nullable() turns a JSON null into a null CancelReferral instead of opening
                    // an object.
                    0 -> cancelReferral = CancelReferralAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Data(cancelReferral = cancelReferral)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("cancelReferral")
            CancelReferralAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.cancelReferral)
        }
    }

    private object CancelReferralAdapter : Adapter<CancelReferral> {
        private val RESPONSE_NAMES: List<String> = listOf("id", "status")

        /**
         * Both fields start as null and keep that value if their key never appears, so {"id": 7}
         * gives CancelReferral(7, null).
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CancelReferral {
            var id: Int? = null
            var status: String? = null
            while (true) {
                // Index 0 reads id and index 1 reads status, following the order of
                // RESPONSE_NAMES. Reordering that list without swapping these branches would read
                // each value with the wrong adapter.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return CancelReferral(id, status)
        }

        /**
         * Writes id before status, and writes both even when null, as JSON null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CancelReferral) {
            writer.name("id")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("status")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
        }
    }

    public companion object {
        /**
         * Returned unchanged by id(); it does not vary with the id variable.
         */
        public const val OPERATION_ID: String = "7c1e3a5f9b2d4c6e8a0f1b3d5c7e9a2f4b6d8c0e1a3f5b7d9c2e4a6f8b0d1c3e"

        /** The minimized document, as codegen sends it. */
        public val OPERATION_DOCUMENT: String
            get() = "mutation CancelReferral(\$id: Int!) { cancelReferral(id: \$id) { id status } }"

        public const val OPERATION_NAME: String = "CancelReferral"

        /**
         * Root type of the tree that rootField() returns; it names the GraphQL type only and
         * carries no fields itself.
         */
        private val MutationType: ObjectType = ObjectType.Builder(name = "Mutation").build()

        /**
         * GraphQL type name of the object under cancelReferral, which differs from the Kotlin
         * class name.
         */
        private val CancelReferralType: ObjectType = ObjectType.Builder(name = "Referral").build()

        /**
         * Pairs the GraphQL scalar with its Kotlin type. GraphQLInt is used for id in
         * CANCELREFERRAL_SELECTIONS, and GraphQLString below is used for status.
         */
        private val GraphQLInt: CustomScalarType = CustomScalarType("Int", "kotlin.Int")

        private val GraphQLString: CustomScalarType = CustomScalarType("String", "kotlin.String")

        private val CANCELREFERRAL_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "id", type = GraphQLInt).build(),
            CompiledField.Builder(name = "status", type = GraphQLString).build()
        )

        /**
         * Mirrors cancelReferral(id: $id) { id status }. The argument is bound to the variable
         * named "id" rather than to a fixed value, so its value comes from the operation's
         * variables, not from this list.
         */
        private val ROOT_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "cancelReferral", type = CancelReferralType)
                .arguments(arguments = listOf(
                    CompiledArgument.Builder(name = "id", value = CompiledVariable("id")).build()
                ))
                .selections(selections = CANCELREFERRAL_SELECTIONS)
                .build()
        )
    }
}
