/*
 * Describes one GraphQL mutation for the Apollo Kotlin runtime. An instance holds the variables,
 * and serializeVariables writes them through VariablesAdapter; the reply is read through
 * adapter(), where DataAdapter takes the top-level object and passes its one nested object to
 * MarkOrderRecipeAsCookedAdapter, which reads orderId. rootField() and the companion's selection
 * lists restate the document text's field tree, so a change to one must be made in the others. The
 * adapters are singleton objects with no mutable state.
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
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * mutation MarkOrderRecipeAsCooked($recipeId: Int!, $orderNumber: String) { markOrderRecipeAsCooked(recipeId: $recipeId, orderNumber: $orderNumber) { orderId } }
 *
 * Marks the recipe as cooked in the member's order orderNumber, or when it is null in the latest delivered order holding the recipe; answers that order's id.
 */
public data class MarkOrderRecipeAsCookedMutation(
    public val recipeId: Int,
    public val orderNumber: String?,
) : Mutation<MarkOrderRecipeAsCookedMutation.Data> {

    public override fun id(): String = OPERATION_ID

    public override fun document(): String = OPERATION_DOCUMENT

    public override fun name(): String = OPERATION_NAME

    /**
     * Only the name/value pairs are written, with no enclosing braces, so the caller must already
     * have opened the variables object on the writer.
     */
    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps DataAdapter so the reader enters the data object before the field loop runs and
     * leaves it afterwards.
     */
    public override fun adapter(): Adapter<Data> = DataAdapter.obj()

    public override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = MutationType
    )
        .selections(selections = ROOT_SELECTIONS)
        .build()

    /**
     * Both levels are nullable, so a reply that sends null for, or omits, markOrderRecipeAsCooked
     * or orderId still parses, and callers must test each level.
     */
    public data class Data(
        public val markOrderRecipeAsCooked: MarkOrderRecipeAsCooked?,
    ) : Mutation.Data

    public data class MarkOrderRecipeAsCooked(
        public val orderId: Int?,
    )

    private object VariablesAdapter : Adapter<MarkOrderRecipeAsCookedMutation> {
        /**
         * Variables are only written out, never read back, so this direction always throws.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkOrderRecipeAsCookedMutation =
            throw IllegalStateException("Input type used in output position")

        /**
         * orderNumber is always named, and a null value is sent as an explicit JSON null rather
         * than being left out.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkOrderRecipeAsCookedMutation) {
            writer.name("recipeId")
            IntAdapter.toJson(writer, customScalarAdapters, value.recipeId)
            writer.name("orderNumber")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.orderNumber)
        }
    }

    private object DataAdapter : Adapter<Data> {
        private val RESPONSE_NAMES: List<String> = listOf("markOrderRecipeAsCooked")

        /**
         * Each pass asks selectName for the next field: 0 stands for markOrderRecipeAsCooked and
         * any other result ends the loop. For {"markOrderRecipeAsCooked":{"orderId":42}} the first
         * pass fills the local and the second ends the loop, giving
         * Data(MarkOrderRecipeAsCooked(42)); for {} the local stays null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var markOrderRecipeAsCooked: MarkOrderRecipeAsCooked? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // nullable() turns a JSON null into a Kotlin null without entering the nested
                    // object; otherwise obj() opens it for MarkOrderRecipeAsCookedAdapter.
                    0 -> markOrderRecipeAsCooked = MarkOrderRecipeAsCookedAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Data(
                markOrderRecipeAsCooked = markOrderRecipeAsCooked,
            )
        }

        /**
         * Writes the same shape that fromJson reads, with an explicit null when the nested object
         * is null; the names here and in RESPONSE_NAMES must stay in step.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("markOrderRecipeAsCooked")
            MarkOrderRecipeAsCookedAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.markOrderRecipeAsCooked)
        }
    }

    private object MarkOrderRecipeAsCookedAdapter : Adapter<MarkOrderRecipeAsCooked> {
        private val RESPONSE_NAMES: List<String> = listOf("orderId")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkOrderRecipeAsCooked {
            var orderId: Int? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // A JSON null yields a null id instead of an error.
                    0 -> orderId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return MarkOrderRecipeAsCooked(
                orderId = orderId,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkOrderRecipeAsCooked) {
            writer.name("orderId")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.orderId)
        }
    }

    public companion object {
        public const val OPERATION_ID: String = "fe1caf5ed8b0681edfa9094cd526209190f57bc13a2fcc528f32720f589abf16"

        /** The minimized document, as codegen sends it. */
        public val OPERATION_DOCUMENT: String
            get() = "mutation MarkOrderRecipeAsCooked(\$recipeId: Int!, \$orderNumber: String) { markOrderRecipeAsCooked(recipeId: \$recipeId, orderNumber: \$orderNumber) { orderId } }"

        public const val OPERATION_NAME: String = "MarkOrderRecipeAsCooked"

        private val GraphQLInt: CustomScalarType = CustomScalarType("Int", "kotlin.Int")

        private val MarkOrderRecipeAsCookedType: ObjectType = ObjectType.Builder(name = "MarkOrderRecipeAsCooked").build()

        private val MutationType: ObjectType = ObjectType.Builder(name = "Mutation").build()

        private val MARK_ORDER_RECIPE_AS_COOKED_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "orderId", type = GraphQLInt).build()
        )

        /**
         * Each argument points at the variable of the same name that VariablesAdapter writes.
         * Renaming a variable therefore means changing it here, in VariablesAdapter and in the
         * document text.
         */
        private val ROOT_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "markOrderRecipeAsCooked", type = MarkOrderRecipeAsCookedType).arguments(listOf(CompiledArgument.Builder(name = "recipeId", value = CompiledVariable("recipeId")).build(), CompiledArgument.Builder(name = "orderNumber", value = CompiledVariable("orderNumber")).build())).selections(MARK_ORDER_RECIPE_AS_COOKED_SELECTIONS).build()
        )
    }
}
