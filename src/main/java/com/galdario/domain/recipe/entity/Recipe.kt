/*
 * A full recipe record that is passed through an Android Parcel by hand-written code.
 * writeToParcel emits the fields in a fixed sequence, and createFromParcel reads them back in that
 * same sequence. Any added, removed or reordered field must therefore change identically in both,
 * or every later read lands on the wrong bytes. Nullable nested objects carry a leading 1 or 0
 * flag, lists carry a leading size, and nested types write and read themselves through their own
 * creators.
 */
package com.galdario.domain.recipe.entity

import android.os.Parcel
import android.os.Parcelable
import com.galdario.domain.order.entity.Allergen
import com.galdario.domain.order.entity.NutritionalInformation
import com.galdario.domain.order.entity.ShippedIngredient
import com.galdario.domain.product.ProductVariant
import common.RecipeCardState
import model.AssumedIngredient
import model.Chef
import model.Utensil
import kotlinx.parcelize.parcelableCreator

/**
 * A plain class rather than a data class, so equality is by reference and there is no generated
 * copy, equals or toString.
 */
class Recipe(
    val id: Int,
    val title: String,
    val subtitle: String,
    val slug: String?,
    val imageUrl: String,
    val category: String,
    val badgeData: RecipeBadgeData?,
    val duration: RecipeDuration?,
    val description: String,
    val nutritionalInformation: List<NutritionalInformation>,
    val servings: Int,
    val allergens: List<Allergen>,
    val allergenIcons: List<String>,
    val shippedIngredients: List<ShippedIngredient>,
    val assumedIngredients: List<AssumedIngredient>,
    val utensils: List<Utensil>,
    val steps: List<RecipeStep>,
    val chef: Chef,
    val attributes: List<Attribute>,
    val userRating: UserRecipeRating?,
    val mealQuantity: MealQuantity,
    val isCustomizable: Boolean,
    val recipeCustomization: RecipeCardState<ProductVariant>,
    val label1: String?,
    val label2: String?,
    val label3: String?,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Recipe> {
        /**
         * Reads strictly in writeToParcel's order. Each !! throws if a non-null string field was
         * written as null, while slug and the three labels may read back as null.
         */
        override fun createFromParcel(parcel: Parcel): Recipe {
            val id = parcel.readInt()
            val title = parcel.readString()!!
            val subtitle = parcel.readString()!!
            val slug = parcel.readString()
            val imageUrl = parcel.readString()!!
            val category = parcel.readString()!!
            // A 0 flag means badgeData was null and nothing else was written for it; any other
            // value means the badge's three strings follow.
            val badgeData = if (parcel.readInt() == 0) {
                null
            } else {
                RecipeBadgeData.createFromParcel(parcel)
            }
            val duration = if (parcel.readInt() == 0) {
                null
            } else {
                RecipeDuration.createFromParcel(parcel)
            }
            val description = parcel.readString()!!
            // Each list is a size Int followed by that many items; for example, a size of 2 means
            // exactly two NutritionalInformation records are read before servings.
            val nutritionalInformationSize = parcel.readInt()
            val nutritionalInformation = ArrayList<NutritionalInformation>(nutritionalInformationSize)
            for (i in 0 until nutritionalInformationSize) {
                nutritionalInformation.add(parcelableCreator<NutritionalInformation>().createFromParcel(parcel))
            }
            val servings = parcel.readInt()
            val allergensSize = parcel.readInt()
            val allergens = ArrayList<Allergen>(allergensSize)
            for (i in 0 until allergensSize) {
                allergens.add(parcelableCreator<Allergen>().createFromParcel(parcel))
            }
            // Pairs with writeStringList, which records its own length, so no separate size is
            // read here.
            val allergenIcons = parcel.createStringArrayList()!!
            val shippedIngredientsSize = parcel.readInt()
            val shippedIngredients = ArrayList<ShippedIngredient>(shippedIngredientsSize)
            for (i in 0 until shippedIngredientsSize) {
                shippedIngredients.add(parcelableCreator<ShippedIngredient>().createFromParcel(parcel))
            }
            val assumedIngredientsSize = parcel.readInt()
            val assumedIngredients = ArrayList<AssumedIngredient>(assumedIngredientsSize)
            for (i in 0 until assumedIngredientsSize) {
                assumedIngredients.add(AssumedIngredient.CREATOR.createFromParcel(parcel))
            }
            val utensilsSize = parcel.readInt()
            val utensils = ArrayList<Utensil>(utensilsSize)
            for (i in 0 until utensilsSize) {
                utensils.add(Utensil.CREATOR.createFromParcel(parcel))
            }
            val stepsSize = parcel.readInt()
            val steps = ArrayList<RecipeStep>(stepsSize)
            for (i in 0 until stepsSize) {
                steps.add(parcelableCreator<RecipeStep>().createFromParcel(parcel))
            }
            // Chef, MealQuantity and the customization state are non-null, so they are read with
            // no presence flag.
            val chef = Chef.CREATOR.createFromParcel(parcel)
            val attributesSize = parcel.readInt()
            val attributes = ArrayList<Attribute>(attributesSize)
            for (i in 0 until attributesSize) {
                attributes.add(Attribute.CREATOR.createFromParcel(parcel))
            }
            // The presence flag for userRating sits after the attributes list, which is where
            // writeToParcel emits it.
            val userRating = if (parcel.readInt() == 0) {
                null
            } else {
                parcelableCreator<UserRecipeRating>().createFromParcel(parcel)
            }
            val mealQuantity = MealQuantity.createFromParcel(parcel)
            val isCustomizable = parcel.readInt() != 0
            val recipeCustomizationState = RecipeCardState.CREATOR.createFromParcel(parcel)
            val label1 = parcel.readString()
            val label2 = parcel.readString()
            val label3 = parcel.readString()

            return Recipe(
                id,
                title,
                subtitle,
                slug,
                imageUrl,
                category,
                badgeData,
                duration,
                description,
                nutritionalInformation,
                servings,
                allergens,
                allergenIcons,
                shippedIngredients,
                assumedIngredients,
                utensils,
                steps,
                chef,
                attributes,
                userRating,
                mealQuantity,
                isCustomizable,
                recipeCustomizationState,
                label1,
                label2,
                label3,
            )
        }

        override fun newArray(size: Int): Array<Recipe?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The write order defines the parcel layout that createFromParcel reads. For example, a null
     * badgeData and a set duration write 0, then 1 followed by the duration's own fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(title)
        out.writeString(subtitle)
        out.writeString(slug)
        out.writeString(imageUrl)
        out.writeString(category)

        // The let block returns Unit, which is non-null, so the elvis branch that writes 0 runs
        // only when badgeData itself is null.
        badgeData?.let { safeData ->
            out.writeInt(1)
            safeData.writeToParcel(out, flags)
        } ?: out.writeInt(0)

        duration?.let { safeData ->
            out.writeInt(1)
            safeData.writeToParcel(out, flags)
        } ?: out.writeInt(0)

        out.writeString(description)
        out.writeInt(nutritionalInformation.size)
        for (item in nutritionalInformation) {
            item.writeToParcel(out, flags)
        }
        out.writeInt(servings)
        out.writeInt(allergens.size)
        for (item in allergens) {
            item.writeToParcel(out, flags)
        }
        // No per-item loop is needed here, because writeStringList writes the count itself.
        out.writeStringList(allergenIcons)
        out.writeInt(shippedIngredients.size)
        for (item in shippedIngredients) {
            item.writeToParcel(out, flags)
        }
        out.writeInt(assumedIngredients.size)
        for (item in assumedIngredients) {
            item.writeToParcel(out, flags)
        }
        out.writeInt(utensils.size)
        for (item in utensils) {
            item.writeToParcel(out, flags)
        }
        out.writeInt(steps.size)
        for (item in steps) {
            item.writeToParcel(out, flags)
        }
        chef.writeToParcel(out, flags)
        out.writeInt(attributes.size)
        for (item in attributes) {
            item.writeToParcel(out, flags)
        }

        // Uses the same layout as badgeData and duration: either 1 followed by the rating's
        // fields, or a lone 0.
        userRating?.let { safeData ->
            out.writeInt(1)
            safeData.writeToParcel(out, flags)
        } ?: out.writeInt(0)

        // Written without a flag, because the creator reads it unconditionally; isCustomizable
        // follows as 1 or 0.
        mealQuantity.writeToParcel(out, flags)
        out.writeInt(if (isCustomizable) 1 else 0)
        recipeCustomization.writeToParcel(out, flags)
        // writeString accepts null, so the nullable labels need no flag and read back through
        // readString without !!.
        out.writeString(label1)
        out.writeString(label2)
        out.writeString(label3)
    }

    override fun describeContents(): Int {
        return 0
    }
}
