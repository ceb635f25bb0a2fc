/*
 * Holds the frequency variable of the UpdateOrderFrequency mutation and converts it, and the
 * response, for the apollo3 runtime. VariablesAdapter writes the enum's rawValue. adapter() reads
 * the response through DataAdapter, UpdateOrderFrequencyAdapter, OrderAdapter and
 * FrequencyAdapter, and reads the leaf value through OrderFrequencyEnumAdapter. The value the
 * server answers sits four objects deep, at updateOrderFrequency.order.frequency.frequency,
 * because the order's frequency field is itself an object whose own frequency field holds the
 * enum. A raw value the enum does not know is mapped to UNKNOWN__ rather than failing the parse.
 */
package graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.EnumType
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galdario.apollo.type.OrderFrequencyEnum

/**
 * mutation UpdateOrderFrequency($frequency: OrderFrequencyEnum!) { updateOrderFrequency(frequency: $frequency) { order { frequency { frequency } } } }
 *
 * In the form apollo3's codegen writes: changes how often the signed-in member's boxes come; the
 * answer echoes the frequency the plan has now.
 */
public data class UpdateOrderFrequencyMutation(
    public val frequency: OrderFrequencyEnum,
) : Mutation<UpdateOrderFrequencyMutation.Data> {

    /**
     * Same for every instance; only the frequency variable changes between calls.
     */
    public override fun id(): String = OPERATION_ID

    public override fun document(): String = OPERATION_DOCUMENT

    public override fun name(): String = OPERATION_NAME

    /**
     * Writes one pair, frequency, holding the chosen constant's rawValue string.
     */
    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() consumes the outer braces; DataAdapter reads the keys inside them.
     */
    public override fun adapter(): Adapter<Data> = DataAdapter.obj()

    public override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = MutationType
    )
        .selections(selections = ROOT_SELECTIONS)
        .build()

    public data class Data(
        public val updateOrderFrequency: UpdateOrderFrequency?,
    ) : Mutation.Data

    public data class UpdateOrderFrequency(
        public val order: Order?,
    )

    /**
     * Order.frequency is an object, not the enum; the enum sits one level down in Frequency.
     */
    public data class Order(
        public val frequency: Frequency?,
    )

    public data class Frequency(
        public val frequency: OrderFrequencyEnum?,
    )

    private object VariablesAdapter : Adapter<UpdateOrderFrequencyMutation> {
        /**
         * Throws, because variables are written and never read.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateOrderFrequencyMutation =
            throw IllegalStateException("Input type used in output position")

        /**
         * Writes rawValue directly instead of going through OrderFrequencyEnumAdapter, and both
         * produce the same string; no object is opened here, so the caller must already be inside
         * the variables object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateOrderFrequencyMutation) {
            writer.name("frequency")
            writer.value(value.frequency.rawValue)
        }
    }

    /**
     * Reads the innermost object; no obj() wraps the enum adapter because the enum arrives as a
     * string, not an object.
     */
    private object FrequencyAdapter : Adapter<Frequency> {
        private val RESPONSE_NAMES: List<String> = listOf("frequency")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Frequency {
            var frequency: OrderFrequencyEnum? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // nullable() handles a JSON null before the enum adapter runs, so
                    // OrderFrequencyEnumAdapter only sees real strings.
                    0 -> frequency = OrderFrequencyEnumAdapter.nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Frequency(frequency = frequency)
        }

        /**
         * Writes the enum back as its rawValue, or as a JSON null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Frequency) {
            writer.name("frequency")
            OrderFrequencyEnumAdapter.nullable().toJson(writer, customScalarAdapters, value.frequency)
        }
    }

    /**
     * Reads the order object; its one key, frequency, opens another object that is handed to
     * FrequencyAdapter.
     */
    private object OrderAdapter : Adapter<Order> {
        private val RESPONSE_NAMES: List<String> = listOf("frequency")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Order {
            var frequency: Frequency? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> frequency = FrequencyAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Order(frequency = frequency)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Order) {
            writer.name("frequency")
            FrequencyAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.frequency)
        }
    }

    /**
     * Reads the payload's single key, order.
     */
    private object UpdateOrderFrequencyAdapter : Adapter<UpdateOrderFrequency> {
        private val RESPONSE_NAMES: List<String> = listOf("order")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateOrderFrequency {
            var order: Order? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> order = OrderAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return UpdateOrderFrequency(order = order)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateOrderFrequency) {
            writer.name("order")
            OrderAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.order)
        }
    }

    /**
     * Top of the response: picks out updateOrderFrequency and ends the loop on any other
     * selectName result.
     */
    private object DataAdapter : Adapter<Data> {
        private val RESPONSE_NAMES: List<String> = listOf("updateOrderFrequency")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var updateOrderFrequency: UpdateOrderFrequency? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> updateOrderFrequency = UpdateOrderFrequencyAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Data(updateOrderFrequency = updateOrderFrequency)
        }

        /**
         * Writes the key even when the value is null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("updateOrderFrequency")
            UpdateOrderFrequencyAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.updateOrderFrequency)
        }
    }

    /**
     * Turns the enum's string form into a constant and back, matching on rawValue.
     */
    private object OrderFrequencyEnumAdapter : Adapter<OrderFrequencyEnum> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderFrequencyEnum {
            // Reached only for non-null values, since both uses in this file go through nullable()
            // first.
            val rawValue = reader.nextString()!!
            // Searches values() in order; example: a string that equals no constant's rawValue
            // returns UNKNOWN__, so an unrecognized server value does not fail the parse.
            return OrderFrequencyEnum.values().firstOrNull { it.rawValue == rawValue } ?: OrderFrequencyEnum.UNKNOWN__
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderFrequencyEnum) {
            writer.value(value.rawValue)
        }
    }

    /**
     * Constants and the selection tree; the lists are declared innermost first because companion
     * properties initialize in order.
     */
    public companion object {
        /**
         * Returned unchanged by id().
         */
        public const val OPERATION_ID: String = "fb0cb3e71c31c6f77393162161069f70bfaa0bc17a4d89c8bd6d83c8723b37bc"

        /** The minimized document, as codegen sends it. */
        public val OPERATION_DOCUMENT: String
            get() = "mutation UpdateOrderFrequency(\$frequency: OrderFrequencyEnum!) { updateOrderFrequency(frequency: \$frequency) { order { frequency { frequency } } } }"

        public const val OPERATION_NAME: String = "UpdateOrderFrequency"

        private val MutationType: ObjectType = ObjectType.Builder(name = "Mutation").build()

        private val FrequencyType: ObjectType = ObjectType.Builder(name = "Frequency").build()

        private val OrderFrequencyEnumType: EnumType = EnumType("OrderFrequencyEnum", listOf())

        private val OrderType: ObjectType = ObjectType.Builder(name = "Order").build()

        private val UpdateOrderFrequencyType: ObjectType = ObjectType.Builder(name = "UpdateOrderFrequency").build()

        /**
         * The leaf selection, typed with the enum type.
         */
        private val FREQUENCY_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "frequency", type = OrderFrequencyEnumType).build()
        )

        private val ORDER_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "frequency", type = FrequencyType).selections(selections = FREQUENCY_SELECTIONS).build()
        )

        private val UPDATEORDERFREQUENCY_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "order", type = OrderType).selections(selections = ORDER_SELECTIONS).build()
        )

        /**
         * Binds the frequency argument to the variable of the same name, which is the key
         * VariablesAdapter writes.
         */
        private val ROOT_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "updateOrderFrequency", type = UpdateOrderFrequencyType)
                .arguments(arguments = listOf(CompiledArgument.Builder(name = "frequency", value = CompiledVariable("frequency")).build())).selections(selections = UPDATEORDERFREQUENCY_SELECTIONS).build()
        )
    }
}
