/*
 * Defines the Menu GraphQL query for the Apollo Kotlin runtime. The data class carries the four
 * variables, and the runtime calls its methods to get the operation id, text and name, to write
 * the variables and to parse the response. Variables go out through VariablesAdapter, which hands
 * each filter to FilterInputAdapter. Responses come in through DataAdapter, then
 * CurrentMenuAdapter, then FilteredMenuAdapter. Each list item's adapter reads __typename,
 * rewinds, and passes the same JSON object to a shared fragment adapter. rootField describes the
 * same response shape as a tree of compiled selections, built once in the companion object.
 */
package query

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.checkFieldNotMissing
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import fragment.FilterFragment
import fragment.RecipeFragment
import fragment.adapter.FilterFragmentImpl_ResponseAdapter
import fragment.adapter.RecipeFragmentImpl_ResponseAdapter
import fragment.selections.FilterFragmentSelections
import fragment.selections.RecipeFragmentSelections

/**
 * query Menu($orderNumber: String!, $filters: [MenuFilterInput!]!, $favorites: Boolean!, $addOnIds: [Int!])
 *   { currentMenu(orderNumber: $orderNumber) { filteredMenu(filters: $filters, favorites: $favorites, addOnIds: $addOnIds)
 *   { filters { __typename ...FilterFragment } recipes { __typename ...RecipeFragment }
 *     recommendedRecipes { __typename ...RecipeFragment } } } }
 *
 * In the form apollo3's codegen writes: the menu of order [orderNumber]'s week. [filters] keeps the
 * recipes that carry, in each named filter category, one of its tags (an empty list keeps all);
 * [favorites] keeps the member's bookmarked recipes only; [addOnIds], when given, are the add-ons
 * the member has chosen for the week. The filter categories with their tags always come whole.
 */
public data class MenuQuery(
    public val orderNumber: String,
    public val filters: List<Filter> = emptyList(),
    public val favorites: Boolean = false,
    public val addOnIds: List<Int>? = null,
) : Query<MenuQuery.Data> {

    /**
     * Returns the same constant for every instance, whatever the variables hold.
     */
    public override fun id(): String = OPERATION_ID

    /**
     * The text also carries the FilterFragment, RecipeFragment and DurationFragment definitions
     * that the selections spread, so it is complete on its own.
     */
    public override fun document(): String = OPERATION_DOCUMENT

    public override fun name(): String = OPERATION_NAME

    /**
     * VariablesAdapter writes only name/value pairs and never opens or closes an object, so the
     * caller must already have begun the variables object.
     */
    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() opens and closes the data object around DataAdapter. It is unbuffered because Data is
     * read in one forward pass with no rewind.
     */
    public override fun adapter(): Adapter<Data> = DataAdapter.obj()

    /**
     * The root is a synthetic data field of type Query whose children are ROOT_SELECTIONS,
     * mirroring the nesting of the document and of the Data classes.
     */
    public override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = QueryType
    )
        .selections(selections = ROOT_SELECTIONS)
        .build()

    /** MenuFilterInput: a filter category [key] and the tag keys chosen in it. */
    public data class Filter(
        public val key: String,
        public val values: List<String>,
    )

    /**
     * currentMenu is null both when the response holds null and when the key is absent, because
     * DataAdapter runs no presence check.
     */
    public data class Data(
        public val currentMenu: CurrentMenu?,
    ) : Query.Data

    /**
     * filteredMenu is likewise null when absent or null in the response.
     */
    public data class CurrentMenu(
        public val filteredMenu: FilteredMenu?,
    )

    /**
     * filters and recipes may be null, but FilteredMenuAdapter requires recommendedRecipes to be
     * present. Items inside any of the lists are never null.
     */
    public data class FilteredMenu(
        public val filters: List<Filter1>?,
        public val recipes: List<Recipe>?,
        public val recommendedRecipes: List<RecommendedRecipe>,
    )

    /**
     * Each item keeps its __typename next to the FilterFragment parsed from the same JSON object.
     * The Filter1 name stands apart from the Filter input class.
     */
    public data class Filter1(
        public val __typename: String,
        public val fragments: Fragments,
    ) {
        public data class Fragments(
            public val filterFragment: FilterFragment,
        )
    }

    /**
     * Same shape as RecommendedRecipe, but a distinct type so the two lists stay apart.
     */
    public data class Recipe(
        public val __typename: String,
        public val fragments: Fragments,
    ) {
        public data class Fragments(
            public val recipeFragment: RecipeFragment,
        )
    }

    /**
     * Parsed exactly like Recipe, from the recommendedRecipes key.
     */
    public data class RecommendedRecipe(
        public val __typename: String,
        public val fragments: Fragments,
    ) {
        public data class Fragments(
            public val recipeFragment: RecipeFragment,
        )
    }

    /**
     * Only serializes. fromJson throws because variables are never read back from JSON.
     */
    private object VariablesAdapter : Adapter<MenuQuery> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MenuQuery =
            throw IllegalStateException("Input type used in output position")

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MenuQuery) {
            writer.name("orderNumber")
            StringAdapter.toJson(writer, customScalarAdapters, value.orderNumber)
            writer.name("filters")
            // filters is always written, so an empty list goes out as [] rather than being left
            // out. obj() wraps each item in its own braces.
            FilterInputAdapter.obj().list().toJson(writer, customScalarAdapters, value.filters)
            writer.name("favorites")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.favorites)
            // A null addOnIds leaves the key out entirely instead of writing null. emptyList()
            // still writes "addOnIds": [], and listOf(3, 7) writes [3,7].
            if (value.addOnIds != null) {
                writer.name("addOnIds")
                IntAdapter.list().toJson(writer, customScalarAdapters, value.addOnIds)
            }
        }
    }

    /**
     * Writes the two fields of one MenuFilterInput object. The braces come from the obj() wrapper
     * at the call site.
     */
    private object FilterInputAdapter : Adapter<Filter> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Filter =
            throw IllegalStateException("Input type used in output position")

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Filter) {
            writer.name("key")
            StringAdapter.toJson(writer, customScalarAdapters, value.key)
            writer.name("values")
            // values is written even when empty, giving "values": [].
            StringAdapter.list().toJson(writer, customScalarAdapters, value.values)
        }
    }

    private object DataAdapter : Adapter<Data> {
        /**
         * Each index in this list is a when branch below. Adding a response field needs a new name
         * here and a branch with the matching index.
         */
        private val RESPONSE_NAMES: List<String> = listOf("currentMenu")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var currentMenu: CurrentMenu? = null
            while (true) {
                // selectName gives the position of the next matching key, and any other result
                // ends the loop. If a key repeats, the last value read wins.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> currentMenu = CurrentMenuAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // No presence check: a missing key yields null.
            return Data(currentMenu = currentMenu)
        }

        /**
         * The key is always written. nullable() writes a JSON null when currentMenu is null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("currentMenu")
            CurrentMenuAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.currentMenu)
        }
    }

    /**
     * Same single-field, single-pass pattern as DataAdapter, one level deeper.
     */
    private object CurrentMenuAdapter : Adapter<CurrentMenu> {
        private val RESPONSE_NAMES: List<String> = listOf("filteredMenu")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentMenu {
            var filteredMenu: FilteredMenu? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> filteredMenu = FilteredMenuAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return CurrentMenu(filteredMenu = filteredMenu)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentMenu) {
            writer.name("filteredMenu")
            FilteredMenuAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.filteredMenu)
        }
    }

    private object FilteredMenuAdapter : Adapter<FilteredMenu> {
        /**
         * Index 0 is filters, 1 is recipes and 2 is recommendedRecipes, matching the three
         * branches below.
         */
        private val RESPONSE_NAMES: List<String> = listOf("filters", "recipes", "recommendedRecipes")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FilteredMenu {
            var filters: List<Filter1>? = null
            var recipes: List<Recipe>? = null
            var recommendedRecipes: List<RecommendedRecipe>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers each item so Filter1Adapter can rewind it. list() maps
                    // over the array, and nullable() lets the whole list be null.
                    0 -> filters = Filter1Adapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                    1 -> recipes = RecipeAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                    // Not wrapped in nullable(), so a null here is not accepted as a null list.
                    2 -> recommendedRecipes = RecommendedRecipeAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Throws when the key never appeared, so the !! below is only reached with a value.
            checkFieldNotMissing(recommendedRecipes, "recommendedRecipes")
            return FilteredMenu(filters = filters, recipes = recipes, recommendedRecipes = recommendedRecipes!!)
        }

        /**
         * All three keys are written in the same order as they are read. Null lists become JSON
         * null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FilteredMenu) {
            writer.name("filters")
            Filter1Adapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.filters)
            writer.name("recipes")
            RecipeAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.recipes)
            writer.name("recommendedRecipes")
            RecommendedRecipeAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.recommendedRecipes)
        }
    }

    /**
     * Parses an object twice: first for __typename, then, after a rewind, as a FilterFragment.
     */
    private object Filter1Adapter : Adapter<Filter1> {
        private val RESPONSE_NAMES: List<String> = listOf("__typename")

        /**
         * The first pass picks out only __typename. Because only that name is listed, the pass
         * stops at the first other key, which the fragment adapter reads after the rewind.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Filter1 {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            checkFieldNotMissing(__typename, "__typename")
            // Returns to the start of the object, which only works because the item was buffered
            // by obj(true) at the call site. Without it, the fragment adapter would begin wherever
            // the first pass stopped and miss fields.
            reader.rewind()
            // Called without obj() because the reader is already inside the item's object. The
            // fragment adapter reads the same keys, not a nested object.
            val filterFragment = FilterFragmentImpl_ResponseAdapter.FilterFragment.fromJson(reader, customScalarAdapters)
            return Filter1(__typename = __typename!!, fragments = Filter1.Fragments(filterFragment))
        }

        /**
         * Writes __typename followed by the fragment's fields into one flat object, the same shape
         * that fromJson reads.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Filter1) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            FilterFragmentImpl_ResponseAdapter.FilterFragment.toJson(writer, customScalarAdapters, value.fragments.filterFragment)
        }
    }

    /**
     * Same read, rewind and delegate pattern as Filter1Adapter, using the RecipeFragment adapter.
     */
    private object RecipeAdapter : Adapter<Recipe> {
        private val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Recipe {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            checkFieldNotMissing(__typename, "__typename")
            reader.rewind()
            val recipeFragment = RecipeFragmentImpl_ResponseAdapter.RecipeFragment.fromJson(reader, customScalarAdapters)
            return Recipe(__typename = __typename!!, fragments = Recipe.Fragments(recipeFragment))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Recipe) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            RecipeFragmentImpl_ResponseAdapter.RecipeFragment.toJson(writer, customScalarAdapters, value.fragments.recipeFragment)
        }
    }

    /**
     * Identical to RecipeAdapter except for the result type. It serves the recommendedRecipes
     * list.
     */
    private object RecommendedRecipeAdapter : Adapter<RecommendedRecipe> {
        private val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecommendedRecipe {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            checkFieldNotMissing(__typename, "__typename")
            reader.rewind()
            val recipeFragment = RecipeFragmentImpl_ResponseAdapter.RecipeFragment.fromJson(reader, customScalarAdapters)
            return RecommendedRecipe(__typename = __typename!!, fragments = RecommendedRecipe.Fragments(recipeFragment))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecommendedRecipe) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            RecipeFragmentImpl_ResponseAdapter.RecipeFragment.toJson(writer, customScalarAdapters, value.fragments.recipeFragment)
        }
    }

    public companion object {
        /**
         * A fixed identifier that id() returns; it does not vary with the variables.
         */
        public const val OPERATION_ID: String = "9b2e4f7a1c6d3e8f0a5b7c2d4e6f8a1b3c5d7e9f0a2b4c6d8e1f3a5b7c9d0e2f"

        /** The minimized document, as codegen sends it. */
        public val OPERATION_DOCUMENT: String
            get() = "query Menu(\$orderNumber: String!, \$filters: [MenuFilterInput!]!, \$favorites: Boolean!, \$addOnIds: [Int!]) { currentMenu(orderNumber: \$orderNumber) { filteredMenu(filters: \$filters, favorites: \$favorites, addOnIds: \$addOnIds) { filters { __typename ...FilterFragment } recipes { __typename ...RecipeFragment } recommendedRecipes { __typename ...RecipeFragment } } } } fragment FilterFragment on MenuFilter { id name options { key name count } } fragment RecipeFragment on Recipe { id title subtitle description image { url } category { name } badge { name textColor backgroundColor } cookingTime { __typename ...DurationFragment } difficulty nutritionalInformation { key name per100g perPortion total unit } servings allergens { key name image { url } containedIn { name } } labels { name } ingredients { name nameWithQuantity image { url } } assumedIngredients { name } extraIngredients { name } steps { title description image { url } } cookingInfo { chef { name description bio image { url } } } attributes { rank key name isVisible } bookmarked options { id title type } optionTitle optionInfo { title description } video { url } summary webUrl } fragment DurationFragment on Duration { from to unit text }"

        /**
         * Returned by name().
         */
        public const val OPERATION_NAME: String = "Menu"

        /**
         * The type of every __typename field in the selection tree. It maps the GraphQL String
         * type to kotlin.String.
         */
        private val GraphQLString: CustomScalarType = CustomScalarType("String", "kotlin.String")

        /**
         * These object types carry only a name. They label the compiled fields below.
         */
        private val QueryType: ObjectType = ObjectType.Builder(name = "Query").build()

        private val MenuType: ObjectType = ObjectType.Builder(name = "Menu").build()

        private val FilteredMenuType: ObjectType = ObjectType.Builder(name = "FilteredMenu").build()

        private val MenuFilterType: ObjectType = ObjectType.Builder(name = "MenuFilter").build()

        private val RecipeType: ObjectType = ObjectType.Builder(name = "Recipe").build()

        /**
         * __typename plus the FilterFragment selections, applied where the object is a MenuFilter.
         */
        private val FILTER_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "__typename", type = GraphQLString.notNull()).build(),
            CompiledFragment.Builder(typeCondition = "MenuFilter", possibleTypes = listOf("MenuFilter")).selections(FilterFragmentSelections.__root).build()
        )

        /**
         * Shared by both recipes and recommendedRecipes, which select the same fields.
         */
        private val RECIPE_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "__typename", type = GraphQLString.notNull()).build(),
            CompiledFragment.Builder(typeCondition = "Recipe", possibleTypes = listOf("Recipe")).selections(RecipeFragmentSelections.__root).build()
        )

        /**
         * The type wrappers mirror nullability: filters and recipes are nullable lists of non-null
         * items, and recommendedRecipes is a non-null list. This matches the Kotlin types and
         * adapters above.
         */
        private val FILTERED_MENU_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "filters", type = MenuFilterType.notNull().list()).selections(FILTER_SELECTIONS).build(),
            CompiledField.Builder(name = "recipes", type = RecipeType.notNull().list()).selections(RECIPE_SELECTIONS).build(),
            CompiledField.Builder(name = "recommendedRecipes", type = RecipeType.notNull().list().notNull()).selections(RECIPE_SELECTIONS).build()
        )

        /**
         * Each argument is bound to a variable by name, so the names must match the keys
         * VariablesAdapter writes. Companion initializers run top to bottom, so every list must be
         * declared after the lists it uses.
         */
        private val CURRENT_MENU_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "filteredMenu", type = FilteredMenuType).arguments(listOf(
                CompiledArgument.Builder(name = "filters", value = CompiledVariable("filters")).build(),
                CompiledArgument.Builder(name = "favorites", value = CompiledVariable("favorites")).build(),
                CompiledArgument.Builder(name = "addOnIds", value = CompiledVariable("addOnIds")).build()
            )).selections(FILTERED_MENU_SELECTIONS).build()
        )

        /**
         * currentMenu takes orderNumber. The other three variables are bound one level down on
         * filteredMenu.
         */
        private val ROOT_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "currentMenu", type = MenuType).arguments(listOf(
                CompiledArgument.Builder(name = "orderNumber", value = CompiledVariable("orderNumber")).build()
            )).selections(CURRENT_MENU_SELECTIONS).build()
        )
    }
}
