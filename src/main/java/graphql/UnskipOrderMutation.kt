/*
 * Holds the one variable of the UnskipOrder mutation and converts it, and the response, for the
 * apollo3 runtime. serializeVariables writes id through VariablesAdapter. adapter() reads the
 * response by descending DataAdapter, UnskipOrderAdapter, OrderAdapter and StatusDetailsAdapter,
 * passing each nested object through obj() for its braces and nullable() for a JSON null. The
 * response classes have the same shape as those SkipOrderMutation declares, but they are separate
 * types, so an order from one mutation cannot be passed where the other's is expected. The
 * companion object holds the id, name and text, plus the selection tree that rootField returns.
 */
package graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * mutation UnskipOrder($id: ID!) { unskipOrder(id: $id) { order { id number status statusDetails { status title description reason } } } }
 *
 * Takes the skip back from the signed-in member's skipped order [id] (its number or id): it is editable again.
 *
 * In the form apollo3's codegen writes.
 */
public data class UnskipOrderMutation(
    public val id: String,
) : Mutation<UnskipOrderMutation.Data> {

    /**
     * Same constant for every instance; the id variable is what differs between calls.
     */
    public override fun id(): String = OPERATION_ID

    /**
     * The $id in the text is only a reference; its value goes out through serializeVariables.
     */
    public override fun document(): String = OPERATION_DOCUMENT

    public override fun name(): String = OPERATION_NAME

    /**
     * Example: UnskipOrderMutation("42") writes the single pair "id": "42" into the object the
     * writer has open.
     */
    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() takes care of the outer braces, so DataAdapter.fromJson only has to pick out the
     * unskipOrder key.
     */
    public override fun adapter(): Adapter<UnskipOrderMutation.Data> = DataAdapter.obj()

    /**
     * Object form of the selections, rooted at a field named data of type Mutation.
     */
    public override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = MutationType
    )
        .selections(selections = ROOT_SELECTIONS)
        .build()

    /**
     * unskipOrder stays null when the response sends null or omits the key.
     */
    public data class Data(
        public val unskipOrder: UnskipOrder?,
    ) : Mutation.Data

    public data class UnskipOrder(
        public val order: Order?,
    )

    /**
     * Every field is nullable and starts null in OrderAdapter until its key is read.
     */
    public data class Order(
        public val id: String?,
        public val number: String?,
        public val status: String?,
        public val statusDetails: StatusDetails?,
    )

    public data class StatusDetails(
        public val status: String?,
        public val title: String?,
        public val description: String?,
        public val reason: String?,
    )

    private object VariablesAdapter : Adapter<UnskipOrderMutation> {
        /**
         * Variables are only written, never read, so this throws IllegalStateException.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnskipOrderMutation =
            throw IllegalStateException("Input type used in output position")

        /**
         * Opens no object of its own, so the caller's writer must already be inside the variables
         * object; id is non-null, so StringAdapter is used rather than the nullable one.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnskipOrderMutation) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }

    private object DataAdapter : Adapter<Data> {
        /**
         * Index 0 here is the only branch taken in fromJson below.
         */
        private val RESPONSE_NAMES: List<String> = listOf("unskipOrder")

        /**
         * Loops until selectName returns something other than 0, then builds Data from whatever it
         * collected.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var unskipOrder: UnskipOrder? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // nullable() answers a JSON null directly; only a real object reaches obj()
                    // and UnskipOrderAdapter.
                    0 -> unskipOrder = UnskipOrderAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Data(unskipOrder = unskipOrder)
        }

        /**
         * Always writes the key, as a JSON null when unskipOrder is null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("unskipOrder")
            UnskipOrderAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.unskipOrder)
        }
    }

    /**
     * Reads the payload's single selected key, order.
     */
    private object UnskipOrderAdapter : Adapter<UnskipOrder> {
        private val RESPONSE_NAMES: List<String> = listOf("order")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnskipOrder {
            var order: Order? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> order = OrderAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return UnskipOrder(order = order)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnskipOrder) {
            writer.name("order")
            OrderAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.order)
        }
    }

    private object OrderAdapter : Adapter<Order> {
        /**
         * Indexes 0 to 3 are the when branches in fromJson; keep the list and the branches in
         * step.
         */
        private val RESPONSE_NAMES: List<String> = listOf("id", "number", "status", "statusDetails")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Order {
            var id: String? = null
            var number: String? = null
            var status: String? = null
            var statusDetails: StatusDetails? = null
            // Example: {"number": "1001", "statusDetails": null} sets number through index 1 and
            // statusDetails to null through index 3, while id and status stay null.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> number = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> statusDetails = StatusDetailsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Order(id = id, number = number, status = status, statusDetails = statusDetails)
        }

        /**
         * Writes the four keys in list order, with nulls spelled out.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Order) {
            writer.name("id")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("number")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.number)
            writer.name("status")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
            writer.name("statusDetails")
            StatusDetailsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.statusDetails)
        }
    }

    /**
     * Innermost reader: four nullable strings and no further nesting.
     */
    private object StatusDetailsAdapter : Adapter<StatusDetails> {
        private val RESPONSE_NAMES: List<String> = listOf("status", "title", "description", "reason")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StatusDetails {
            var status: String? = null
            var title: String? = null
            var description: String? = null
            var reason: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> reason = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return StatusDetails(status = status, title = title, description = description, reason = reason)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StatusDetails) {
            writer.name("status")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
            writer.name("title")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
            writer.name("description")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
            writer.name("reason")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.reason)
        }
    }

    /**
     * Constants and the selection tree, built innermost first.
     */
    public companion object {
        /**
         * Returned unchanged by id().
         */
        public const val OPERATION_ID: String = "d1af230c31812700ea2572fe66013323c56dfee2c1af98864d7cf87a332949d3"

        /** The minimized document, as codegen sends it. */
        public val OPERATION_DOCUMENT: String
            get() = "mutation UnskipOrder(\$id: ID!) { unskipOrder(id: \$id) { order { id number status statusDetails { status title description reason } } } }"

        public const val OPERATION_NAME: String = "UnskipOrder"

        /**
         * ID maps to kotlin.String, which is why Order.id is a String.
         */
        private val GraphQLID: CustomScalarType = CustomScalarType("ID", "kotlin.String")

        private val GraphQLString: CustomScalarType = CustomScalarType("String", "kotlin.String")

        private val MutationType: ObjectType = ObjectType.Builder(name = "Mutation").build()

        private val OrderStatusDetailsType: ObjectType = ObjectType.Builder(name = "OrderStatusDetails").build()

        private val OrderType: ObjectType = ObjectType.Builder(name = "Order").build()

        private val UnskipOrderPayloadType: ObjectType = ObjectType.Builder(name = "UnskipOrderPayload").build()

        /**
         * Must come before ORDER_SELECTIONS, which reads it: companion properties initialize in
         * declaration order, so a property declared later would still be null here.
         */
        private val STATUSDETAILS_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "status", type = GraphQLString).build(),
            CompiledField.Builder(name = "title", type = GraphQLString).build(),
            CompiledField.Builder(name = "description", type = GraphQLString).build(),
            CompiledField.Builder(name = "reason", type = GraphQLString).build()
        )

        private val ORDER_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "id", type = GraphQLID).build(),
            CompiledField.Builder(name = "number", type = GraphQLString).build(),
            CompiledField.Builder(name = "status", type = GraphQLString).build(),
            CompiledField.Builder(name = "statusDetails", type = OrderStatusDetailsType).selections(STATUSDETAILS_SELECTIONS).build()
        )

        private val UNSKIPORDER_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "order", type = OrderType).selections(ORDER_SELECTIONS).build()
        )

        /**
         * Top of the tree that rootField returns; it places the order selections under
         * unskipOrder.
         */
        private val ROOT_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "unskipOrder", type = UnskipOrderPayloadType).selections(UNSKIPORDER_SELECTIONS).build()
        )
    }
}
