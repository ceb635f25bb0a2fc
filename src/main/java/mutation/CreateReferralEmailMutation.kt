/*
 * Describes a mutation that takes two non-null strings, name and email, and reads back an optional
 * object with referralId and alreadyInvited. serializeVariables writes both variables in order,
 * and adapter() returns the reader that builds Data and its nested CreateReferralEmail.
 * rootField() mirrors the same selection as a CompiledField tree. Field names appear in four
 * places that must agree: OPERATION_DOCUMENT, the CompiledField lists in the companion, the
 * RESPONSE_NAMES lists, and the when branches that read them.
 */
package mutation

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * mutation CreateReferralEmail($name: String!, $email: String!) {
 *   createReferralEmail(name: $name, email: $email) { referralId alreadyInvited } }
 *
 * In the form apollo3's codegen writes: invites a friend by e-mail. referralId is the new
 * invitation's; alreadyInvited tells an address that already belongs to a member.
 */
public data class CreateReferralEmailMutation(
    public val name: String,
    public val email: String,
) : Mutation<CreateReferralEmailMutation.Data> {

    /**
     * Constant per operation, so two instances with different e-mail addresses return the same
     * identifier.
     */
    public override fun id(): String = OPERATION_ID

    public override fun document(): String = OPERATION_DOCUMENT

    public override fun name(): String = OPERATION_NAME

    /**
     * Delegates to VariablesAdapter with this instance; the caller supplies the writer already
     * positioned inside the variables object.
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
     * Null when the response sets createReferralEmail to null or leaves it out.
     */
    public data class Data(
        public val createReferralEmail: CreateReferralEmail?,
    ) : Mutation.Data

    /**
     * Both fields are nullable, so alreadyInvited may be null as well as true or false, and
     * callers need a rule for the null case.
     */
    public data class CreateReferralEmail(
        public val referralId: Int?,
        public val alreadyInvited: Boolean?,
    )

    private object VariablesAdapter : Adapter<CreateReferralEmailMutation> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateReferralEmailMutation =
            throw IllegalStateException("Input type used in output position")

        /**
         * Writes name, then email, with StringAdapter, the non-null variant, matching String! for
         * both. The keys must match $name and $email in the document.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateReferralEmailMutation) {
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("email")
            StringAdapter.toJson(writer, customScalarAdapters, value.email)
        }
    }

    private object DataAdapter : Adapter<Data> {
        private val RESPONSE_NAMES: List<String> = listOf("createReferralEmail")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var createReferralEmail: CreateReferralEmail? = null
            while (true) {
                // Only index 0 is recognised; any other selectName result ends the loop and
                // returns what has been read so far.
                when (reader.selectName(RESPONSE_NAMES)) {
                    // A JSON null here yields a null CreateReferralEmail; an object is read field
                    // by field by CreateReferralEmailAdapter.
                    0 -> createReferralEmail = CreateReferralEmailAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Data(createReferralEmail = createReferralEmail)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("createReferralEmail")
            CreateReferralEmailAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.createReferralEmail)
        }
    }

    private object CreateReferralEmailAdapter : Adapter<CreateReferralEmail> {
        private val RESPONSE_NAMES: List<String> = listOf("referralId", "alreadyInvited")

        /**
         * Keys may arrive in either order. A key that never arrives leaves its field null, so
         * {"alreadyInvited": true} gives CreateReferralEmail(null, true).
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateReferralEmail {
            var referralId: Int? = null
            var alreadyInvited: Boolean? = null
            while (true) {
                // Index 0 and 1 follow the order of RESPONSE_NAMES. Reordering that list without
                // swapping these branches would read each value with the wrong adapter.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> referralId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> alreadyInvited = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return CreateReferralEmail(referralId, alreadyInvited)
        }

        /**
         * Writes both keys in a fixed order, with null values written as JSON null rather than
         * skipped.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateReferralEmail) {
            writer.name("referralId")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.referralId)
            writer.name("alreadyInvited")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.alreadyInvited)
        }
    }

    public companion object {
        /**
         * id() returns this value unchanged for every instance.
         */
        public const val OPERATION_ID: String = "9b3e1f7a2c6d4e8b0a5f3c1d7e9b2a4f6c8e0d1b3a5c7e9f2b4d6a8c0e1f3a5b"

        /** The minimized document, as codegen sends it. */
        public val OPERATION_DOCUMENT: String
            get() = "mutation CreateReferralEmail(\$name: String!, \$email: String!) { createReferralEmail(name: \$name, email: \$email) { referralId alreadyInvited } }"

        public const val OPERATION_NAME: String = "CreateReferralEmail"

        private val MutationType: ObjectType = ObjectType.Builder(name = "Mutation").build()

        /**
         * GraphQL type name of the object returned by createReferralEmail.
         */
        private val CreateReferralEmailType: ObjectType = ObjectType.Builder(name = "CreateReferralEmailPayload").build()

        private val GraphQLBoolean: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")

        private val GraphQLInt: CustomScalarType = CustomScalarType("Int", "kotlin.Int")

        /**
         * Lists referralId as Int and alreadyInvited as Boolean, in the same order as the
         * document's selection set.
         */
        private val CREATEREFERRALEMAIL_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "referralId", type = GraphQLInt).build(),
            CompiledField.Builder(name = "alreadyInvited", type = GraphQLBoolean).build()
        )

        /**
         * Two arguments, each bound by name to a variable, so their values come from the variables
         * VariablesAdapter writes rather than from this list.
         */
        private val ROOT_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "createReferralEmail", type = CreateReferralEmailType)
                .arguments(arguments = listOf(
                    CompiledArgument.Builder(name = "name", value = CompiledVariable("name")).build(),
                    CompiledArgument.Builder(name = "email", value = CompiledVariable("email")).build()
                ))
                .selections(selections = CREATEREFERRALEMAIL_SELECTIONS)
                .build()
        )
    }
}
