/*
 * Describes the UpsellBanner query to Apollo's runtime: the text and id that are sent, how its two
 * variables are written, the adapter that parses the reply into queries.UpsellBannerQueryData, and
 * a compiled tree of the selected fields. An outgoing request passes through serializeVariables,
 * which hands the instance to VariablesAdapter; the reply comes back through adapter().
 * rootField's tree runs from banner to content to dynamicPrice and staticPrice, and it mirrors
 * OPERATION_DOCUMENT. Because this is a data class, two queries are equal when both their id and
 * their recipes are equal.
 */
package apolloqueries

import recipepriceinput.RatingItemFactory
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.apollographql.apollo3.api.obj

/**
 * query UpsellBanner($id: ID!, $recipes: [RecipeUnitPriceInput!]) { banner(id: $id, recipes: $recipes) { content { dynamicPrice staticPrice } } }
 *
 * The upsell banner of the signed-in member's order [id] (its number) for the box of [recipes] (each recipe's
 * id with the price its servings add); answered as queries.UpsellBannerQueryData.
 *
 * In the form apollo3's codegen writes.
 */
public data class UpsellBannerQueryData(
    public val id: String,
    public val recipes: Optional<List<RatingItemFactory>?> = Optional.Absent,
) : Query<queries.UpsellBannerQueryData> {

    public override fun id(): String = OPERATION_ID

    public override fun document(): String = OPERATION_DOCUMENT

    public override fun name(): String = OPERATION_NAME

    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Only name and value pairs are written; the enclosing JSON object is begun and ended by
        // the caller, since toJson never opens one at the top level.
        VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    public override fun adapter(): Adapter<queries.UpsellBannerQueryData> = queries.UpsellBannerQueryData.DataAdapter.obj()

    public override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = QueryType
    )
        .selections(selections = ROOT_SELECTIONS)
        .build()

    /**
     * This adapter only writes variables; they are never read back, so fromJson throws.
     */
    private object VariablesAdapter : Adapter<UpsellBannerQueryData> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpsellBannerQueryData =
            throw IllegalStateException("Input type used in output position")

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpsellBannerQueryData) {
            // id is required (ID!), so it is always written, as a JSON string.
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            // Absent recipes leave the key out altogether, while Present(null) writes an explicit
            // null, so the two cases reach the server differently.
            if (value.recipes is Optional.Present<*>) {
                writer.name("recipes")
                val recipes = (value.recipes as Optional.Present<List<RatingItemFactory>?>).value
                if (recipes == null) {
                    writer.nullValue()
                } else {
                    // Each recipe becomes one RecipeUnitPriceInput object, e.g. two recipes give
                    // [{"productId":…,"unitPrice":…},{…}]; an empty list gives [].
                    writer.beginArray()
                    recipes.forEach { recipe ->
                        writer.beginObject()
                        // These use the writer's value overloads directly rather than custom
                        // scalar adapters, so each JSON type follows the Kotlin type of productId
                        // and unitPrice.
                        writer.name("productId").value(recipe.productId)
                        writer.name("unitPrice").value(recipe.unitPrice)
                        writer.endObject()
                    }
                    writer.endArray()
                }
            }
        }
    }

    public companion object {
        /**
         * Returned by id(); nothing here computes it from OPERATION_DOCUMENT, so the two must
         * change together.
         */
        public const val OPERATION_ID: String = "f0bddbabcc20c858e1654fdc78a4996896fa54dd5cb775ef535d990ff86fe24e"

        /** The minimized document, as codegen sends it. */
        public val OPERATION_DOCUMENT: String
            get() = "query UpsellBanner(\$id: ID!, \$recipes: [RecipeUnitPriceInput!]) { banner(id: \$id, recipes: \$recipes) { content { dynamicPrice staticPrice } } }"

        public const val OPERATION_NAME: String = "UpsellBanner"

        /**
         * The Double scalar maps to kotlin.Double.
         */
        private val GraphQLDouble: CustomScalarType = CustomScalarType("Double", "kotlin.Double")

        private val QueryType: ObjectType = ObjectType.Builder(name = "Query").build()

        private val UpsellBannerContentType: ObjectType = ObjectType.Builder(name = "UpsellBannerContent").build()

        private val UpsellBannerType: ObjectType = ObjectType.Builder(name = "UpsellBanner").build()

        /**
         * Both prices are non-null Doubles, but they are only present when content is.
         */
        private val CONTENT_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "dynamicPrice", type = GraphQLDouble.notNull()).build(),
            CompiledField.Builder(name = "staticPrice", type = GraphQLDouble.notNull()).build()
        )

        /**
         * content is nullable, and so is banner in ROOT_SELECTIONS.
         */
        private val BANNER_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "content", type = UpsellBannerContentType).selections(CONTENT_SELECTIONS).build()
        )

        /**
         * The root selects the banner object, typed UpsellBanner, and everything above hangs from
         * it.
         */
        private val ROOT_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "banner", type = UpsellBannerType).selections(BANNER_SELECTIONS).build()
        )
    }
}
