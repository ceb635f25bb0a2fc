/*
 * Models an order's extra data and reads it from JSON and writes it back. OrderExtras holds five
 * nullable lists. Recipes, add-ons and charged lines each wrap their product data two levels deep:
 * the item, then a fragments holder, then ProductFields. Options and price components are flat.
 * OrderExtrasAdapter hands each top-level array to a private adapter for its type, which calls the
 * next one down, ending at ProductFields_ResponseAdapter. Every adapter expects to be inside its
 * JSON object already, so each call site wraps it in obj(). Outside code reaches all of this
 * through OrderExtras_ResponseAdapter.
 */
package fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Fragment
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * fragment OrderExtras on Order { products { fragments { productFields { ...ProductFields } } }
 *   addOns { fragments { productFields { ...ProductFields } } } options { type details }
 *   lineItems { fragments { productFields { ...ProductFields } } } priceComponents { type label amount } }
 *
 * What an order holds besides its fields: its recipes (products), add-ons, options (type VOUCHER: details is
 * the voucher code), every charged line (lineItems: recipes, add-ons, shipping, voucher) and the price
 * breakdown (priceComponents: type RECIPES, ADD_ONS, SHIPPING, DISCOUNT or TOTAL, a label and an amount;
 * DISCOUNT is negative).
 *
 * In the form apollo3's codegen writes.
 */
public data class OrderExtras(
    public val products: List<Product>?,
    public val addOns: List<AddOn>?,
    public val options: List<Option>?,
    public val lineItems: List<LineItem>?,
    public val priceComponents: List<PriceComponent>?,
) : Fragment.Data {

    /**
     * A recipe of the order. Its ProductFields sit under fragments.productFields, and neither
     * level may be absent when parsed.
     */
    public data class Product(
        public val fragments: Fragments,
    )

    /**
     * The holder between a Product and its ProductFields; it carries no other data.
     */
    public data class Fragments(
        public val productFields: ProductFields,
    )

    /**
     * An add-on of the order. It has the same shape as Product but is a separate type, so it gets
     * its own pair of adapters.
     */
    public data class AddOn(
        public val fragments: AddOnFragments,
    )

    public data class AddOnFragments(
        public val productFields: ProductFields,
    )

    /**
     * One order option. Both fields are optional, so an entry like {"type": "VOUCHER"} with no
     * details still parses.
     */
    public data class Option(
        public val type: String?,
        public val details: String?,
    )

    /**
     * A charged line of the order, which also wraps ProductFields under fragments.productFields.
     */
    public data class LineItem(
        public val fragments: LineItemFragments,
    )

    public data class LineItemFragments(
        public val productFields: ProductFields,
    )

    /**
     * One row of the price breakdown. Any of its three fields may be absent or null; for example,
     * {"type": "SHIPPING", "amount": 4.99} leaves label null.
     */
    public data class PriceComponent(
        public val type: String?,
        public val label: String?,
        public val amount: Double?,
    )

    /**
     * Internal, so only this module reaches it directly; outside code goes through
     * OrderExtras_ResponseAdapter.
     */
    internal object OrderExtrasAdapter : Adapter<OrderExtras> {
        /**
         * Each name's index here is the branch number that selectName returns in fromJson.
         * Reordering this list without reordering the when branches would put values in the wrong
         * fields.
         */
        private val RESPONSE_NAMES: List<String> = listOf("products", "addOns", "options", "lineItems", "priceComponents")

        /**
         * Reads the fields of an object the reader has already entered. Keys may come in any
         * order, and a key seen twice keeps its last value, because each branch simply overwrites
         * its variable.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderExtras {
            var products: List<Product>? = null
            var addOns: List<AddOn>? = null
            var options: List<Option>? = null
            var lineItems: List<LineItem>? = null
            var priceComponents: List<PriceComponent>? = null
            // Loops until selectName returns an index outside the list, which ends the read of
            // this object.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Each list is read through nullable, then list, then obj. A JSON null gives
                    // null, an empty array gives an empty list, and each element object is entered
                    // before ProductAdapter reads its fields.
                    0 -> products = ProductAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    1 -> addOns = AddOnAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    2 -> options = OptionAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    3 -> lineItems = LineItemAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    4 -> priceComponents = PriceComponentAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A key absent from the JSON leaves its variable null, so {"options": []} yields empty
            // options and the other four lists null; nothing here throws for a missing top-level
            // key.
            return OrderExtras(products = products, addOns = addOns, options = options, lineItems = lineItems, priceComponents = priceComponents)
        }

        /**
         * Writes all five names in a fixed order into an object the writer has already opened,
         * using JSON null for a null list. A value read with a missing key is therefore written
         * back with that key set to null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderExtras) {
            writer.name("products")
            ProductAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.products)
            writer.name("addOns")
            AddOnAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.addOns)
            writer.name("options")
            OptionAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.options)
            writer.name("lineItems")
            LineItemAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.lineItems)
            writer.name("priceComponents")
            PriceComponentAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.priceComponents)
        }
    }

    /**
     * Private to OrderExtras; only the products branch of OrderExtrasAdapter uses it.
     */
    private object ProductAdapter : Adapter<Product> {
        private val RESPONSE_NAMES: List<String> = listOf("fragments")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Product {
            var fragments: Fragments? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> fragments = FragmentsAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Unlike the top-level lists, fragments is required. A product object without it
            // throws IllegalStateException, and that failure ends the whole OrderExtras parse.
            return Product(fragments = fragments ?: throw IllegalStateException("fragments is missing"))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Product) {
            writer.name("fragments")
            FragmentsAdapter.obj().toJson(writer, customScalarAdapters, value.fragments)
        }
    }

    /**
     * Reads the holder object and passes productFields on to ProductFields_ResponseAdapter,
     * wrapped in obj() so that adapter starts inside its own object.
     */
    private object FragmentsAdapter : Adapter<Fragments> {
        private val RESPONSE_NAMES: List<String> = listOf("productFields")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Fragments {
            var productFields: ProductFields? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> productFields = ProductFields_ResponseAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing productFields throws, just as a missing fragments does one level up.
            return Fragments(productFields = productFields ?: throw IllegalStateException("productFields is missing"))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Fragments) {
            writer.name("productFields")
            ProductFields_ResponseAdapter.obj().toJson(writer, customScalarAdapters, value.productFields)
        }
    }

    /**
     * Reads the same two levels as ProductAdapter, but builds AddOn and AddOnFragments for the
     * addOns list.
     */
    private object AddOnAdapter : Adapter<AddOn> {
        private val RESPONSE_NAMES: List<String> = listOf("fragments")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddOn {
            var fragments: AddOnFragments? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> fragments = AddOnFragmentsAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return AddOn(fragments = fragments ?: throw IllegalStateException("fragments is missing"))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddOn) {
            writer.name("fragments")
            AddOnFragmentsAdapter.obj().toJson(writer, customScalarAdapters, value.fragments)
        }
    }

    /**
     * The add-on counterpart of FragmentsAdapter; a missing productFields throws here too.
     */
    private object AddOnFragmentsAdapter : Adapter<AddOnFragments> {
        private val RESPONSE_NAMES: List<String> = listOf("productFields")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddOnFragments {
            var productFields: ProductFields? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> productFields = ProductFields_ResponseAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return AddOnFragments(productFields = productFields ?: throw IllegalStateException("productFields is missing"))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddOnFragments) {
            writer.name("productFields")
            ProductFields_ResponseAdapter.obj().toJson(writer, customScalarAdapters, value.productFields)
        }
    }

    /**
     * Reads a flat option. Both values go through NullableStringAdapter, so a null or absent type
     * or details stays null rather than failing.
     */
    private object OptionAdapter : Adapter<Option> {
        private val RESPONSE_NAMES: List<String> = listOf("type", "details")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Option {
            var type: String? = null
            var details: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> details = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Option(type = type, details = details)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Option) {
            writer.name("type")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
            writer.name("details")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.details)
        }
    }

    /**
     * Reads each element of lineItems. The same required-fragments rule applies, so one malformed
     * line item fails the whole order.
     */
    private object LineItemAdapter : Adapter<LineItem> {
        private val RESPONSE_NAMES: List<String> = listOf("fragments")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LineItem {
            var fragments: LineItemFragments? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> fragments = LineItemFragmentsAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return LineItem(fragments = fragments ?: throw IllegalStateException("fragments is missing"))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LineItem) {
            writer.name("fragments")
            LineItemFragmentsAdapter.obj().toJson(writer, customScalarAdapters, value.fragments)
        }
    }

    /**
     * Ends the line-item chain at ProductFields_ResponseAdapter and throws if productFields is
     * absent.
     */
    private object LineItemFragmentsAdapter : Adapter<LineItemFragments> {
        private val RESPONSE_NAMES: List<String> = listOf("productFields")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LineItemFragments {
            var productFields: ProductFields? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> productFields = ProductFields_ResponseAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return LineItemFragments(productFields = productFields ?: throw IllegalStateException("productFields is missing"))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LineItemFragments) {
            writer.name("productFields")
            ProductFields_ResponseAdapter.obj().toJson(writer, customScalarAdapters, value.productFields)
        }
    }

    private object PriceComponentAdapter : Adapter<PriceComponent> {
        private val RESPONSE_NAMES: List<String> = listOf("type", "label", "amount")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PriceComponent {
            var type: String? = null
            var label: String? = null
            var amount: Double? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // amount is read as a nullable double, so a row like {"type": "DISCOUNT",
                    // "amount": -5.0} keeps its negative value, and a missing amount stays null.
                    2 -> amount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return PriceComponent(type = type, label = label, amount = amount)
        }

        /**
         * Writes all three keys even when null, in the same order as RESPONSE_NAMES.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PriceComponent) {
            writer.name("type")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
            writer.name("label")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
            writer.name("amount")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
        }
    }
}

/**
 * Forwards every Adapter call to OrderExtrasAdapter, giving outside code one public entry point
 * while the nested adapters stay hidden. Like its delegate, it must be wrapped with obj() or
 * called inside an already open object.
 */
public object OrderExtras_ResponseAdapter : Adapter<OrderExtras> by OrderExtras.OrderExtrasAdapter
