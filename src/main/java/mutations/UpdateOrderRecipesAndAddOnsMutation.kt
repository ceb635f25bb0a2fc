/*
 * Describes a GraphQL mutation that sends an order number and two lists of integer ids, then reads
 * back an optional order with its number, a status enum and a nested status object.
 * VariablesAdapter writes the three variables, using list adapters for the id arrays. On the way
 * in, DataAdapter reads the aliased order key and hands it to OrderAdapter. OrderAdapter uses
 * OrderStatusEnumAdapter for status and OrderStatusAdapter for the nested object, which calls
 * OrderStatusEnumAdapter again. The companion builds the document text, the constants and the
 * compiled selection tree, and gives the enum type its known values.
 */
package mutations

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.EnumType
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galdario.apollo.type.OrderStatusEnum

/**
 * mutation UpdateOrderRecipesAndAddOns($orderNumber: String!, $recipeIds: [Int!]!, $addOnIds: [Int!]!)
 *   { order: updateOrderRecipesAndAddOns(orderNumber: $orderNumber, recipeIds: $recipeIds, addOnIds: $addOnIds)
 *   { number status orderStatus { status description note date } } }
 *
 * In the form apollo3's codegen writes: saves the recipes and add-ons (one id per unit, repeated for
 * more than one) of the member's editable order [orderNumber]. A box of more recipes than its size,
 * or an order that can't be changed, is refused with an error; the answer is the order's status.
 */
public data class UpdateOrderRecipesAndAddOnsMutation(
    public val orderNumber: String,
    public val recipeIds: List<Int>,
    public val addOnIds: List<Int>,
) : Mutation<UpdateOrderRecipesAndAddOnsMutation.Data> {

    public override fun id(): String = OPERATION_ID

    public override fun document(): String = OPERATION_DOCUMENT

    public override fun name(): String = OPERATION_NAME

    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * DataAdapter is framed by obj(), so it works on the members inside the data object.
     */
    public override fun adapter(): Adapter<Data> = DataAdapter.obj()

    public override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = MutationType
    )
        .selections(selections = ROOT_SELECTIONS)
        .build()

    public data class Data(
        public val order: Order?,
    ) : Mutation.Data

    /**
     * status appears both here and inside orderStatus. The two are read independently, and nothing
     * here checks that they agree.
     */
    public data class Order(
        public val number: String?,
        public val status: OrderStatusEnum?,
        public val orderStatus: OrderStatus?,
    )

    /**
     * date stays the raw string from the response; no date parsing happens in this class.
     */
    public data class OrderStatus(
        public val status: OrderStatusEnum?,
        public val description: String?,
        public val note: String?,
        public val date: String?,
    )

    private object VariablesAdapter : Adapter<UpdateOrderRecipesAndAddOnsMutation> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateOrderRecipesAndAddOnsMutation =
            throw IllegalStateException("Input type used in output position")

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateOrderRecipesAndAddOnsMutation) {
            writer.name("orderNumber")
            StringAdapter.toJson(writer, customScalarAdapters, value.orderNumber)
            writer.name("recipeIds")
            // IntAdapter.list() writes a JSON array of non-null ints, matching [Int!]!. Duplicates
            // are kept and an empty list becomes [], so ids 12, 12 and 7 go out as [12,12,7].
            IntAdapter.list().toJson(writer, customScalarAdapters, value.recipeIds)
            writer.name("addOnIds")
            // addOnIds follows the same array rule and is written independently of recipeIds, so
            // the two lists may share ids.
            IntAdapter.list().toJson(writer, customScalarAdapters, value.addOnIds)
        }
    }

    private object DataAdapter : Adapter<Data> {
        /**
         * The single name is the alias order, the key the response uses for
         * updateOrderRecipesAndAddOns.
         */
        private val RESPONSE_NAMES: List<String> = listOf("order")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var order: Order? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj() frames the order object, and nullable() turns a JSON null into a null
                    // order.
                    0 -> order = OrderAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Data(order = order)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("order")
            OrderAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.order)
        }
    }

    private object OrderAdapter : Adapter<Order> {
        /**
         * Indexes follow this list: number is 0, status 1 and orderStatus 2. The when branches
         * below must keep the same order.
         */
        private val RESPONSE_NAMES: List<String> = listOf("number", "status", "orderStatus")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Order {
            var number: String? = null
            var status: OrderStatusEnum? = null
            var orderStatus: OrderStatus? = null
            // Each matched name fills one variable; reading ends at the first result outside 0 to
            // 2, and unseen members stay null.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> number = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // The enum adapter cannot take a null, so nullable() handles a JSON null
                    // status before it is called.
                    1 -> status = OrderStatusEnumAdapter.nullable().fromJson(reader, customScalarAdapters)
                    // obj() frames the nested status object, and nullable() lets orderStatus be
                    // null.
                    2 -> orderStatus = OrderStatusAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Order(number = number, status = status, orderStatus = orderStatus)
        }

        /**
         * Writes the members in RESPONSE_NAMES order, so output read back by fromJson gives an
         * equal Order.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Order) {
            writer.name("number")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.number)
            writer.name("status")
            OrderStatusEnumAdapter.nullable().toJson(writer, customScalarAdapters, value.status)
            writer.name("orderStatus")
            OrderStatusAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.orderStatus)
        }
    }

    private object OrderStatusAdapter : Adapter<OrderStatus> {
        /**
         * Four names map to branches 0 to 3. Reordering this list without the when would put, for
         * example, note into description.
         */
        private val RESPONSE_NAMES: List<String> = listOf("status", "description", "note", "date")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderStatus {
            var status: OrderStatusEnum? = null
            var description: String? = null
            var note: String? = null
            var date: String? = null
            // A key that repeats overwrites the earlier value, and any member absent from the
            // response remains null.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> status = OrderStatusEnumAdapter.nullable().fromJson(reader, customScalarAdapters)
                    1 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> note = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> date = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return OrderStatus(status = status, description = description, note = note, date = date)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderStatus) {
            writer.name("status")
            OrderStatusEnumAdapter.nullable().toJson(writer, customScalarAdapters, value.status)
            writer.name("description")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
            writer.name("note")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.note)
            writer.name("date")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.date)
        }
    }

    private object OrderStatusEnumAdapter : Adapter<OrderStatusEnum> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderStatusEnum {
            // The !! is only reached with a string, since both callers wrap this adapter in
            // nullable().
            val rawValue = reader.nextString()!!
            // A status string not among the enum's rawValues becomes UNKNOWN__, so unlisted
            // statuses still parse.
            return OrderStatusEnum.values().firstOrNull { it.rawValue == rawValue } ?: OrderStatusEnum.UNKNOWN__
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderStatusEnum) {
            // Writes rawValue, the string fromJson matches, so a known status round-trips.
            writer.value(value.rawValue)
        }
    }

    public companion object {
        public const val OPERATION_ID: String = "7d1b4e8a2f5c9e3b6a0d4f7c1e5b8a2d6f9c3e7b0a4d8f1c5e9b2a6d0f3c7e1b"

        /** The minimized document, as codegen sends it. */
        public val OPERATION_DOCUMENT: String
            get() = "mutation UpdateOrderRecipesAndAddOns(\$orderNumber: String!, \$recipeIds: [Int!]!, \$addOnIds: [Int!]!) { order: updateOrderRecipesAndAddOns(orderNumber: \$orderNumber, recipeIds: \$recipeIds, addOnIds: \$addOnIds) { number status orderStatus { status description note date } } }"

        public const val OPERATION_NAME: String = "UpdateOrderRecipesAndAddOns"

        private val MutationType: ObjectType = ObjectType.Builder(name = "Mutation").build()

        private val GraphQLString: CustomScalarType = CustomScalarType("String", "kotlin.String")

        /**
         * Lists every OrderStatusEnum rawValue except UNKNOWN__, which is left out because it
         * stands for any string that is not in the enum.
         */
        private val OrderStatusEnumType: EnumType = EnumType("OrderStatusEnum", OrderStatusEnum.values().filter { it != OrderStatusEnum.UNKNOWN__ }.map { it.rawValue })

        private val OrderType: ObjectType = ObjectType.Builder(name = "Order").build()

        /**
         * The nested object's GraphQL type is named OrderStatusDetails even though the Kotlin
         * class is OrderStatus; the compiled tree carries the GraphQL name.
         */
        private val OrderStatusType: ObjectType = ObjectType.Builder(name = "OrderStatusDetails").build()

        /**
         * The types above and these nested selections must stay before ORDER_SELECTIONS and
         * ROOT_SELECTIONS, which read them during their own initialisation.
         */
        private val ORDER_STATUS_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "status", type = OrderStatusEnumType).build(),
            CompiledField.Builder(name = "description", type = GraphQLString).build(),
            CompiledField.Builder(name = "note", type = GraphQLString).build(),
            CompiledField.Builder(name = "date", type = GraphQLString).build()
        )

        private val ORDER_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "number", type = GraphQLString).build(),
            CompiledField.Builder(name = "status", type = OrderStatusEnumType).build(),
            CompiledField.Builder(name = "orderStatus", type = OrderStatusType).selections(ORDER_STATUS_SELECTIONS).build()
        )

        /**
         * The alias order ties this field to the order key that DataAdapter reads.
         */
        private val ROOT_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "updateOrderRecipesAndAddOns", type = OrderType).alias("order").selections(ORDER_SELECTIONS).build()
        )
    }
}
