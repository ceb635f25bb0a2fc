/*
 * Parses and writes the upsell banner data in three levels: DataAdapter reads banner,
 * BannerAdapter reads its content, and ContentAdapter reads the two prices. Each level above the
 * prices may be null, but a Content that is present must carry both prices.
 */
package queries

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * The data of apolloqueries.UpsellBannerQueryData: the upsell banner of an order whose box still has free meal slots:
 * the price per meal of the box as it stands with one more recipe (dynamicPrice) and as it stands now
 * (staticPrice). No banner (null) when the box is full.
 *
 * In the form apollo3's codegen writes.
 */
public data class UpsellBannerQueryData(
    public val banner: Banner?,
) : Query.Data {

    /**
     * content is nullable, so a Banner can exist with nothing in it.
     */
    public data class Banner(
        public val content: Content?,
    )

    public data class Content(
        public val dynamicPrice: Double,
        public val staticPrice: Double,
    )

    public object DataAdapter : Adapter<UpsellBannerQueryData> {
        private val RESPONSE_NAMES: List<String> = listOf("banner")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpsellBannerQueryData {
            var banner: Banner? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // A JSON null banner gives banner = null, while {"banner": {}} gives
                    // Banner(content = null); the two are told apart only by whether banner itself
                    // is null.
                    0 -> banner = BannerAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return UpsellBannerQueryData(banner = banner)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpsellBannerQueryData) {
            writer.name("banner")
            BannerAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.banner)
        }
    }

    private object BannerAdapter : Adapter<Banner> {
        private val RESPONSE_NAMES: List<String> = listOf("content")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Banner {
            var content: Content? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> content = ContentAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Banner(content = content)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Banner) {
            writer.name("content")
            ContentAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.content)
        }
    }

    private object ContentAdapter : Adapter<Content> {
        private val RESPONSE_NAMES: List<String> = listOf("dynamicPrice", "staticPrice")

        /**
         * Example: {"staticPrice": 5.99, "dynamicPrice": 5.49} gives Content(dynamicPrice = 5.49,
         * staticPrice = 5.99), as keys may come in any order; {"dynamicPrice": 5.49} alone reaches
         * the return with staticPrice still null and throws.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Content {
            var dynamicPrice: Double? = null
            var staticPrice: Double? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> dynamicPrice = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    1 -> staticPrice = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The throw is not caught at any level here, so one incomplete content fails the whole
            // reply instead of yielding banner or content as null.
            return Content(dynamicPrice = dynamicPrice ?: throw IllegalStateException("dynamicPrice is missing"), staticPrice = staticPrice ?: throw IllegalStateException("staticPrice is missing"))
        }

        /**
         * Both prices are always written, as neither can be null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Content) {
            writer.name("dynamicPrice")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.dynamicPrice)
            writer.name("staticPrice")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.staticPrice)
        }
    }
}
