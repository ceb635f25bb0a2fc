/*
 * Holds everything a recipe card shows (text, badges, rating, prices, allergens and card type) as
 * one Compose value that Android can carry in a Parcel. writeToParcel flattens the fields in a
 * fixed order, and RecipeItemCreator reads them back in exactly that order to rebuild an equal
 * item, so the two methods must always change together. Lists go out as a count followed by each
 * element's own payload, the optional badgeData as a presence flag, booleans as ints and the
 * rating status by enum name. DEFAULT supplies a ready-made instance with empty text and lists.
 */
package com.galdario.presentation.component.recipeCard.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Immutable
import com.galdario.domain.recipe.entity.RecipeBadgeData
import com.galdario.presentation.component.recipeCooked.RecipeCookedRatingStatus
import badge.Badge
import recipeinfo.Allergen
import com.galdario.domain.recipe.entity.Attribute

@Immutable
data class RecipeItem(
    val id: Int,
    val bannerUrl: String,
    val category: String,
    val title: String,
    val subTitle: String,
    val badgeList: List<Badge>,
    val badgeData: RecipeBadgeData?,
    val tagList: List<Badge>,
    val ratingStatus: RecipeCookedRatingStatus,
    val ratingScore: Int,
    val ratingReason: String,
    val numberOfMeals: Int,
    val isBookmarked: Boolean,
    var favouriteEnable: Boolean = true,
    val itemType: ItemType,
    val itemCount: Int = 0,
    val isRecommended: Boolean = false,
    val dynamicPrice: String? = null,
    val staticPrice: String? = null,
    val durationText: String? = null,
    val heatLevelIcon: String? = null,
    val dietType: String? = null,
    val allergens: List<Allergen> = emptyList(),
    val allergenIcons: List<String> = emptyList(),
    val attributes: List<Attribute> = emptyList(),
    val servingTime: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = RecipeItemCreator()

        /**
         * Uses empty strings, empty lists, null optionals, disabled favourites and a regular card
         * type built with a null argument; servingTime is "" rather than null.
         */
        @JvmField
        val DEFAULT = RecipeItem(
            id = -128,
            bannerUrl = "",
            category = "",
            title = "",
            subTitle = "",
            badgeList = emptyList(),
            badgeData = null,
            tagList = emptyList(),
            ratingStatus = RecipeCookedRatingStatus.DONE,
            ratingScore = -1,
            ratingReason = "",
            numberOfMeals = -1,
            isBookmarked = false,
            favouriteEnable = false,
            itemType = ItemType.RegularRecipeCardType(null),
            itemCount = 0,
            isRecommended = false,
            dynamicPrice = null,
            staticPrice = null,
            durationText = null,
            heatLevelIcon = null,
            dietType = null,
            allergens = emptyList(),
            allergenIcons = emptyList(),
            attributes = emptyList(),
            servingTime = ""
        )

        class RecipeItemCreator : Parcelable.Creator<RecipeItem> {
            override fun createFromParcel(parcel: Parcel): RecipeItem {
                // Each read here mirrors one write in writeToParcel; a single missing or extra
                // read shifts every later value and usually throws or produces wrong fields.
                val id = parcel.readInt()
                // The non-null assertion throws NullPointerException if null was stored here;
                // writeToParcel writes non-null values for these fields.
                val bannerUrl = parcel.readString()!!
                val category = parcel.readString()!!
                val title = parcel.readString()!!
                val subTitle = parcel.readString()!!

                // The count comes first, so two badges are read as the int 2 followed by two
                // Badge.CREATOR calls; elements are read directly because they were written
                // without a class-name header.
                val badgeListSize = parcel.readInt()
                val badgeList = mutableListOf<Badge>().apply {
                    repeat(badgeListSize) {
                        add(Badge.CREATOR.createFromParcel(parcel))
                    }
                }

                val badgeData: RecipeBadgeData?
                if (parcel.readInt() == 0) {
                    badgeData = null
                } else {
                    badgeData = RecipeBadgeData.CREATOR.createFromParcel(parcel)
                }

                val tagListSize = parcel.readInt()
                val tagList: MutableList<Badge> = mutableListOf()
                repeat(tagListSize) {
                    tagList.add(Badge.CREATOR.createFromParcel(parcel))
                }

                // valueOf throws IllegalArgumentException for an unknown name, so renaming an enum
                // constant breaks parcels written under the old name.
                val ratingStatus = RecipeCookedRatingStatus.valueOf(parcel.readString()!!)
                val ratingScore = parcel.readInt()
                val ratingReason = parcel.readString()!!
                val numberOfMeals = parcel.readInt()
                // Any nonzero int counts as true; the writer only stores 1 or 0.
                val isBookmarked = parcel.readInt() != 0
                val favouriteEnable = parcel.readInt() != 0
                // readParcelable uses the class name that writeParcelable stored to find the
                // concrete ItemType's CREATOR, loading it through this class's loader; the
                // assertion rejects a null result.
                val itemType = parcel.readParcelable<ItemType>(RecipeItem::class.java.classLoader)!!
                val itemCount = parcel.readInt()
                val isRecommended = parcel.readInt() != 0
                // These optional strings round-trip null unchanged, because writeString accepts
                // null and readString returns it.
                val dynamicPrice = parcel.readString()
                val staticPrice = parcel.readString()
                val durationText = parcel.readString()
                val heatLevelIcon = parcel.readString()
                val dietType = parcel.readString()

                val allergensSize = parcel.readInt()
                val allergens: MutableList<Allergen> = mutableListOf()
                repeat(allergensSize) {
                    allergens.add(Allergen.CREATOR.createFromParcel(parcel))
                }

                // Pairs with writeStringList; the non-null assertion relies on the writer never
                // passing a null list.
                val allergenIcons = parcel.createStringArrayList()!!

                val attributesSize = parcel.readInt()
                val attributes: MutableList<Attribute> = mutableListOf()
                repeat(attributesSize) {
                    attributes.add(Attribute.CREATOR.createFromParcel(parcel))
                }
                val servingTime = parcel.readString()

                return RecipeItem(
                    id = id,
                    bannerUrl = bannerUrl,
                    category = category,
                    title = title,
                    subTitle = subTitle,
                    badgeList = badgeList,
                    badgeData = badgeData,
                    tagList = tagList,
                    ratingStatus = ratingStatus,
                    ratingScore = ratingScore,
                    ratingReason = ratingReason,
                    numberOfMeals = numberOfMeals,
                    isBookmarked = isBookmarked,
                    favouriteEnable = favouriteEnable,
                    itemType = itemType,
                    itemCount = itemCount,
                    isRecommended = isRecommended,
                    dynamicPrice = dynamicPrice,
                    staticPrice = staticPrice,
                    durationText = durationText,
                    heatLevelIcon = heatLevelIcon,
                    dietType = dietType,
                    allergens = allergens,
                    allergenIcons = allergenIcons,
                    attributes = attributes,
                    servingTime = servingTime
                )
            }

            // Called by Parcel when it builds typed RecipeItem arrays, which it fills afterwards.
            override fun newArray(size: Int): Array<RecipeItem?> {
                return arrayOfNulls(size)
            }

        }
    }

    /**
     * 0 declares that no file descriptors are among the written contents.
     */
    override fun describeContents(): Int = 0

    /**
     * The sequence of writes defines the parcel format that createFromParcel reads back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(bannerUrl)
        parcel.writeString(category)
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeInt(badgeList.size)
        for (badge in badgeList) {
            // Each badge writes itself without a class header and receives the same flags, which
            // is why the reader calls Badge.CREATOR directly.
            badge.writeToParcel(parcel, flags)
        }
        // Presence flag before the optional payload, so the reader knows whether RecipeBadgeData
        // follows.
        if (badgeData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            badgeData.writeToParcel(parcel, flags)
        }
        parcel.writeInt(tagList.size)
        for (tag in tagList) {
            tag.writeToParcel(parcel, flags)
        }
        parcel.writeString(ratingStatus.name)
        parcel.writeInt(ratingScore)
        parcel.writeString(ratingReason)
        parcel.writeInt(numberOfMeals)
        parcel.writeInt(if (isBookmarked) 1 else 0)
        parcel.writeInt(if (favouriteEnable) 1 else 0)
        // writeParcelable stores the class name before the payload, letting the reader pick the
        // right ItemType subtype.
        parcel.writeParcelable(itemType, flags)
        parcel.writeInt(itemCount)
        parcel.writeInt(if (isRecommended) 1 else 0)
        parcel.writeString(dynamicPrice)
        parcel.writeString(staticPrice)
        parcel.writeString(durationText)
        parcel.writeString(heatLevelIcon)
        parcel.writeString(dietType)
        parcel.writeInt(allergens.size)
        for (allergen in allergens) {
            allergen.writeToParcel(parcel, flags)
        }
        // Written as a count-prefixed string list for createStringArrayList to rebuild.
        parcel.writeStringList(allergenIcons)
        parcel.writeInt(attributes.size)
        for (attribute in attributes) {
            attribute.writeToParcel(parcel, flags)
        }
        parcel.writeString(servingTime)
    }
}
