/*
 * Describes a GraphQL query that asks the server to price an order for a given set of recipe and
 * add-on ids and an optional delivery count, and decodes the reply into PricingQueryData.
 * serializeVariables writes the variables and leaves deliveries out entirely when it is null.
 * adapter() hands the reply to DataAdapter, which passes the pricing object to PricingAdapter.
 * PricingAdapter in turn uses ComponentAdapter, AddOnAdapter and PriceComponentTypeEnumAdapter for
 * nested values. Every reply field is read as optional, but entries inside components cannot be
 * null while entries inside addOns can. The companion object keeps the query text, name and id,
 * plus a selection tree for rootField() that mirrors the adapters.
 */
package queries

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.EnumType
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galdario.apollo.type.PriceComponentTypeEnum

/**
 * query Pricing($orderNumber: String!, $recipeIds: [Int!]!, $addOnIds: [Int!]!, $deliveries: Int)
 *   { pricing(orderNumber: $orderNumber, recipeIds: $recipeIds, addOnIds: $addOnIds, deliveries: $deliveries)
 *   { components { type amount quantity } subtotal shippingFee tax discountAmount total couponDiscount
 *     isPrepaid addOns { name percent price included } } }
 *
 * In the form apollo3's codegen writes: the price order [orderNumber] would have with the recipes
 * [recipeIds] and add-ons [addOnIds] (one id per unit), for [deliveries] deliveries (1 when absent).
 * Nothing is stored. Its data is [PricingQueryData].
 */
public data class PricingQuery(
    public val orderNumber: String,
    public val recipeIds: List<Int>,
    public val addOnIds: List<Int>,
    public val deliveries: Int? = null,
) : Query<PricingQueryData> {

    /**
     * Returns the same fixed id for every instance, whatever the variables hold.
     */
    public override fun id(): String = OPERATION_ID

    /**
     * Unlike GetOrderQuery, this text has no fragment definitions; every field is spelled out
     * inline.
     */
    public override fun document(): String = OPERATION_DOCUMENT

    public override fun name(): String = OPERATION_NAME

    /**
     * Writes the variable pairs only. The enclosing object is opened and closed by the caller.
     */
    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    public override fun adapter(): Adapter<PricingQueryData> = DataAdapter.obj()

    public override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = QueryType
    )
        .selections(selections = ROOT_SELECTIONS)
        .build()

    private object VariablesAdapter : Adapter<PricingQuery> {
        // Variables are write-only, so reading them throws.
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PricingQuery =
            throw IllegalStateException("Input type used in output position")

        // recipeIds and addOnIds are written in list order with duplicates kept, and an empty list
        // is still sent as []. For example, PricingQuery("A1", listOf(7, 7), emptyList()) writes
        // orderNumber "A1", recipeIds [7,7], addOnIds [] and no deliveries key.
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PricingQuery) {
            writer.name("orderNumber")
            StringAdapter.toJson(writer, customScalarAdapters, value.orderNumber)
            writer.name("recipeIds")
            IntAdapter.list().toJson(writer, customScalarAdapters, value.recipeIds)
            writer.name("addOnIds")
            IntAdapter.list().toJson(writer, customScalarAdapters, value.addOnIds)
            // deliveries is the only optional variable, and when unset it is left out rather than
            // sent as null. After this check, value.deliveries is smart-cast to Int because it is
            // a stable val, which lets the non-null IntAdapter take it.
            if (value.deliveries != null) {
                writer.name("deliveries")
                IntAdapter.toJson(writer, customScalarAdapters, value.deliveries)
            }
        }
    }

    private object DataAdapter : Adapter<PricingQueryData> {
        private val RESPONSE_NAMES: List<String> = listOf("pricing")

        /**
         * Same loop as the other adapters: selectName gives 0 for pricing, and any other result
         * ends the loop.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PricingQueryData {
            var pricing: PricingQueryData.Pricing? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // An absent or null pricing produces PricingQueryData with pricing set to
                    // null; no error is raised.
                    0 -> pricing = PricingAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return PricingQueryData(pricing = pricing)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PricingQueryData) {
            writer.name("pricing")
            PricingAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.pricing)
        }
    }

    private object PricingAdapter : Adapter<PricingQueryData.Pricing> {
        /**
         * Each name's position in this list is the index selectName returns. The when branches
         * below rely on this exact order, from components at 0 to addOns at 8.
         */
        private val RESPONSE_NAMES: List<String> = listOf("components", "subtotal", "shippingFee", "tax", "discountAmount", "total", "couponDiscount", "isPrepaid", "addOns")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PricingQueryData.Pricing {
            var components: List<PricingQueryData.Component>? = null
            var subtotal: Double? = null
            var shippingFee: Double? = null
            var tax: Double? = null
            var discountAmount: Double? = null
            var total: Double? = null
            var couponDiscount: Double? = null
            var isPrepaid: Boolean? = null
            var addOns: List<PricingQueryData.AddOn?>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // list() has no inner nullable(), so each element goes straight to the object
                    // adapter. A null entry inside components is therefore not mapped to null the
                    // way a null addOns entry is.
                    0 -> components = ComponentAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    // Amounts are taken as sent. total is not recomputed from subtotal,
                    // shippingFee, tax or the discounts.
                    1 -> subtotal = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    2 -> shippingFee = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    3 -> tax = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    4 -> discountAmount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    5 -> total = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    6 -> couponDiscount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    7 -> isPrepaid = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    // There are two nullable() layers: the inner one allows single entries to be
                    // null and the outer one allows the whole list to be null. So [null, {...}]
                    // gives a two-element list whose first element is null.
                    8 -> addOns = AddOnAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Arguments are passed by position, so they must follow the parameter order of
            // Pricing's constructor. Six of them are Double, so a mismatch would silently swap
            // amounts instead of failing to compile.
            return PricingQueryData.Pricing(components, subtotal, shippingFee, tax, discountAmount, total, couponDiscount, isPrepaid, addOns)
        }

        /**
         * Writes all nine keys in RESPONSE_NAMES order, including null values.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PricingQueryData.Pricing) {
            writer.name("components")
            ComponentAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.components)
            writer.name("subtotal")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.subtotal)
            writer.name("shippingFee")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.shippingFee)
            writer.name("tax")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.tax)
            writer.name("discountAmount")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.discountAmount)
            writer.name("total")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.total)
            writer.name("couponDiscount")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.couponDiscount)
            writer.name("isPrepaid")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isPrepaid)
            writer.name("addOns")
            AddOnAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.addOns)
        }
    }

    private object ComponentAdapter : Adapter<PricingQueryData.Component> {
        private val RESPONSE_NAMES: List<String> = listOf("type", "amount", "quantity")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PricingQueryData.Component {
            var type: PriceComponentTypeEnum? = null
            var amount: Double? = null
            var quantity: Int? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The enum goes through nullable(), so PriceComponentTypeEnumAdapter only ever
                    // receives string tokens, never a JSON null.
                    0 -> type = PriceComponentTypeEnumAdapter.nullable().fromJson(reader, customScalarAdapters)
                    1 -> amount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    2 -> quantity = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return PricingQueryData.Component(type = type, amount = amount, quantity = quantity)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PricingQueryData.Component) {
            writer.name("type")
            PriceComponentTypeEnumAdapter.nullable().toJson(writer, customScalarAdapters, value.type)
            writer.name("amount")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
            writer.name("quantity")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.quantity)
        }
    }

    private object AddOnAdapter : Adapter<PricingQueryData.AddOn> {
        private val RESPONSE_NAMES: List<String> = listOf("name", "percent", "price", "included")

        /**
         * Any of the four fields left out of the reply stays null in the AddOn built below.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PricingQueryData.AddOn {
            var name: String? = null
            var percent: Double? = null
            var price: Double? = null
            var included: Boolean? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> percent = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    2 -> price = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    3 -> included = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return PricingQueryData.AddOn(name = name, percent = percent, price = price, included = included)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PricingQueryData.AddOn) {
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("percent")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.percent)
            writer.name("price")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.price)
            writer.name("included")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.included)
        }
    }

    private object PriceComponentTypeEnumAdapter : Adapter<PriceComponentTypeEnum> {
        /**
         * Picks the first enum constant whose rawValue equals the string read. A string no
         * constant matches becomes UNKNOWN__ instead of failing, so an unlisted type still yields
         * a Component.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PriceComponentTypeEnum {
            val rawValue = reader.nextString()!!
            return PriceComponentTypeEnum.values().firstOrNull { it.rawValue == rawValue } ?: PriceComponentTypeEnum.UNKNOWN__
        }

        /**
         * Writes the constant's rawValue, so a value that matched a listed constant is written
         * back as the same string it was read from.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PriceComponentTypeEnum) {
            writer.value(value.rawValue)
        }
    }

    public companion object {
        /**
         * Returned by id(). It is fixed and does not depend on the variables.
         */
        public const val OPERATION_ID: String = "5e8b1d4f7a0c3e6b9d2f5a8c1e4b7d0a3f6c9e2b5d8a1f4c7e0b3d6a9f2c5e8b"

        /** The minimized document, as codegen sends it. */
        public val OPERATION_DOCUMENT: String
            get() = "query Pricing(\$orderNumber: String!, \$recipeIds: [Int!]!, \$addOnIds: [Int!]!, \$deliveries: Int) { pricing(orderNumber: \$orderNumber, recipeIds: \$recipeIds, addOnIds: \$addOnIds, deliveries: \$deliveries) { components { type amount quantity } subtotal shippingFee tax discountAmount total couponDiscount isPrepaid addOns { name percent price included } } }"

        /**
         * Returned by name(). It matches the operation name written after "query" in the document
         * text.
         */
        public const val OPERATION_NAME: String = "Pricing"

        /**
         * These type and scalar descriptors feed only the selection lists, not the adapters.
         */
        private val QueryType: ObjectType = ObjectType.Builder(name = "Query").build()

        private val GraphQLString: CustomScalarType = CustomScalarType("String", "kotlin.String")

        private val GraphQLFloat: CustomScalarType = CustomScalarType("Float", "kotlin.Double")

        private val GraphQLInt: CustomScalarType = CustomScalarType("Int", "kotlin.Int")

        private val GraphQLBoolean: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")

        /**
         * Lists every raw value of the enum except UNKNOWN__, which serves only as the fallback in
         * PriceComponentTypeEnumAdapter.fromJson for strings that match nothing.
         */
        private val PriceComponentTypeEnumType: EnumType = EnumType("PriceComponentTypeEnum", PriceComponentTypeEnum.values().filter { it != PriceComponentTypeEnum.UNKNOWN__ }.map { it.rawValue })

        private val PricingType: ObjectType = ObjectType.Builder(name = "Pricing").build()

        private val PriceComponentType: ObjectType = ObjectType.Builder(name = "PriceComponent").build()

        private val AddOnPriceType: ObjectType = ObjectType.Builder(name = "AddOnPrice").build()

        /**
         * Leaf lists come first because companion properties are initialized top to bottom.
         * PRICING_SELECTIONS and ROOT_SELECTIONS must stay below the lists they reference, or they
         * would read values that have not been set yet.
         */
        private val COMPONENT_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "type", type = PriceComponentTypeEnumType).build(),
            CompiledField.Builder(name = "amount", type = GraphQLFloat).build(),
            CompiledField.Builder(name = "quantity", type = GraphQLInt).build()
        )

        private val ADD_ON_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "name", type = GraphQLString).build(),
            CompiledField.Builder(name = "percent", type = GraphQLFloat).build(),
            CompiledField.Builder(name = "price", type = GraphQLFloat).build(),
            CompiledField.Builder(name = "included", type = GraphQLBoolean).build()
        )

        /**
         * components and addOns are lists of objects with their own child selections, and the
         * other seven are scalars. The names must match PricingAdapter's RESPONSE_NAMES and the
         * document text.
         */
        private val PRICING_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "components", type = PriceComponentType.list()).selections(COMPONENT_SELECTIONS).build(),
            CompiledField.Builder(name = "subtotal", type = GraphQLFloat).build(),
            CompiledField.Builder(name = "shippingFee", type = GraphQLFloat).build(),
            CompiledField.Builder(name = "tax", type = GraphQLFloat).build(),
            CompiledField.Builder(name = "discountAmount", type = GraphQLFloat).build(),
            CompiledField.Builder(name = "total", type = GraphQLFloat).build(),
            CompiledField.Builder(name = "couponDiscount", type = GraphQLFloat).build(),
            CompiledField.Builder(name = "isPrepaid", type = GraphQLBoolean).build(),
            CompiledField.Builder(name = "addOns", type = AddOnPriceType.list()).selections(ADD_ON_SELECTIONS).build()
        )

        /**
         * This is the single root field; rootField() places it under data.
         */
        private val ROOT_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "pricing", type = PricingType).selections(PRICING_SELECTIONS).build()
        )
    }
}
