/*
 * Describes a GraphQL mutation for the Apollo Kotlin runtime whose reply nests membership,
 * subscription, plan and a list of items, each item with a status. serializeVariables writes the
 * four variables, sending startDeliveryDate as a LocalDate through a scalar adapter looked up in
 * CustomScalarAdapters. The reply enters at adapter(): DataAdapter, MembershipAdapter and
 * SubscriptionAdapter each read one level and pass nested values down to PlanAdapter, ItemAdapter
 * and StatusAdapter, while the plan's state is decoded by the class's own
 * MembershipStatusEnumAdapter. No reply field is required, and rootField() with the companion's
 * selection lists restates the document's field tree, so they must change together.
 */
package mutation

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.EnumType
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galdario.apollo.type.MembershipStatusEnum
import graphql.CustomScalar
import java.time.LocalDate

/**
 * mutation ReactivateMembership($startDeliveryDate: Date!, $voucherCode: String, $weekDay: Int, $timeSlotId: Int) { membership(startDeliveryDate: $startDeliveryDate, voucherCode: $voucherCode, weekDay: $weekDay, timeSlotId: $timeSlotId) { subscription { plan { state } items { code status { active } } } } }
 *
 * In the form apollo3's codegen writes: reactivates a stopped membership from the given first
 * delivery date on the given day and time slot (the plan's when left out), with an optional
 * voucher (refused when invalid); plan.state is the one it has now
 * (ACTIVE), items the member's vouchers (status.active: the one applied).
 */
public data class ReactivateMembershipMutation(
    public val startDeliveryDate: LocalDate,
    public val voucherCode: String?,
    public val weekDay: Int?,
    public val timeSlotId: Int?,
) : Mutation<ReactivateMembershipMutation.Data> {

    public override fun id(): String = OPERATION_ID

    public override fun document(): String = OPERATION_DOCUMENT

    public override fun name(): String = OPERATION_NAME

    /**
     * Writes four name/value pairs into an object the caller has already opened; no braces are
     * written here.
     */
    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps DataAdapter so the reader enters the data object before the field loop and
     * leaves it afterwards.
     */
    public override fun adapter(): Adapter<Data> = DataAdapter.obj()

    public override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = MutationType
    )
        .selections(selections = ROOT_SELECTIONS)
        .build()

    /**
     * Every property at every level is nullable, so a reply missing any part still parses. For
     * example, the first item's active flag is
     * data.membership?.subscription?.items?.firstOrNull()?.status?.active.
     */
    public data class Data(
        public val membership: Membership?,
    ) : Mutation.Data

    public data class Membership(
        public val subscription: Subscription?,
    )

    /**
     * items is null when the reply sends null or omits it, and an empty list when the reply sends
     * []; callers must tell the two apart where that matters.
     */
    public data class Subscription(
        public val plan: Plan?,
        public val items: List<Item>?,
    )

    public data class Item(
        public val code: String?,
        public val status: Status?,
    )

    public data class Status(
        public val active: Boolean?,
    )

    /**
     * state holds the decoded enum, UNKNOWN__ for a string the enum does not list, or null when
     * the reply sends null or leaves it out.
     */
    public data class Plan(
        public val state: MembershipStatusEnum?,
    )

    private object VariablesAdapter : Adapter<ReactivateMembershipMutation> {
        /**
         * Variables are only written, never read back, so this direction always throws.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReactivateMembershipMutation =
            throw IllegalStateException("Input type used in output position")

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReactivateMembershipMutation) {
            writer.name("startDeliveryDate")
            // The date has no built-in adapter: the one registered in customScalarAdapters for
            // CustomScalar.type turns the LocalDate into JSON, so the wire form depends on that
            // registration.
            customScalarAdapters.responseAdapterFor<LocalDate>(CustomScalar.type).toJson(writer, customScalarAdapters, value.startDeliveryDate)
            writer.name("voucherCode")
            // The three optional variables are always named and are sent as an explicit JSON null
            // when absent.
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.voucherCode)
            writer.name("weekDay")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.weekDay)
            writer.name("timeSlotId")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.timeSlotId)
        }
    }

    private object PlanAdapter : Adapter<Plan> {
        private val RESPONSE_NAMES: List<String> = listOf("state")

        /**
         * selectName gives 0 for state and any other result ends the loop. The enum adapter is
         * wrapped in nullable() because its own read does not accept null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Plan {
            var state: MembershipStatusEnum? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> state = MembershipStatusEnumAdapter.nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Plan(state = state)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Plan) {
            writer.name("state")
            MembershipStatusEnumAdapter.nullable().toJson(writer, customScalarAdapters, value.state)
        }
    }

    private object StatusAdapter : Adapter<Status> {
        private val RESPONSE_NAMES: List<String> = listOf("active")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Status {
            var active: Boolean? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // active goes through the nullable Boolean adapter, so a JSON null leaves it
                    // null rather than failing.
                    0 -> active = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Status(active = active)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Status) {
            writer.name("active")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.active)
        }
    }

    private object ItemAdapter : Adapter<Item> {
        private val RESPONSE_NAMES: List<String> = listOf("code", "status")

        /**
         * Index 0 fills code and 1 fills status; the fields may come in either order, and a
         * missing one stays null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Item {
            var code: String? = null
            var status: Status? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> status = StatusAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Item(code = code, status = status)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Item) {
            writer.name("code")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
            writer.name("status")
            StatusAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.status)
        }
    }

    private object SubscriptionAdapter : Adapter<Subscription> {
        private val RESPONSE_NAMES: List<String> = listOf("plan", "items")

        /**
         * Index 0 fills plan and 1 fills items. For "items":[{"code":"A"},{"code":"B"}] the list
         * adapter calls ItemAdapter once per element, giving two Items whose status is null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Subscription {
            var plan: Plan? = null
            var items: List<Item>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> plan = PlanAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    // nullable() sits outside list(), so only the whole list may be null. Each
                    // element passes straight to obj(), which expects an object, so a null element
                    // inside the array is not accepted.
                    1 -> items = ItemAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Subscription(plan = plan, items = items)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Subscription) {
            writer.name("plan")
            PlanAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.plan)
            writer.name("items")
            // Written back in the same nesting as it is read, with an explicit null for a null
            // list.
            ItemAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.items)
        }
    }

    private object MembershipAdapter : Adapter<Membership> {
        private val RESPONSE_NAMES: List<String> = listOf("subscription")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Membership {
            var subscription: Subscription? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // A null subscription is kept as null; an object is handed to
                    // SubscriptionAdapter.
                    0 -> subscription = SubscriptionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Membership(subscription = subscription)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Membership) {
            writer.name("subscription")
            SubscriptionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.subscription)
        }
    }

    private object DataAdapter : Adapter<Data> {
        private val RESPONSE_NAMES: List<String> = listOf("membership")

        /**
         * Reads the single membership field; an empty data object leaves membership null.
         */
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

    /**
     * Decodes the plan state by comparing the JSON string with each constant's rawValue, and
     * encodes it by writing that rawValue back.
     */
    private object MembershipStatusEnumAdapter : Adapter<MembershipStatusEnum> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MembershipStatusEnum {
            // In this class the adapter is reached only through nullable(), which handles a JSON
            // null first, so the !! here meets a string on every path shown.
            val rawValue = reader.nextString()!!
            // values() is scanned in declaration order and the first match wins. A string matching
            // no rawValue becomes UNKNOWN__ instead of an error, so a state the enum does not list
            // still parses.
            return MembershipStatusEnum.values().firstOrNull { it.rawValue == rawValue } ?: MembershipStatusEnum.UNKNOWN__
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MembershipStatusEnum) {
            // Writes the constant's rawValue as a plain JSON string, the inverse of fromJson for
            // the constants it can match.
            writer.value(value.rawValue)
        }
    }

    public companion object {
        public const val OPERATION_ID: String = "8b6e6fd288301b9dcfa6afcf98d8da78729c317be304d76a6da7c15ec26a0e57"

        /** The minimized document, as codegen sends it. */
        public val OPERATION_DOCUMENT: String
            get() = "mutation ReactivateMembership(\$startDeliveryDate: Date!, \$voucherCode: String, \$weekDay: Int, \$timeSlotId: Int) { membership(startDeliveryDate: \$startDeliveryDate, voucherCode: \$voucherCode, weekDay: \$weekDay, timeSlotId: \$timeSlotId) { subscription { plan { state } items { code status { active } } } } }"

        public const val OPERATION_NAME: String = "ReactivateMembership"

        private val MutationType: ObjectType = ObjectType.Builder(name = "Mutation").build()

        private val GraphQLBoolean: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")

        private val GraphQLString: CustomScalarType = CustomScalarType("String", "kotlin.String")

        private val ItemType: ObjectType = ObjectType.Builder(name = "Item").build()

        /**
         * The compiled enum type carries only its name, with an empty value list; decoding relies
         * on MembershipStatusEnum.values() in the adapter above, not on this list.
         */
        private val MembershipStatusEnumType: EnumType = EnumType("MembershipStatusEnum", listOf())

        private val MembershipType: ObjectType = ObjectType.Builder(name = "Membership").build()

        private val PlanType: ObjectType = ObjectType.Builder(name = "Plan").build()

        private val StatusType: ObjectType = ObjectType.Builder(name = "Status").build()

        private val SubscriptionType: ObjectType = ObjectType.Builder(name = "Subscription").build()

        private val PLAN_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "state", type = MembershipStatusEnumType).build()
        )

        private val STATUS_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "active", type = GraphQLBoolean).build()
        )

        private val ITEM_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "code", type = GraphQLString).build(),
            CompiledField.Builder(name = "status", type = StatusType).selections(selections = STATUS_SELECTIONS).build()
        )

        /**
         * items is declared as a list of ItemType here, matching the list adapter used in
         * SubscriptionAdapter.
         */
        private val SUBSCRIPTION_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "plan", type = PlanType).selections(selections = PLAN_SELECTIONS).build(),
            CompiledField.Builder(name = "items", type = ItemType.list()).selections(selections = ITEM_SELECTIONS).build()
        )

        private val MEMBERSHIP_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "subscription", type = SubscriptionType).selections(selections = SUBSCRIPTION_SELECTIONS).build()
        )

        /**
         * Each argument pairs with the like-named variable that VariablesAdapter writes. Adding or
         * renaming one means editing this list, VariablesAdapter, the constructor and the document
         * text together.
         */
        private val ROOT_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "membership", type = MembershipType)
                .arguments(arguments = listOf(CompiledArgument.Builder(name = "startDeliveryDate", value = CompiledVariable("startDeliveryDate")).build(), CompiledArgument.Builder(name = "voucherCode", value = CompiledVariable("voucherCode")).build(), CompiledArgument.Builder(name = "weekDay", value = CompiledVariable("weekDay")).build(), CompiledArgument.Builder(name = "timeSlotId", value = CompiledVariable("timeSlotId")).build())).selections(selections = MEMBERSHIP_SELECTIONS).build()
        )
    }
}
