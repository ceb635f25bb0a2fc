/*
 * Describes a GraphQL mutation that sends one date variable and reads back three nested optional
 * levels: a membership, its subscription and that subscription's status enum. Variables go out
 * through VariablesAdapter, which looks up whichever adapter the caller has registered for the
 * date scalar. The response comes in through DataAdapter, which hands the membership object to
 * MembershipAdapter, then SubscriptionAdapter, and finally MembershipStatusEnumAdapter for the
 * state string. The companion holds the document text, the operation constants and the compiled
 * selection tree that rootField() returns.
 */
package mutation

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.EnumType
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galdario.apollo.type.MembershipStatusEnum
import graphql.CustomScalar
import java.time.LocalDate

/**
 * mutation ResumeMembership($startDeliveryDate: Date!) { membership(startDeliveryDate: $startDeliveryDate) { subscription { state } } }
 *
 * In the form apollo3's codegen writes: resumes (unpauses) the signed-in member's membership from
 * the given first delivery date; state is the one it has now (ACTIVE).
 */
public data class ResumeMembershipMutation(
    public val startDeliveryDate: LocalDate,
) : Mutation<ResumeMembershipMutation.Data> {

    public override fun id(): String = OPERATION_ID

    public override fun document(): String = OPERATION_DOCUMENT

    public override fun name(): String = OPERATION_NAME

    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * DataAdapter is wrapped in obj(), so it reads the members inside the data object's braces and
     * does not open or close them itself.
     */
    public override fun adapter(): Adapter<Data> = DataAdapter.obj()

    public override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = MutationType
    )
        .selections(selections = ROOT_SELECTIONS)
        .build()

    /**
     * Every level is nullable, so a null membership, subscription or state is a valid parsed
     * result, and callers must check each level before going deeper.
     */
    public data class Data(
        public val membership: Membership?,
    ) : Mutation.Data

    public data class Membership(
        public val subscription: Subscription?,
    )

    public data class Subscription(
        public val state: MembershipStatusEnum?,
    )

    private object VariablesAdapter : Adapter<ResumeMembershipMutation> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResumeMembershipMutation =
            throw IllegalStateException("Input type used in output position")

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResumeMembershipMutation) {
            writer.name("startDeliveryDate")
            // The JSON form of the date is decided by the adapter registered for CustomScalar.type
            // in customScalarAdapters, not here. The caller's adapters must include one, and its
            // output must be what the server accepts as Date!.
            customScalarAdapters.responseAdapterFor<LocalDate>(CustomScalar.type).toJson(writer, customScalarAdapters, value.startDeliveryDate)
        }
    }

    private object SubscriptionAdapter : Adapter<Subscription> {
        private val RESPONSE_NAMES: List<String> = listOf("state")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Subscription {
            var state: MembershipStatusEnum? = null
            // Reads members until selectName stops matching a name in RESPONSE_NAMES; if the state
            // key arrives twice, the last value is kept.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // MembershipStatusEnumAdapter does no null handling of its own, so nullable()
                    // is what lets a JSON null state through as null.
                    0 -> state = MembershipStatusEnumAdapter.nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Subscription(state = state)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Subscription) {
            writer.name("state")
            MembershipStatusEnumAdapter.nullable().toJson(writer, customScalarAdapters, value.state)
        }
    }

    private object MembershipAdapter : Adapter<Membership> {
        private val RESPONSE_NAMES: List<String> = listOf("subscription")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Membership {
            var subscription: Subscription? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj() frames the nested subscription object, and nullable() lets the whole
                    // object be null; SubscriptionAdapter itself sees only the members.
                    0 -> subscription = SubscriptionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Membership(subscription = subscription)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Membership) {
            writer.name("subscription")
            // Writing mirrors reading: the name first, then the nested object or a null. The
            // output therefore has the same shape that fromJson accepts.
            SubscriptionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.subscription)
        }
    }

    private object DataAdapter : Adapter<Data> {
        private val RESPONSE_NAMES: List<String> = listOf("membership")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var membership: Membership? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> membership = MembershipAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Data(membership = membership)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("membership")
            MembershipAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.membership)
        }
    }

    private object MembershipStatusEnumAdapter : Adapter<MembershipStatusEnum> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MembershipStatusEnum {
            // The !! only ever sees a non-null value, because both uses in this class wrap this
            // adapter in nullable(), which deals with a JSON null first.
            val rawValue = reader.nextString()!!
            // A string that matches no rawValue becomes UNKNOWN__ instead of failing, so a status
            // the enum lacks still parses into a Data.
            return MembershipStatusEnum.values().firstOrNull { it.rawValue == rawValue } ?: MembershipStatusEnum.UNKNOWN__
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MembershipStatusEnum) {
            // Writes rawValue, the same string fromJson matches against, so a known status
            // round-trips unchanged.
            writer.value(value.rawValue)
        }
    }

    public companion object {
        public const val OPERATION_ID: String = "f58e184bce85ac05e20331cea675143dff1ea33a48c5f21903c91a9fc252f59d"

        /** The minimized document, as codegen sends it. */
        public val OPERATION_DOCUMENT: String
            get() = "mutation ResumeMembership(\$startDeliveryDate: Date!) { membership(startDeliveryDate: \$startDeliveryDate) { subscription { state } } }"

        public const val OPERATION_NAME: String = "ResumeMembership"

        private val MutationType: ObjectType = ObjectType.Builder(name = "Mutation").build()

        private val MembershipStatusEnumType: EnumType = EnumType("MembershipStatusEnum", listOf())

        private val MembershipType: ObjectType = ObjectType.Builder(name = "Membership").build()

        private val SubscriptionType: ObjectType = ObjectType.Builder(name = "Subscription").build()

        /**
         * SUBSCRIPTION_SELECTIONS and MEMBERSHIP_SELECTIONS must stay above ROOT_SELECTIONS, which
         * reads them while it is initialised. Each level's selections point to the next inner
         * level.
         */
        private val SUBSCRIPTION_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "state", type = MembershipStatusEnumType).build()
        )

        private val MEMBERSHIP_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "subscription", type = SubscriptionType).selections(selections = SUBSCRIPTION_SELECTIONS).build()
        )

        /**
         * startDeliveryDate is passed as a CompiledVariable, which names the variable
         * VariablesAdapter writes rather than holding the date itself.
         */
        private val ROOT_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "membership", type = MembershipType)
                .arguments(arguments = listOf(CompiledArgument.Builder(name = "startDeliveryDate", value = CompiledVariable("startDeliveryDate")).build())).selections(selections = MEMBERSHIP_SELECTIONS).build()
        )
    }
}
