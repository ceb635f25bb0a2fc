/*
 * Builds and reads the ValidateOrderAddOnVolume query: the four constructor values become
 * variables, and the reply is parsed into Data, then Validation, then Error, which holds an
 * ErrorEnum and a message. serializeVariables passes the query to VariablesAdapter. adapter()
 * returns DataAdapter wrapped by obj(), and DataAdapter hands nested objects to ValidationAdapter,
 * ErrorAdapter and ErrorEnumAdapter in turn. rootField() describes the aliased field through
 * ROOT_SELECTIONS, so the alias, the response keys the adapters look for and the document text
 * must be kept in step.
 */
package queries

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.EnumType
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galdario.apollo.type.ErrorEnum

/**
 * query ValidateOrderAddOnVolume($orderNumber: String!, $addOnIds: [Int!]!, $maxAddOns: Int, $recipeIds: [Int!])
 *   { validation: validateOrderAddOnVolume(orderNumber: $orderNumber, addOnIds: $addOnIds, maxAddOns: $maxAddOns,
 *   recipeIds: $recipeIds) { valid error { error message } } }
 *
 * In the form apollo3's codegen writes: whether order [orderNumber] can hold the add-ons [addOnIds]
 * (one id per unit, repeated for more than one) and, when given, the recipes [recipeIds]. More
 * add-ons than [maxAddOns] (or the order's own limit) gives MAX_ADD_ONS_REACHED, more recipes than
 * the box's size gives MAX_PORTIONS_REACHED; error is null when the box is valid.
 */
public data class ValidateOrderAddOnVolumeQuery(
    public val orderNumber: String,
    public val addOnIds: List<Int>,
    public val maxAddOns: Int? = null,
    public val recipeIds: List<Int>? = null,
) : Query<ValidateOrderAddOnVolumeQuery.Data> {

    /**
     * The id, document and name are the companion's constants, the same for every instance.
     */
    public override fun id(): String = OPERATION_ID

    public override fun document(): String = OPERATION_DOCUMENT

    public override fun name(): String = OPERATION_NAME

    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() adds the object braces that DataAdapter does not write or read itself.
     */
    public override fun adapter(): Adapter<Data> = DataAdapter.obj()

    public override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = QueryType
    )
        .selections(selections = ROOT_SELECTIONS)
        .build()

    public data class Data(
        public val validation: Validation?,
    ) : Query.Data

    /**
     * valid and error arrive as separate fields and the parser does not tie one to the other, so
     * it accepts valid alongside an error, or neither.
     */
    public data class Validation(
        public val valid: Boolean?,
        public val error: Error?,
    )

    /**
     * Error.error is the enum code and message the text; the name error is used both for this
     * property and for Validation's field holding an Error.
     */
    public data class Error(
        public val error: ErrorEnum?,
        public val message: String?,
    )

    private object VariablesAdapter : Adapter<ValidateOrderAddOnVolumeQuery> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ValidateOrderAddOnVolumeQuery =
            throw IllegalStateException("Input type used in output position")

        /**
         * addOnIds is always written, even when empty, as an array, and a repeated id stays
         * repeated: addOnIds = [12, 12, 7] is written as [12,12,7].
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ValidateOrderAddOnVolumeQuery) {
            writer.name("orderNumber")
            StringAdapter.toJson(writer, customScalarAdapters, value.orderNumber)
            writer.name("addOnIds")
            IntAdapter.list().toJson(writer, customScalarAdapters, value.addOnIds)
            // maxAddOns and recipeIds are left out of the variables entirely when null rather than
            // sent as JSON null, so the server sees the variable as not provided.
            if (value.maxAddOns != null) {
                writer.name("maxAddOns")
                IntAdapter.toJson(writer, customScalarAdapters, value.maxAddOns)
            }
            // A non-null but empty recipeIds is still written, as an empty array.
            if (value.recipeIds != null) {
                writer.name("recipeIds")
                IntAdapter.list().toJson(writer, customScalarAdapters, value.recipeIds)
            }
        }
    }

    private object DataAdapter : Adapter<Data> {
        private val RESPONSE_NAMES: List<String> = listOf("validation")

        /**
         * Reads the key validation, the alias from the document, not the field name
         * validateOrderAddOnVolume; a reply keyed by the field name would leave validation null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var validation: Validation? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> validation = ValidationAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Data(validation = validation)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("validation")
            ValidationAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.validation)
        }
    }

    private object ValidationAdapter : Adapter<Validation> {
        private val RESPONSE_NAMES: List<String> = listOf("valid", "error")

        /**
         * Keys are taken in any order and an absent valid or error stays null; {"valid": true,
         * "error": null} gives Validation(true, null).
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Validation {
            var valid: Boolean? = null
            var error: Error? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> valid = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    1 -> error = ErrorAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Validation(valid = valid, error = error)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Validation) {
            writer.name("valid")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.valid)
            writer.name("error")
            ErrorAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.error)
        }
    }

    private object ErrorAdapter : Adapter<Error> {
        private val RESPONSE_NAMES: List<String> = listOf("error", "message")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Error {
            var error: ErrorEnum? = null
            var message: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The enum passes through nullable() first, so ErrorEnumAdapter is only
                    // reached for a non-null value.
                    0 -> error = ErrorEnumAdapter.nullable().fromJson(reader, customScalarAdapters)
                    1 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Error(error = error, message = message)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Error) {
            writer.name("error")
            ErrorEnumAdapter.nullable().toJson(writer, customScalarAdapters, value.error)
            writer.name("message")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
        }
    }

    private object ErrorEnumAdapter : Adapter<ErrorEnum> {
        /**
         * Compares the raw string with each constant's rawValue; a code no constant carries
         * becomes UNKNOWN__ instead of failing the parse.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ErrorEnum {
            val rawValue = reader.nextString()!!
            return ErrorEnum.values().firstOrNull { it.rawValue == rawValue } ?: ErrorEnum.UNKNOWN__
        }

        /**
         * Writes rawValue back, so a known code round-trips to the same string.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ErrorEnum) {
            writer.value(value.rawValue)
        }
    }

    public companion object {
        public const val OPERATION_ID: String = "3f6a9c1e5b8d2f4a7c0e3b6d9f1a4c7e0b3d6f9a2c5e8b1d4f7a0c3e6b9d2f5a"

        /** The minimized document, as codegen sends it. */
        public val OPERATION_DOCUMENT: String
            get() = "query ValidateOrderAddOnVolume(\$orderNumber: String!, \$addOnIds: [Int!]!, \$maxAddOns: Int, \$recipeIds: [Int!]) { validation: validateOrderAddOnVolume(orderNumber: \$orderNumber, addOnIds: \$addOnIds, maxAddOns: \$maxAddOns, recipeIds: \$recipeIds) { valid error { error message } } }"

        public const val OPERATION_NAME: String = "ValidateOrderAddOnVolume"

        private val QueryType: ObjectType = ObjectType.Builder(name = "Query").build()

        private val GraphQLBoolean: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")

        private val GraphQLString: CustomScalarType = CustomScalarType("String", "kotlin.String")

        /**
         * The compiled enum type lists every constant's rawValue except UNKNOWN__, the catch-all
         * ErrorEnumAdapter produces for codes it does not know.
         */
        private val ErrorEnumType: EnumType = EnumType("ErrorEnum", ErrorEnum.values().filter { it != ErrorEnum.UNKNOWN__ }.map { it.rawValue })

        private val OrderValidationType: ObjectType = ObjectType.Builder(name = "OrderValidation").build()

        private val OrderErrorType: ObjectType = ObjectType.Builder(name = "OrderError").build()

        private val ERROR_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "error", type = ErrorEnumType).build(),
            CompiledField.Builder(name = "message", type = GraphQLString).build()
        )

        /**
         * error is a nested object field, so it carries its own ERROR_SELECTIONS, while valid is a
         * leaf scalar.
         */
        private val VALIDATION_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "valid", type = GraphQLBoolean).build(),
            CompiledField.Builder(name = "error", type = OrderErrorType).selections(ERROR_SELECTIONS).build()
        )

        /**
         * The field keeps its schema name and gets alias("validation"), matching both the alias in
         * OPERATION_DOCUMENT and the key DataAdapter reads.
         */
        private val ROOT_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "validateOrderAddOnVolume", type = OrderValidationType).alias("validation").selections(VALIDATION_SELECTIONS).build()
        )
    }
}
