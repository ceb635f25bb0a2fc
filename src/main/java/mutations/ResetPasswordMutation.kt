/*
 * Describes a GraphQL mutation that sends one email string and reads back a single optional
 * boolean. The selected field is aliased, so both the document and the compiled tree call it
 * success. DataAdapter reads that key straight into Data, with no nested object adapter.
 * VariablesAdapter writes the email, and the companion provides the operation constants and the
 * selections returned by rootField().
 */
package mutations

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
import com.apollographql.apollo3.api.obj

/**
 * mutation ResetPassword($email: String!) { success: resetPassword(email: $email) }
 *
 * In the form apollo3's codegen writes: the back-end mails a reset link to a member's address;
 * success is its answer.
 */
public data class ResetPasswordMutation(
    public val email: String,
) : Mutation<ResetPasswordMutation.Data> {

    public override fun id(): String = OPERATION_ID

    public override fun document(): String = OPERATION_DOCUMENT

    public override fun name(): String = OPERATION_NAME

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

    public data class Data(
        public val success: Boolean?,
    ) : Mutation.Data

    private object VariablesAdapter : Adapter<ResetPasswordMutation> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResetPasswordMutation =
            throw IllegalStateException("Input type used in output position")

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResetPasswordMutation) {
            writer.name("email")
            // StringAdapter is non-null, matching String! in the document, and the string is
            // written exactly as given, an empty one included.
            StringAdapter.toJson(writer, customScalarAdapters, value.email)
        }
    }

    private object DataAdapter : Adapter<Data> {
        /**
         * The name is the alias success, not resetPassword, because a GraphQL response uses the
         * alias as the member name; resetPassword here would never match the response key.
         */
        private val RESPONSE_NAMES: List<String> = listOf("success")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var success: Boolean? = null
            // Reading stops at the first name selectName does not match to index 0.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // A JSON null and a missing key both leave success null, so Data alone cannot
                    // tell those two cases apart.
                    0 -> success = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Data(success = success)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("success")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.success)
        }
    }

    public companion object {
        public const val OPERATION_ID: String = "573eb7374e2ebbe9066e703324860a8654fa98e790713aa758c2e19eb84b55b3"

        /** The minimized document, as codegen sends it. */
        public val OPERATION_DOCUMENT: String
            get() = "mutation ResetPassword(\$email: String!) { success: resetPassword(email: \$email) }"

        public const val OPERATION_NAME: String = "ResetPassword"

        private val MutationType: ObjectType = ObjectType.Builder(name = "Mutation").build()

        private val GraphQLBoolean: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")

        /**
         * alias records success against the resetPassword field, as in the document, so the
         * compiled tree and the response key agree.
         */
        private val ROOT_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "resetPassword", type = GraphQLBoolean)
                .alias(alias = "success")
                .arguments(arguments = listOf(CompiledArgument.Builder(name = "email", value = CompiledVariable("email")).build()))
                .build()
        )
    }
}
