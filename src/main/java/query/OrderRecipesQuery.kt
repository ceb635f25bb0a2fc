/*
 * Defines the OrderRecipes GraphQL query for the Apollo Kotlin runtime. The data class carries an
 * id and an image size, writes them as variables and parses the response into the chain Data, Me,
 * Order, Fragments, OrderFragment, Recipe, RecipeFragments and RecipeFragment. Each level has its
 * own adapter, which reads that level's keys and passes the nested object to the next adapter.
 * Every object is read in a single forward pass, with no __typename and no rewind. The companion
 * holds the operation text, id and name, plus the compiled selections that rootField returns.
 */
package query

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CustomScalarType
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
import com.galdario.apollo.type.ImageSizeEnum
import fragment.RecipeFragment
import fragment.adapter.RecipeFragmentImpl_ResponseAdapter

/**
 * query OrderRecipes($id: ID!, $imageSize: ImageSizeEnum!) { me(id: $id, imageSize: $imageSize) { order { fragments { orderFragment { id recipes { fragments { recipeFragment { ...RecipeFragment } } } } } } } }
 *
 * The recipes of the signed-in member's order [id] (its number or id), each as RecipeFragment (as the recipe
 * query answers it), images in [imageSize].
 *
 * In the form apollo3's codegen writes.
 */
public data class OrderRecipesQuery(
    public val id: String,
    public val imageSize: ImageSizeEnum,
) : Query<OrderRecipesQuery.Data> {

    /**
     * Returns the same constant for every instance, whatever id and imageSize hold.
     */
    public override fun id(): String = OPERATION_ID

    /**
     * The text includes the RecipeFragment and DurationFragment definitions it spreads.
     */
    public override fun document(): String = OPERATION_DOCUMENT

    public override fun name(): String = OPERATION_NAME

    /**
     * VariablesAdapter writes only name/value pairs, so the caller must already have opened the
     * variables object.
     */
    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() opens and closes the data object around DataAdapter. No buffering is needed because
     * nothing rewinds.
     */
    public override fun adapter(): Adapter<OrderRecipesQuery.Data> = DataAdapter.obj()

    /**
     * The root is a synthetic data field of type Query whose only child is me.
     */
    public override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = QueryType
    )
        .selections(selections = ROOT_SELECTIONS)
        .build()

    /**
     * me is null when the response holds null or omits the key.
     */
    public data class Data(
        public val me: Me?,
    ) : Query.Data

    public data class Me(
        public val order: Order?,
    )

    /**
     * Unlike Me, Order has a required fragments value. OrderAdapter throws if the key is missing.
     */
    public data class Order(
        public val fragments: Fragments,
    )

    public data class Fragments(
        public val orderFragment: OrderFragment,
    )

    /**
     * Both fields are nullable, so an order object with no id or no recipes still parses.
     */
    public data class OrderFragment(
        public val id: String?,
        public val recipes: List<Recipe>?,
    )

    public data class Recipe(
        public val fragments: RecipeFragments,
    )

    /**
     * recipeFragment is required. RecipeFragmentsAdapter throws without it.
     */
    public data class RecipeFragments(
        public val recipeFragment: RecipeFragment,
    )

    /**
     * Only serializes. fromJson throws because variables are never read back.
     */
    private object VariablesAdapter : Adapter<OrderRecipesQuery> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderRecipesQuery =
            throw IllegalStateException("Input type used in output position")

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderRecipesQuery) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("imageSize")
            // The enum goes out as its rawValue string through StringAdapter, so the variable
            // carries the enum's wire name.
            StringAdapter.toJson(writer, customScalarAdapters, value.imageSize.rawValue)
        }
    }

    private object DataAdapter : Adapter<Data> {
        /**
         * The single name at index 0 matches the one branch below. Any other selectName result
         * ends the loop.
         */
        private val RESPONSE_NAMES: List<String> = listOf("me")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var me: Me? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj() opens the me object, and nullable() turns a JSON null into a null Me.
                    0 -> me = MeAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Data(me = me)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("me")
            // The key is always written, as JSON null when me is null.
            MeAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.me)
        }
    }

    private object MeAdapter : Adapter<Me> {
        private val RESPONSE_NAMES: List<String> = listOf("order")

        /**
         * Same single-key pattern as DataAdapter, for order.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Me {
            var order: Order? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> order = OrderAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Me(order = order)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Me) {
            writer.name("order")
            OrderAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.order)
        }
    }

    private object OrderAdapter : Adapter<Order> {
        private val RESPONSE_NAMES: List<String> = listOf("fragments")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Order {
            var fragments: Fragments? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> fragments = FragmentsAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing fragments key throws IllegalStateException with this message. A present
            // key goes through FragmentsAdapter without nullable(), so null is not accepted there
            // either.
            return Order(fragments = fragments ?: throw IllegalStateException("fragments is missing"))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Order) {
            writer.name("fragments")
            FragmentsAdapter.obj().toJson(writer, customScalarAdapters, value.fragments)
        }
    }

    private object FragmentsAdapter : Adapter<Fragments> {
        private val RESPONSE_NAMES: List<String> = listOf("orderFragment")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Fragments {
            var orderFragment: OrderFragment? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> orderFragment = OrderFragmentAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Same required-field rule as OrderAdapter, for orderFragment.
            return Fragments(orderFragment = orderFragment ?: throw IllegalStateException("orderFragment is missing"))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Fragments) {
            writer.name("orderFragment")
            OrderFragmentAdapter.obj().toJson(writer, customScalarAdapters, value.orderFragment)
        }
    }

    private object OrderFragmentAdapter : Adapter<OrderFragment> {
        private val RESPONSE_NAMES: List<String> = listOf("id", "recipes")

        /**
         * The loop handles the two keys in any order, and a repeated key keeps its last value.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderFragment {
            var id: String? = null
            var recipes: List<Recipe>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // NullableStringAdapter accepts a JSON null for id.
                    0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // Items are read unbuffered through obj(). nullable() covers only the whole
                    // list being null, not single items.
                    1 -> recipes = RecipeAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Either field stays null when its key is absent.
            return OrderFragment(id = id, recipes = recipes)
        }

        /**
         * Both keys are always written, as null when empty, so the shape matches what fromJson
         * reads.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderFragment) {
            writer.name("id")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("recipes")
            RecipeAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.recipes)
        }
    }

    private object RecipeAdapter : Adapter<Recipe> {
        private val RESPONSE_NAMES: List<String> = listOf("fragments")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Recipe {
            var fragments: RecipeFragments? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> fragments = RecipeFragmentsAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A recipe item without fragments throws, which fails the whole response parse.
            return Recipe(fragments = fragments ?: throw IllegalStateException("fragments is missing"))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Recipe) {
            writer.name("fragments")
            RecipeFragmentsAdapter.obj().toJson(writer, customScalarAdapters, value.fragments)
        }
    }

    private object RecipeFragmentsAdapter : Adapter<RecipeFragments> {
        private val RESPONSE_NAMES: List<String> = listOf("recipeFragment")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecipeFragments {
            var recipeFragment: RecipeFragment? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Wrapped in obj() because recipeFragment is its own nested object here, so
                    // the fragment adapter needs its braces opened and closed around it.
                    0 -> recipeFragment = RecipeFragmentImpl_ResponseAdapter.RecipeFragment.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Throws when the recipeFragment key is absent.
            return RecipeFragments(recipeFragment = recipeFragment ?: throw IllegalStateException("recipeFragment is missing"))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecipeFragments) {
            writer.name("recipeFragment")
            // Writes the fragment as a nested object under recipeFragment, matching fromJson.
            RecipeFragmentImpl_ResponseAdapter.RecipeFragment.obj().toJson(writer, customScalarAdapters, value.recipeFragment)
        }
    }

    public companion object {
        /**
         * A fixed identifier that id() returns; it does not depend on the variables.
         */
        public const val OPERATION_ID: String = "cd7660e10f7b079086bfbe7b0e975a105ab9442d5f72634c99a7a2c806d6ff74"

        /** The minimized document, as codegen sends it. */
        public val OPERATION_DOCUMENT: String
            get() = "query OrderRecipes(\$id: ID!, \$imageSize: ImageSizeEnum!) { me(id: \$id, imageSize: \$imageSize) { order { fragments { orderFragment { id recipes { fragments { recipeFragment { ...RecipeFragment } } } } } } } } fragment RecipeFragment on Recipe { id title subtitle description image { url } category { name } badge { name textColor backgroundColor } cookingTime { __typename ...DurationFragment } difficulty nutritionalInformation { key name per100g perPortion total unit } servings allergens { key name image { url } containedIn { name } } labels { name } ingredients { name nameWithQuantity image { url } } assumedIngredients { name } extraIngredients { name } steps { title description image { url } } cookingInfo { chef { name description bio image { url } } } attributes { rank key name isVisible } bookmarked options { id title type } optionTitle optionInfo { title description } video { url } summary webUrl userRating } fragment DurationFragment on Duration { from to unit text }"

        /**
         * Returned by name().
         */
        public const val OPERATION_NAME: String = "OrderRecipes"

        /**
         * The type of the id field in ORDERFRAGMENT_SELECTIONS. It maps the GraphQL ID type to
         * kotlin.String.
         */
        private val GraphQLID: CustomScalarType = CustomScalarType("ID", "kotlin.String")

        /**
         * These object types carry only a name and label the compiled fields below.
         */
        private val OrderFragmentsType: ObjectType = ObjectType.Builder(name = "OrderFragments").build()

        private val OrderType: ObjectType = ObjectType.Builder(name = "Order").build()

        private val QueryType: ObjectType = ObjectType.Builder(name = "Query").build()

        private val RecipeFragmentType: ObjectType = ObjectType.Builder(name = "RecipeFragment").build()

        private val RecipeFragmentsType: ObjectType = ObjectType.Builder(name = "RecipeFragments").build()

        private val RecipeType: ObjectType = ObjectType.Builder(name = "Recipe").build()

        private val UserType: ObjectType = ObjectType.Builder(name = "User").build()

        /**
         * recipeFragment is a non-null field with no child selections listed.
         */
        private val RECIPEFRAGMENTS_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "recipeFragment", type = RecipeFragmentType.notNull()).build()
        )

        /**
         * Initializers run top to bottom, so the lists are declared leaf first, and each one
         * follows the lists it uses.
         */
        private val RECIPE_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "fragments", type = RecipeFragmentsType.notNull()).selections(RECIPEFRAGMENTS_SELECTIONS).build()
        )

        /**
         * id is nullable and recipes is a nullable list of non-null items, matching OrderFragment.
         */
        private val ORDERFRAGMENT_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "id", type = GraphQLID).build(),
            CompiledField.Builder(name = "recipes", type = RecipeType.notNull().list()).selections(RECIPE_SELECTIONS).build()
        )

        /**
         * orderFragment is non-null, matching the required check in FragmentsAdapter.
         */
        private val FRAGMENTS_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "orderFragment", type = OrderType.notNull()).selections(ORDERFRAGMENT_SELECTIONS).build()
        )

        /**
         * fragments is non-null, matching the required check in OrderAdapter.
         */
        private val ORDER_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "fragments", type = OrderFragmentsType.notNull()).selections(FRAGMENTS_SELECTIONS).build()
        )

        /**
         * order is nullable, as in Me.
         */
        private val ME_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "order", type = OrderType).selections(ORDER_SELECTIONS).build()
        )

        /**
         * me takes no compiled arguments here, although the document passes id and imageSize to
         * it.
         */
        private val ROOT_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "me", type = UserType).selections(ME_SELECTIONS).build()
        )
    }
}
