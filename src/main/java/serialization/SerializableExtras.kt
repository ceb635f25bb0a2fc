package serialization

import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import com.galdario.presentation.feature.recipeDetails.entity.RecipeDetailsViewOrigin

/** Reads the recipe details screen's serializable extra with the typed getter of API 33. */
object SerializableExtras {
    /** Where the screen was opened from ("viewOrigin"). */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun getSerializable(extras: Bundle): RecipeDetailsViewOrigin? =
        extras.getSerializable("viewOrigin", RecipeDetailsViewOrigin::class.java)

    /** Where the add-on details screen was opened from ("viewOrigin"). */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun getViewOrigin(extras: Bundle): com.galdario.presentation.feature.addOnDetails.entity.AddOnDetailsViewOrigin? =
        extras.getSerializable("viewOrigin", com.galdario.presentation.feature.addOnDetails.entity.AddOnDetailsViewOrigin::class.java)
}
