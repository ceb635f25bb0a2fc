/*
 * Describes one GraphQL mutation that sends an order number, a date and a time-slot id, and reads
 * back the saved delivery with its id, date and time slot. The data class holds the three
 * variables; serializeVariables passes them to VariablesAdapter, and adapter() returns
 * DataAdapter, which reads the response through SaveDeliveryAdapter and TimeSlotAdapter in turn.
 * Both the variable's date and the response's date go through whatever LocalDate adapter the
 * supplied CustomScalarAdapters holds for CustomScalar.type. rootField() exposes the same field
 * tree as plain data, built from the companion's selection lists.
 */
package graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.notNull
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import graphql.CustomScalar
import java.time.LocalDate

/**
 * mutation SaveDelivery($orderNumber: String!, $date: Date!, $timeSlotId: Int!) { saveDelivery(orderNumber: $orderNumber, date: $date, timeSlotId: $timeSlotId) { id date timeSlot { id from to } } }
 *
 * In the form apollo3's codegen writes: moves one order's delivery to another date and time slot
 * (one of its options).
 */
public data class SaveDeliveryMutation(
    public val orderNumber: String,
    public val date: LocalDate,
    public val timeSlotId: Int,
) : Mutation<SaveDeliveryMutation.Data> {

    /**
     * Returns the fixed companion constant, so every instance reports the same id whatever its
     * variables are.
     */
    public override fun id(): String = OPERATION_ID

    public override fun document(): String = OPERATION_DOCUMENT

    public override fun name(): String = OPERATION_NAME

    /**
     * VariablesAdapter writes only name/value pairs and opens no object, so the writer must
     * already be inside the variables object when this is called.
     */
    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps DataAdapter so that the enclosing JSON object is opened before its fields are
     * read and closed after them.
     */
    public override fun adapter(): Adapter<Data> = DataAdapter.obj()

    /**
     * Mirrors the response classes below as selections, with the saveDelivery arguments bound to
     * the variables by name.
     */
    public override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = MutationType
    )
        .selections(selections = ROOT_SELECTIONS)
        .build()

    /**
     * saveDelivery is null when the response holds JSON null for it or omits the key.
     */
    public data class Data(
        public val saveDelivery: SaveDelivery?,
    ) : Mutation.Data

    /**
     * All three fields are nullable, so a key missing from the response simply leaves its field
     * null.
     */
    public data class SaveDelivery(
        public val id: String?,
        public val date: LocalDate?,
        public val timeSlot: TimeSlot?,
    )

    /**
     * Only id is non-null, which TimeSlotAdapter.fromJson enforces.
     */
    public data class TimeSlot(
        public val id: Int,
        public val from: String?,
        public val to: String?,
    )

    /**
     * Serves only to write the variables; it never reads them back.
     */
    private object VariablesAdapter : Adapter<SaveDeliveryMutation> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveDeliveryMutation =
            throw IllegalStateException("Input type used in output position")

        /**
         * Writes the keys in a fixed order, and they must match the CompiledVariable names in
         * ROOT_SELECTIONS for the arguments to resolve.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveDeliveryMutation) {
            writer.name("orderNumber")
            StringAdapter.toJson(writer, customScalarAdapters, value.orderNumber)
            writer.name("date")
            // Fails unless the CustomScalarAdapters passed in can supply a LocalDate adapter for
            // CustomScalar.type.
            customScalarAdapters.responseAdapterFor<LocalDate>(CustomScalar.type).toJson(writer, customScalarAdapters, value.date)
            writer.name("timeSlotId")
            IntAdapter.toJson(writer, customScalarAdapters, value.timeSlotId)
        }
    }

    private object TimeSlotAdapter : Adapter<TimeSlot> {
        /**
         * The order of this list sets the indices used in fromJson's when branches, so reordering
         * one without the other would read values into the wrong fields.
         */
        private val RESPONSE_NAMES: List<String> = listOf("id", "from", "to")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TimeSlot {
            var id: Int? = null
            var from: String? = null
            var to: String? = null
            while (true) {
                // Any index other than 0 to 2 ends the loop. For example,
                // {"id":7,"from":"09:00","to":null} yields TimeSlot(7, "09:00", null).
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> from = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> to = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A response that lacks "id" leaves it null, and !! then throws a NullPointerException
            // rather than building a TimeSlot.
            return TimeSlot(id = id!!, from = from, to = to)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TimeSlot) {
            writer.name("id")
            IntAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("from")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.from)
            writer.name("to")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.to)
        }
    }

    private object SaveDeliveryAdapter : Adapter<SaveDelivery> {
        private val RESPONSE_NAMES: List<String> = listOf("id", "date", "timeSlot")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveDelivery {
            var id: String? = null
            var date: LocalDate? = null
            var timeSlot: TimeSlot? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // nullable() lets a JSON null date through as null before the LocalDate
                    // adapter is consulted.
                    1 -> date = customScalarAdapters.responseAdapterFor<LocalDate>(CustomScalar.type).nullable().fromJson(reader, customScalarAdapters)
                    // The nested object is read through obj(), so TimeSlotAdapter sees only the
                    // inner fields.
                    2 -> timeSlot = TimeSlotAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return SaveDelivery(id = id, date = date, timeSlot = timeSlot)
        }

        /**
         * Always writes all three keys, writing null values as JSON null, so the output has the
         * same shape as the response it was read from.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveDelivery) {
            writer.name("id")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("date")
            customScalarAdapters.responseAdapterFor<LocalDate>(CustomScalar.type).nullable().toJson(writer, customScalarAdapters, value.date)
            writer.name("timeSlot")
            TimeSlotAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.timeSlot)
        }
    }

    /**
     * Top level of the response object; its single field delegates to SaveDeliveryAdapter.
     */
    private object DataAdapter : Adapter<Data> {
        private val RESPONSE_NAMES: List<String> = listOf("saveDelivery")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var saveDelivery: SaveDelivery? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> saveDelivery = SaveDeliveryAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Data(saveDelivery = saveDelivery)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("saveDelivery")
            SaveDeliveryAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.saveDelivery)
        }
    }

    public companion object {
        /**
         * Returned by id() for every instance of this mutation.
         */
        public const val OPERATION_ID: String = "22a188d8274e0be6417e5d6555062195d61e47b5766d0d08fadfd700c4babe88"

        /** The minimized document, as codegen sends it. */
        public val OPERATION_DOCUMENT: String
            get() = "mutation SaveDelivery(\$orderNumber: String!, \$date: Date!, \$timeSlotId: Int!) { saveDelivery(orderNumber: \$orderNumber, date: \$date, timeSlotId: \$timeSlotId) { id date timeSlot { id from to } } }"

        public const val OPERATION_NAME: String = "SaveDelivery"

        /**
         * Type of the root field built in rootField().
         */
        private val MutationType: ObjectType = ObjectType.Builder(name = "Mutation").build()

        /**
         * GraphQLID and GraphQLString both map to kotlin.String but remain separate types, so the
         * id and from/to selections keep their own schema scalar names.
         */
        private val GraphQLID: CustomScalarType = CustomScalarType("ID", "kotlin.String")

        private val GraphQLInt: CustomScalarType = CustomScalarType("Int", "kotlin.Int")

        private val GraphQLString: CustomScalarType = CustomScalarType("String", "kotlin.String")

        private val SaveDeliveryType: ObjectType = ObjectType.Builder(name = "SaveDelivery").build()

        private val TimeSlotType: ObjectType = ObjectType.Builder(name = "TimeSlot").build()

        /**
         * Declared before SAVEDELIVERY_SELECTIONS because the companion initialises in textual
         * order. If these lists were moved below the ones that use them, that code would read a
         * value not yet set.
         */
        private val TIMESLOT_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "id", type = GraphQLInt.notNull()).build(),
            CompiledField.Builder(name = "from", type = GraphQLString).build(),
            CompiledField.Builder(name = "to", type = GraphQLString).build()
        )

        /**
         * The date field's type is CustomScalar.type, the same key that the LocalDate adapter
         * lookups use.
         */
        private val SAVEDELIVERY_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "id", type = GraphQLID).build(),
            CompiledField.Builder(name = "date", type = CustomScalar.type).build(),
            CompiledField.Builder(name = "timeSlot", type = TimeSlotType).selections(selections = TIMESLOT_SELECTIONS).build()
        )

        /**
         * The argument names and CompiledVariable names are all the same three strings that
         * VariablesAdapter writes. Renaming one side alone would leave its argument unresolved.
         */
        private val ROOT_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "saveDelivery", type = SaveDeliveryType)
                .arguments(arguments = listOf(CompiledArgument.Builder(name = "orderNumber", value = CompiledVariable("orderNumber")).build(), CompiledArgument.Builder(name = "date", value = CompiledVariable("date")).build(), CompiledArgument.Builder(name = "timeSlotId", value = CompiledVariable("timeSlotId")).build())).selections(selections = SAVEDELIVERY_SELECTIONS).build()
        )
    }
}
