/*
 * Holds the three variables of the SkipOrder mutation and converts them, and the response, between
 * JSON and Kotlin objects for the apollo3 runtime. Sending goes through serializeVariables, which
 * hands this instance to VariablesAdapter. Reading goes through adapter(), which starts at
 * DataAdapter and then descends to SkipOrderAdapter, OrderAdapter and StatusDetailsAdapter,
 * reading each nested object through obj() and nullable() wrappers. The companion object holds the
 * fixed id, name and document text, plus a compiled selection tree, built from the innermost
 * selections outward, that rootField returns. The adapters are stateless singletons, so one
 * instance serves every call.
 */
package graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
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
 * mutation SkipOrder($id: ID!, $reasonId: ID, $comment: String) { skipOrder(id: $id, reasonId: $reasonId, comment: $comment) { order { id number status statusDetails { status title description reason } } } }
 *
 * Skips the signed-in member's editable order [id] (its number or id) for the reason [reasonId] (an id of the
 * SKIP_ORDER event reasons) with an optional comment; a skip without a reason is refused. Answers the order's
 * new status (SKIPPED; statusDetails.reason: the reason's id).
 *
 * In the form apollo3's codegen writes.
 */
public data class SkipOrderMutation(
    public val id: String,
    public val reasonId: String?,
    public val comment: String?,
) : Mutation<SkipOrderMutation.Data> {

    /**
     * Returns the companion constant, so every instance reports the same id whatever its
     * variables; only the serialized variables tell two calls apart.
     */
    public override fun id(): String = OPERATION_ID

    /**
     * The text refers to $id, $reasonId and $comment only by name; their values travel separately
     * through serializeVariables and are never written into this string.
     */
    public override fun document(): String = OPERATION_DOCUMENT

    public override fun name(): String = OPERATION_NAME

    /**
     * Example: SkipOrderMutation("42", null, "late") writes "id": "42", "reasonId": null and
     * "comment": "late" into whatever JSON object the writer currently has open.
     */
    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * The obj() wrapper opens and closes the outer JSON object around DataAdapter.fromJson, which
     * itself only reads the keys inside it.
     */
    public override fun adapter(): Adapter<SkipOrderMutation.Data> = DataAdapter.obj()

    /**
     * Describes the same selections as the document text, but as objects: a root field named data,
     * typed Mutation, whose children come from ROOT_SELECTIONS.
     */
    public override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = MutationType
    )
        .selections(selections = ROOT_SELECTIONS)
        .build()

    /**
     * skipOrder stays null when the response has null for it or leaves the key out.
     */
    public data class Data(
        public val skipOrder: SkipOrder?,
    ) : Mutation.Data

    public data class SkipOrder(
        public val order: Order?,
    )

    /**
     * All four fields are nullable; id is a String because GraphQLID maps the ID type to
     * kotlin.String.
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

    private object VariablesAdapter : Adapter<SkipOrderMutation> {
        /**
         * Any attempt to read variables back from JSON fails at once with IllegalStateException;
         * variables are only ever written.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SkipOrderMutation =
            throw IllegalStateException("Input type used in output position")

        /**
         * Writes name/value pairs only and opens no object, so the enclosing braces must already
         * be open on the writer; the key order is fixed as id, reasonId, comment.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SkipOrderMutation) {
            writer.name("id")
            // StringAdapter is used because id is non-null, matching the ID! type in the document.
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("reasonId")
            // A null reasonId is written as an explicit JSON null, so the key is present on every
            // call rather than left out; the same holds for comment below.
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.reasonId)
            writer.name("comment")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.comment)
        }
    }

    private object DataAdapter : Adapter<Data> {
        /**
         * The position of each name is the index selectName returns, and the when branches below
         * are keyed on it.
         */
        private val RESPONSE_NAMES: List<String> = listOf("skipOrder")

        /**
         * Keys can arrive in any order; the loop keeps reading until selectName returns anything
         * other than a listed index, then builds Data from whatever was found.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var skipOrder: SkipOrder? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // nullable() returns null for a JSON null before the object adapter runs;
                    // otherwise obj() consumes the braces of the payload and SkipOrderAdapter
                    // reads its keys.
                    0 -> skipOrder = SkipOrderAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A skipOrder key that never appeared leaves the local at its initial null.
            return Data(skipOrder = skipOrder)
        }

        /**
         * The skipOrder key is written even when the value is null, as a JSON null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("skipOrder")
            SkipOrderAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.skipOrder)
        }
    }

    private object SkipOrderAdapter : Adapter<SkipOrder> {
        private val RESPONSE_NAMES: List<String> = listOf("order")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SkipOrder {
            var order: Order? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> order = OrderAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return SkipOrder(order = order)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SkipOrder) {
            writer.name("order")
            OrderAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.order)
        }
    }

    /**
     * Reads the four selected order fields; each starts null and is set only when its key is seen.
     */
    private object OrderAdapter : Adapter<Order> {
        /**
         * Indexes 0 to 3 in this list must stay in step with the when branches in fromJson;
         * reordering one without the other would store values in the wrong fields.
         */
        private val RESPONSE_NAMES: List<String> = listOf("id", "number", "status", "statusDetails")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Order {
            var id: String? = null
            var number: String? = null
            var status: String? = null
            var statusDetails: StatusDetails? = null
            while (true) {
                // Example: {"status": "SKIPPED", "id": "7"} yields index 2 and then 0 before the
                // loop ends, giving Order(id = "7", number = null, status = "SKIPPED",
                // statusDetails = null).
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
         * Writes the keys in a fixed order (id, number, status, statusDetails), whatever order the
         * response used.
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
     * Reads the innermost object; all four of its fields are plain nullable strings, so it calls
     * no further adapter.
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
     * Shared constants: the operation id, text and name, the schema types the selection tree
     * refers to, and the selection lists themselves.
     */
    public companion object {
        /**
         * A fixed string returned by id(); nothing in this class computes it from the document.
         */
        public const val OPERATION_ID: String = "c0ea84e42fe0044ae2a7a04e9a40fe5fd94fb8597444879f3d35170f9f470762"

        /** The minimized document, as codegen sends it. */
        public val OPERATION_DOCUMENT: String
            get() = "mutation SkipOrder(\$id: ID!, \$reasonId: ID, \$comment: String) { skipOrder(id: \$id, reasonId: \$reasonId, comment: \$comment) { order { id number status statusDetails { status title description reason } } } }"

        public const val OPERATION_NAME: String = "SkipOrder"

        /**
         * Maps the schema type ID to kotlin.String; it types the order id selection.
         */
        private val GraphQLID: CustomScalarType = CustomScalarType("ID", "kotlin.String")

        private val GraphQLString: CustomScalarType = CustomScalarType("String", "kotlin.String")

        private val MutationType: ObjectType = ObjectType.Builder(name = "Mutation").build()

        private val OrderStatusDetailsType: ObjectType = ObjectType.Builder(name = "OrderStatusDetails").build()

        private val OrderType: ObjectType = ObjectType.Builder(name = "Order").build()

        private val SkipOrderPayloadType: ObjectType = ObjectType.Builder(name = "SkipOrderPayload").build()

        /**
         * Declared before the lists that nest it, since companion properties are initialized top
         * to bottom and ORDER_SELECTIONS reads this one.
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

        private val SKIPORDER_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "order", type = OrderType).selections(ORDER_SELECTIONS).build()
        )

        /**
         * Each argument refers by name to a variable, so id, reasonId and comment here must match
         * the keys VariablesAdapter writes.
         */
        private val ROOT_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "skipOrder", type = SkipOrderPayloadType).arguments(listOf(
                CompiledArgument.Builder(name = "id", value = CompiledVariable("id")).build(),
                CompiledArgument.Builder(name = "reasonId", value = CompiledVariable("reasonId")).build(),
                CompiledArgument.Builder(name = "comment", value = CompiledVariable("comment")).build()
            )).selections(SKIPORDER_SELECTIONS).build()
        )
    }
}
