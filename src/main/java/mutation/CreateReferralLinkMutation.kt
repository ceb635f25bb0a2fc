/*
 * Describes a mutation that takes no variables and reads back an optional object with id, link and
 * shareMessage. With no variables there is nothing to tell instances apart, so equality and
 * hashing go by class alone and serializeVariables writes nothing. adapter() returns the reader
 * that fills Data and the nested CreateReferralLink. rootField() mirrors the selection as a
 * CompiledField tree that must stay in step with OPERATION_DOCUMENT.
 */
package mutation

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * mutation CreateReferralLink { createReferralLink { id link shareMessage } }
 *
 * In the form apollo3's codegen writes: a new invitation as a personal link, with the text to
 * share it with.
 */
public class CreateReferralLinkMutation : Mutation<CreateReferralLinkMutation.Data> {

    /**
     * Any two CreateReferralLinkMutation instances are equal. An instance of a subclass is not,
     * since its class differs.
     */
    public override fun equals(other: Any?): Boolean = other != null && other::class == this::class

    /**
     * Uses the class's hash, so equal instances, which here means all instances of this class,
     * hash alike.
     */
    public override fun hashCode(): Int = this::class.hashCode()

    public override fun id(): String = OPERATION_ID

    public override fun document(): String = OPERATION_DOCUMENT

    public override fun name(): String = OPERATION_NAME

    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // This operation doesn't take any variables
    }

    /**
     * The obj() wrapper handles the enclosing JSON object's boundaries, so DataAdapter only deals
     * with the keys inside.
     */
    public override fun adapter(): Adapter<Data> = DataAdapter.obj()

    public override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = MutationType
    )
        .selections(selections = ROOT_SELECTIONS)
        .build()

    public data class Data(
        public val createReferralLink: CreateReferralLink?,
    ) : Mutation.Data

    /**
     * All three fields are nullable, so a response that omits link gives a CreateReferralLink with
     * link = null rather than an error.
     */
    public data class CreateReferralLink(
        public val id: Int?,
        public val link: String?,
        public val shareMessage: String?,
    )

    private object DataAdapter : Adapter<Data> {
        private val RESPONSE_NAMES: List<String> = listOf("createReferralLink")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var createReferralLink: CreateReferralLink? = null
            while (true) {
                // Only createReferralLink is expected; any other selectName result stops the loop.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> createReferralLink = CreateReferralLinkAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Data(createReferralLink = createReferralLink)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("createReferralLink")
            CreateReferralLinkAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.createReferralLink)
        }
    }

    private object CreateReferralLinkAdapter : Adapter<CreateReferralLink> {
        private val RESPONSE_NAMES: List<String> = listOf("id", "link", "shareMessage")

        /**
         * Three nullable locals collect whatever keys arrive, in any order; a repeated key keeps
         * its last value.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateReferralLink {
            var id: Int? = null
            var link: String? = null
            var shareMessage: String? = null
            while (true) {
                // Branch numbers are positions in RESPONSE_NAMES: 0 is id, 1 is link, 2 is
                // shareMessage. Inserting a name in the middle of the list means renumbering every
                // later branch.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> link = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> shareMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return CreateReferralLink(id, link, shareMessage)
        }

        /**
         * Writes all three keys in the order id, link, shareMessage, with nulls kept as JSON null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateReferralLink) {
            writer.name("id")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("link")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.link)
            writer.name("shareMessage")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.shareMessage)
        }
    }

    public companion object {
        /**
         * Fixed value that id() returns; it is the same for every instance.
         */
        public const val OPERATION_ID: String = "4a6c8e0f2b4d6a8c1e3f5b7d9a0c2e4f6b8d1a3c5e7f9b0d2a4c6e8f1b3d5a7c"

        /** The minimized document, as codegen sends it. */
        public val OPERATION_DOCUMENT: String
            get() = "mutation CreateReferralLink { createReferralLink { id link shareMessage } }"

        public const val OPERATION_NAME: String = "CreateReferralLink"

        private val MutationType: ObjectType = ObjectType.Builder(name = "Mutation").build()

        /**
         * GraphQL type name of the createReferralLink result, which differs from the field name.
         */
        private val CreateReferralLinkType: ObjectType = ObjectType.Builder(name = "ReferralLink").build()

        private val GraphQLInt: CustomScalarType = CustomScalarType("Int", "kotlin.Int")

        private val GraphQLString: CustomScalarType = CustomScalarType("String", "kotlin.String")

        private val CREATEREFERRALLINK_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "id", type = GraphQLInt).build(),
            CompiledField.Builder(name = "link", type = GraphQLString).build(),
            CompiledField.Builder(name = "shareMessage", type = GraphQLString).build()
        )

        /**
         * No arguments list here, matching the document, which passes none to createReferralLink.
         */
        private val ROOT_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "createReferralLink", type = CreateReferralLinkType)
                .selections(selections = CREATEREFERRALLINK_SELECTIONS)
                .build()
        )
    }
}
