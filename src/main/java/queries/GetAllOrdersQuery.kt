/*
 * Describes one paged orders request and parses its answer into nested data classes. The query
 * object carries the five variables, which serializeVariables writes through VariablesAdapter. The
 * response goes through DataAdapter to OrdersAdapter and down to NodeAdapter, which takes each
 * order's fields from OrderFields_ResponseAdapter and its extras from OrderExtras_ResponseAdapter.
 * The companion holds the operation's id, name, full text and the compiled field tree that matches
 * the adapters. A node must carry its order fields, while its extras may be absent at any of three
 * levels.
 */
package queries

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.NullableBooleanAdapter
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
import com.galdario.apollo.type.OrderScopeEnum
import com.galdario.apollo.type.OrderSortBy
import com.galdario.apollo.type.SortDirection
import fragment.OrderExtras
import fragment.OrderExtras_ResponseAdapter
import fragment.OrderFields
import fragment.OrderFields_ResponseAdapter

/**
 * query GetAllOrders($scope: OrderScopeEnum, $sortBy: OrderSortBy, $sortDirection: SortDirection, $page: Int, $limit: Int) { orders(scope: $scope, sortBy: $sortBy, sortDirection: $sortDirection, page: $page, limit: $limit) { totalCount page hasNextPage nodes { fragment { orderFields { ...OrderFields } } extras { fragment { orderExtras { ...OrderExtras } } } } } }
 *
 * One page of the signed-in member's orders. scope: UPCOMING (editable, skipped or paid, not yet delivered),
 * CURRENT (in progress, in transit or at home), PAST (delivered) or null for all; sorted by sortBy (DELIVERY_DATE
 * when null) in sortDirection (DESC when null); page counts from 1, limit orders a page (10 when null).
 * hasNextPage tells whether a later page holds more.
 *
 * In the form apollo3's codegen writes.
 */
public data class GetAllOrdersQuery(
    public val scope: OrderScopeEnum?,
    public val sortBy: OrderSortBy?,
    public val sortDirection: SortDirection?,
    public val page: Int?,
    public val limit: Int?,
) : Query<GetAllOrdersQuery.Data> {

    /**
     * id, document and name are fixed per operation; the variables are the only part that differs
     * between instances.
     */
    public override fun id(): String = OPERATION_ID

    public override fun document(): String = OPERATION_DOCUMENT

    public override fun name(): String = OPERATION_NAME

    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps DataAdapter so that it reads the data object's braces around the fields it
     * selects.
     */
    public override fun adapter(): Adapter<GetAllOrdersQuery.Data> = DataAdapter.obj()

    public override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = QueryType
    )
        .selections(selections = ROOT_SELECTIONS)
        .build()

    /**
     * orders is nullable, so an answer with a null or absent orders field parses to Data(orders =
     * null).
     */
    public data class Data(
        public val orders: Orders?,
    ) : Query.Data

    /**
     * The paging fields are all nullable, and the parser substitutes no defaults, so a missing
     * hasNextPage is null, not false.
     */
    public data class Orders(
        public val totalCount: Int?,
        public val page: Int?,
        public val hasNextPage: Boolean?,
        public val nodes: List<Node>?,
    )

    /**
     * fragment is required and extras is optional. Reaching an order's extras takes
     * extras?.fragment?.orderExtras, and any link in that chain may be null.
     */
    public data class Node(
        public val fragment: NodeFragment,
        public val extras: Extras?,
    )

    /**
     * Wraps the required OrderFields of one order, which is parsed by its own fragment adapter.
     */
    public data class NodeFragment(
        public val orderFields: OrderFields,
    )

    /**
     * Extras and then Fragment are two nullable wrappers between a node and its OrderExtras,
     * mirroring the response's extras { fragment { orderExtras } } nesting.
     */
    public data class Extras(
        public val fragment: Fragment?,
    )

    public data class Fragment(
        public val orderExtras: OrderExtras?,
    )

    /**
     * Variables only go out; reading them back is not supported and throws.
     */
    private object VariablesAdapter : Adapter<GetAllOrdersQuery> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAllOrdersQuery =
            throw IllegalStateException("Input type used in output position")

        /**
         * All five names are written even when null, so the server receives explicit nulls rather
         * than absent variables.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAllOrdersQuery) {
            writer.name("scope")
            // Enums travel as their rawValue strings. For example, scope UPCOMING with page 1 and
            // limit 10 writes scope as that enum's raw value, sortBy and sortDirection as null,
            // page as 1 and limit as 10.
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.scope?.rawValue)
            writer.name("sortBy")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.sortBy?.rawValue)
            writer.name("sortDirection")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.sortDirection?.rawValue)
            writer.name("page")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.page)
            writer.name("limit")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.limit)
        }
    }

    private object DataAdapter : Adapter<Data> {
        private val RESPONSE_NAMES: List<String> = listOf("orders")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var orders: Orders? = null
            // Stops at the first selectName result outside the list; fields that never appear keep
            // their null start.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> orders = OrdersAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Data(orders = orders)
        }

        /**
         * Writes orders even when it is null, so a serialized Data always carries the key.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("orders")
            OrdersAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.orders)
        }
    }

    private object OrdersAdapter : Adapter<Orders> {
        private val RESPONSE_NAMES: List<String> = listOf("totalCount", "page", "hasNextPage", "nodes")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Orders {
            var totalCount: Int? = null
            var page: Int? = null
            var hasNextPage: Boolean? = null
            var nodes: List<Node>? = null
            while (true) {
                // Example: {"totalCount": 3, "page": 1, "hasNextPage": false, "nodes": [...]}
                // fills all four fields, and a name left out keeps its field null.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> totalCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> page = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> hasNextPage = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    // Each node is read with NodeAdapter, so one node without its fragment fails
                    // the whole page, not just that order.
                    3 -> nodes = NodeAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Orders(totalCount = totalCount, page = page, hasNextPage = hasNextPage, nodes = nodes)
        }

        /**
         * Writes the four paging fields in RESPONSE_NAMES order, nulls included.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Orders) {
            writer.name("totalCount")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
            writer.name("page")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.page)
            writer.name("hasNextPage")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
            writer.name("nodes")
            NodeAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
        }
    }

    private object NodeAdapter : Adapter<Node> {
        private val RESPONSE_NAMES: List<String> = listOf("fragment", "extras")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Node {
            // fragment starts null only so its absence can be detected after the loop; unlike
            // extras, it is read without nullable().
            var fragment: NodeFragment? = null
            var extras: Extras? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> fragment = NodeFragmentAdapter.obj().fromJson(reader, customScalarAdapters)
                    1 -> extras = ExtrasAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing fragment throws IllegalStateException with "fragment is missing" instead
            // of building a Node without order fields.
            return Node(fragment = fragment ?: throw IllegalStateException("fragment is missing"), extras = extras)
        }

        /**
         * Writes fragment without nullable(), matching the non-null field, and writes extras with
         * it.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Node) {
            writer.name("fragment")
            NodeFragmentAdapter.obj().toJson(writer, customScalarAdapters, value.fragment)
            writer.name("extras")
            ExtrasAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.extras)
        }
    }

    /**
     * Reads a node's fragment object, which holds only orderFields.
     */
    private object NodeFragmentAdapter : Adapter<NodeFragment> {
        private val RESPONSE_NAMES: List<String> = listOf("orderFields")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NodeFragment {
            var orderFields: OrderFields? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> orderFields = OrderFields_ResponseAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The same rule applies one level down: orderFields must be present, or parsing stops
            // with IllegalStateException.
            return NodeFragment(orderFields = orderFields ?: throw IllegalStateException("orderFields is missing"))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NodeFragment) {
            writer.name("orderFields")
            OrderFields_ResponseAdapter.obj().toJson(writer, customScalarAdapters, value.orderFields)
        }
    }

    private object ExtrasAdapter : Adapter<Extras> {
        private val RESPONSE_NAMES: List<String> = listOf("fragment")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Extras {
            var fragment: Fragment? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Both levels under extras read with nullable(), so a null at either level is
                    // accepted rather than thrown on.
                    0 -> fragment = FragmentAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Extras(fragment = fragment)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Extras) {
            writer.name("fragment")
            FragmentAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.fragment)
        }
    }

    /**
     * Reads the innermost wrapper of the extras chain.
     */
    private object FragmentAdapter : Adapter<Fragment> {
        private val RESPONSE_NAMES: List<String> = listOf("orderExtras")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Fragment {
            var orderExtras: OrderExtras? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // OrderExtras_ResponseAdapter parses the order extras' own fields; this
                    // adapter only unwraps the orderExtras name.
                    0 -> orderExtras = OrderExtras_ResponseAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Fragment(orderExtras = orderExtras)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Fragment) {
            writer.name("orderExtras")
            OrderExtras_ResponseAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.orderExtras)
        }
    }

    public companion object {
        /**
         * Returned by id() whatever the variables. The document below appends the OrderExtras,
         * OrderFields and ProductFields fragment definitions after the query. The query spreads
         * the first two, and both of those spread ProductFields, so each spread needs its
         * definition present in the text.
         */
        public const val OPERATION_ID: String = "e3d87aaae44dd236e68fce764988c3ad234933def63464d0269c830b400edd9c"

        /** The minimized document, as codegen sends it. */
        public val OPERATION_DOCUMENT: String
            get() = "query GetAllOrders(\$scope: OrderScopeEnum, \$sortBy: OrderSortBy, \$sortDirection: SortDirection, \$page: Int, \$limit: Int) { orders(scope: \$scope, sortBy: \$sortBy, sortDirection: \$sortDirection, page: \$page, limit: \$limit) { totalCount page hasNextPage nodes { fragment { orderFields { ...OrderFields } } extras { fragment { orderExtras { ...OrderExtras } } } } } } fragment OrderExtras on Order { products { fragments { productFields { ...ProductFields } } } addOns { fragments { productFields { ...ProductFields } } } options { type details } lineItems { fragments { productFields { ...ProductFields } } } priceComponents { type label amount } } fragment OrderFields on Order { id reference orderNumber number weekNumber billDate cutoffDate countryId customizable mealCount trackingUrl address { formatted } deliveries { date timeSlot { id from to } boxes { id size } recipes { id menu { id } } } statusFields { status state stateTitle stateDescription stateReason } statusInfo { isEditable isPaid isSkipped isDeliverable isLocked } payment { method paid } prices { subtotal shipping discount total voucherCode currency } } fragment ProductFields on Product { id code name subtitle type quantity recipeId price { amount currency } image { url } }"

        /**
         * Returned by name() and matches the operation name inside OPERATION_DOCUMENT.
         */
        public const val OPERATION_NAME: String = "GetAllOrders"

        /**
         * Scalar and object type names that the compiled field tree refers to, following the
         * schema's name for each field's type.
         */
        private val GraphQLBoolean: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")

        private val GraphQLInt: CustomScalarType = CustomScalarType("Int", "kotlin.Int")

        private val OrderConnectionType: ObjectType = ObjectType.Builder(name = "OrderConnection").build()

        private val OrderExtrasFragmentType: ObjectType = ObjectType.Builder(name = "OrderExtrasFragment").build()

        private val OrderExtrasType: ObjectType = ObjectType.Builder(name = "OrderExtras").build()

        private val OrderFieldsType: ObjectType = ObjectType.Builder(name = "OrderFields").build()

        private val OrderType: ObjectType = ObjectType.Builder(name = "Order").build()

        private val QueryType: ObjectType = ObjectType.Builder(name = "Query").build()

        /**
         * The compiled tree stops at orderFields and orderExtras. The fields those spreads bring
         * in are described only in OPERATION_DOCUMENT and in their response adapters.
         */
        private val NODEFRAGMENT_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "orderFields", type = OrderFieldsType.notNull()).build()
        )

        private val FRAGMENT_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "orderExtras", type = OrderExtrasType).build()
        )

        private val EXTRAS_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "fragment", type = OrderExtrasFragmentType).selections(FRAGMENT_SELECTIONS).build()
        )

        /**
         * fragment is OrderType.notNull(), matching the non-nullable NodeFragmentAdapter, while
         * extras stays nullable like ExtrasAdapter.
         */
        private val NODE_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "fragment", type = OrderType.notNull()).selections(NODEFRAGMENT_SELECTIONS).build(),
            CompiledField.Builder(name = "extras", type = OrderType).selections(EXTRAS_SELECTIONS).build()
        )

        /**
         * nodes is a nullable list of non-null orders, as NodeAdapter.obj().list().nullable()
         * reads it.
         */
        private val ORDERS_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "totalCount", type = GraphQLInt).build(),
            CompiledField.Builder(name = "page", type = GraphQLInt).build(),
            CompiledField.Builder(name = "hasNextPage", type = GraphQLBoolean).build(),
            CompiledField.Builder(name = "nodes", type = OrderType.notNull().list()).selections(NODE_SELECTIONS).build()
        )

        /**
         * Root of the tree that rootField() hangs under the data field.
         */
        private val ROOT_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "orders", type = OrderConnectionType).selections(ORDERS_SELECTIONS).build()
        )
    }
}
