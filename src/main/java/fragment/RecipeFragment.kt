package fragment

import com.apollographql.apollo3.api.Fragment

/**
 * fragment RecipeFragment on Recipe { id title subtitle description image { url } category { name } badge { name textColor backgroundColor } cookingTime { __typename ...DurationFragment } difficulty nutritionalInformation { key name per100g perPortion total unit } servings allergens { key name image { url } containedIn { name } } labels { name } ingredients { name nameWithQuantity image { url } } assumedIngredients { name } extraIngredients { name } steps { title description image { url } } cookingInfo { chef { name description bio image { url } } } attributes { rank key name isVisible } bookmarked options { id title type } optionTitle optionInfo { title description } video { url } summary webUrl userRating }
 *
 * A recipe as the later program shows it: bookmarked is the signed-in member's bookmark; allergens name the ingredients that contain them; extraIngredients are the utensils; cookingInfo carries the chef; userRating is the member's score of the recipe of an order, if rated.
 *
 * In the form apollo3's codegen writes (compat models).
 */
public data class RecipeFragment(
    public val id: Int?,
    public val title: String?,
    public val subtitle: String?,
    public val description: String?,
    public val image: Image?,
    public val category: Category?,
    public val badge: Badge?,
    public val cookingTime: CookingTime?,
    public val difficulty: String?,
    public val nutritionalInformation: List<NutritionalInformation>,
    public val servings: Int,
    public val allergens: List<Allergen>,
    public val labels: List<Label>,
    public val ingredients: List<Ingredient>?,
    public val assumedIngredients: List<AssumedIngredient>?,
    public val extraIngredients: List<ExtraIngredient>?,
    public val steps: List<Step>?,
    public val cookingInfo: CookingInfo?,
    public val attributes: List<Attribute>?,
    public val bookmarked: Boolean,
    public val options: List<Option>,
    public val optionTitle: String?,
    public val optionInfo: OptionInfo?,
    public val video: Video?,
    public val summary: String?,
    public val webUrl: String?,
    public val userRating: Int? = null,
) : Fragment.Data {
    public data class Image(
        public val url: String?,
    )

    public data class Category(
        public val name: String?,
    )

    public data class Badge(
        public val name: String?,
        public val textColor: String?,
        public val backgroundColor: String?,
    )

    public data class CookingTime(
        public val __typename: String,
        public val fragments: Fragments,
    ) {
        public data class Fragments(
            public val durationFragment: DurationFragment,
        )
    }

    public data class NutritionalInformation(
        public val key: String,
        public val name: String,
        public val per100g: Double,
        public val perPortion: Double,
        public val total: Double,
        public val unit: String?,
    )

    public data class Allergen(
        public val key: String,
        public val name: String,
        public val image: Image?,
        public val containedIn: List<ContainedIn>?,
    )

    public data class ContainedIn(
        public val name: String?,
    )

    public data class Label(
        public val name: String?,
    )

    public data class Ingredient(
        public val name: String?,
        public val nameWithQuantity: String?,
        public val image: Image?,
    )

    public data class AssumedIngredient(
        public val name: String?,
    )

    public data class ExtraIngredient(
        public val name: String?,
    )

    public data class Step(
        public val title: String,
        public val description: String,
        public val image: Image?,
    )

    public data class CookingInfo(
        public val chef: Chef?,
    )

    public data class Chef(
        public val name: String?,
        public val description: String?,
        public val bio: String?,
        public val image: Image?,
    )

    public data class Attribute(
        public val rank: Int?,
        public val key: String?,
        public val name: String?,
        public val isVisible: Boolean?,
    )

    public data class Option(
        public val id: Int?,
        public val title: String?,
        public val type: String?,
    )

    public data class OptionInfo(
        public val title: String?,
        public val description: String?,
    )

    public data class Video(
        public val url: String?,
    )
}
