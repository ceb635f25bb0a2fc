/*
 * Describes the SupportOrders query to Apollo: its id, text and name, no variables, and a tree of
 * compiled fields for the cache. It also parses the response JSON. DataAdapter reads
 * "supportOrders" through SupportOrdersAdapter, which reads the "orders" array through
 * OrderAdapter. Each adapter can also write its value back in the same shape. The compiled
 * selections and the adapters' name lists must match the fields of OPERATION_DOCUMENT.
 */
package orders

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

/**
 * query SupportOrders { supportOrders { orders { id number isCurrent } } }
 *
 * In the form apollo3's codegen writes: the member's delivered orders that help can be asked about,
 * newest first; isCurrent marks the one delivered last.
 */
public class SupportOrdersQuery : Query<SupportOrdersQuery.Data> {

    public override fun id(): String = OPERATION_ID

    public override fun document(): String = OPERATION_DOCUMENT

    public override fun name(): String = OPERATION_NAME

    /**
     * The query has no variables, so nothing is written.
     */
    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    /**
     * obj() wraps DataAdapter so it opens and closes the surrounding JSON object. The inner
     * adapters do not do this themselves.
     */
    public override fun adapter(): Adapter<Data> = DataAdapter.obj()

    /**
     * The root field "data" of type Query holds the whole selection tree below it.
     */
    public override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = QueryType
    )
        .selections(selections = ROOT_SELECTIONS)
        .build()

    /**
     * All instances are equal, and hashCode agrees with this by hashing the fixed name. Without
     * variables, nothing tells two instances apart.
     */
    override fun equals(other: Any?): Boolean = other is SupportOrdersQuery

    override fun hashCode(): Int = OPERATION_NAME.hashCode()

    public data class Data(
        public val supportOrders: SupportOrders,
    ) : Query.Data

    public data class SupportOrders(
        public val orders: List<Order>,
    )

    public data class Order(
        public val id: String,
        public val number: String,
        public val isCurrent: Boolean,
    )

    private object OrderAdapter : Adapter<Order> {
        private val RESPONSE_NAMES: List<String> = listOf("id", "number", "isCurrent")

        /**
         * Each field starts as null and is filled when selectName gives its index in
         * RESPONSE_NAMES. The loop stops on any other result.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Order {
            var id: String? = null
            var number: String? = null
            var isCurrent: Boolean? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> number = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> isCurrent = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A field missing from the response leaves its variable null, so the !! here throws
            // NullPointerException. This holds for all three fields.
            return Order(id = id!!, number = number!!, isCurrent = isCurrent!!)
        }

        /**
         * Only names and values are written here; the braces come from the obj() wrapper.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Order) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("number")
            StringAdapter.toJson(writer, customScalarAdapters, value.number)
            writer.name("isCurrent")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isCurrent)
        }
    }

    private object SupportOrdersAdapter : Adapter<SupportOrders> {
        private val RESPONSE_NAMES: List<String> = listOf("orders")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SupportOrders {
            var orders: List<Order>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // list() reads a JSON array, and obj() opens each element's object for
                    // OrderAdapter.
                    0 -> orders = OrderAdapter.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A response without "orders" fails here with NullPointerException.
            return SupportOrders(orders = orders!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SupportOrders) {
            writer.name("orders")
            OrderAdapter.obj().list().toJson(writer, customScalarAdapters, value.orders)
        }
    }

    private object DataAdapter : Adapter<Data> {
        private val RESPONSE_NAMES: List<String> = listOf("supportOrders")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var supportOrders: SupportOrders? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> supportOrders = SupportOrdersAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A response without "supportOrders" fails the whole parse here.
            return Data(supportOrders = supportOrders!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("supportOrders")
            SupportOrdersAdapter.obj().toJson(writer, customScalarAdapters, value.supportOrders)
        }
    }

    public companion object {
        public const val OPERATION_ID: String = "5d2f3c7a90e1b4a6c8d0e2f4a6b8c0d2e4f6a8b0c2d4e6f8a0b2c4d6e8f0a2b4"

        /** The minimized document, as codegen sends it. */
        public val OPERATION_DOCUMENT: String
            get() = "query SupportOrders { supportOrders { orders { id number isCurrent } } }"

        public const val OPERATION_NAME: String = "SupportOrders"

        private val QueryType: ObjectType = ObjectType.Builder(name = "Query").build()

        private val SupportOrdersType: ObjectType = ObjectType.Builder(name = "SupportOrders").build()

        /**
         * The schema type is named SupportOrder, although the Kotlin class for it is Order.
         */
        private val OrderType: ObjectType = ObjectType.Builder(name = "SupportOrder").build()

        /**
         * The two scalar types the compiled fields refer to, each mapped to its Kotlin type.
         */
        private val GraphQLString: CustomScalarType = CustomScalarType("String", "kotlin.String")

        private val GraphQLBoolean: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")

        /**
         * These three fields mirror id, number and isCurrent in OPERATION_DOCUMENT. Changing one
         * side alone lets the sent query and the cache's field tree disagree.
         */
        private val ORDER_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "id", type = GraphQLString).build(),
            CompiledField.Builder(name = "number", type = GraphQLString).build(),
            CompiledField.Builder(name = "isCurrent", type = GraphQLBoolean).build()
        )

        private val SUPPORT_ORDERS_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "orders", type = OrderType).selections(ORDER_SELECTIONS).build()
        )

        /**
         * "supportOrders" is the only field under the root, and "orders" is nested beneath it, as
         * in the document.
         */
        private val ROOT_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "supportOrders", type = SupportOrdersType)
                .selections(SUPPORT_ORDERS_SELECTIONS)
                .build()
        )
    }
}
