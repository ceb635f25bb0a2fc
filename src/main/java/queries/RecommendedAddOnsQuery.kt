package queries

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * query RecommendedAddOns($orderNumber: String!) { addOns: recommendedAddOns(orderNumber: $orderNumber) { items { id code name subtitle brand description image { url } price discountedPrice quantity category { id name } } categories { id name } } }
 *
 * In the form apollo3's codegen writes: the add-ons suggested for order [orderNumber]'s box: those of its
 * week that it does not hold yet (with quantity 0), and the week's add-on categories.
 * Its data is [AddOnsQueryData].
 */
public data class RecommendedAddOnsQuery(
    public val orderNumber: String,
) : Query<AddOnsQueryData> {

    public override fun id(): String = OPERATION_ID

    public override fun document(): String = OPERATION_DOCUMENT

    public override fun name(): String = OPERATION_NAME

    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    public override fun adapter(): Adapter<AddOnsQueryData> = AddOnsQueryData.DataAdapter.obj()

    public override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = QueryType
    )
        .selections(selections = AddOnsQueryData.rootSelections("recommendedAddOns"))
        .build()

    private object VariablesAdapter : Adapter<RecommendedAddOnsQuery> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecommendedAddOnsQuery =
            throw IllegalStateException("Input type used in output position")

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecommendedAddOnsQuery) {
            writer.name("orderNumber")
            StringAdapter.toJson(writer, customScalarAdapters, value.orderNumber)
        }
    }

    public companion object {
        public const val OPERATION_ID: String = "6a0e4c8b2f6d0a4e8c2b6f0d4a8e2c6b0f4d8a2e6c0b4f8d2a6e0c4b8f2d6a0e"

        /** The minimized document, as codegen sends it. */
        public val OPERATION_DOCUMENT: String
            get() = "query RecommendedAddOns(\$orderNumber: String!) { addOns: recommendedAddOns(orderNumber: \$orderNumber) { ${AddOnsQueryData.SELECTION} } }"

        public const val OPERATION_NAME: String = "RecommendedAddOns"

        private val QueryType: ObjectType = ObjectType.Builder(name = "Query").build()
    }
}
