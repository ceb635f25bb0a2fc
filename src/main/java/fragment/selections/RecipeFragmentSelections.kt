/*
 * Describes the full field tree requested for a recipe fragment, as compiled selection lists built
 * once when the object initializes. Each nested object field points its selections at one of the
 * private lists, and several lists are shared between fields. The cooking time branch reuses
 * DurationFragmentSelections.__root through a fragment spread, so reading this object also
 * initializes that one. Because object properties initialize in textual order, every nested list
 * must be declared above the list that references it.
 */
package fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import fragment.selections.DurationFragmentSelections

public object RecipeFragmentSelections {
    /**
     * These ObjectType values carry only a type name and no fields of their own. They serve as the
     * declared type of the object-valued fields below, and notNull or list wrap them where a field
     * needs it.
     */
    private val AllergenType: ObjectType = ObjectType.Builder(name = "Allergen").build()

    private val AssumedIngredientType: ObjectType = ObjectType.Builder(name = "AssumedIngredient").build()

    private val AttributeType: ObjectType = ObjectType.Builder(name = "Attribute").build()

    private val BadgeType: ObjectType = ObjectType.Builder(name = "Badge").build()

    private val CategoryType: ObjectType = ObjectType.Builder(name = "Category").build()

    private val ChefType: ObjectType = ObjectType.Builder(name = "Chef").build()

    private val ContainedInType: ObjectType = ObjectType.Builder(name = "ContainedIn").build()

    private val CookingInfoType: ObjectType = ObjectType.Builder(name = "CookingInfo").build()

    private val CookingTimeType: ObjectType = ObjectType.Builder(name = "CookingTime").build()

    private val ExtraIngredientType: ObjectType = ObjectType.Builder(name = "ExtraIngredient").build()

    /**
     * Built-in GraphQL scalars mapped to Kotlin types. They are declared privately here rather
     * than shared, just as the other selection objects declare their own.
     */
    private val GraphQLBoolean: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")

    private val GraphQLDouble: CustomScalarType = CustomScalarType("Double", "kotlin.Double")

    private val GraphQLInt: CustomScalarType = CustomScalarType("Int", "kotlin.Int")

    private val GraphQLString: CustomScalarType = CustomScalarType("String", "kotlin.String")

    private val ImageType: ObjectType = ObjectType.Builder(name = "Image").build()

    private val IngredientType: ObjectType = ObjectType.Builder(name = "Ingredient").build()

    private val LabelType: ObjectType = ObjectType.Builder(name = "Label").build()

    private val NutritionalInformationType: ObjectType = ObjectType.Builder(name = "NutritionalInformation").build()

    private val OptionInfoType: ObjectType = ObjectType.Builder(name = "OptionInfo").build()

    private val OptionType: ObjectType = ObjectType.Builder(name = "Option").build()

    private val StepType: ObjectType = ObjectType.Builder(name = "Step").build()

    private val VideoType: ObjectType = ObjectType.Builder(name = "Video").build()

    /**
     * Shared by the image fields of the recipe root, allergens, ingredients, steps and the chef,
     * so adding a field here changes what all five request.
     */
    private val IMAGE_SELECTIONS: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "url", type = GraphQLString).build()
    )

    private val CATEGORY_SELECTIONS: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "name", type = GraphQLString).build()
    )

    private val BADGE_SELECTIONS: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "name", type = GraphQLString).build(),
        CompiledField.Builder(name = "textColor", type = GraphQLString).build(),
        CompiledField.Builder(name = "backgroundColor", type = GraphQLString).build()
    )

    /**
     * __typename is requested alongside the spread because the Duration fragment applies only when
     * the returned type is among possibleTypes. A cookingTime of any other type would yield only
     * its type name.
     */
    private val COOKING_TIME_SELECTIONS: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "__typename", type = GraphQLString.notNull()).build(),
        CompiledFragment.Builder(typeCondition = "Duration", possibleTypes = listOf("Duration")).selections(DurationFragmentSelections.__root).build()
    )

    /**
     * Every field except unit is non-null. For example, a nutrient entry lacking per100g would not
     * match this selection even when perPortion and total are present.
     */
    private val NUTRITIONAL_INFORMATION_SELECTIONS: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "key", type = GraphQLString.notNull()).build(),
        CompiledField.Builder(name = "name", type = GraphQLString.notNull()).build(),
        CompiledField.Builder(name = "per100g", type = GraphQLDouble.notNull()).build(),
        CompiledField.Builder(name = "perPortion", type = GraphQLDouble.notNull()).build(),
        CompiledField.Builder(name = "total", type = GraphQLDouble.notNull()).build(),
        CompiledField.Builder(name = "unit", type = GraphQLString).build()
    )

    private val CONTAINED_IN_SELECTIONS: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "name", type = GraphQLString).build()
    )

    /**
     * containedIn uses ContainedInType.notNull().list(), giving [ContainedIn!]. The list may be
     * absent, but it may not hold null entries, and each entry asks only for a nullable name.
     */
    private val ALLERGEN_SELECTIONS: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "key", type = GraphQLString.notNull()).build(),
        CompiledField.Builder(name = "name", type = GraphQLString.notNull()).build(),
        CompiledField.Builder(name = "image", type = ImageType).selections(IMAGE_SELECTIONS).build(),
        CompiledField.Builder(name = "containedIn", type = ContainedInType.notNull().list()).selections(CONTAINED_IN_SELECTIONS).build()
    )

    private val LABEL_SELECTIONS: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "name", type = GraphQLString).build()
    )

    /**
     * Same shape as the step and chef selections in its use of IMAGE_SELECTIONS. Only the name and
     * quantity strings differ.
     */
    private val INGREDIENT_SELECTIONS: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "name", type = GraphQLString).build(),
        CompiledField.Builder(name = "nameWithQuantity", type = GraphQLString).build(),
        CompiledField.Builder(name = "image", type = ImageType).selections(IMAGE_SELECTIONS).build()
    )

    private val ASSUMED_INGREDIENT_SELECTIONS: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "name", type = GraphQLString).build()
    )

    private val EXTRA_INGREDIENT_SELECTIONS: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "name", type = GraphQLString).build()
    )

    /**
     * Unlike most other nested objects here, a step requires both title and description, while its
     * image stays optional.
     */
    private val STEP_SELECTIONS: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "title", type = GraphQLString.notNull()).build(),
        CompiledField.Builder(name = "description", type = GraphQLString.notNull()).build(),
        CompiledField.Builder(name = "image", type = ImageType).selections(IMAGE_SELECTIONS).build()
    )

    /**
     * Reached only through cookingInfo, so chef data sits two object levels below the recipe root.
     */
    private val CHEF_SELECTIONS: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "name", type = GraphQLString).build(),
        CompiledField.Builder(name = "description", type = GraphQLString).build(),
        CompiledField.Builder(name = "bio", type = GraphQLString).build(),
        CompiledField.Builder(name = "image", type = ImageType).selections(IMAGE_SELECTIONS).build()
    )

    /**
     * The cookingInfo object requests only its chef, and both may be null.
     */
    private val COOKING_INFO_SELECTIONS: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "chef", type = ChefType).selections(CHEF_SELECTIONS).build()
    )

    /**
     * Every attribute field is nullable, including rank and isVisible, so consumers cannot assume
     * an ordering value or a visibility flag is present.
     */
    private val ATTRIBUTE_SELECTIONS: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "rank", type = GraphQLInt).build(),
        CompiledField.Builder(name = "key", type = GraphQLString).build(),
        CompiledField.Builder(name = "name", type = GraphQLString).build(),
        CompiledField.Builder(name = "isVisible", type = GraphQLBoolean).build()
    )

    /**
     * The option id is typed Int, unlike the String ids in the other fragments, and every field
     * may be null.
     */
    private val OPTION_SELECTIONS: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "id", type = GraphQLInt).build(),
        CompiledField.Builder(name = "title", type = GraphQLString).build(),
        CompiledField.Builder(name = "type", type = GraphQLString).build()
    )

    private val OPTION_INFO_SELECTIONS: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "title", type = GraphQLString).build(),
        CompiledField.Builder(name = "description", type = GraphQLString).build()
    )

    private val VIDEO_SELECTIONS: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "url", type = GraphQLString).build()
    )

    /**
     * The wrappers decide nullability field by field. nutritionalInformation, allergens, labels
     * and options are [X!]!, so both the list and its items are required. ingredients,
     * assumedIngredients, extraIngredients, steps and attributes are [X!], where the list may be
     * null but its items may not. Among scalars, only servings and bookmarked are non-null, while
     * id, title and the remaining strings may be absent.
     */
    public val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "id", type = GraphQLInt).build(),
        CompiledField.Builder(name = "title", type = GraphQLString).build(),
        CompiledField.Builder(name = "subtitle", type = GraphQLString).build(),
        CompiledField.Builder(name = "description", type = GraphQLString).build(),
        CompiledField.Builder(name = "image", type = ImageType).selections(IMAGE_SELECTIONS).build(),
        CompiledField.Builder(name = "category", type = CategoryType).selections(CATEGORY_SELECTIONS).build(),
        CompiledField.Builder(name = "badge", type = BadgeType).selections(BADGE_SELECTIONS).build(),
        CompiledField.Builder(name = "cookingTime", type = CookingTimeType).selections(COOKING_TIME_SELECTIONS).build(),
        CompiledField.Builder(name = "difficulty", type = GraphQLString).build(),
        CompiledField.Builder(name = "nutritionalInformation", type = NutritionalInformationType.notNull().list().notNull()).selections(NUTRITIONAL_INFORMATION_SELECTIONS).build(),
        CompiledField.Builder(name = "servings", type = GraphQLInt.notNull()).build(),
        CompiledField.Builder(name = "allergens", type = AllergenType.notNull().list().notNull()).selections(ALLERGEN_SELECTIONS).build(),
        CompiledField.Builder(name = "labels", type = LabelType.notNull().list().notNull()).selections(LABEL_SELECTIONS).build(),
        CompiledField.Builder(name = "ingredients", type = IngredientType.notNull().list()).selections(INGREDIENT_SELECTIONS).build(),
        CompiledField.Builder(name = "assumedIngredients", type = AssumedIngredientType.notNull().list()).selections(ASSUMED_INGREDIENT_SELECTIONS).build(),
        CompiledField.Builder(name = "extraIngredients", type = ExtraIngredientType.notNull().list()).selections(EXTRA_INGREDIENT_SELECTIONS).build(),
        CompiledField.Builder(name = "steps", type = StepType.notNull().list()).selections(STEP_SELECTIONS).build(),
        CompiledField.Builder(name = "cookingInfo", type = CookingInfoType).selections(COOKING_INFO_SELECTIONS).build(),
        CompiledField.Builder(name = "attributes", type = AttributeType.notNull().list()).selections(ATTRIBUTE_SELECTIONS).build(),
        CompiledField.Builder(name = "bookmarked", type = GraphQLBoolean.notNull()).build(),
        CompiledField.Builder(name = "options", type = OptionType.notNull().list().notNull()).selections(OPTION_SELECTIONS).build(),
        CompiledField.Builder(name = "optionTitle", type = GraphQLString).build(),
        CompiledField.Builder(name = "optionInfo", type = OptionInfoType).selections(OPTION_INFO_SELECTIONS).build(),
        CompiledField.Builder(name = "video", type = VideoType).selections(VIDEO_SELECTIONS).build(),
        CompiledField.Builder(name = "summary", type = GraphQLString).build(),
        CompiledField.Builder(name = "webUrl", type = GraphQLString).build()
    )
}
