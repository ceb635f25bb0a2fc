/*
 * Describes a GraphQL mutation with five variables and a reply three objects deep, for the Apollo
 * Kotlin runtime. serializeVariables writes the variables through VariablesAdapter. The reply
 * enters at adapter(), and each object adapter reads its own fields and hands nested objects down
 * the chain DataAdapter, RateOrderRecipeAdapter, RatingAdapter, RecipeAdapter. Rating.score is the
 * only field the parser requires; every other field and object may be null. rootField() and the
 * companion's selection lists restate the document's field tree, so all of them must change
 * together.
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
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.checkFieldNotMissing
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.notNull
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import type.RecipeRatingReason
import type.adapter.RecipeRatingReason_ResponseAdapter

/**
 * mutation RateOrderRecipe($orderNumber: String!, $recipeId: Int!, $score: Int!, $reasonCode: String, $comment: String) { rateOrderRecipe(orderNumber: $orderNumber, recipeId: $recipeId, score: $score, reasonCode: $reasonCode, comment: $comment) { rating { score reason recipe { id } } } }
 *
 * Rates (1 to 5) a recipe of the member's order, with an optional reason code and comment.
 */
public data class RateOrderRecipeMutation(
    public val orderNumber: String,
    public val recipeId: Int,
    public val score: Int,
    public val reasonCode: String?,
    public val comment: String?,
) : Mutation<RateOrderRecipeMutation.Data> {

    public override fun id(): String = OPERATION_ID

    public override fun document(): String = OPERATION_DOCUMENT

    public override fun name(): String = OPERATION_NAME

    /**
     * Writes the five pairs into an object the caller has already opened; no braces are written
     * here.
     */
    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps DataAdapter so the reader enters the data object before the field loop and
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
     * Every level down to Recipe.id is nullable except Rating.score, so callers reach the id
     * through a chain of null checks, e.g. data.rateOrderRecipe?.rating?.recipe?.id.
     */
    public data class Data(
        public val rateOrderRecipe: RateOrderRecipe?,
    ) : Mutation.Data

    public data class RateOrderRecipe(
        public val rating: Rating?,
    )

    /**
     * score is non-null here because the selection marks it notNull and RatingAdapter rejects a
     * reply without it.
     */
    public data class Rating(
        public val score: Int,
        public val reason: RecipeRatingReason?,
        public val recipe: Recipe?,
    )

    public data class Recipe(
        public val id: Int?,
    )

    private object VariablesAdapter : Adapter<RateOrderRecipeMutation> {
        /**
         * Variables are only written, never read back, so this direction always throws.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RateOrderRecipeMutation =
            throw IllegalStateException("Input type used in output position")

        /**
         * The three required variables go through non-null adapters. reasonCode and comment are
         * always named and are sent as an explicit JSON null when absent, so every argument
         * appears in the JSON.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RateOrderRecipeMutation) {
            writer.name("orderNumber")
            StringAdapter.toJson(writer, customScalarAdapters, value.orderNumber)
            writer.name("recipeId")
            IntAdapter.toJson(writer, customScalarAdapters, value.recipeId)
            writer.name("score")
            IntAdapter.toJson(writer, customScalarAdapters, value.score)
            writer.name("reasonCode")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.reasonCode)
            writer.name("comment")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.comment)
        }
    }

    private object DataAdapter : Adapter<Data> {
        private val RESPONSE_NAMES: List<String> = listOf("rateOrderRecipe")

        /**
         * selectName gives 0 for rateOrderRecipe and any other result ends the loop; an empty data
         * object leaves the field null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var rateOrderRecipe: RateOrderRecipe? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // nullable() maps a JSON null to a Kotlin null before obj() would try to open
                    // an object.
                    0 -> rateOrderRecipe = RateOrderRecipeAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Data(
                rateOrderRecipe = rateOrderRecipe,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("rateOrderRecipe")
            // Writes the data back in the shape that fromJson reads, with an explicit null when
            // rateOrderRecipe is null.
            RateOrderRecipeAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.rateOrderRecipe)
        }
    }

    private object RateOrderRecipeAdapter : Adapter<RateOrderRecipe> {
        private val RESPONSE_NAMES: List<String> = listOf("rating")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RateOrderRecipe {
            var rating: Rating? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Same pattern one level down: a null rating is kept as null, and an object is
                    // handed to RatingAdapter.
                    0 -> rating = RatingAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return RateOrderRecipe(
                rating = rating,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RateOrderRecipe) {
            writer.name("rating")
            RatingAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.rating)
        }
    }

    private object RatingAdapter : Adapter<Rating> {
        private val RESPONSE_NAMES: List<String> = listOf("score", "reason", "recipe")

        /**
         * Fields may arrive in any order, since each pass matches by name: index 0 fills score, 1
         * fills reason, 2 fills recipe, and any other result ends the loop. For
         * {"reason":null,"score":4} the passes set reason to null, then score to 4, and the third
         * pass ends the loop, giving Rating(4, null, null).
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Rating {
            var score: Int? = null
            var reason: RecipeRatingReason? = null
            var recipe: Recipe? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> score = IntAdapter.fromJson(reader, customScalarAdapters)
                    // The reason goes through RecipeRatingReason_ResponseAdapter, wrapped in
                    // nullable() so that a JSON null skips that adapter.
                    1 -> reason = RecipeRatingReason_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                    2 -> recipe = RecipeAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Throws when no score field was read, so the !! below cannot meet null; a reply
            // lacking score fails as a whole instead of producing a Rating.
            checkFieldNotMissing(score, "score")
            return Rating(
                score = score!!,
                reason = reason,
                recipe = recipe,
            )
        }

        /**
         * Writes score, reason and recipe in the same order and with the same names as
         * RESPONSE_NAMES, writing nulls explicitly.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Rating) {
            writer.name("score")
            IntAdapter.toJson(writer, customScalarAdapters, value.score)
            writer.name("reason")
            RecipeRatingReason_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.reason)
            writer.name("recipe")
            RecipeAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.recipe)
        }
    }

    private object RecipeAdapter : Adapter<Recipe> {
        private val RESPONSE_NAMES: List<String> = listOf("id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Recipe {
            var id: Int? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The recipe id is read with the nullable Int adapter, so id may be null even
                    // when the recipe object is present.
                    0 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Recipe(
                id = id,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Recipe) {
            writer.name("id")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }

    public companion object {
        public const val OPERATION_ID: String = "144b5b4204a0ec2c7f189945036bb9b102bb689564a95fc5f2157c41e2548086"

        /** The minimized document, as codegen sends it. */
        public val OPERATION_DOCUMENT: String
            get() = "mutation RateOrderRecipe(\$orderNumber: String!, \$recipeId: Int!, \$score: Int!, \$reasonCode: String, \$comment: String) { rateOrderRecipe(orderNumber: \$orderNumber, recipeId: \$recipeId, score: \$score, reasonCode: \$reasonCode, comment: \$comment) { rating { score reason recipe { id } } } }"

        public const val OPERATION_NAME: String = "RateOrderRecipe"

        private val GraphQLInt: CustomScalarType = CustomScalarType("Int", "kotlin.Int")

        private val MutationType: ObjectType = ObjectType.Builder(name = "Mutation").build()

        private val RateOrderRecipeType: ObjectType = ObjectType.Builder(name = "RateOrderRecipe").build()

        private val RatingType: ObjectType = ObjectType.Builder(name = "Rating").build()

        private val RecipeType: ObjectType = ObjectType.Builder(name = "Recipe").build()

        private val RECIPE_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "id", type = GraphQLInt).build()
        )

        /**
         * score carries GraphQLInt.notNull(), matching the non-null Rating.score; reason uses the
         * type object that RecipeRatingReason exposes.
         */
        private val RATING_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "score", type = GraphQLInt.notNull()).build(),
            CompiledField.Builder(name = "reason", type = RecipeRatingReason.type).build(),
            CompiledField.Builder(name = "recipe", type = RecipeType).selections(RECIPE_SELECTIONS).build()
        )

        private val RATE_ORDER_RECIPE_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "rating", type = RatingType).selections(RATING_SELECTIONS).build()
        )

        /**
         * Argument names pair each field argument with the like-named variable from
         * VariablesAdapter. Adding or renaming one means editing this list, VariablesAdapter, the
         * constructor and the document text together.
         */
        private val ROOT_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "rateOrderRecipe", type = RateOrderRecipeType).arguments(listOf(CompiledArgument.Builder(name = "orderNumber", value = CompiledVariable("orderNumber")).build(), CompiledArgument.Builder(name = "recipeId", value = CompiledVariable("recipeId")).build(), CompiledArgument.Builder(name = "score", value = CompiledVariable("score")).build(), CompiledArgument.Builder(name = "reasonCode", value = CompiledVariable("reasonCode")).build(), CompiledArgument.Builder(name = "comment", value = CompiledVariable("comment")).build())).selections(RATE_ORDER_RECIPE_SELECTIONS).build()
        )
    }
}
