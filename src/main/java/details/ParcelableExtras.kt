package details

import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import com.galdario.domain.recipe.entity.UserRecipeRating

/** Reads the recipe details screen's parcelable extra with the typed getter of API 33. */
object ParcelableExtras {
    /** The member's rating ("recipeRating"), if the extras hold one. */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun getParcelable(extras: Bundle): UserRecipeRating? =
        extras.getParcelable("recipeRating", UserRecipeRating::class.java)

    /** The add-on of the add-on details screen ("addon"), if the extras hold one. */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun getAddon(extras: Bundle): com.galdario.presentation.component.addon.AddOnItem? =
        extras.getParcelable("addon", com.galdario.presentation.component.addon.AddOnItem::class.java)
}
