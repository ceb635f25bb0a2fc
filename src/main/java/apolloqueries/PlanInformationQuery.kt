/*
 * Fetches the plan's name and box price with a fixed query that takes no variables, and maps the
 * JSON reply onto nested nullable data classes. adapter() starts at DataAdapter, which hands plan
 * to PlanAdapter, then cost to CostAdapter and price to PriceAdapter; each toJson writes the same
 * chain back. The companion supplies the text, name and id the Query methods return, and a
 * selection tree of the same shape for rootField().
 */
package apolloqueries

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * query PlanInformation { plan { name cost { price { discount total } } } }
 *
 * In the form apollo3's codegen writes: the signed-in member's plan: its name and the price of a
 * box (total, and discount when a voucher lowers it).
 */
public class PlanInformationQuery : Query<PlanInformationQuery.Data> {

    /**
     * No variables, so every instance is equal to every other. hashCode follows the class to stay
     * consistent with that.
     */
    public override fun equals(other: Any?): Boolean = other != null && other::class == this::class

    public override fun hashCode(): Int = this::class.hashCode()

    public override fun id(): String = OPERATION_ID

    public override fun document(): String = OPERATION_DOCUMENT

    public override fun name(): String = OPERATION_NAME

    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // This operation doesn't take any variables
    }

    /**
     * obj() lets DataAdapter, which handles only the fields, read and write the surrounding JSON
     * object.
     */
    public override fun adapter(): Adapter<Data> = DataAdapter.obj()

    /**
     * A new root field each call, named data, of type Query, holding ROOT_SELECTIONS.
     */
    public override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = QueryType
    )
        .selections(selections = ROOT_SELECTIONS)
        .build()

    /**
     * A missing or null plan key both give Data(null), since plan starts null in DataAdapter.
     */
    public data class Data(
        public val plan: Plan?,
    ) : Query.Data

    /**
     * Both fields are optional; cost stays null when the reply omits it or sends null.
     */
    public data class Plan(
        public val name: String?,
        public val cost: Cost?,
    )

    public data class Cost(
        public val price: Price?,
    )

    /**
     * Both amounts are nullable doubles. A missing discount stays null rather than becoming 0.0,
     * so callers handle null before doing arithmetic with it.
     */
    public data class Price(
        public val discount: Double?,
        public val total: Double?,
    )

    private object PriceAdapter : Adapter<Price> {
        /**
         * selectName returns an index into this list, and branch 0 reads discount while branch 1
         * reads total. Reordering the list without the branches swaps the two amounts.
         */
        private val RESPONSE_NAMES: List<String> = listOf("discount", "total")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Price {
            var discount: Double? = null
            var total: Double? = null
            // Loops over the reply's keys and exits through else once selectName finds no further
            // listed name.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> discount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    1 -> total = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // No required fields here, so an empty price object yields Price(null, null).
            return Price(discount = discount, total = total)
        }

        /**
         * Both keys are always written, with JSON null for a missing amount.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Price) {
            writer.name("discount")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.discount)
            writer.name("total")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.total)
        }
    }

    private object CostAdapter : Adapter<Cost> {
        private val RESPONSE_NAMES: List<String> = listOf("price")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Cost {
            var price: Price? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The price object may be null; when present, PriceAdapter reads its fields.
                    0 -> price = PriceAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Cost(price = price)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Cost) {
            writer.name("price")
            PriceAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.price)
        }
    }

    private object PlanAdapter : Adapter<Plan> {
        private val RESPONSE_NAMES: List<String> = listOf("name", "cost")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Plan {
            var name: String? = null
            var cost: Cost? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // Descends into cost and from there to price, the deepest level of this reply.
                    1 -> cost = CostAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // name and cost may each be null independently.
            return Plan(name = name, cost = cost)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Plan) {
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("cost")
            CostAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.cost)
        }
    }

    private object DataAdapter : Adapter<Data> {
        private val RESPONSE_NAMES: List<String> = listOf("plan")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var plan: Plan? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The entry point of the read chain that adapter() returns.
                    0 -> plan = PlanAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Data(plan = plan)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("plan")
            PlanAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.plan)
        }
    }

    public companion object {
        /**
         * Returned by id().
         */
        public const val OPERATION_ID: String = "d7488ebc52f1fe867876333a674ba9897024f148ee44b5fbbf51da03202115d5"

        /** The minimized document, as codegen sends it. */
        public val OPERATION_DOCUMENT: String
            get() = "query PlanInformation { plan { name cost { price { discount total } } } }"

        /**
         * Returned by name(), and matches the name in the document text.
         */
        public const val OPERATION_NAME: String = "PlanInformation"

        private val QueryType: ObjectType = ObjectType.Builder(name = "Query").build()

        /**
         * Float is described with kotlin.Double, matching NullableDoubleAdapter and the Double
         * fields of Price.
         */
        private val GraphQLFloat: CustomScalarType = CustomScalarType("Float", "kotlin.Double")

        private val GraphQLString: CustomScalarType = CustomScalarType("String", "kotlin.String")

        private val CostType: ObjectType = ObjectType.Builder(name = "Cost").build()

        private val PlanType: ObjectType = ObjectType.Builder(name = "Plan").build()

        private val PriceType: ObjectType = ObjectType.Builder(name = "Price").build()

        /**
         * Kotlin runs these initializers in declaration order, so each list precedes the lists
         * that nest it. Both amounts lack notNull, matching their nullable adapters.
         */
        private val PRICE_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "discount", type = GraphQLFloat).build(),
            CompiledField.Builder(name = "total", type = GraphQLFloat).build()
        )

        private val COST_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "price", type = PriceType).selections(selections = PRICE_SELECTIONS).build()
        )

        /**
         * name and cost in the same order as PlanAdapter's RESPONSE_NAMES; cost nests
         * COST_SELECTIONS and through it PRICE_SELECTIONS.
         */
        private val PLAN_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "name", type = GraphQLString).build(),
            CompiledField.Builder(name = "cost", type = CostType).selections(selections = COST_SELECTIONS).build()
        )

        /**
         * The single top-level field, placed under data by rootField().
         */
        private val ROOT_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "plan", type = PlanType).selections(selections = PLAN_SELECTIONS).build()
        )
    }
}
