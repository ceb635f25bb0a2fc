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
 * query AvailableAddOns($orderNumber: String!) { addOns: availableAddOns(orderNumber: $orderNumber) { items { id code name subtitle brand description image { url } price discountedPrice quantity category { id name } } categories { id name } } }
 *
 * In the form apollo3's codegen writes: every add-on of order [orderNumber]'s week, with how many of each
 * the order holds (0 for those it lacks) and the week's add-on categories.
 * Its data is [AddOnsQueryData].
 */
public data class AvailableAddOnsQuery(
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
        .selections(selections = AddOnsQueryData.rootSelections("availableAddOns"))
        .build()

    private object VariablesAdapter : Adapter<AvailableAddOnsQuery> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AvailableAddOnsQuery =
            throw IllegalStateException("Input type used in output position")

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AvailableAddOnsQuery) {
            writer.name("orderNumber")
            StringAdapter.toJson(writer, customScalarAdapters, value.orderNumber)
        }
    }

    public companion object {
        public const val OPERATION_ID: String = "2c7e0a4d8f1b5e9c3a7d1f5b9e3c7a1d5f9b3e7c1a5d9f3b7e1c5a9d3f7b1e5c"

        /** The minimized document, as codegen sends it. */
        public val OPERATION_DOCUMENT: String
            get() = "query AvailableAddOns(\$orderNumber: String!) { addOns: availableAddOns(orderNumber: \$orderNumber) { ${AddOnsQueryData.SELECTION} } }"

        public const val OPERATION_NAME: String = "AvailableAddOns"

        private val QueryType: ObjectType = ObjectType.Builder(name = "Query").build()
    }
}
