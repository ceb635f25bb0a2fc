/*
 * Holds the display data for one recipe card and flattens it to and from an Android Parcel by
 * hand. writeToParcel writes fields in a fixed sequence, and CREATOR.createFromParcel reads them
 * back in that same sequence, so the two methods must be edited together. A field added, removed
 * or moved on one side shifts every later read. Nested values write themselves into the same
 * parcel.
 */
package com.galdario.domain.recipe.entity

import android.os.Parcel
import android.os.Parcelable
import com.galdario.domain.order.entity.Allergen
import common.RecipeCardState

data class RecipeCore(
  val id: Int,
  val title: String,
  val subtitle: String,
  val imageUrl: String,
  val category: String,
  val badge: RecipeBadgeData? = null,
  val duration: RecipeDuration?,
  val rating: UserRecipeRating?,
  val attributes: List<Attribute>,
  val allergens: List<Allergen>,
  val allergenIcons: List<String>,
  val mealQuantity: MealQuantity,
  val isRecommended: Boolean,
  val isInteresting: Boolean = false,
  val isBookmarked: Boolean,
  val recipeCustomization: RecipeCardState<RecipeCore>,
  val dietType: String?,
  val heatLevelIcon: String?,
  val servingTime: String?
) : Parcelable {

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.apply {
      writeInt(id)
      writeString(title)
      writeString(subtitle)
      writeString(imageUrl)
      writeString(category)
      // Nullable values are preceded by a presence flag (0 = absent, 1 = present)
      if (badge == null) {
        writeInt(0)
      } else {
        writeInt(1)
        // Nested objects write straight into this parcel rather than through writeParcelable, so
        // the reader calls their creators directly with no class name to read first.
        badge.writeToParcel(dest, flags)
      }
      if (duration == null) {
        writeInt(0)
      } else {
        writeInt(1)
        duration.writeToParcel(dest, flags)
      }
      if (rating == null) {
        writeInt(0)
      } else {
        writeInt(1)
        rating.writeToParcel(dest, flags)
      }
      // Lists are written as their size followed by each element
      writeInt(attributes.size)
      attributes.forEach { it.writeToParcel(dest, flags) }
      writeInt(allergens.size)
      allergens.forEach { it.writeToParcel(dest, flags) }
      // writeStringList stores its own size, so no separate count is written here;
      // createStringArrayList reads the size and strings back.
      dest.writeStringList(allergenIcons)
      mealQuantity.writeToParcel(dest, flags)
      // Booleans go out as 1 or 0 and come back through != 0, so any nonzero value reads as true.
      writeInt(if (isRecommended) 1 else 0)
      writeInt(if (isInteresting) 1 else 0)
      writeInt(if (isBookmarked) 1 else 0)
      recipeCustomization.writeToParcel(dest, flags)
      // writeString accepts null itself, so these nullable fields need no presence flag, and
      // readString returns null for them.
      writeString(dietType)
      writeString(heatLevelIcon)
      writeString(servingTime)
    }
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<RecipeCore> {
    override fun createFromParcel(source: Parcel): RecipeCore =
      RecipeCore(
        id = source.readInt(),
        title = source.readString()!!,
        subtitle = source.readString()!!,
        imageUrl = source.readString()!!,
        category = source.readString()!!,
        badge = if (source.readInt() == 0) null else RecipeBadgeData.CREATOR.createFromParcel(source),
        duration = if (source.readInt() == 0) null else RecipeDuration.CREATOR.createFromParcel(source),
        rating = if (source.readInt() != 0) kotlinx.parcelize.parcelableCreator<UserRecipeRating>().createFromParcel(source) else null,
        attributes = List(source.readInt()) { Attribute.CREATOR.createFromParcel(source) },
        allergens = List(source.readInt()) { kotlinx.parcelize.parcelableCreator<Allergen>().createFromParcel(source) },
        allergenIcons = source.createStringArrayList()!!,
        mealQuantity = MealQuantity.CREATOR.createFromParcel(source),
        isRecommended = source.readInt() != 0,
        isInteresting = source.readInt() != 0,
        isBookmarked = source.readInt() != 0,
        recipeCustomization = RecipeCardState.CREATOR.createFromParcel(source) as RecipeCardState<RecipeCore>,
        dietType = source.readString(),
        heatLevelIcon = source.readString(),
        servingTime = source.readString()
      )

    override fun newArray(size: Int): Array<RecipeCore?> = arrayOfNulls(size)
  }
}
