/*
 * Describes a GraphQL mutation with a required integer reason and an optional comment, which reads
 * back an optional object carrying an optional membership status. VariablesAdapter writes both
 * variables. DataAdapter reads the stopMembership object through StopMembershipAdapter, which
 * turns the state string into the enum via MembershipStatusEnumAdapter. The companion holds the
 * operation constants, the document text and the compiled selections that rootField() exposes, and
 * both arguments in that tree name the same variables the adapter writes.
 */
package mutation

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.EnumType
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galdario.apollo.type.MembershipStatusEnum

/**
 * mutation StopMembership($reasonId: Int!, $comment: String) { stopMembership(reasonId: $reasonId, comment: $comment) { state } }
 *
 * In the form apollo3's codegen writes: stops the signed-in member's membership (deactivation),
 * giving the chosen reason (an event reason id) and comment; state is the one it has now (STOPPED).
 */
public data class StopMembershipMutation(
    public val reasonId: Int,
    public val comment: String?,
) : Mutation<StopMembershipMutation.Data> {

    public override fun id(): String = OPERATION_ID

    public override fun document(): String = OPERATION_DOCUMENT

    public override fun name(): String = OPERATION_NAME

    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * Wrapped in obj() so that DataAdapter reads only the members inside the data object.
     */
    public override fun adapter(): Adapter<Data> = DataAdapter.obj()

    public override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = MutationType
    )
        .selections(selections = ROOT_SELECTIONS)
        .build()

    public data class Data(
        public val stopMembership: StopMembership?,
    ) : Mutation.Data

    public data class StopMembership(
        public val state: MembershipStatusEnum?,
    )

    private object VariablesAdapter : Adapter<StopMembershipMutation> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StopMembershipMutation =
            throw IllegalStateException("Input type used in output position")

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StopMembershipMutation) {
            writer.name("reasonId")
            // reasonId is a non-null Int written with IntAdapter, matching Int! in the document.
            IntAdapter.toJson(writer, customScalarAdapters, value.reasonId)
            writer.name("comment")
            // The comment key is written even when comment is null, as an explicit JSON null,
            // because the name is always emitted before the value.
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.comment)
        }
    }

    private object StopMembershipAdapter : Adapter<StopMembership> {
        private val RESPONSE_NAMES: List<String> = listOf("state")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StopMembership {
            var state: MembershipStatusEnum? = null
            // Loops while selectName finds state; any other result ends reading, and a missing key
            // leaves state null.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // A JSON null state becomes null through nullable(), and any string goes on to
                    // MembershipStatusEnumAdapter.
                    0 -> state = MembershipStatusEnumAdapter.nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return StopMembership(state = state)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StopMembership) {
            writer.name("state")
            MembershipStatusEnumAdapter.nullable().toJson(writer, customScalarAdapters, value.state)
        }
    }

    private object DataAdapter : Adapter<Data> {
        private val RESPONSE_NAMES: List<String> = listOf("stopMembership")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var stopMembership: StopMembership? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj() frames the nested object, and nullable() lets stopMembership itself be
                    // null.
                    0 -> stopMembership = StopMembershipAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Data(stopMembership = stopMembership)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("stopMembership")
            StopMembershipAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.stopMembership)
        }
    }

    private object MembershipStatusEnumAdapter : Adapter<MembershipStatusEnum> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MembershipStatusEnum {
            // The !! never sees a JSON null here, because both uses in this class wrap the adapter
            // in nullable().
            val rawValue = reader.nextString()!!
            // Strings with no matching rawValue map to UNKNOWN__, so an unlisted status still
            // yields a Data instead of an exception.
            return MembershipStatusEnum.values().firstOrNull { it.rawValue == rawValue } ?: MembershipStatusEnum.UNKNOWN__
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MembershipStatusEnum) {
            // Writes the same rawValue that fromJson compares against, so a known status reads
            // back as itself.
            writer.value(value.rawValue)
        }
    }

    public companion object {
        public const val OPERATION_ID: String = "37cab48d4dea5e998ffdd3f8566780ddf438d66144877d89be9d56f70bc5cabf"

        /** The minimized document, as codegen sends it. */
        public val OPERATION_DOCUMENT: String
            get() = "mutation StopMembership(\$reasonId: Int!, \$comment: String) { stopMembership(reasonId: \$reasonId, comment: \$comment) { state } }"

        public const val OPERATION_NAME: String = "StopMembership"

        private val MutationType: ObjectType = ObjectType.Builder(name = "Mutation").build()

        private val MembershipStatusEnumType: EnumType = EnumType("MembershipStatusEnum", listOf())

        private val StopMembershipType: ObjectType = ObjectType.Builder(name = "StopMembership").build()

        /**
         * These selections must stay above ROOT_SELECTIONS, which reads them during its own
         * initialisation.
         */
        private val STOPMEMBERSHIP_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "state", type = MembershipStatusEnumType).build()
        )

        /**
         * Both arguments are CompiledVariables. comment is listed even though its variable may be
         * null, since the document declares it as an optional String.
         */
        private val ROOT_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "stopMembership", type = StopMembershipType)
                .arguments(arguments = listOf(CompiledArgument.Builder(name = "reasonId", value = CompiledVariable("reasonId")).build(), CompiledArgument.Builder(name = "comment", value = CompiledVariable("comment")).build())).selections(selections = STOPMEMBERSHIP_SELECTIONS).build()
        )
    }
}
