/*
 * Describes the UpdatePlan GraphQL mutation for the Apollo client. VariablesAdapter writes the two
 * Int variables, and DataAdapter reads the answer's data object, handing its plan object to
 * PlanAdapter. rootField describes the same shape as OPERATION_DOCUMENT: the plan field, with its
 * weekDay and timeSlotId arguments, selecting count. Data.plan and Plan.count are nullable, so a
 * missing or null plan or count reads as null instead of failing the parse. The companion's
 * descriptors and constants are shared by every instance.
 */
package planmutation

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * mutation UpdatePlan($weekDay: Int!, $timeSlotId: Int!) { plan(weekDay: $weekDay, timeSlotId: $timeSlotId) { count } }
 *
 * In the form apollo3's codegen writes: moves the plan's delivery to another day and time slot;
 * count is the number of coming deliveries that moved with it.
 */
public data class UpdatePlanMutation(
    public val weekDay: Int,
    public val timeSlotId: Int,
) : Mutation<UpdatePlanMutation.Data> {

    public override fun id(): String = OPERATION_ID

    /**
     * The getter builds the text on each call; it must keep the same variable and field names that
     * VariablesAdapter and the adapters use.
     */
    public override fun document(): String = OPERATION_DOCUMENT

    public override fun name(): String = OPERATION_NAME

    /**
     * Only name/value pairs are written, never the enclosing braces. For example, weekDay 3 and
     * timeSlotId 12 become "weekDay": 3, "timeSlotId": 12.
     */
    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps DataAdapter so the data object's braces are consumed around its field loop,
     * which reads only the names inside.
     */
    public override fun adapter(): Adapter<Data> = DataAdapter.obj()

    /**
     * The root is named "data" and typed Mutation, and its selections come from ROOT_SELECTIONS,
     * which must match OPERATION_DOCUMENT's shape.
     */
    public override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = MutationType
    )
        .selections(selections = ROOT_SELECTIONS)
        .build()

    public data class Data(
        public val plan: Plan?,
    ) : Mutation.Data

    public data class Plan(
        public val count: Int?,
    )

    private object VariablesAdapter : Adapter<UpdatePlanMutation> {
        /**
         * The variables are only ever written out, so reading them back is refused.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdatePlanMutation =
            throw IllegalStateException("Input type used in output position")

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdatePlanMutation) {
            writer.name("weekDay")
            IntAdapter.toJson(writer, customScalarAdapters, value.weekDay)
            writer.name("timeSlotId")
            IntAdapter.toJson(writer, customScalarAdapters, value.timeSlotId)
        }
    }

    private object PlanAdapter : Adapter<Plan> {
        private val RESPONSE_NAMES: List<String> = listOf("count")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Plan {
            var count: Int? = null
            // The loop runs while selectName returns 0, the index of "count" in RESPONSE_NAMES,
            // and stops on any other result; if count never appears it stays null.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // NullableIntAdapter turns a JSON null into a null count.
                    0 -> count = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Plan(count = count)
        }

        /**
         * This mirrors fromJson, writing the name and then the nullable value, so a Plan that was
         * read in writes back the same shape.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Plan) {
            writer.name("count")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.count)
        }
    }

    private object DataAdapter : Adapter<Data> {
        private val RESPONSE_NAMES: List<String> = listOf("plan")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var plan: Plan? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // nullable() lets a JSON null plan become null without entering the object;
                    // otherwise obj() hands the object's fields to PlanAdapter.
                    0 -> plan = PlanAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Data(plan = plan)
        }

        /**
         * Writes plan with the same wrapping used for reading, so a null plan is written as null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("plan")
            PlanAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.plan)
        }
    }

    public companion object {
        public const val OPERATION_ID: String = "8e57cbff154ef4608fde394e69fcbcad68b8730eea5fed2fc6b374259da0d20e"

        /** The minimized document, as codegen sends it. */
        public val OPERATION_DOCUMENT: String
            get() = "mutation UpdatePlan(\$weekDay: Int!, \$timeSlotId: Int!) { plan(weekDay: \$weekDay, timeSlotId: \$timeSlotId) { count } }"

        public const val OPERATION_NAME: String = "UpdatePlan"

        private val MutationType: ObjectType = ObjectType.Builder(name = "Mutation").build()

        /**
         * Maps the schema's Int onto kotlin.Int; count is the only field typed with it.
         */
        private val GraphQLInt: CustomScalarType = CustomScalarType("Int", "kotlin.Int")

        private val PlanType: ObjectType = ObjectType.Builder(name = "Plan").build()

        private val PLAN_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "count", type = GraphQLInt).build()
        )

        /**
         * The arguments refer to the variables by name, so they must match "weekDay" and
         * "timeSlotId" as VariablesAdapter writes them.
         */
        private val ROOT_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "plan", type = PlanType)
                .arguments(arguments = listOf(CompiledArgument.Builder(name = "weekDay", value = CompiledVariable("weekDay")).build(), CompiledArgument.Builder(name = "timeSlotId", value = CompiledVariable("timeSlotId")).build())).selections(selections = PLAN_SELECTIONS).build()
        )
    }
}
