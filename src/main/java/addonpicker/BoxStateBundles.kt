package addonpicker

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.RequiresApi

/** The box's recipes as the add-on picker saved them ("box_recipe_state"). */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
fun Bundle.getStateBundle(): ArrayList<Parcelable>? =
    getParcelableArrayList("box_recipe_state", Parcelable::class.java)

/** The box's add-ons as the add-on picker saved them ("box_addon_state"). */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
fun Bundle.getAddOnStateBundle(): ArrayList<Parcelable>? =
    getParcelableArrayList("box_addon_state", Parcelable::class.java)
