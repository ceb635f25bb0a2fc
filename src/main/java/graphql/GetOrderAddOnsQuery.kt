/*
 * Sends one ID variable and parses the answer into nested data classes. Data holds an optional
 * order, whose addOns connection holds nodes, and each node pairs a quantity with a product that
 * has its own brand, price and image objects. DataAdapter, returned by adapter(), starts the read
 * and hands each nested object to the adapter one level down; toJson on each adapter writes the
 * same shape back. Nearly everything is nullable. Only Product.id and Product.code are required,
 * and a response missing either fails the read. The companion supplies the operation constants and
 * a compiled selection tree that repeats the same fields.
 */
package graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.NullableDoubleAdapter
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

/**
 * query GetOrderAddOns($id: ID!) { order(id: $id) { id addOns { nodes { quantity product { id code subtitle brand { name } price { amount } image { url } } } } } }
 *
 * The add-ons of the signed-in member's order [id] (its number or id): each product (id, its name as code, a
 * subtitle, the brand, the unit price, its picture) with the quantity ordered.
 *
 * In the form apollo3's codegen writes.
 */
public data class GetOrderAddOnsQuery(
    public val id: String,
) : Query<GetOrderAddOnsQuery.Data> {

    /**
     * Returns the same OPERATION_ID for every instance, whatever id was passed in.
     */
    public override fun id(): String = OPERATION_ID

    /**
     * Returns the document text, in which the \$ escapes keep $id as literal text.
     */
    public override fun document(): String = OPERATION_DOCUMENT

    public override fun name(): String = OPERATION_NAME

    /**
     * The id property is written as the only variable, through VariablesAdapter.
     */
    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() makes the wrapped adapter consume the braces of the data object, so
     * DataAdapter.fromJson only has to read the keys inside.
     */
    public override fun adapter(): Adapter<GetOrderAddOnsQuery.Data> = DataAdapter.obj()

    /**
     * Rebuilt on each call: a data field of type Query with ROOT_SELECTIONS under it, mirroring
     * the document.
     */
    public override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = QueryType
    )
        .selections(selections = ROOT_SELECTIONS)
        .build()

    public data class Data(
        public val order: Order?,
    ) : Query.Data

    /**
     * id is nullable here, unlike the ID! variable that selected the order, so the response may
     * still return null for it.
     */
    public data class Order(
        public val id: String?,
        public val addOns: AddOns?,
    )

    /**
     * nodes can be null, and so can any single entry, so both levels need checking. A null entry
     * stays in the list as null rather than being dropped.
     */
    public data class AddOns(
        public val nodes: List<Node?>?,
    )

    /**
     * quantity and product are each optional, so a node whose product is null still carries its
     * quantity.
     */
    public data class Node(
        public val quantity: Int?,
        public val product: Product?,
    )

    /**
     * id and code are the two fields that can't be null, and ProductAdapter throws if either key
     * is missing.
     */
    public data class Product(
        public val id: String,
        public val code: String,
        public val subtitle: String?,
        public val brand: Brand?,
        public val price: Price?,
        public val image: Image?,
    )

    public data class Brand(
        public val name: String?,
    )

    /**
     * amount is a Double exactly as read from the response; no rounding or scaling is applied
     * here.
     */
    public data class Price(
        public val amount: Double?,
    )

    public data class Image(
        public val url: String?,
    )

    private object VariablesAdapter : Adapter<GetOrderAddOnsQuery> {
        /**
         * Variables are only written, so reading them back throws IllegalStateException.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetOrderAddOnsQuery =
            throw IllegalStateException("Input type used in output position")

        /**
         * Writes the id name and value into an object the caller has opened. StringAdapter takes
         * the non-null id, matching ID! in the document.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetOrderAddOnsQuery) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }

    /**
     * This is the entry adapter. It reads the order key under data and leaves order null if that
     * key is missing or null.
     */
    private object DataAdapter : Adapter<Data> {
        private val RESPONSE_NAMES: List<String> = listOf("order")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var order: Order? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> order = OrderAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Data(order = order)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("order")
            // Writes order even when it is null, as a JSON null, so the output keeps the key.
            OrderAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.order)
        }
    }

    /**
     * Reads an order's id and its addOns connection, and requires neither.
     */
    private object OrderAdapter : Adapter<Order> {
        private val RESPONSE_NAMES: List<String> = listOf("id", "addOns")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Order {
            var id: String? = null
            var addOns: AddOns? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> addOns = AddOnsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Order(id = id, addOns = addOns)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Order) {
            writer.name("id")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("addOns")
            AddOnsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.addOns)
        }
    }

    private object AddOnsAdapter : Adapter<AddOns> {
        private val RESPONSE_NAMES: List<String> = listOf("nodes")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddOns {
            var nodes: List<Node?>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The four wrappers apply inside out: obj() reads a node object, nullable()
                    // lets a single entry be null, list() reads the array, and the outer
                    // nullable() lets the whole array be null. For example,
                    // [{"quantity":2,"product":null},null] gives a two-entry list: Node(2, null),
                    // then null.
                    0 -> nodes = NodeAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return AddOns(nodes = nodes)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddOns) {
            writer.name("nodes")
            NodeAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
        }
    }

    /**
     * Reads one add-on line: how many were ordered and which product.
     */
    private object NodeAdapter : Adapter<Node> {
        private val RESPONSE_NAMES: List<String> = listOf("quantity", "product")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Node {
            var quantity: Int? = null
            var product: Product? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // NullableIntAdapter accepts a JSON null, so quantity comes out null rather
                    // than 0.
                    0 -> quantity = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> product = ProductAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Node(quantity = quantity, product = product)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Node) {
            writer.name("quantity")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.quantity)
            writer.name("product")
            ProductAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.product)
        }
    }

    /**
     * Reads a product and its three nested objects, each through its own adapter.
     */
    private object ProductAdapter : Adapter<Product> {
        /**
         * Positions 0 to 5 line up with the when branches below. Reordering this list without the
         * branches would send values into the wrong locals.
         */
        private val RESPONSE_NAMES: List<String> = listOf("id", "code", "subtitle", "brand", "price", "image")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Product {
            var id: String? = null
            var code: String? = null
            var subtitle: String? = null
            var brand: Brand? = null
            var price: Price? = null
            var image: Image? = null
            // Keys can come in any order. Each listed key sets its local, and the loop ends on the
            // first selectName result outside 0 to 5.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> brand = BrandAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    4 -> price = PriceAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    5 -> image = ImageAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Checks the two required fields after the loop. A missing id throws
            // IllegalStateException("id is missing") before code is checked, so when both are
            // absent only the id message appears.
            return Product(id = id ?: throw IllegalStateException("id is missing"), code = code ?: throw IllegalStateException("code is missing"), subtitle = subtitle, brand = brand, price = price, image = image)
        }

        /**
         * Writes all six keys, with the nested objects going through the same nullable wrappers
         * used when reading, so a null brand, price or image becomes a JSON null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Product) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("code")
            StringAdapter.toJson(writer, customScalarAdapters, value.code)
            writer.name("subtitle")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
            writer.name("brand")
            BrandAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.brand)
            writer.name("price")
            PriceAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.price)
            writer.name("image")
            ImageAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.image)
        }
    }

    /**
     * Reads only the brand's name; Brand exists just to hold it.
     */
    private object BrandAdapter : Adapter<Brand> {
        private val RESPONSE_NAMES: List<String> = listOf("name")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Brand {
            var name: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Brand(name = name)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Brand) {
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        }
    }

    /**
     * Reads amount through NullableDoubleAdapter, so an integral JSON number such as 5 comes back
     * as 5.0, and a JSON null comes back as null.
     */
    private object PriceAdapter : Adapter<Price> {
        private val RESPONSE_NAMES: List<String> = listOf("amount")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Price {
            var amount: Double? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> amount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Price(amount = amount)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Price) {
            writer.name("amount")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
        }
    }

    /**
     * Reads the image url, so a null or missing url gives Image(url = null).
     */
    private object ImageAdapter : Adapter<Image> {
        private val RESPONSE_NAMES: List<String> = listOf("url")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Image {
            var url: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Image(url = url)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Image) {
            writer.name("url")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
        }
    }

    /**
     * Holds the constants and the compiled selection tree, built once when the companion is first
     * used.
     */
    public companion object {
        /**
         * Returned by id() for every instance. It is a constant and is not computed from the
         * document.
         */
        public const val OPERATION_ID: String = "42217fe6a3e65491bb43cc61857a0c6574fe02a8b55871029e3398690894c04f"

        /** The minimized document, as codegen sends it. */
        public val OPERATION_DOCUMENT: String
            get() = "query GetOrderAddOns(\$id: ID!) { order(id: \$id) { id addOns { nodes { quantity product { id code subtitle brand { name } price { amount } image { url } } } } } }"

        /**
         * Returned by name(), and equal to the name that follows query in OPERATION_DOCUMENT.
         */
        public const val OPERATION_NAME: String = "GetOrderAddOns"

        /**
         * Object types carry their schema names. Several of them, such as AddOnProduct,
         * OrderAddOn, OrderAddOnConnection and Money, differ from the Kotlin class names the
         * adapters build.
         */
        private val AddOnProductType: ObjectType = ObjectType.Builder(name = "AddOnProduct").build()

        private val BrandType: ObjectType = ObjectType.Builder(name = "Brand").build()

        /**
         * Scalars for the compiled fields: ID and String both map to kotlin.String, Int to
         * kotlin.Int and Double to kotlin.Double.
         */
        private val GraphQLDouble: CustomScalarType = CustomScalarType("Double", "kotlin.Double")

        private val GraphQLID: CustomScalarType = CustomScalarType("ID", "kotlin.String")

        private val GraphQLInt: CustomScalarType = CustomScalarType("Int", "kotlin.Int")

        private val GraphQLString: CustomScalarType = CustomScalarType("String", "kotlin.String")

        private val ImageType: ObjectType = ObjectType.Builder(name = "Image").build()

        private val MoneyType: ObjectType = ObjectType.Builder(name = "Money").build()

        private val OrderAddOnConnectionType: ObjectType = ObjectType.Builder(name = "OrderAddOnConnection").build()

        private val OrderAddOnType: ObjectType = ObjectType.Builder(name = "OrderAddOn").build()

        private val OrderType: ObjectType = ObjectType.Builder(name = "Order").build()

        private val QueryType: ObjectType = ObjectType.Builder(name = "Query").build()

        /**
         * Brand and price selections are defined before PRODUCT_SELECTIONS, which nests them.
         */
        private val BRAND_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "name", type = GraphQLString).build()
        )

        private val PRICE_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "amount", type = GraphQLDouble).build()
        )

        /**
         * Follows the same field order as ProductAdapter.RESPONSE_NAMES, with id and code as the
         * notNull fields. The one-field image selection is written inline rather than as a named
         * list.
         */
        private val PRODUCT_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "id", type = GraphQLID.notNull()).build(),
            CompiledField.Builder(name = "code", type = GraphQLString.notNull()).build(),
            CompiledField.Builder(name = "subtitle", type = GraphQLString).build(),
            CompiledField.Builder(name = "brand", type = BrandType).selections(BRAND_SELECTIONS).build(),
            CompiledField.Builder(name = "price", type = MoneyType).selections(PRICE_SELECTIONS).build(),
            CompiledField.Builder(name = "image", type = ImageType).selections(listOf(CompiledField.Builder(name = "url", type = GraphQLString).build())).build()
        )

        /**
         * product is typed AddOnProduct here, while the Kotlin class built for it is Product.
         */
        private val NODE_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "quantity", type = GraphQLInt).build(),
            CompiledField.Builder(name = "product", type = AddOnProductType).selections(PRODUCT_SELECTIONS).build()
        )

        /**
         * nodes is OrderAddOn.list() with no notNull on the element, which matches the List<Node?>
         * that AddOnsAdapter reads.
         */
        private val ADDONS_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "nodes", type = OrderAddOnType.list()).selections(NODE_SELECTIONS).build()
        )

        /**
         * id uses plain GraphQLID here, so it is nullable like Order.id.
         */
        private val ORDER_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "id", type = GraphQLID).build(),
            CompiledField.Builder(name = "addOns", type = OrderAddOnConnectionType).selections(ADDONS_SELECTIONS).build()
        )

        /**
         * The only root field: the order object, with ORDER_SELECTIONS beneath it.
         */
        private val ROOT_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "order", type = OrderType).selections(ORDER_SELECTIONS).build()
        )
    }
}
