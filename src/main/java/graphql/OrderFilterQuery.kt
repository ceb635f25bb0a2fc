/*
 * Sends one ID variable and reads back two root objects: the order, with its menu, deliveries,
 * preferences and pricing, and the user's account credit. adapter() returns DataAdapter, which
 * hands order to OrderAdapter and user to UserAdapter. Each adapter reads its keys in any order,
 * using positions in RESPONSE_NAMES, and calls the next adapter for nested objects, down through
 * Category → Node → Item → Option. Order.id, Order.pricing, Category.node, Node.item, the id and
 * name of Item and the id and name of Preference are required, and the read fails when any of them
 * is missing; everything else may be null. The companion repeats the same tree as compiled
 * selections, which rootField() returns.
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
 * query OrderFilter($id: ID!) { order(id: $id) { id name count deliveries { date } menu { filters { key name } categories { node { item { id name options { id name } } } } } preferences { id name } pricing { minimum maximum } minimumCount } user { account { credit { amount } } } }
 *
 * The filters of the menu of the signed-in member's order [id] (its number): the order's name and box size
 * (count: recipes it holds), its delivery dates, the menu's filters (key and name) and categories (each with
 * its options: the recipes under it), the member's recipe preferences, the lowest and highest price per
 * serving of the week's recipes (pricing), the fewest recipes the box takes (minimumCount) and the member's
 * credit (user.account.credit.amount, in cents).
 *
 * In the form apollo3's codegen writes.
 */
public data class OrderFilterQuery(
    public val id: String,
) : Query<OrderFilterQuery.Data> {

    /**
     * Returns OPERATION_ID whatever id holds, because the variable is sent separately.
     */
    public override fun id(): String = OPERATION_ID

    /**
     * Returns the document text, in which the \$ escapes keep $id as literal text rather than a
     * Kotlin template.
     */
    public override fun document(): String = OPERATION_DOCUMENT

    public override fun name(): String = OPERATION_NAME

    /**
     * Only the id variable is written, through VariablesAdapter.
     */
    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() opens and closes the data object around DataAdapter's key loop.
     */
    public override fun adapter(): Adapter<OrderFilterQuery.Data> = DataAdapter.obj()

    /**
     * Builds a fresh CompiledField on each call: data, of type Query, holding ROOT_SELECTIONS with
     * order and user.
     */
    public override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = QueryType
    )
        .selections(selections = ROOT_SELECTIONS)
        .build()

    /**
     * order and user come from separate root fields, so either one can be null while the other is
     * present.
     */
    public data class Data(
        public val order: Order?,
        public val user: User?,
    ) : Query.Data

    /**
     * Only id and pricing are non-null, and OrderAdapter throws when either key is absent. count
     * and minimumCount are separate Ints taken from the response, and nothing here compares them.
     */
    public data class Order(
        public val id: String,
        public val name: String?,
        public val count: Int?,
        public val deliveries: List<Delivery>?,
        public val menu: Menu?,
        public val preferences: List<Preference>?,
        public val pricing: Pricing,
        public val minimumCount: Int?,
    )

    /**
     * date is a plain String, not the Date scalar, so no custom scalar adapter is involved and the
     * text is kept as sent.
     */
    public data class Delivery(
        public val date: String?,
    )

    /**
     * filters and categories are independent nullable lists, so a menu can have one without the
     * other.
     */
    public data class Menu(
        public val filters: List<Filter>?,
        public val categories: List<Category>?,
    )

    public data class Filter(
        public val key: String?,
        public val name: String?,
    )

    /**
     * Category wraps a required node, which wraps a required item. That makes three levels for one
     * item, following the categories { node { item } } path in the document.
     */
    public data class Category(
        public val node: Node,
    )

    public data class Node(
        public val item: Item,
    )

    public data class Item(
        public val id: String,
        public val name: String,
        public val options: List<Option>?,
    )

    /**
     * Both fields are nullable here, unlike Item, whose id and name are required.
     */
    public data class Option(
        public val id: String?,
        public val name: String?,
    )

    /**
     * Has the same two fields as Option, but both are required.
     */
    public data class Preference(
        public val id: String,
        public val name: String,
    )

    /**
     * minimum and maximum are read independently, and nothing here checks that minimum ≤ maximum.
     */
    public data class Pricing(
        public val minimum: Double?,
        public val maximum: Double?,
    )

    public data class User(
        public val account: Account?,
    )

    public data class Account(
        public val credit: Credit?,
    )

    /**
     * amount is an Int read through NullableIntAdapter, so a JSON null gives null, not 0.
     */
    public data class Credit(
        public val amount: Int?,
    )

    private object VariablesAdapter : Adapter<OrderFilterQuery> {
        /**
         * Variables are only written, so reading them back throws IllegalStateException.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderFilterQuery =
            throw IllegalStateException("Input type used in output position")

        /**
         * Writes the id name and value into an object the caller has already opened.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderFilterQuery) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }

    /**
     * This is the entry adapter. It reads the two root keys, order at position 0 and user at
     * position 1, and a missing key leaves its field null.
     */
    private object DataAdapter : Adapter<Data> {
        private val RESPONSE_NAMES: List<String> = listOf("order", "user")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var order: Order? = null
            var user: User? = null
            // Keys can arrive in either order. For {"user":null,"order":{…}}, selectName gives 1
            // and then 0, and the loop stops on the next result outside 0 and 1.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> order = OrderAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    1 -> user = UserAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Data(order = order, user = user)
        }

        /**
         * Writes both keys every time, with a null order or user written as JSON null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("order")
            OrderAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.order)
            writer.name("user")
            UserAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.user)
        }
    }

    /**
     * Reads the order object and sends each of its eight keys to a scalar reader or to a nested
     * adapter.
     */
    private object OrderAdapter : Adapter<Order> {
        /**
         * Positions 0 to 7 must stay in step with the when branches below. For example, pricing is
         * position 6 and goes to PricingAdapter.
         */
        private val RESPONSE_NAMES: List<String> = listOf("id", "name", "count", "deliveries", "menu", "preferences", "pricing", "minimumCount")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Order {
            var id: String? = null
            var name: String? = null
            var count: Int? = null
            var deliveries: List<Delivery>? = null
            var menu: Menu? = null
            var preferences: List<Preference>? = null
            var pricing: Pricing? = null
            var minimumCount: Int? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> count = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    // The deliveries list may be null, but every element goes through obj()
                    // without nullable(), so each entry must be an object.
                    3 -> deliveries = DeliveryAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    4 -> menu = MenuAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    5 -> preferences = PreferenceAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    // pricing has no nullable() wrapper, matching its notNull compiled type. A
                    // JSON null here fails inside the object read instead of reaching the check
                    // after the loop.
                    6 -> pricing = PricingAdapter.obj().fromJson(reader, customScalarAdapters)
                    7 -> minimumCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // After the loop, a missing id throws first and a missing pricing throws second. name,
            // count, deliveries, menu, preferences and minimumCount stay null when absent, so a
            // response with pricing but no id throws IllegalStateException("id is missing").
            return Order(id = id ?: throw IllegalStateException("id is missing"), name = name, count = count, deliveries = deliveries, menu = menu, preferences = preferences, pricing = pricing ?: throw IllegalStateException("pricing is missing"), minimumCount = minimumCount)
        }

        /**
         * Writes all eight keys in RESPONSE_NAMES order. pricing is written without a null wrapper
         * because it can't be null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Order) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("count")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.count)
            writer.name("deliveries")
            DeliveryAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.deliveries)
            writer.name("menu")
            MenuAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.menu)
            writer.name("preferences")
            PreferenceAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.preferences)
            writer.name("pricing")
            PricingAdapter.obj().toJson(writer, customScalarAdapters, value.pricing)
            writer.name("minimumCount")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.minimumCount)
        }
    }

    /**
     * Reads one delivery's date as a nullable string.
     */
    private object DeliveryAdapter : Adapter<Delivery> {
        private val RESPONSE_NAMES: List<String> = listOf("date")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Delivery {
            var date: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> date = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Delivery(date = date)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Delivery) {
            writer.name("date")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.date)
        }
    }

    /**
     * Reads filters and categories, each a nullable list of non-null objects.
     */
    private object MenuAdapter : Adapter<Menu> {
        private val RESPONSE_NAMES: List<String> = listOf("filters", "categories")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Menu {
            var filters: List<Filter>? = null
            var categories: List<Category>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> filters = FilterAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    // Categories start the three-level descent Category → Node → Item, each level
                    // with its own adapter.
                    1 -> categories = CategoryAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Menu(filters = filters, categories = categories)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Menu) {
            writer.name("filters")
            FilterAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.filters)
            writer.name("categories")
            CategoryAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.categories)
        }
    }

    /**
     * Reads a filter's key and name, both optional, so {} gives Filter(null, null).
     */
    private object FilterAdapter : Adapter<Filter> {
        private val RESPONSE_NAMES: List<String> = listOf("key", "name")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Filter {
            var key: String? = null
            var name: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> key = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Filter(key = key, name = name)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Filter) {
            writer.name("key")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.key)
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        }
    }

    /**
     * Reads one category entry, which holds only its node.
     */
    private object CategoryAdapter : Adapter<Category> {
        private val RESPONSE_NAMES: List<String> = listOf("node")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Category {
            var node: Node? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // node is read without nullable(), so a JSON null here fails in the object
                    // read, while a missing key reaches the throw after the loop.
                    0 -> node = NodeAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Category(node = node ?: throw IllegalStateException("node is missing"))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Category) {
            writer.name("node")
            NodeAdapter.obj().toJson(writer, customScalarAdapters, value.node)
        }
    }

    /**
     * Reads the node's item, which is required in the same way as node.
     */
    private object NodeAdapter : Adapter<Node> {
        private val RESPONSE_NAMES: List<String> = listOf("item")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Node {
            var item: Item? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> item = ItemAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A node without item throws IllegalStateException("item is missing").
            return Node(item = item ?: throw IllegalStateException("item is missing"))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Node) {
            writer.name("item")
            ItemAdapter.obj().toJson(writer, customScalarAdapters, value.item)
        }
    }

    /**
     * Reads an item's id, name and options. id and name are required, while options may be null.
     */
    private object ItemAdapter : Adapter<Item> {
        private val RESPONSE_NAMES: List<String> = listOf("id", "name", "options")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Item {
            var id: String? = null
            var name: String? = null
            var options: List<Option>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    // options is a nullable list whose elements must each be an object, and
                    // OptionAdapter reads each one.
                    2 -> options = OptionAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // id is checked before name, so an item missing both reports only "id is missing".
            return Item(id = id ?: throw IllegalStateException("id is missing"), name = name ?: throw IllegalStateException("name is missing"), options = options)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Item) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("options")
            OptionAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.options)
        }
    }

    /**
     * Reads an option's id and name, both nullable, so an empty object {} gives Option(null,
     * null).
     */
    private object OptionAdapter : Adapter<Option> {
        private val RESPONSE_NAMES: List<String> = listOf("id", "name")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Option {
            var id: String? = null
            var name: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Option(id = id, name = name)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Option) {
            writer.name("id")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        }
    }

    /**
     * Reads a preference. Unlike OptionAdapter it uses StringAdapter, so both fields are required.
     */
    private object PreferenceAdapter : Adapter<Preference> {
        private val RESPONSE_NAMES: List<String> = listOf("id", "name")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Preference {
            var id: String? = null
            var name: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing id throws first, and a preference that has an id but no name throws "name
            // is missing".
            return Preference(id = id ?: throw IllegalStateException("id is missing"), name = name ?: throw IllegalStateException("name is missing"))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Preference) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
        }
    }

    /**
     * Reads pricing's minimum and maximum as Doubles. An empty object gives Pricing(null, null),
     * which still fills the non-null pricing on Order.
     */
    private object PricingAdapter : Adapter<Pricing> {
        private val RESPONSE_NAMES: List<String> = listOf("minimum", "maximum")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Pricing {
            var minimum: Double? = null
            var maximum: Double? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> minimum = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    1 -> maximum = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Pricing(minimum = minimum, maximum = maximum)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Pricing) {
            writer.name("minimum")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.minimum)
            writer.name("maximum")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.maximum)
        }
    }

    /**
     * Reads user.account, and every step on the user path is nullable.
     */
    private object UserAdapter : Adapter<User> {
        private val RESPONSE_NAMES: List<String> = listOf("account")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): User {
            var account: Account? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> account = AccountAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return User(account = account)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: User) {
            writer.name("account")
            AccountAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.account)
        }
    }

    /**
     * Reads account.credit, leaving credit null if the key is missing or null.
     */
    private object AccountAdapter : Adapter<Account> {
        private val RESPONSE_NAMES: List<String> = listOf("credit")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Account {
            var credit: Credit? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> credit = CreditAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Account(credit = credit)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Account) {
            writer.name("credit")
            CreditAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.credit)
        }
    }

    /**
     * Reads credit.amount as a nullable Int, so an integral JSON number such as 500 gives 500.
     */
    private object CreditAdapter : Adapter<Credit> {
        private val RESPONSE_NAMES: List<String> = listOf("amount")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Credit {
            var amount: Int? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> amount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Credit(amount = amount)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Credit) {
            writer.name("amount")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.amount)
        }
    }

    /**
     * Holds the constants and the compiled selection tree, built once when the companion is first
     * used.
     */
    public companion object {
        /**
         * Returned by id() for every instance. It is a fixed constant and is not computed from the
         * document.
         */
        public const val OPERATION_ID: String = "9d5764cf1a2ff0831688c65a1fe935a6d3beef54e48b7b1b021a76425eab8d3a"

        /** The minimized document, as codegen sends it. */
        public val OPERATION_DOCUMENT: String
            get() = "query OrderFilter(\$id: ID!) { order(id: \$id) { id name count deliveries { date } menu { filters { key name } categories { node { item { id name options { id name } } } } } preferences { id name } pricing { minimum maximum } minimumCount } user { account { credit { amount } } } }"

        /**
         * Returned by name(), and equal to the name that follows query in OPERATION_DOCUMENT.
         */
        public const val OPERATION_NAME: String = "OrderFilter"

        /**
         * Object types carry their schema names, and several differ from the Kotlin classes:
         * MenuCategoryEdge for Category, MenuCategoryNode for Node, MenuCategory for Item,
         * MenuOption for Option, RecipePreference for Preference and OrderPricing for Pricing.
         */
        private val AccountType: ObjectType = ObjectType.Builder(name = "Account").build()

        private val CreditType: ObjectType = ObjectType.Builder(name = "Credit").build()

        private val DeliveryType: ObjectType = ObjectType.Builder(name = "Delivery").build()

        /**
         * Scalars for the compiled fields: ID and String both map to kotlin.String, Int to
         * kotlin.Int and Double to kotlin.Double.
         */
        private val GraphQLDouble: CustomScalarType = CustomScalarType("Double", "kotlin.Double")

        private val GraphQLID: CustomScalarType = CustomScalarType("ID", "kotlin.String")

        private val GraphQLInt: CustomScalarType = CustomScalarType("Int", "kotlin.Int")

        private val GraphQLString: CustomScalarType = CustomScalarType("String", "kotlin.String")

        private val MenuCategoryEdgeType: ObjectType = ObjectType.Builder(name = "MenuCategoryEdge").build()

        private val MenuCategoryNodeType: ObjectType = ObjectType.Builder(name = "MenuCategoryNode").build()

        private val MenuCategoryType: ObjectType = ObjectType.Builder(name = "MenuCategory").build()

        private val MenuFilterType: ObjectType = ObjectType.Builder(name = "MenuFilter").build()

        private val MenuOptionType: ObjectType = ObjectType.Builder(name = "MenuOption").build()

        private val MenuType: ObjectType = ObjectType.Builder(name = "Menu").build()

        private val OrderPricingType: ObjectType = ObjectType.Builder(name = "OrderPricing").build()

        private val OrderType: ObjectType = ObjectType.Builder(name = "Order").build()

        private val QueryType: ObjectType = ObjectType.Builder(name = "Query").build()

        private val RecipePreferenceType: ObjectType = ObjectType.Builder(name = "RecipePreference").build()

        private val UserType: ObjectType = ObjectType.Builder(name = "User").build()

        /**
         * The delivery date is compiled as a plain String, matching DeliveryAdapter's
         * NullableStringAdapter.
         */
        private val DELIVERY_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "date", type = GraphQLString).build()
        )

        private val FILTER_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "key", type = GraphQLString).build(),
            CompiledField.Builder(name = "name", type = GraphQLString).build()
        )

        private val OPTION_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "id", type = GraphQLID).build(),
            CompiledField.Builder(name = "name", type = GraphQLString).build()
        )

        /**
         * options is MenuOption.notNull().list(): the list may be null but its elements may not,
         * as in ItemAdapter. id and name are notNull.
         */
        private val ITEM_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "id", type = GraphQLID.notNull()).build(),
            CompiledField.Builder(name = "name", type = GraphQLString.notNull()).build(),
            CompiledField.Builder(name = "options", type = MenuOptionType.notNull().list()).selections(OPTION_SELECTIONS).build()
        )

        /**
         * Each level down the categories path is notNull, matching the adapters that throw when
         * node or item is missing.
         */
        private val NODE_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "item", type = MenuCategoryType.notNull()).selections(ITEM_SELECTIONS).build()
        )

        private val CATEGORY_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "node", type = MenuCategoryNodeType.notNull()).selections(NODE_SELECTIONS).build()
        )

        /**
         * Both menu lists have non-null elements inside a nullable list, as MenuAdapter reads
         * them.
         */
        private val MENU_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "filters", type = MenuFilterType.notNull().list()).selections(FILTER_SELECTIONS).build(),
            CompiledField.Builder(name = "categories", type = MenuCategoryEdgeType.notNull().list()).selections(CATEGORY_SELECTIONS).build()
        )

        /**
         * Both preference fields are notNull, matching PreferenceAdapter's use of StringAdapter.
         */
        private val PREFERENCE_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "id", type = GraphQLID.notNull()).build(),
            CompiledField.Builder(name = "name", type = GraphQLString.notNull()).build()
        )

        private val PRICING_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "minimum", type = GraphQLDouble).build(),
            CompiledField.Builder(name = "maximum", type = GraphQLDouble).build()
        )

        /**
         * Has the same eight fields in the same order as OrderAdapter.RESPONSE_NAMES, with id and
         * pricing as the notNull ones.
         */
        private val ORDER_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "id", type = GraphQLID.notNull()).build(),
            CompiledField.Builder(name = "name", type = GraphQLString).build(),
            CompiledField.Builder(name = "count", type = GraphQLInt).build(),
            CompiledField.Builder(name = "deliveries", type = DeliveryType.notNull().list()).selections(DELIVERY_SELECTIONS).build(),
            CompiledField.Builder(name = "menu", type = MenuType).selections(MENU_SELECTIONS).build(),
            CompiledField.Builder(name = "preferences", type = RecipePreferenceType.notNull().list()).selections(PREFERENCE_SELECTIONS).build(),
            CompiledField.Builder(name = "pricing", type = OrderPricingType.notNull()).selections(PRICING_SELECTIONS).build(),
            CompiledField.Builder(name = "minimumCount", type = GraphQLInt).build()
        )

        /**
         * The innermost selection on the user path, built before ACCOUNT_SELECTIONS and
         * USER_SELECTIONS, which nest it.
         */
        private val CREDIT_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "amount", type = GraphQLInt).build()
        )

        private val ACCOUNT_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "credit", type = CreditType).selections(CREDIT_SELECTIONS).build()
        )

        private val USER_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "account", type = AccountType).selections(ACCOUNT_SELECTIONS).build()
        )

        /**
         * Two root fields, order and user, in the same order as DataAdapter.RESPONSE_NAMES.
         */
        private val ROOT_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "order", type = OrderType).selections(ORDER_SELECTIONS).build(),
            CompiledField.Builder(name = "user", type = UserType).selections(USER_SELECTIONS).build()
        )
    }
}
