/*
 * Describes the variable-free UpcomingOrderWeeks query to Apollo's runtime. It supplies the text
 * and id that are sent, the adapter that parses the reply into queries.UpcomingWeeksQueryData, and
 * a compiled tree of the selected fields. rootField builds a "data" field over ROOT_SELECTIONS,
 * which nest upcomingWeeks, then weeks, then delivery and deliveries, each level listing its
 * fields with their GraphQL types. The companion declares leaf selection lists before the lists
 * that refer to them, so each one is initialized when a parent uses it.
 */
package apolloqueries

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.EnumType
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.apollographql.apollo3.api.obj

/**
 * query UpcomingOrderWeeks { upcomingWeeks { weeks { id label number delivery { status actionableStatus reason message detail unskipFlow } deliveries { date } } } }
 *
 * The signed-in member's upcoming weeks, answered as queries.UpcomingWeeksQueryData.
 *
 * In the form apollo3's codegen writes.
 */
public class UpcomingWeeksQueryData : Query<queries.UpcomingWeeksQueryData> {

    /**
     * With no variables, every instance describes the same request, so equality goes by class
     * alone.
     */
    public override fun equals(other: Any?): Boolean = other != null && other::class == this::class

    /**
     * Kept in step with equals: all instances of one class share this hash.
     */
    public override fun hashCode(): Int = this::class.hashCode()

    public override fun id(): String = OPERATION_ID

    public override fun document(): String = OPERATION_DOCUMENT

    public override fun name(): String = OPERATION_NAME

    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // This operation doesn't take any variables
    }

    /**
     * obj() wraps the generated DataAdapter so that it reads and writes the reply as a JSON
     * object; a new wrapper is made on each call.
     */
    public override fun adapter(): Adapter<queries.UpcomingWeeksQueryData> = queries.UpcomingWeeksQueryData.DataAdapter.obj()

    /**
     * The "data" field typed Query stands for the whole reply; its selections mirror
     * OPERATION_DOCUMENT and DataAdapter, so all three must change together.
     */
    public override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = QueryType
    )
        .selections(selections = ROOT_SELECTIONS)
        .build()

    public companion object {
        // Returned by id(); nothing here derives it from OPERATION_DOCUMENT, so the two must be
        // kept as a pair by hand.
        public const val OPERATION_ID: String = "0983a5b32d5ab6e4474753843fe07d92595aef47c5b6883ab6d94565698f9eed"

        /** The minimized document, as codegen sends it. */
        public val OPERATION_DOCUMENT: String
            get() = "query UpcomingOrderWeeks { upcomingWeeks { weeks { id label number delivery { status actionableStatus reason message detail unskipFlow } deliveries { date } } } }"

        public const val OPERATION_NAME: String = "UpcomingOrderWeeks"

        // These type descriptors carry only a name, with no fields, interfaces or keys, so each
        // stands for its GraphQL type by name alone.
        private val DeliveryType: ObjectType = ObjectType.Builder(name = "Delivery").build()

        // Both the ID and String scalars map to kotlin.String.
        private val GraphQLID: CustomScalarType = CustomScalarType("ID", "kotlin.String")

        private val GraphQLString: CustomScalarType = CustomScalarType("String", "kotlin.String")

        private val QueryType: ObjectType = ObjectType.Builder(name = "Query").build()

        // The enum's value list is empty, so only its name is recorded.
        private val UnskipFlowType: EnumType = EnumType("UnskipFlow", emptyList())

        private val UpcomingWeekConnectionType: ObjectType = ObjectType.Builder(name = "UpcomingWeekConnection").build()

        private val UpcomingWeekType: ObjectType = ObjectType.Builder(name = "UpcomingWeek").build()

        private val WeekDeliveryType: ObjectType = ObjectType.Builder(name = "WeekDelivery").build()

        // The delivery object's six fields are all nullable; unskipFlow is typed by the enum, the
        // others by String.
        private val DELIVERY_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "status", type = GraphQLString).build(),
            CompiledField.Builder(name = "actionableStatus", type = GraphQLString).build(),
            CompiledField.Builder(name = "reason", type = GraphQLString).build(),
            CompiledField.Builder(name = "message", type = GraphQLString).build(),
            CompiledField.Builder(name = "detail", type = GraphQLString).build(),
            CompiledField.Builder(name = "unskipFlow", type = UnskipFlowType).build()
        )

        // Each entry of deliveries selects only its date, typed as String.
        private val WEEKDELIVERYDATE_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "date", type = GraphQLString).build()
        )

        // id is the only field of a week that can't be null; deliveries is a nullable list of
        // non-null Delivery objects, e.g. [{date}, {date}] or null, but never [null].
        private val WEEK_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "id", type = GraphQLID.notNull()).build(),
            CompiledField.Builder(name = "label", type = GraphQLString).build(),
            CompiledField.Builder(name = "number", type = GraphQLString).build(),
            CompiledField.Builder(name = "delivery", type = WeekDeliveryType).selections(DELIVERY_SELECTIONS).build(),
            CompiledField.Builder(name = "deliveries", type = DeliveryType.notNull().list()).selections(WEEKDELIVERYDATE_SELECTIONS).build()
        )

        // weeks is likewise a nullable list whose elements are non-null UpcomingWeek objects.
        private val UPCOMINGWEEKS_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "weeks", type = UpcomingWeekType.notNull().list()).selections(WEEK_SELECTIONS).build()
        )

        // The root selects the nullable upcomingWeeks connection, and every other list above hangs
        // from it.
        private val ROOT_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "upcomingWeeks", type = UpcomingWeekConnectionType).selections(UPCOMINGWEEKS_SELECTIONS).build()
        )
    }
}
