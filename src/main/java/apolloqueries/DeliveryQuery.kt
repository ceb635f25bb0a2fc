/*
 * Fetches the plan's delivery settings with a fixed query that takes no variables, and turns the
 * JSON response into nested Kotlin data classes. adapter() hands back DataAdapter, which reads
 * plan; PlanAdapter then reads delivery, and so on down to TimeSlotAdapter. Each toJson walks the
 * same chain back out. The companion holds the text, name and id the Query methods return, plus a
 * parallel tree of compiled field selections that rootField() exposes. A field added to the
 * document is only read if it is also added to the matching RESPONSE_NAMES, branch and selection
 * list.
 */
package apolloqueries

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * query Delivery { plan { delivery { timeSlot { id from to } weekDay deliveryDays { weekDay timeSlots { id from to } selected } } } }
 *
 * In the form apollo3's codegen writes: the plan's delivery day (weekDay 1 Monday .. 7 Sunday) and
 * time slot, and the days and slots the member's address is served on.
 */
public class DeliveryQuery : Query<DeliveryQuery.Data> {

    /**
     * With no variables, any two instances are equal. hashCode keys on the class so that equal
     * instances hash alike.
     */
    public override fun equals(other: Any?): Boolean = other != null && other::class == this::class

    public override fun hashCode(): Int = this::class.hashCode()

    public override fun id(): String = OPERATION_ID

    public override fun document(): String = OPERATION_DOCUMENT

    public override fun name(): String = OPERATION_NAME

    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // This operation doesn't take any variables
    }

    /**
     * DataAdapter reads only the fields; obj() wraps it to read and write the enclosing JSON
     * object.
     */
    public override fun adapter(): Adapter<Data> = DataAdapter.obj()

    /**
     * Builds a new root field on each call: a field named data of type Query whose children are
     * ROOT_SELECTIONS, mirroring the document's nesting.
     */
    public override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = QueryType
    )
        .selections(selections = ROOT_SELECTIONS)
        .build()

    /**
     * plan starts null in DataAdapter, so both "plan": null and a response with no plan key decode
     * to Data(null).
     */
    public data class Data(
        public val plan: Plan?,
    ) : Query.Data

    public data class Plan(
        public val delivery: Delivery?,
    )

    /**
     * All three fields may be null. A missing key and a JSON null both leave the field null after
     * DeliveryAdapter reads it.
     */
    public data class Delivery(
        public val timeSlot: TimeSlot?,
        public val weekDay: Int?,
        public val deliveryDays: List<DeliveryDay>?,
    )

    /**
     * selected is non-null, so DeliveryDayAdapter throws when the key is missing instead of
     * defaulting to false.
     */
    public data class DeliveryDay(
        public val weekDay: Int?,
        public val timeSlots: List<TimeSlot>?,
        public val selected: Boolean,
    )

    /**
     * id is required while from and to are optional. The same type serves both the chosen slot and
     * each day's slots.
     */
    public data class TimeSlot(
        public val id: Int,
        public val from: String?,
        public val to: String?,
    )

    private object TimeSlotAdapter : Adapter<TimeSlot> {
        /**
         * selectName returns an index into this list, and the when branches match on that index.
         * The order here must stay in step with the branches below.
         */
        private val RESPONSE_NAMES: List<String> = listOf("id", "from", "to")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TimeSlot {
            var id: Int? = null
            var from: String? = null
            var to: String? = null
            // Reads fields as they come and stops at the else branch once selectName reports no
            // further listed name.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> from = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> to = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // id!! throws NullPointerException when no id was read, and that exception ends the
            // whole response read.
            return TimeSlot(id = id!!, from = from, to = to)
        }

        /**
         * Writes the three fields in fixed order. A null from or to is written as JSON null, never
         * skipped.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TimeSlot) {
            writer.name("id")
            IntAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("from")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.from)
            writer.name("to")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.to)
        }
    }

    private object DeliveryDayAdapter : Adapter<DeliveryDay> {
        private val RESPONSE_NAMES: List<String> = listOf("weekDay", "timeSlots", "selected")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeliveryDay {
            var weekDay: Int? = null
            var timeSlots: List<TimeSlot>? = null
            var selected: Boolean? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> weekDay = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    // The list itself may be null, but each element is a full TimeSlot, with its
                    // required id, read by TimeSlotAdapter.
                    1 -> timeSlots = TimeSlotAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    2 -> selected = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // selected!! throws when the key was never read, while weekDay and timeSlots may stay
            // null.
            return DeliveryDay(weekDay = weekDay, timeSlots = timeSlots, selected = selected!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeliveryDay) {
            writer.name("weekDay")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.weekDay)
            writer.name("timeSlots")
            // A null list is written as JSON null; a present list has each slot written through
            // TimeSlotAdapter.
            TimeSlotAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.timeSlots)
            writer.name("selected")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.selected)
        }
    }

    private object DeliveryAdapter : Adapter<Delivery> {
        private val RESPONSE_NAMES: List<String> = listOf("timeSlot", "weekDay", "deliveryDays")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Delivery {
            var timeSlot: TimeSlot? = null
            var weekDay: Int? = null
            var deliveryDays: List<DeliveryDay>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The chosen slot reuses TimeSlotAdapter, so its id is required whenever the
                    // slot itself is present.
                    0 -> timeSlot = TimeSlotAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    1 -> weekDay = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    // Days nest a second list of slots, so a full response walks DeliveryAdapter,
                    // DeliveryDayAdapter and TimeSlotAdapter in turn.
                    2 -> deliveryDays = DeliveryDayAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Delivery(timeSlot = timeSlot, weekDay = weekDay, deliveryDays = deliveryDays)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Delivery) {
            writer.name("timeSlot")
            TimeSlotAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.timeSlot)
            writer.name("weekDay")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.weekDay)
            writer.name("deliveryDays")
            DeliveryDayAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.deliveryDays)
        }
    }

    private object PlanAdapter : Adapter<Plan> {
        private val RESPONSE_NAMES: List<String> = listOf("delivery")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Plan {
            var delivery: Delivery? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // A null or missing delivery leaves Plan.delivery null, so callers check it
                    // before reaching weekDay or the slots.
                    0 -> delivery = DeliveryAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Plan(delivery = delivery)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Plan) {
            writer.name("delivery")
            DeliveryAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.delivery)
        }
    }

    private object DataAdapter : Adapter<Data> {
        private val RESPONSE_NAMES: List<String> = listOf("plan")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var plan: Plan? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The top of the read chain that adapter() starts from.
                    0 -> plan = PlanAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Data(plan = plan)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("plan")
            PlanAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.plan)
        }
    }

    public companion object {
        public const val OPERATION_ID: String = "d3b7b7952f5b47bf7e862e425675cf6a144f4e3368a591639edfeea7c001818f"

        /** The minimized document, as codegen sends it. */
        public val OPERATION_DOCUMENT: String
            get() = "query Delivery { plan { delivery { timeSlot { id from to } weekDay deliveryDays { weekDay timeSlots { id from to } selected } } } }"

        /**
         * Returned by name(), and equal to the name after query in the document text.
         */
        public const val OPERATION_NAME: String = "Delivery"

        /**
         * Type descriptors used only by the selection tree below. Each carries a name and no
         * fields.
         */
        private val QueryType: ObjectType = ObjectType.Builder(name = "Query").build()

        /**
         * Built-in scalars described as CustomScalarType, each pairing a GraphQL name with the
         * Kotlin type its adapter yields.
         */
        private val GraphQLBoolean: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")

        private val GraphQLInt: CustomScalarType = CustomScalarType("Int", "kotlin.Int")

        private val GraphQLString: CustomScalarType = CustomScalarType("String", "kotlin.String")

        private val DeliveryDayType: ObjectType = ObjectType.Builder(name = "DeliveryDay").build()

        private val DeliveryType: ObjectType = ObjectType.Builder(name = "Delivery").build()

        private val PlanType: ObjectType = ObjectType.Builder(name = "Plan").build()

        private val TimeSlotType: ObjectType = ObjectType.Builder(name = "TimeSlot").build()

        /**
         * Kotlin runs these initializers in declaration order, so each list is declared after the
         * lists it nests. notNull on id matches the id!! in TimeSlotAdapter.
         */
        private val TIMESLOT_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "id", type = GraphQLInt.notNull()).build(),
            CompiledField.Builder(name = "from", type = GraphQLString).build(),
            CompiledField.Builder(name = "to", type = GraphQLString).build()
        )

        /**
         * timeSlots reuses TIMESLOT_SELECTIONS, so changing the slot fields there changes both the
         * chosen slot and each day's slots. notNull on selected matches selected!! in
         * DeliveryDayAdapter.
         */
        private val DELIVERYDAY_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "weekDay", type = GraphQLInt).build(),
            CompiledField.Builder(name = "timeSlots", type = TimeSlotType.list()).selections(selections = TIMESLOT_SELECTIONS).build(),
            CompiledField.Builder(name = "selected", type = GraphQLBoolean.notNull()).build()
        )

        /**
         * Same three fields, in the same order, as DeliveryAdapter's RESPONSE_NAMES.
         */
        private val DELIVERY_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "timeSlot", type = TimeSlotType).selections(selections = TIMESLOT_SELECTIONS).build(),
            CompiledField.Builder(name = "weekDay", type = GraphQLInt).build(),
            CompiledField.Builder(name = "deliveryDays", type = DeliveryDayType.list()).selections(selections = DELIVERYDAY_SELECTIONS).build()
        )

        private val PLAN_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "delivery", type = DeliveryType).selections(selections = DELIVERY_SELECTIONS).build()
        )

        /**
         * The single top-level field, which rootField() places under data.
         */
        private val ROOT_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "plan", type = PlanType).selections(selections = PLAN_SELECTIONS).build()
        )
    }
}
