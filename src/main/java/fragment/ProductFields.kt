/*
 * Maps one GraphQL product object to ProductFields and back. ProductFieldsAdapter walks the
 * top-level keys, reads price and image through private nested adapters wrapped by obj() and
 * nullable(), and requires only id. The writer emits all nine keys, nulls included, and
 * ProductFields_ResponseAdapter gives other modules access to the internal adapter.
 */
package fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Fragment
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * fragment ProductFields on Product { id code name subtitle type quantity recipeId price { amount currency } image { url } }
 *
 * One line of an order: a recipe, an add-on or another charged product. type: RECIPE, ADD_ON, SHIPPING or
 * VOUCHER; price is the line's total (unit price times quantity); recipeId the recipe of a recipe line.
 *
 * In the form apollo3's codegen writes.
 */
public data class ProductFields(
    public val id: String,
    public val code: String?,
    public val name: String?,
    public val subtitle: String?,
    public val type: String?,
    public val quantity: Int?,
    public val recipeId: Int?,
    public val price: Price?,
    public val image: Image?,
) : Fragment.Data {

    /**
     * amount and currency are read independently, so either can be null while the other is set.
     */
    public data class Price(
        public val amount: Double?,
        public val currency: String?,
    )

    /**
     * url is kept as the raw string the server sends; nothing here checks or resolves it.
     */
    public data class Image(
        public val url: String?,
    )

    /**
     * Internal; other modules reach it only through ProductFields_ResponseAdapter.
     */
    internal object ProductFieldsAdapter : Adapter<ProductFields> {
        /**
         * The index of each name is its branch number in fromJson, so the order here must match
         * those branches.
         */
        private val RESPONSE_NAMES: List<String> = listOf("id", "code", "name", "subtitle", "type", "quantity", "recipeId", "price", "image")

        /**
         * Expects the reader to be already inside the product object. A key that appears twice is
         * assigned twice, so the last value wins.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductFields {
            var id: String? = null
            var code: String? = null
            var name: String? = null
            var subtitle: String? = null
            var type: String? = null
            var quantity: Int? = null
            var recipeId: Int? = null
            var price: Price? = null
            var image: Image? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // id uses the non-null StringAdapter, while OrderFields.id is an Int, so the
                    // two ids have different types.
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> quantity = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    // recipeId is an Int? while DeliveryRecipe.id in OrderFields is a String?, so
                    // linking a product line to a delivery recipe needs a conversion on one side.
                    6 -> recipeId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    7 -> price = PriceAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    8 -> image = ImageAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Only id is required. {"code":"x"} throws IllegalStateException("id is missing"),
            // while {"id":"p1"} gives a ProductFields whose other eight properties are null.
            return ProductFields(id = id ?: throw IllegalStateException("id is missing"), code = code, name = name, subtitle = subtitle, type = type, quantity = quantity, recipeId = recipeId, price = price, image = image)
        }

        /**
         * Writes no beginObject or endObject, so the caller supplies the braces. Every key is
         * written, and null ones come out as JSON null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductFields) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("code")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("subtitle")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
            writer.name("type")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
            writer.name("quantity")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.quantity)
            writer.name("recipeId")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.recipeId)
            writer.name("price")
            PriceAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.price)
            writer.name("image")
            ImageAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.image)
        }
    }

    /**
     * Reached only through obj().nullable(), so a JSON null price becomes a null Price and never
     * enters this fromJson.
     */
    private object PriceAdapter : Adapter<Price> {
        private val RESPONSE_NAMES: List<String> = listOf("amount", "currency")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Price {
            var amount: Double? = null
            var currency: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> amount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    1 -> currency = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Price(amount = amount, currency = currency)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Price) {
            writer.name("amount")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
            writer.name("currency")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.currency)
        }
    }

    /**
     * An image object without url still yields Image(url = null), not a null Image.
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
}

/**
 * Forwards both methods to the internal ProductFieldsAdapter through class delegation, so code
 * outside the module can read and write ProductFields with it.
 */
public object ProductFields_ResponseAdapter : Adapter<ProductFields> by ProductFields.ProductFieldsAdapter
