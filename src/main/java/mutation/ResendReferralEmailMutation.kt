/*
 * Describes one GraphQL mutation that takes a single Int variable and reads back an optional
 * object holding an optional id. The instance's own fields are the variables: serializeVariables
 * hands the instance to VariablesAdapter, which writes them as JSON. adapter() returns
 * DataAdapter, which reads the members of the response's data object and passes the nested object
 * to ResendReferralEmailAdapter. id(), document() and name() return the companion's constants, and
 * rootField() gives the same selection tree as objects built once in the companion.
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
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * mutation ResendReferralEmail($id: Int!) { resendReferralEmail(id: $id) { id } }
 *
 * In the form apollo3's codegen writes: sends an invitation's e-mail again; the invitation's id
 * comes back when it was sent.
 */
public data class ResendReferralEmailMutation(
    public val id: Int,
) : Mutation<ResendReferralEmailMutation.Data> {

    public override fun id(): String = OPERATION_ID

    public override fun document(): String = OPERATION_DOCUMENT

    public override fun name(): String = OPERATION_NAME

    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // VariablesAdapter writes name/value pairs without beginObject or endObject, so the writer
        // must already be inside the variables object when this is called.
        VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps DataAdapter so that reading and writing are framed by begin and end object
     * calls, while DataAdapter itself handles only the members.
     */
    public override fun adapter(): Adapter<Data> = DataAdapter.obj()

    /**
     * The root is named data, the top-level key of a GraphQL response, and ROOT_SELECTIONS gives
     * it the same shape as OPERATION_DOCUMENT.
     */
    public override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = MutationType
    )
        .selections(selections = ROOT_SELECTIONS)
        .build()

    public data class Data(
        public val resendReferralEmail: ResendReferralEmail?,
    ) : Mutation.Data

    public data class ResendReferralEmail(
        public val id: Int?,
    )

    private object VariablesAdapter : Adapter<ResendReferralEmailMutation> {
        /**
         * Variables are only ever written, so reading them back throws instead of returning a
         * value.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResendReferralEmailMutation =
            throw IllegalStateException("Input type used in output position")

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResendReferralEmailMutation) {
            writer.name("id")
            // IntAdapter is the non-null form, matching Int! in the document.
            IntAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }

    private object DataAdapter : Adapter<Data> {
        private val RESPONSE_NAMES: List<String> = listOf("resendReferralEmail")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var resendReferralEmail: ResendReferralEmail? = null
            // selectName gives the index of a member name found in RESPONSE_NAMES; any result
            // other than 0 ends the loop. A member that never appears leaves its variable null,
            // and a repeated key overwrites the earlier value.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // nullable() turns a JSON null into a null ResendReferralEmail before the
                    // object adapter would run.
                    0 -> resendReferralEmail = ResendReferralEmailAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Data(resendReferralEmail = resendReferralEmail)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("resendReferralEmail")
            ResendReferralEmailAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.resendReferralEmail)
        }
    }

    private object ResendReferralEmailAdapter : Adapter<ResendReferralEmail> {
        private val RESPONSE_NAMES: List<String> = listOf("id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResendReferralEmail {
            var id: Int? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // NullableIntAdapter accepts a JSON null here, unlike the IntAdapter used for
                    // the variable.
                    0 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ResendReferralEmail(id)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResendReferralEmail) {
            writer.name("id")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }

    public companion object {
        public const val OPERATION_ID: String = "2f8a6c4e0b1d3f5a7c9e1b3d5f7a9c0e2b4d6f8a1c3e5b7d9f0a2c4e6b8d1f3a"

        /** The minimized document, as codegen sends it. */
        public val OPERATION_DOCUMENT: String
            get() = "mutation ResendReferralEmail(\$id: Int!) { resendReferralEmail(id: \$id) { id } }"

        public const val OPERATION_NAME: String = "ResendReferralEmail"

        private val MutationType: ObjectType = ObjectType.Builder(name = "Mutation").build()

        private val ResendReferralEmailType: ObjectType = ObjectType.Builder(name = "ReferralEmail").build()

        private val GraphQLInt: CustomScalarType = CustomScalarType("Int", "kotlin.Int")

        /**
         * Companion properties initialise from top to bottom, so these nested selections and the
         * types they use must stay above ROOT_SELECTIONS, which reads them while it is built.
         */
        private val RESENDREFERRALEMAIL_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "id", type = GraphQLInt).build()
        )

        /**
         * The id argument is a CompiledVariable that names the $id variable rather than holding a
         * literal value; the value is the one VariablesAdapter writes under id.
         */
        private val ROOT_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "resendReferralEmail", type = ResendReferralEmailType)
                .arguments(arguments = listOf(
                    CompiledArgument.Builder(name = "id", value = CompiledVariable("id")).build()
                ))
                .selections(selections = RESENDREFERRALEMAIL_SELECTIONS)
                .build()
        )
    }
}
