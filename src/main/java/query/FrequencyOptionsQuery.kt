/*
 * Describes a variable-free GraphQL query for Apollo Kotlin and converts its JSON response to and
 * from Kotlin objects. adapter() wraps DataAdapter, which reads the options list and passes each
 * element to OptionAdapter. OptionAdapter reads the enum through OrderFrequencyEnumAdapter and the
 * number and the flag through Apollo's scalar adapters. The companion object supplies the id,
 * document and name strings and the compiled selection tree that rootField() returns.
 */
package query

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.EnumType
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galdario.apollo.type.OrderFrequencyEnum

/**
 * query FrequencyOptions { options { frequencyOption amount isDefault } }
 *
 * In the form apollo3's codegen writes: the order frequencies the signed-in member can choose, each
 * with the price of a box (amount) and whether it is the member's current one (isDefault).
 */
public class FrequencyOptionsQuery : Query<FrequencyOptionsQuery.FrequencyOptions> {

    /**
     * All instances are equal and hash alike, because no variables tell them apart.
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
     * obj() opens and closes the top-level data object around DataAdapter's field loop.
     */
    public override fun adapter(): Adapter<FrequencyOptions> = DataAdapter.obj()

    public override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = QueryType
    )
        .selections(selections = ROOT_SELECTIONS)
        .build()

    /**
     * options is null when the response holds null for it or lacks the field; each element is a
     * fully populated Option.
     */
    public data class FrequencyOptions(
        public val options: List<Option>?,
    ) : Query.Data

    public data class Option(
        public val frequencyOption: OrderFrequencyEnum,
        public val amount: Double,
        public val isDefault: Boolean,
    )

    private object OptionAdapter : Adapter<Option> {
        private val RESPONSE_NAMES: List<String> = listOf("frequencyOption", "amount", "isDefault")

        /**
         * Each field absent from the element leaves its local null. The matching !! below then
         * throws NullPointerException, so an Option is built only when all three fields arrive.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Option {
            var frequencyOption: OrderFrequencyEnum? = null
            var amount: Double? = null
            var isDefault: Boolean? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> frequencyOption = OrderFrequencyEnumAdapter.fromJson(reader, customScalarAdapters)
                    1 -> amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    2 -> isDefault = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // For an element such as "amount": 12.5 and "isDefault": true together with a known
            // frequency string, the three locals are set and passed to the constructor unchanged.
            return Option(frequencyOption = frequencyOption!!, amount = amount!!, isDefault = isDefault!!)
        }

        /**
         * The fields are written in a fixed order; fromJson matches them by name through
         * selectName.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Option) {
            writer.name("frequencyOption")
            OrderFrequencyEnumAdapter.toJson(writer, customScalarAdapters, value.frequencyOption)
            writer.name("amount")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
            writer.name("isDefault")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isDefault)
        }
    }

    private object DataAdapter : Adapter<FrequencyOptions> {
        private val RESPONSE_NAMES: List<String> = listOf("options")

        /**
         * The loop ends once selectName returns an index the when doesn't list; an absent options
         * field leaves the result null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FrequencyOptions {
            var options: List<Option>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // list().nullable() yields null for a JSON null and otherwise a list with one
                    // Option per array element.
                    0 -> options = OptionAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return FrequencyOptions(options = options)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FrequencyOptions) {
            writer.name("options")
            OptionAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.options)
        }
    }

    /**
     * Maps the server's string to the constant with the same rawValue. A string that no constant
     * carries becomes UNKNOWN__ instead of failing, and toJson writes rawValue back, so the
     * original unmatched string is not kept.
     */
    private object OrderFrequencyEnumAdapter : Adapter<OrderFrequencyEnum> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderFrequencyEnum {
            // A JSON null here throws on the !!; frequencyOption is non-null, so no nullable()
            // wrapper sits in front of this adapter.
            val rawValue = reader.nextString()!!
            return OrderFrequencyEnum.values().firstOrNull { it.rawValue == rawValue } ?: OrderFrequencyEnum.UNKNOWN__
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderFrequencyEnum) {
            writer.value(value.rawValue)
        }
    }

    public companion object {
        public const val OPERATION_ID: String = "dc954c2ad1568d8c9fdc22d3c74099bd827c8697b42dbd65e4767e0f68d721b7"

        /** The minimized document, as codegen sends it. */
        public val OPERATION_DOCUMENT: String
            get() = "query FrequencyOptions { options { frequencyOption amount isDefault } }"

        public const val OPERATION_NAME: String = "FrequencyOptions"

        private val QueryType: ObjectType = ObjectType.Builder(name = "Query").build()

        /**
         * Scalar descriptors for the leaf fields; Float maps to kotlin.Double, matching
         * Option.amount.
         */
        private val GraphQLBoolean: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")

        private val GraphQLFloat: CustomScalarType = CustomScalarType("Float", "kotlin.Double")

        private val OptionType: ObjectType = ObjectType.Builder(name = "Option").build()

        /**
         * Built with an empty value list, so only the enum's name enters the compiled tree.
         */
        private val OrderFrequencyEnumType: EnumType = EnumType("OrderFrequencyEnum", listOf())

        /**
         * Must come before ROOT_SELECTIONS, which reads it during companion initialization. Each
         * leaf is notNull(), matching the non-null Option properties.
         */
        private val OPTION_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "frequencyOption", type = OrderFrequencyEnumType.notNull()).build(),
            CompiledField.Builder(name = "amount", type = GraphQLFloat.notNull()).build(),
            CompiledField.Builder(name = "isDefault", type = GraphQLBoolean.notNull()).build()
        )

        /**
         * options itself has no notNull(), in line with the nullable FrequencyOptions.options.
         */
        private val ROOT_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "options", type = OptionType.list()).selections(selections = OPTION_SELECTIONS).build()
        )
    }
}
