/*
 * Describes one GraphQL query that looks up a single order by the number passed in. It sends that
 * number as its only variable and turns the JSON reply into a tree of data classes: Data holds an
 * optional Order, which holds an optional Detail, Extras and Currency. Each data class has a
 * private adapter. Its fromJson collects field names in whatever order they arrive until the
 * object ends, and its toJson writes every field back, including null ones. Parent adapters reach
 * child adapters through obj() and nullable(), so the same nesting drives reading and writing. The
 * companion object holds the query text, its name and id, and a second description of the same
 * selection tree for rootField(), so adapters, data classes, text and selection lists have to
 * change together.
 */
package queries

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.NullableIntAdapter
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
import fragment.OrderExtras
import fragment.OrderExtras_ResponseAdapter
import fragment.OrderFields
import fragment.OrderFields_ResponseAdapter

/**
 * query GetOrder($number: String!) { order(number: $number) { detail { orderFields { ...OrderFields } } extras { fragment { orderExtras { ...OrderExtras } } } currency { code decimals } } }
 *
 * One of the signed-in member's orders, by its number (R9001) or id: its fields, what it holds and the
 * currency its prices are in (decimals: digits after the point).
 *
 * In the form apollo3's codegen writes.
 */
public data class GetOrderQuery(
    public val number: String,
) : Query<GetOrderQuery.Data> {

    public override fun id(): String = OPERATION_ID

    /**
     * The text returned contains $number literally. In the source it is written \$number so that
     * Kotlin does not treat it as a string template. It also carries the three fragment
     * definitions, so every fragment the query spreads is defined in what is sent.
     */
    public override fun document(): String = OPERATION_DOCUMENT

    public override fun name(): String = OPERATION_NAME

    /**
     * Writes only the name/value pair for number and no braces. Opening and closing the enclosing
     * variables object is left to the caller.
     */
    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() opens and closes the reply's data object around DataAdapter, so DataAdapter itself
     * only handles the fields inside it.
     */
    public override fun adapter(): Adapter<GetOrderQuery.Data> = DataAdapter.obj()

    /**
     * Builds a new CompiledField on each call, rooted at a field named data of type Query. Its
     * children mirror the order, detail, extras and currency nesting that the adapters read.
     */
    public override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = QueryType
    )
        .selections(selections = ROOT_SELECTIONS)
        .build()

    /**
     * order ends up null both when the reply holds null and when it leaves the key out, because
     * DataAdapter starts it at null.
     */
    public data class Data(
        public val order: Order?,
    ) : Query.Data

    public data class Order(
        public val detail: Detail?,
        public val extras: Extras?,
        public val currency: Currency?,
    )

    /**
     * orderFields is the only non-null property in this tree. DetailAdapter throws rather than
     * build a Detail without it.
     */
    public data class Detail(
        public val orderFields: OrderFields,
    )

    public data class Extras(
        public val fragment: Fragment?,
    )

    public data class Fragment(
        public val orderExtras: OrderExtras?,
    )

    /**
     * Both values are kept exactly as sent. Nothing checks that decimals is non-negative or that
     * code is present.
     */
    public data class Currency(
        public val code: String?,
        public val decimals: Int?,
    )

    private object VariablesAdapter : Adapter<GetOrderQuery> {
        /**
         * Variables are only ever written. Reading them back is refused with an exception.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetOrderQuery =
            throw IllegalStateException("Input type used in output position")

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetOrderQuery) {
            writer.name("number")
            StringAdapter.toJson(writer, customScalarAdapters, value.number)
        }
    }

    private object DataAdapter : Adapter<Data> {
        private val RESPONSE_NAMES: List<String> = listOf("order")

        /**
         * Loops over the object's names. selectName gives 0 for order, and any other result ends
         * the loop, after which whatever was read, or null, becomes Data. If order appears twice,
         * the later value wins.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var order: Order? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // nullable() turns a JSON null into a null Order before OrderAdapter is
                    // reached. obj() opens and closes the order object around OrderAdapter.
                    0 -> order = OrderAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Data(order = order)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            // Always writes the key, so a null order comes out as "order": null rather than being
            // dropped.
            writer.name("order")
            OrderAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.order)
        }
    }

    private object OrderAdapter : Adapter<Order> {
        private val RESPONSE_NAMES: List<String> = listOf("detail", "extras", "currency")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Order {
            var detail: Detail? = null
            var extras: Extras? = null
            var currency: Currency? = null
            while (true) {
                // Indexes 0, 1 and 2 follow the positions in RESPONSE_NAMES, so reordering that
                // list without the branches would put values into the wrong variables. For a reply
                // {"currency":{...},"detail":null}, currency is set from index 2, detail becomes
                // null and extras stays null.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> detail = DetailAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    1 -> extras = ExtrasAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    2 -> currency = CurrencyAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Order(detail = detail, extras = extras, currency = currency)
        }

        /**
         * Writes the three keys in this fixed order, whatever order they were read in.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Order) {
            writer.name("detail")
            DetailAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.detail)
            writer.name("extras")
            ExtrasAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.extras)
            writer.name("currency")
            CurrencyAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.currency)
        }
    }

    private object DetailAdapter : Adapter<Detail> {
        private val RESPONSE_NAMES: List<String> = listOf("orderFields")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Detail {
            // Starts at null so that an absent key can be detected once the loop ends.
            var orderFields: OrderFields? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // There is no nullable() here because the field is declared non-null. A JSON
                    // null is therefore not mapped to a Kotlin null on this path.
                    0 -> orderFields = OrderFields_ResponseAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing orderFields fails the whole reply with IllegalStateException instead of
            // yielding a partial Detail.
            return Detail(orderFields = orderFields ?: throw IllegalStateException("orderFields is missing"))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Detail) {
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
                    // This is the first of two optional levels: Extras may hold a null Fragment,
                    // and Fragment may hold a null OrderExtras. Both are read through nullable().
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

    private object FragmentAdapter : Adapter<Fragment> {
        private val RESPONSE_NAMES: List<String> = listOf("orderExtras")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Fragment {
            var orderExtras: OrderExtras? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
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

    private object CurrencyAdapter : Adapter<Currency> {
        private val RESPONSE_NAMES: List<String> = listOf("code", "decimals")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Currency {
            var code: String? = null
            var decimals: Int? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // NullableStringAdapter and NullableIntAdapter accept null tokens themselves,
                    // so the scalars need no nullable() wrapper.
                    0 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> decimals = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Currency(code = code, decimals = decimals)
        }

        /**
         * Both keys are written even when their values are null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Currency) {
            writer.name("code")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
            writer.name("decimals")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.decimals)
        }
    }

    public companion object {
        /**
         * Returned by id(). It is fixed and does not vary with the number variable.
         */
        public const val OPERATION_ID: String = "19dbcfa00c308371a50df8bc963ae17b8001397cb53e7df0db4404004596e1b8"

        /** The minimized document, as codegen sends it. */
        public val OPERATION_DOCUMENT: String
            get() = "query GetOrder(\$number: String!) { order(number: \$number) { detail { orderFields { ...OrderFields } } extras { fragment { orderExtras { ...OrderExtras } } } currency { code decimals } } } fragment OrderExtras on Order { products { fragments { productFields { ...ProductFields } } } addOns { fragments { productFields { ...ProductFields } } } options { type details } lineItems { fragments { productFields { ...ProductFields } } } priceComponents { type label amount } } fragment OrderFields on Order { id reference orderNumber number weekNumber billDate cutoffDate countryId customizable mealCount trackingUrl address { formatted } deliveries { date timeSlot { id from to } boxes { id size } recipes { id menu { id } } } statusFields { status state stateTitle stateDescription stateReason } statusInfo { isEditable isPaid isSkipped isDeliverable isLocked } payment { method paid } prices { subtotal shipping discount total voucherCode currency } } fragment ProductFields on Product { id code name subtitle type quantity recipeId price { amount currency } image { url } }"

        /**
         * Returned by name(). It matches the operation name written after "query" in the document
         * text.
         */
        public const val OPERATION_NAME: String = "GetOrder"

        /**
         * These type descriptors carry only a name. They feed the selection lists below and are
         * not used by the adapters.
         */
        private val CurrencyType: ObjectType = ObjectType.Builder(name = "Currency").build()

        /**
         * Built-in scalars are described here by GraphQL name and Kotlin type for the selection
         * lists. The adapters read the same values with NullableIntAdapter and
         * NullableStringAdapter instead.
         */
        private val GraphQLInt: CustomScalarType = CustomScalarType("Int", "kotlin.Int")

        private val GraphQLString: CustomScalarType = CustomScalarType("String", "kotlin.String")

        private val OrderExtrasFragmentType: ObjectType = ObjectType.Builder(name = "OrderExtrasFragment").build()

        private val OrderExtrasType: ObjectType = ObjectType.Builder(name = "OrderExtras").build()

        private val OrderFieldsType: ObjectType = ObjectType.Builder(name = "OrderFields").build()

        private val OrderType: ObjectType = ObjectType.Builder(name = "Order").build()

        private val QueryType: ObjectType = ObjectType.Builder(name = "Query").build()

        /**
         * Companion properties are initialized top to bottom, so each selection list is declared
         * after the lists it refers to. Moving ROOT_SELECTIONS above ORDER_SELECTIONS, for
         * instance, would read a value that has not been set yet. orderFields is marked notNull()
         * to match the non-null property in Detail.
         */
        private val DETAIL_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "orderFields", type = OrderFieldsType.notNull()).build()
        )

        private val FRAGMENT_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "orderExtras", type = OrderExtrasType).build()
        )

        private val EXTRAS_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "fragment", type = OrderExtrasFragmentType).selections(FRAGMENT_SELECTIONS).build()
        )

        private val CURRENCY_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "code", type = GraphQLString).build(),
            CompiledField.Builder(name = "decimals", type = GraphQLInt).build()
        )

        /**
         * These field names must match OrderAdapter's RESPONSE_NAMES and the order block in the
         * document text. detail and extras are both typed Order here, and each carries its own
         * child list.
         */
        private val ORDER_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "detail", type = OrderType).selections(DETAIL_SELECTIONS).build(),
            CompiledField.Builder(name = "extras", type = OrderType).selections(EXTRAS_SELECTIONS).build(),
            CompiledField.Builder(name = "currency", type = CurrencyType).selections(CURRENCY_SELECTIONS).build()
        )

        /**
         * This is the single root field; rootField() places it under data.
         */
        private val ROOT_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "order", type = OrderType).selections(ORDER_SELECTIONS).build()
        )
    }
}
