/*
 * Describes the ApplyVoucher GraphQL mutation for apollo3: its variables, its document and how the
 * JSON result is read back into Data. A client writes the variables through serializeVariables and
 * sends the operation. It then parses the response with adapter(), which reads through DataAdapter
 * into ApplyVoucherAdapter. rootField gives the same selection set as compiled fields, built from
 * the static selection lists in the companion.
 */
package mutation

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
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * mutation ApplyVoucher($voucher: String!, $intendedIngredientCount: Int!) { applyVoucher(voucher: $voucher, intendedIngredientCount: $intendedIngredientCount) { code } }
 *
 * In the form apollo3's codegen writes: puts a voucher on the signed-in member's account (refused
 * with an error when the code is unknown).
 */
public data class ApplyVoucherMutation(
    public val voucher: String,
    public val intendedIngredientCount: Int,
) : Mutation<ApplyVoucherMutation.Data> {

    public override fun id(): String = OPERATION_ID

    public override fun document(): String = OPERATION_DOCUMENT

    public override fun name(): String = OPERATION_NAME

    /**
     * Writes each variable by name. Both are non-null in the document, so the non-null String and
     * Int adapters are used.
     */
    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps DataAdapter so that it consumes the surrounding JSON object. DataAdapter itself
     * reads only the fields inside that object.
     */
    public override fun adapter(): Adapter<Data> = DataAdapter.obj()

    /**
     * Built on each call from the static ROOT_SELECTIONS under the Mutation type.
     */
    public override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = MutationType
    )
        .selections(selections = ROOT_SELECTIONS)
        .build()

    /**
     * applyVoucher is nullable, so a JSON null for it parses to null instead of failing.
     */
    public data class Data(
        public val applyVoucher: ApplyVoucher?,
    ) : Mutation.Data

    public data class ApplyVoucher(
        public val code: String?,
    )

    private object VariablesAdapter : Adapter<ApplyVoucherMutation> {
        /**
         * Variables are only ever written, so reading them back is unsupported and throws.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApplyVoucherMutation =
            throw IllegalStateException("Input type used in output position")

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ApplyVoucherMutation) {
            writer.name("voucher")
            StringAdapter.toJson(writer, customScalarAdapters, value.voucher)
            writer.name("intendedIngredientCount")
            IntAdapter.toJson(writer, customScalarAdapters, value.intendedIngredientCount)
        }
    }

    private object ApplyVoucherAdapter : Adapter<ApplyVoucher> {
        /**
         * selectName gives the next field's index in this list. Any other result ends the loop,
         * including the end of the object.
         */
        private val RESPONSE_NAMES: List<String> = listOf("code")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApplyVoucher {
            var code: String? = null
            // Reads fields until selectName stops matching; code stays null if the field never
            // appears.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ApplyVoucher(code = code)
        }

        /**
         * Writes the same single field, so a parsed ApplyVoucher can be written back in response
         * shape.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ApplyVoucher) {
            writer.name("code")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
        }
    }

    private object DataAdapter : Adapter<Data> {
        private val RESPONSE_NAMES: List<String> = listOf("applyVoucher")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var applyVoucher: ApplyVoucher? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // nullable() turns a JSON null into null, and obj() reads the nested object
                    // around ApplyVoucherAdapter.
                    0 -> applyVoucher = ApplyVoucherAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Data(applyVoucher = applyVoucher)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("applyVoucher")
            ApplyVoucherAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.applyVoucher)
        }
    }

    public companion object {
        public const val OPERATION_ID: String = "110168af66d10833231f1fc49ef722ff026f2a76ca087bc7cdc2c267e91771f0"

        /** The minimized document, as codegen sends it. */
        public val OPERATION_DOCUMENT: String
            get() = "mutation ApplyVoucher(\$voucher: String!, \$intendedIngredientCount: Int!) { applyVoucher(voucher: \$voucher, intendedIngredientCount: \$intendedIngredientCount) { code } }"

        public const val OPERATION_NAME: String = "ApplyVoucher"

        private val MutationType: ObjectType = ObjectType.Builder(name = "Mutation").build()

        /**
         * Maps the schema's String to kotlin.String for the code field.
         */
        private val GraphQLString: CustomScalarType = CustomScalarType("String", "kotlin.String")

        private val ApplyVoucherType: ObjectType = ObjectType.Builder(name = "ApplyVoucher").build()

        /**
         * Selects only code. A further field would also need a RESPONSE_NAMES entry, a property in
         * ApplyVoucher and a place in the document.
         */
        private val APPLYVOUCHER_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "code", type = GraphQLString).build()
        )

        /**
         * Both arguments are passed as variables with the same names that VariablesAdapter writes,
         * so those names must stay in step.
         */
        private val ROOT_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "applyVoucher", type = ApplyVoucherType)
                .arguments(arguments = listOf(CompiledArgument.Builder(name = "voucher", value = CompiledVariable("voucher")).build(), CompiledArgument.Builder(name = "intendedIngredientCount", value = CompiledVariable("intendedIngredientCount")).build())).selections(selections = APPLYVOUCHER_SELECTIONS).build()
        )
    }
}
