/*
 * Describes a GraphQL query with one required code variable that returns a single promotion, and
 * converts between its JSON and Kotlin objects for Apollo Kotlin. serializeVariables writes code
 * through VariablesAdapter. adapter() parses through DataAdapter, which hands the promotion object
 * to PromotionAdapter; that adapter reads the scalars itself, reads the two enums through their
 * own adapters and reads each settings element through SettingAdapter. As a data class over code,
 * two queries are equal exactly when their codes match. The companion object supplies the id,
 * document, name and compiled selection tree.
 */
package query

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.EnumType
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galdario.apollo.type.PromotionTargetingGroup
import com.galdario.apollo.type.ValueType

/**
 * query GetPromotions($code: String!) { promotion(code: $code) { isActive code title isReusable valueType amount targetingGroup settings { value quantity valueType isEnabled } } }
 *
 * In the form apollo3's codegen writes: the promotion a voucher code stands for (null when the code
 * is unknown; isActive false when it can't be used any more).
 */
public data class GetPromotionsQuery(
    public val code: String,
) : Query<GetPromotionsQuery.Data> {

    /**
     * Returns the fixed companion id; it does not depend on code.
     */
    public override fun id(): String = OPERATION_ID

    public override fun document(): String = OPERATION_DOCUMENT

    public override fun name(): String = OPERATION_NAME

    /**
     * Adds the code entry to the variables JSON; code is a non-null String, so the entry is always
     * written.
     */
    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() opens and closes the top-level data object around DataAdapter's loop.
     */
    public override fun adapter(): Adapter<Data> = DataAdapter.obj()

    public override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = QueryType
    )
        .selections(selections = ROOT_SELECTIONS)
        .build()

    /**
     * promotion is null when the server returns null for it or leaves the field out.
     */
    public data class Data(
        public val promotion: Promotion?,
    ) : Query.Data

    /**
     * Every property is nullable except settings, which PromotionAdapter requires before it builds
     * the object.
     */
    public data class Promotion(
        public val isActive: Boolean?,
        public val code: String?,
        public val title: String?,
        public val isReusable: Boolean?,
        public val valueType: ValueType?,
        public val amount: Double?,
        public val targetingGroup: PromotionTargetingGroup?,
        public val settings: List<Setting>,
    )

    /**
     * All four properties are nullable; a field that is null or absent in JSON becomes null here.
     */
    public data class Setting(
        public val value: Double?,
        public val quantity: Int?,
        public val valueType: ValueType?,
        public val isEnabled: Boolean?,
    )

    /**
     * fromJson throws IllegalStateException, so this adapter can only write the query's variables
     * and never read them back.
     */
    private object VariablesAdapter : Adapter<GetPromotionsQuery> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPromotionsQuery =
            throw IllegalStateException("Input type used in output position")

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPromotionsQuery) {
            writer.name("code")
            StringAdapter.toJson(writer, customScalarAdapters, value.code)
        }
    }

    private object SettingAdapter : Adapter<Setting> {
        private val RESPONSE_NAMES: List<String> = listOf("value", "quantity", "valueType", "isEnabled")

        /**
         * Each field is optional: the nullable adapters turn JSON null into Kotlin null, and a
         * field absent from the object leaves its local at null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Setting {
            var value: Double? = null
            var quantity: Int? = null
            var valueType: ValueType? = null
            var isEnabled: Boolean? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> value = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    1 -> quantity = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    // nullable() intercepts a JSON null before ValueTypeAdapter, whose
                    // nextString()!! would otherwise throw on it.
                    2 -> valueType = ValueTypeAdapter.nullable().fromJson(reader, customScalarAdapters)
                    3 -> isEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Setting(value = value, quantity = quantity, valueType = valueType, isEnabled = isEnabled)
        }

        /**
         * Writes all four fields in RESPONSE_NAMES order; the nullable adapters write a null as
         * JSON null rather than dropping the field.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Setting) {
            writer.name("value")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.value)
            writer.name("quantity")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.quantity)
            writer.name("valueType")
            ValueTypeAdapter.nullable().toJson(writer, customScalarAdapters, value.valueType)
            writer.name("isEnabled")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isEnabled)
        }
    }

    private object PromotionAdapter : Adapter<Promotion> {
        private val RESPONSE_NAMES: List<String> = listOf("isActive", "code", "title", "isReusable", "valueType", "amount", "targetingGroup", "settings")

        /**
         * Seven of the eight fields accept null or absence; only settings must be present.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Promotion {
            var isActive: Boolean? = null
            var code: String? = null
            var title: String? = null
            var isReusable: Boolean? = null
            var valueType: ValueType? = null
            var amount: Double? = null
            var targetingGroup: PromotionTargetingGroup? = null
            var settings: List<Setting>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> isActive = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    1 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> isReusable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    // The enum reads go through nullable() so that a JSON null skips the enum
                    // adapter's nextString()!!.
                    4 -> valueType = ValueTypeAdapter.nullable().fromJson(reader, customScalarAdapters)
                    5 -> amount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    6 -> targetingGroup = PromotionTargetingGroupAdapter.nullable().fromJson(reader, customScalarAdapters)
                    // list() has no nullable() wrapper, so settings is read as a JSON array, and
                    // each element is read as an object by SettingAdapter.
                    7 -> settings = SettingAdapter.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // settings!! throws NullPointerException when the settings field never appeared, and
            // the exception ends the whole parse.
            return Promotion(isActive = isActive, code = code, title = title, isReusable = isReusable, valueType = valueType, amount = amount, targetingGroup = targetingGroup, settings = settings!!)
        }

        /**
         * Writes the eight fields in the order of RESPONSE_NAMES; null properties come out as JSON
         * null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Promotion) {
            writer.name("isActive")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isActive)
            writer.name("code")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
            writer.name("title")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
            writer.name("isReusable")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isReusable)
            writer.name("valueType")
            ValueTypeAdapter.nullable().toJson(writer, customScalarAdapters, value.valueType)
            writer.name("amount")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
            writer.name("targetingGroup")
            PromotionTargetingGroupAdapter.nullable().toJson(writer, customScalarAdapters, value.targetingGroup)
            writer.name("settings")
            // Writes settings as an array of objects, one per Setting, with no null wrapper,
            // matching the non-null property.
            SettingAdapter.obj().list().toJson(writer, customScalarAdapters, value.settings)
        }
    }

    private object DataAdapter : Adapter<Data> {
        private val RESPONSE_NAMES: List<String> = listOf("promotion")

        /**
         * An absent promotion field leaves the local at null, so Data carries null just as it does
         * for an explicit JSON null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var promotion: Promotion? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj().nullable() gives a null promotion for a JSON null without calling
                    // PromotionAdapter.
                    0 -> promotion = PromotionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Data(promotion = promotion)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("promotion")
            PromotionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.promotion)
        }
    }

    /**
     * Looks up the constant whose rawValue equals the string. When none matches, firstOrNull
     * returns null and UNKNOWN__ is used, so an unexpected value does not abort parsing.
     */
    private object ValueTypeAdapter : Adapter<ValueType> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ValueType {
            val rawValue = reader.nextString()!!
            return ValueType.values().firstOrNull { it.rawValue == rawValue } ?: ValueType.UNKNOWN__
        }

        /**
         * Writes rawValue, so a value parsed as UNKNOWN__ does not carry the original server
         * string back out.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ValueType) {
            writer.value(value.rawValue)
        }
    }
    /**
     * Same lookup as ValueTypeAdapter: a matching rawValue picks the constant, anything else
     * becomes UNKNOWN__, and a JSON null must be handled by nullable() first.
     */
    private object PromotionTargetingGroupAdapter : Adapter<PromotionTargetingGroup> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PromotionTargetingGroup {
            val rawValue = reader.nextString()!!
            return PromotionTargetingGroup.values().firstOrNull { it.rawValue == rawValue } ?: PromotionTargetingGroup.UNKNOWN__
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PromotionTargetingGroup) {
            writer.value(value.rawValue)
        }
    }

    public companion object {
        /**
         * id() returns this value unchanged; nothing in this class checks it against
         * OPERATION_DOCUMENT.
         */
        public const val OPERATION_ID: String = "ecac1c3dd9d865580e133c04d63b13a6e34e1953fc6d43027dac87660d8b1002"

        /** The minimized document, as codegen sends it. */
        public val OPERATION_DOCUMENT: String
            get() = "query GetPromotions(\$code: String!) { promotion(code: \$code) { isActive code title isReusable valueType amount targetingGroup settings { value quantity valueType isEnabled } } }"

        public const val OPERATION_NAME: String = "GetPromotions"

        private val QueryType: ObjectType = ObjectType.Builder(name = "Query").build()

        /**
         * Scalar descriptors for the leaf selections; none is marked notNull() where it is used,
         * matching the nullable Kotlin properties.
         */
        private val GraphQLBoolean: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")

        private val GraphQLFloat: CustomScalarType = CustomScalarType("Float", "kotlin.Double")

        private val GraphQLInt: CustomScalarType = CustomScalarType("Int", "kotlin.Int")

        private val GraphQLString: CustomScalarType = CustomScalarType("String", "kotlin.String")

        /**
         * Enum descriptors are built with empty value lists, so only the type names enter the
         * compiled tree.
         */
        private val PromotionTargetingGroupType: EnumType = EnumType("PromotionTargetingGroup", listOf())

        private val PromotionType: ObjectType = ObjectType.Builder(name = "Promotion").build()

        private val SettingType: ObjectType = ObjectType.Builder(name = "Setting").build()

        private val ValueTypeType: EnumType = EnumType("ValueType", listOf())

        /**
         * Declared before PROMOTION_SELECTIONS, which reads it while the companion initializes; no
         * leaf carries notNull().
         */
        private val SETTING_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "value", type = GraphQLFloat).build(),
            CompiledField.Builder(name = "quantity", type = GraphQLInt).build(),
            CompiledField.Builder(name = "valueType", type = ValueTypeType).build(),
            CompiledField.Builder(name = "isEnabled", type = GraphQLBoolean).build()
        )

        /**
         * settings is the only selection with notNull(), placed on the list as a whole by
         * SettingType.list().notNull(), as in the non-null Promotion.settings.
         */
        private val PROMOTION_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "isActive", type = GraphQLBoolean).build(),
            CompiledField.Builder(name = "code", type = GraphQLString).build(),
            CompiledField.Builder(name = "title", type = GraphQLString).build(),
            CompiledField.Builder(name = "isReusable", type = GraphQLBoolean).build(),
            CompiledField.Builder(name = "valueType", type = ValueTypeType).build(),
            CompiledField.Builder(name = "amount", type = GraphQLFloat).build(),
            CompiledField.Builder(name = "targetingGroup", type = PromotionTargetingGroupType).build(),
            CompiledField.Builder(name = "settings", type = SettingType.list().notNull()).selections(selections = SETTING_SELECTIONS).build()
        )

        /**
         * promotion's code argument is CompiledVariable("code"), a reference to the variable that
         * serializeVariables writes rather than a literal value.
         */
        private val ROOT_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "promotion", type = PromotionType)
                .arguments(arguments = listOf(CompiledArgument.Builder(name = "code", value = CompiledVariable("code")).build())).selections(selections = PROMOTION_SELECTIONS).build()
        )
    }
}
