/*
 * Turns an order number into a GraphQL request and turns the JSON answer into a tree of Kotlin
 * data classes. The query object supplies its fixed id, document text and name, writes its one
 * variable through VariablesAdapter, and hands out DataAdapter to read the response. Reading
 * descends Data → Deliveries → Node → Option and TimeSlot, and each level's adapter calls the next
 * one through the obj(), list() and nullable() wrappers. The companion holds the constants and a
 * second, parallel description of the same tree as compiled selections, which rootField() returns.
 * The document, adapters, data classes and selections each spell out the fields separately, so a
 * change to one needs the same change in the others.
 */
package graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import graphql.CustomScalar
import java.time.LocalDate

/**
 * query GetDelivery($orderNumber: String!) { deliveries(orderNumber: $orderNumber) { nodes { id timeSlot { id from to } date options { date timeSlots { id from to } } } } }
 *
 * In the form apollo3's codegen writes: an order's delivery (date and time slot) and the dates
 * and slots it can be moved to.
 */
public data class GetDeliveryQuery(
    public val orderNumber: String,
) : Query<GetDeliveryQuery.Data> {

    /**
     * Returns the fixed OPERATION_ID whatever orderNumber holds, because the variable is sent
     * separately from the operation.
     */
    public override fun id(): String = OPERATION_ID

    /**
     * Returns the document text. The \$ escapes in the constant keep $orderNumber as literal text
     * rather than a Kotlin string template.
     */
    public override fun document(): String = OPERATION_DOCUMENT

    public override fun name(): String = OPERATION_NAME

    /**
     * Delegates to VariablesAdapter with this query as the value, so orderNumber is the only
     * variable written.
     */
    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() opens and closes the data object around DataAdapter's key loop. This level has no
     * nullable() wrapper, so data itself must be an object when this adapter runs.
     */
    public override fun adapter(): Adapter<Data> = DataAdapter.obj()

    /**
     * Builds the root of the compiled selection tree: a field named data of the Query object type,
     * with ROOT_SELECTIONS as its children. A new CompiledField is built on every call.
     */
    public override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = QueryType
    )
        .selections(selections = ROOT_SELECTIONS)
        .build()

    /**
     * deliveries is null both when the response carries null and when it leaves the key out,
     * because DataAdapter starts the local at null.
     */
    public data class Data(
        public val deliveries: Deliveries?,
    ) : Query.Data

    public data class Deliveries(
        public val nodes: List<Node>?,
    )

    /**
     * id is the only field here that can't be null, matching the notNull ID in NODE_SELECTIONS.
     * date comes through the Date scalar as a LocalDate rather than as text.
     */
    public data class Node(
        public val id: String,
        public val timeSlot: TimeSlot?,
        public val date: LocalDate?,
        public val options: List<Option>?,
    )

    public data class Option(
        public val date: LocalDate?,
        public val timeSlots: List<TimeSlot>?,
    )

    /**
     * Used both for a node's current timeSlot and for each entry of an option's timeSlots. id is a
     * required Int, while from and to are optional strings.
     */
    public data class TimeSlot(
        public val id: Int,
        public val from: String?,
        public val to: String?,
    )

    private object VariablesAdapter : Adapter<GetDeliveryQuery> {
        /**
         * Variables are only written and never read back from JSON, so this direction throws
         * IllegalStateException.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetDeliveryQuery =
            throw IllegalStateException("Input type used in output position")

        /**
         * Writes just the orderNumber name and its value into an object the caller has already
         * opened. StringAdapter takes a non-null String, matching String! in the document.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetDeliveryQuery) {
            writer.name("orderNumber")
            StringAdapter.toJson(writer, customScalarAdapters, value.orderNumber)
        }
    }

    /**
     * A single adapter serves both Node.timeSlot and Option.timeSlots, so a change here affects
     * both places.
     */
    private object TimeSlotAdapter : Adapter<TimeSlot> {
        /**
         * selectName returns a position in this list, so 0 must stay id, 1 from and 2 to in order
         * to match the branches of fromJson.
         */
        private val RESPONSE_NAMES: List<String> = listOf("id", "from", "to")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TimeSlot {
            var id: Int? = null
            var from: String? = null
            var to: String? = null
            // Reads keys in whatever order they arrive: each listed key fills its local, and any
            // other result from selectName ends the loop. For example, {"to":"b","id":4} sets to,
            // then id, leaves from null and yields TimeSlot(4, null, "b").
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> from = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> to = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A response without id leaves the local null, and the !! then throws a
            // NullPointerException, so id is required even though the local starts as null.
            return TimeSlot(id = id!!, from = from, to = to)
        }

        /**
         * Writes all three keys every time, with a null from or to written as JSON null, so the
         * output always has the full shape.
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

    private object OptionAdapter : Adapter<Option> {
        private val RESPONSE_NAMES: List<String> = listOf("date", "timeSlots")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Option {
            var date: LocalDate? = null
            var timeSlots: List<TimeSlot>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The Date scalar is not built in: responseAdapterFor looks up the adapter
                    // registered for CustomScalar.type, so the client needs one that maps Date to
                    // LocalDate. nullable() lets a JSON null through as null.
                    0 -> date = customScalarAdapters.responseAdapterFor<LocalDate>(CustomScalar.type).nullable().fromJson(reader, customScalarAdapters)
                    // timeSlots may be null as a whole, but each element goes through obj()
                    // without nullable(), so every entry must be an object.
                    1 -> timeSlots = TimeSlotAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Option(date = date, timeSlots = timeSlots)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Option) {
            writer.name("date")
            customScalarAdapters.responseAdapterFor<LocalDate>(CustomScalar.type).nullable().toJson(writer, customScalarAdapters, value.date)
            writer.name("timeSlots")
            TimeSlotAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.timeSlots)
        }
    }

    /**
     * Reads one delivery node and passes the nested slot and options to TimeSlotAdapter and
     * OptionAdapter.
     */
    private object NodeAdapter : Adapter<Node> {
        private val RESPONSE_NAMES: List<String> = listOf("id", "timeSlot", "date", "options")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Node {
            var id: String? = null
            var timeSlot: TimeSlot? = null
            var date: LocalDate? = null
            var options: List<Option>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // timeSlot is a single nullable object, read without list(), unlike the list
                    // forms used for options and timeSlots.
                    1 -> timeSlot = TimeSlotAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    2 -> date = customScalarAdapters.responseAdapterFor<LocalDate>(CustomScalar.type).nullable().fromJson(reader, customScalarAdapters)
                    // Options hold their own list of time slots, so a full node read walks
                    // NodeAdapter → OptionAdapter → TimeSlotAdapter.
                    3 -> options = OptionAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The !! on id makes a node without id fail the whole parse. timeSlot, date and
            // options stay null when their keys are absent.
            return Node(id = id!!, timeSlot = timeSlot, date = date, options = options)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Node) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("timeSlot")
            TimeSlotAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.timeSlot)
            writer.name("date")
            customScalarAdapters.responseAdapterFor<LocalDate>(CustomScalar.type).nullable().toJson(writer, customScalarAdapters, value.date)
            writer.name("options")
            OptionAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.options)
        }
    }

    private object DeliveriesAdapter : Adapter<Deliveries> {
        private val RESPONSE_NAMES: List<String> = listOf("nodes")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Deliveries {
            var nodes: List<Node>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // nodes is a nullable list of non-null nodes. A JSON null gives null and an
                    // empty array gives an empty list, but a null element fails in the object
                    // read.
                    0 -> nodes = NodeAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Deliveries(nodes = nodes)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Deliveries) {
            writer.name("nodes")
            NodeAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
        }
    }

    /**
     * This is the entry adapter returned by adapter(), and it reads the single deliveries key
     * under data.
     */
    private object DataAdapter : Adapter<Data> {
        private val RESPONSE_NAMES: List<String> = listOf("deliveries")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var deliveries: Deliveries? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> deliveries = DeliveriesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Data(deliveries = deliveries)
        }

        /**
         * Writes deliveries even when it is null, as a JSON null, through the same nullable
         * wrapper used when reading.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("deliveries")
            DeliveriesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.deliveries)
        }
    }

    /**
     * Holds the constants and the compiled selection tree, built once when the companion is first
     * used. OPERATION_DOCUMENT is the exception: its getter returns the literal on each access.
     */
    public companion object {
        /**
         * Returned by id() for every instance. It is a fixed constant and is not computed at run
         * time from the document text.
         */
        public const val OPERATION_ID: String = "6c89dd628769cb21d925e58d320c2422859aec2faa29cf2228ec064b319051f1"

        /** The minimized document, as codegen sends it. */
        public val OPERATION_DOCUMENT: String
            get() = "query GetDelivery(\$orderNumber: String!) { deliveries(orderNumber: \$orderNumber) { nodes { id timeSlot { id from to } date options { date timeSlots { id from to } } } } }"

        /**
         * Returned by name(), and equal to the name that follows query in OPERATION_DOCUMENT.
         */
        public const val OPERATION_NAME: String = "GetDelivery"

        /**
         * The type of the root data field that rootField() builds.
         */
        private val QueryType: ObjectType = ObjectType.Builder(name = "Query").build()

        /**
         * ID and String both map to kotlin.String, and GraphQLID is used only for the node id in
         * NODE_SELECTIONS.
         */
        private val GraphQLID: CustomScalarType = CustomScalarType("ID", "kotlin.String")

        private val GraphQLInt: CustomScalarType = CustomScalarType("Int", "kotlin.Int")

        private val GraphQLString: CustomScalarType = CustomScalarType("String", "kotlin.String")

        private val DeliveriesType: ObjectType = ObjectType.Builder(name = "Deliveries").build()

        private val NodeType: ObjectType = ObjectType.Builder(name = "Node").build()

        private val OptionType: ObjectType = ObjectType.Builder(name = "Option").build()

        private val TimeSlotType: ObjectType = ObjectType.Builder(name = "TimeSlot").build()

        /**
         * Shared by the node's timeSlot and by each option's timeSlots, which mirrors how
         * TimeSlotAdapter is reused. Only id is notNull.
         */
        private val TIMESLOT_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "id", type = GraphQLInt.notNull()).build(),
            CompiledField.Builder(name = "from", type = GraphQLString).build(),
            CompiledField.Builder(name = "to", type = GraphQLString).build()
        )

        /**
         * date uses CustomScalar.type directly, so the compiled tree records the Date scalar
         * rather than String.
         */
        private val OPTION_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "date", type = CustomScalar.type).build(),
            CompiledField.Builder(name = "timeSlots", type = TimeSlotType.list()).selections(selections = TIMESLOT_SELECTIONS).build()
        )

        /**
         * Lists the fields in the same order as NodeAdapter.RESPONSE_NAMES, and id is the one
         * notNull field.
         */
        private val NODE_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "id", type = GraphQLID.notNull()).build(),
            CompiledField.Builder(name = "timeSlot", type = TimeSlotType).selections(selections = TIMESLOT_SELECTIONS).build(),
            CompiledField.Builder(name = "date", type = CustomScalar.type).build(),
            CompiledField.Builder(name = "options", type = OptionType.list()).selections(selections = OPTION_SELECTIONS).build()
        )

        private val DELIVERIES_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "nodes", type = NodeType.list()).selections(selections = NODE_SELECTIONS).build()
        )

        /**
         * This is the only field with an argument. orderNumber is bound to the CompiledVariable of
         * the same name, which refers to the query's orderNumber variable rather than to a literal
         * value.
         */
        private val ROOT_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "deliveries", type = DeliveriesType)
                .arguments(arguments = listOf(CompiledArgument.Builder(name = "orderNumber", value = CompiledVariable("orderNumber")).build())).selections(selections = DELIVERIES_SELECTIONS).build()
        )
    }
}
