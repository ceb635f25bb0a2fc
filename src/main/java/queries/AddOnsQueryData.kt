/*
 * Holds the parsed response of the add-on queries, together with the JSON adapters and the
 * compiled field tree that describe it. Parsing starts at DataAdapter and descends through
 * AddOnsAdapter into ItemAdapter, ImageAdapter and CategoryAdapter. Each adapter fills local
 * variables field by field and builds its immutable class at the end, and toJson walks the same
 * path to write an object back. The SELECTION text, the companion's selection lists, each
 * adapter's RESPONSE_NAMES and the data classes describe the same fields, so adding or removing a
 * field means changing all four together.
 */
package queries

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.checkFieldNotMissing
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * The data of [AvailableAddOnsQuery] and [RecommendedAddOnsQuery] (both answer the field under the
 * alias addOns): the add-ons an order's week offers, each with how many of it the order holds
 * (quantity) and its category, and the add-on categories of the week (to filter by).
 */
public data class AddOnsQueryData(
    public val addOns: AddOns?,
) : Query.Data {
    /**
     * Both lists are nullable as a whole, but their elements are read without nullable(), matching
     * AddOnType.notNull() and CategoryType.notNull() in the selections.
     */
    public data class AddOns(
        public val items: List<Item>?,
        public val categories: List<Category>?,
    )

    /**
     * id is the only field the parser requires. Every other field stays null when the response
     * leaves it out or sends null.
     */
    public data class Item(
        public val id: Int,
        public val code: String?,
        public val name: String?,
        public val subtitle: String?,
        public val brand: String?,
        public val description: String?,
        public val image: Image?,
        public val price: Double?,
        public val discountedPrice: Double?,
        public val quantity: Int?,
        public val category: Category?,
    )

    /**
     * Only url is selected, so a missing image object and an image without a url both leave no
     * picture address.
     */
    public data class Image(
        public val url: String?,
    )

    /**
     * Used both for an add-on's own category and for the week's category list, and parsed by the
     * same CategoryAdapter in both places.
     */
    public data class Category(
        public val id: Int,
        public val name: String?,
    )

    /**
     * Internal so the query classes can return it from adapter(); the nested adapters are private.
     */
    internal object DataAdapter : Adapter<AddOnsQueryData> {
        private val RESPONSE_NAMES: List<String> = listOf("addOns")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddOnsQueryData {
            var addOns: AddOns? = null
            // Reads fields in whatever order they arrive and stops at the first selectName result
            // outside the listed indices. An addOns field that never appears leaves addOns null.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // addOns is the alias that rootSelections gives the root field, so this one
                    // name serves whichever root field the query asks for.
                    0 -> addOns = AddOnsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return AddOnsQueryData(addOns = addOns)
        }

        /**
         * Writes the alias name, mirroring fromJson, so a written object reads back to an equal
         * AddOnsQueryData.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddOnsQueryData) {
            writer.name("addOns")
            AddOnsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.addOns)
        }
    }

    /**
     * Reads the two lists independently, so a response carrying only one of them leaves the other
     * null.
     */
    private object AddOnsAdapter : Adapter<AddOns> {
        private val RESPONSE_NAMES: List<String> = listOf("items", "categories")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddOns {
            var items: List<Item>? = null
            var categories: List<Category>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Example: "items": [] gives an empty list, while "items": null or no items
                    // field gives null, and the two differ for callers.
                    0 -> items = ItemAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    1 -> categories = CategoryAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return AddOns(items = items, categories = categories)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddOns) {
            writer.name("items")
            ItemAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.items)
            writer.name("categories")
            CategoryAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.categories)
        }
    }

    /**
     * The order of RESPONSE_NAMES sets the index each when branch matches. A name added here needs
     * its branch and its toJson line at the same position.
     */
    private object ItemAdapter : Adapter<Item> {
        private val RESPONSE_NAMES: List<String> = listOf("id", "code", "name", "subtitle", "brand", "description", "image", "price", "discountedPrice", "quantity", "category")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Item {
            // Every local starts null, so an absent field can be told apart from a present one;
            // only id is checked after the loop.
            var id: Int? = null
            var code: String? = null
            var name: String? = null
            var subtitle: String? = null
            var brand: String? = null
            var description: String? = null
            var image: Image? = null
            var price: Double? = null
            var discountedPrice: Double? = null
            var quantity: Int? = null
            var category: Category? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> brand = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    6 -> image = ImageAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    7 -> price = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    8 -> discountedPrice = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    // quantity is read as nullable, so a missing count stays null rather than
                    // becoming 0.
                    9 -> quantity = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    10 -> category = CategoryAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Fails the parse with an error naming id when the response lacked it or sent null, so
            // the !! below never meets a null.
            checkFieldNotMissing(id, "id")
            return Item(id!!, code, name, subtitle, brand, description, image, price, discountedPrice, quantity, category)
        }

        /**
         * Writes all eleven fields in RESPONSE_NAMES order, nulls included, so the output always
         * carries every key.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Item) {
            writer.name("id")
            IntAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("code")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("subtitle")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
            writer.name("brand")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.brand)
            writer.name("description")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
            writer.name("image")
            ImageAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.image)
            writer.name("price")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.price)
            writer.name("discountedPrice")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.discountedPrice)
            writer.name("quantity")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.quantity)
            writer.name("category")
            CategoryAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.category)
        }
    }

    private object ImageAdapter : Adapter<Image> {
        private val RESPONSE_NAMES: List<String> = listOf("url")

        /**
         * An image object with no url field still parses, giving Image(url = null).
         */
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
     * Has the same read-then-check shape as ItemAdapter, over two fields.
     */
    private object CategoryAdapter : Adapter<Category> {
        private val RESPONSE_NAMES: List<String> = listOf("id", "name")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Category {
            var id: Int? = null
            var name: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A category without id fails the whole response parse, including when it sits inside
            // an add-on.
            checkFieldNotMissing(id, "id")
            return Category(id = id!!, name = name)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Category) {
            writer.name("id")
            IntAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        }
    }

    /**
     * Compiled form of the same selection, built once. The CustomScalarType and ObjectType values
     * carry the schema type names the CompiledField tree needs.
     */
    internal companion object {
        /** items { id code name subtitle brand description image { url } price discountedPrice quantity category { id name } } categories { id name } */
        const val SELECTION: String = "items { id code name subtitle brand description image { url } price discountedPrice quantity category { id name } } categories { id name }"

        /**
         * Scalar names as the schema calls them, paired with the Kotlin types the adapters
         * produce: Int, String, and Float read as Double.
         */
        private val GraphQLInt: CustomScalarType = CustomScalarType("Int", "kotlin.Int")

        private val GraphQLString: CustomScalarType = CustomScalarType("String", "kotlin.String")

        private val GraphQLFloat: CustomScalarType = CustomScalarType("Float", "kotlin.Double")

        /**
         * Schema object names: the root field returns OrderAddOns, items are AddOn and categories
         * are AddOnCategory.
         */
        private val AddOnsType: ObjectType = ObjectType.Builder(name = "OrderAddOns").build()

        private val AddOnType: ObjectType = ObjectType.Builder(name = "AddOn").build()

        private val ImageType: ObjectType = ObjectType.Builder(name = "Image").build()

        private val CategoryType: ObjectType = ObjectType.Builder(name = "AddOnCategory").build()

        /**
         * Shared by an item's category and the top-level categories list, since both select id and
         * name.
         */
        private val CATEGORY_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "id", type = GraphQLInt.notNull()).build(),
            CompiledField.Builder(name = "name", type = GraphQLString).build()
        )

        /**
         * Mirrors ItemAdapter's fields. image and category carry their own sub-selections, and id
         * alone is notNull.
         */
        private val ITEM_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "id", type = GraphQLInt.notNull()).build(),
            CompiledField.Builder(name = "code", type = GraphQLString).build(),
            CompiledField.Builder(name = "name", type = GraphQLString).build(),
            CompiledField.Builder(name = "subtitle", type = GraphQLString).build(),
            CompiledField.Builder(name = "brand", type = GraphQLString).build(),
            CompiledField.Builder(name = "description", type = GraphQLString).build(),
            CompiledField.Builder(name = "image", type = ImageType).selections(listOf(CompiledField.Builder(name = "url", type = GraphQLString).build())).build(),
            CompiledField.Builder(name = "price", type = GraphQLFloat).build(),
            CompiledField.Builder(name = "discountedPrice", type = GraphQLFloat).build(),
            CompiledField.Builder(name = "quantity", type = GraphQLInt).build(),
            CompiledField.Builder(name = "category", type = CategoryType).selections(CATEGORY_SELECTIONS).build()
        )

        /**
         * items and categories are nullable lists of non-null elements, which is the shape
         * ItemAdapter.obj().list().nullable() reads.
         */
        private val ADD_ONS_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "items", type = AddOnType.notNull().list()).selections(ITEM_SELECTIONS).build(),
            CompiledField.Builder(name = "categories", type = CategoryType.notNull().list()).selections(CATEGORY_SELECTIONS).build()
        )

        /** The root field [name] (answered as addOns) with its arguments' variables. */
        fun rootSelections(name: String): List<CompiledSelection> = listOf(
            CompiledField.Builder(name = name, type = AddOnsType).alias("addOns").selections(ADD_ONS_SELECTIONS).build()
        )
    }
}
