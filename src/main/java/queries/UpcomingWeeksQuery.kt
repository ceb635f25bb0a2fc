/*
 * Builds and reads the UpcomingWeeks query: the three constructor values become the request's
 * variables, and the reply is parsed into Data holding a nullable list of UpcomingWeek rows.
 * serializeVariables hands the query itself to VariablesAdapter. adapter() returns DataAdapter
 * wrapped by obj(), and DataAdapter reads each list entry with UpcomingWeekAdapter. rootField()
 * describes the same selection as compiled fields, ROOT_SELECTIONS over WEEK_SELECTIONS, with
 * arguments bound to the variables. The parser's field names, the document text and the compiled
 * selections must therefore change together.
 */
package queries

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CustomScalarType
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

/**
 * query UpcomingWeeks($scope: String!, $sortDirection: String!, $intendedIngredientCount: Int) {
 *   upcomingWeeks(scope: $scope, sortDirection: $sortDirection, intendedIngredientCount: $intendedIngredientCount)
 *   { id number deliveryDate status } }
 *
 * In the form apollo3's codegen writes: the member's orders of the weeks in [scope] (UPCOMING:
 * those still to come), by delivery date in [sortDirection] (ASC or DESC).
 */
public data class UpcomingWeeksQuery(
    public val scope: String,
    public val sortDirection: String,
    public val intendedIngredientCount: Int?,
) : Query<UpcomingWeeksQuery.Data> {

    /**
     * id(), document() and name() pass on the companion's constants, so every instance reports the
     * same operation whatever its variables.
     */
    public override fun id(): String = OPERATION_ID

    public override fun document(): String = OPERATION_DOCUMENT

    public override fun name(): String = OPERATION_NAME

    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() adds the braces around the fields, since DataAdapter itself never opens or closes an
     * object.
     */
    public override fun adapter(): Adapter<Data> = DataAdapter.obj()

    /**
     * Root of the compiled selection tree; ROOT_SELECTIONS mirrors the document text field for
     * field, so a change to one needs the same change to the other.
     */
    public override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = QueryType
    )
        .selections(selections = ROOT_SELECTIONS)
        .build()

    public data class Data(
        public val upcomingWeeks: List<UpcomingWeek>?,
    ) : Query.Data

    /**
     * Every field is nullable, so a reply that omits a field or sends null for it still yields a
     * row.
     */
    public data class UpcomingWeek(
        public val id: Int?,
        public val number: String?,
        public val deliveryDate: String?,
        /** EDITABLE, SKIPPED, PAYMENT, ... as the back-end names the order's state. */
        public val status: String?,
    )

    /**
     * fromJson always throws: variables travel only from client to server, so they are written and
     * never parsed.
     */
    private object VariablesAdapter : Adapter<UpcomingWeeksQuery> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpcomingWeeksQuery =
            throw IllegalStateException("Input type used in output position")

        /**
         * Writes bare name/value pairs with no braces of its own, and writes all three every time:
         * a null intendedIngredientCount goes out as an explicit JSON null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpcomingWeeksQuery) {
            writer.name("scope")
            StringAdapter.toJson(writer, customScalarAdapters, value.scope)
            writer.name("sortDirection")
            StringAdapter.toJson(writer, customScalarAdapters, value.sortDirection)
            writer.name("intendedIngredientCount")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.intendedIngredientCount)
        }
    }

    private object DataAdapter : Adapter<Data> {
        private val RESPONSE_NAMES: List<String> = listOf("upcomingWeeks")

        /**
         * Fields may arrive in any order; any selectName result other than 0 ends the loop, and an
         * absent upcomingWeeks stays null. obj().list().nullable() reads JSON null as null, and
         * otherwise reads an array whose entries are objects read by UpcomingWeekAdapter.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var upcomingWeeks: List<UpcomingWeek>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> upcomingWeeks = UpcomingWeekAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Data(upcomingWeeks = upcomingWeeks)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("upcomingWeeks")
            UpcomingWeekAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.upcomingWeeks)
        }
    }

    private object UpcomingWeekAdapter : Adapter<UpcomingWeek> {
        private val RESPONSE_NAMES: List<String> = listOf("id", "number", "deliveryDate", "status")

        /**
         * Example: {"status": "EDITABLE", "id": 12} gives UpcomingWeek(12, null, null,
         * "EDITABLE"); keys that never arrive stay null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpcomingWeek {
            var id: Int? = null
            var number: String? = null
            var deliveryDate: String? = null
            var status: String? = null
            while (true) {
                // Indices 0 to 3 follow RESPONSE_NAMES; reordering that list without renumbering
                // these branches would put values into the wrong variables.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> number = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> deliveryDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Positional arguments must follow UpcomingWeek's property order: number, deliveryDate
            // and status are all String?, so a swap would still compile.
            return UpcomingWeek(id, number, deliveryDate, status)
        }

        /**
         * Writes all four keys in RESPONSE_NAMES order, nulls included, so a written row reads
         * back equal.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpcomingWeek) {
            writer.name("id")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("number")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.number)
            writer.name("deliveryDate")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.deliveryDate)
            writer.name("status")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
        }
    }

    public companion object {
        public const val OPERATION_ID: String = "8e2c4a6f0b1d3e5a7c9f2b4d6e8a0c1f3b5d7e9a2c4f6b8d0e1a3c5f7b9d2e4a"

        /** The minimized document, as codegen sends it. */
        public val OPERATION_DOCUMENT: String
            get() = "query UpcomingWeeks(\$scope: String!, \$sortDirection: String!, \$intendedIngredientCount: Int) { upcomingWeeks(scope: \$scope, sortDirection: \$sortDirection, intendedIngredientCount: \$intendedIngredientCount) { id number deliveryDate status } }"

        public const val OPERATION_NAME: String = "UpcomingWeeks"

        /**
         * These types carry only their GraphQL names and serve as labels for the compiled fields
         * below.
         */
        private val QueryType: ObjectType = ObjectType.Builder(name = "Query").build()

        private val UpcomingWeekType: ObjectType = ObjectType.Builder(name = "UpcomingWeek").build()

        private val GraphQLInt: CustomScalarType = CustomScalarType("Int", "kotlin.Int")

        private val GraphQLString: CustomScalarType = CustomScalarType("String", "kotlin.String")

        private val WEEK_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "id", type = GraphQLInt).build(),
            CompiledField.Builder(name = "number", type = GraphQLString).build(),
            CompiledField.Builder(name = "deliveryDate", type = GraphQLString).build(),
            CompiledField.Builder(name = "status", type = GraphQLString).build()
        )

        /**
         * The three arguments are CompiledVariable references resolved from the query's variables
         * rather than fixed values; each name must match a variable in OPERATION_DOCUMENT.
         */
        private val ROOT_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "upcomingWeeks", type = UpcomingWeekType.list())
                .arguments(
                    arguments = listOf(
                        CompiledArgument.Builder(name = "scope", value = CompiledVariable("scope")).build(),
                        CompiledArgument.Builder(name = "sortDirection", value = CompiledVariable("sortDirection")).build(),
                        CompiledArgument.Builder(name = "intendedIngredientCount", value = CompiledVariable("intendedIngredientCount")).build()
                    )
                )
                .selections(selections = WEEK_SELECTIONS)
                .build()
        )
    }
}
