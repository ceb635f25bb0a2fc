/*
 * Holds a from-to range with its unit and display text, and parcels it in from, to, unit, text
 * order. createFromParcel passes named arguments, so reading in that order still fills the right
 * fields despite the different constructor order.
 */
package com.galdario.domain.recipe.entity

import android.os.Parcel
import android.os.Parcelable

data class RecipeDuration(
  val from: Int,
  val unit: String,
  val text: String,
  val to: Int
) : Parcelable {

  // Hashed and printed in from, to, unit, text order rather than constructor order
  override fun hashCode(): Int {
    // These are the same four properties the generated equals compares, so equal values still hash
    // alike; for example, from=10 and to=20 give 10, then 10*31+20=330.
    var result = from.hashCode()
    result = result * 31 + to.hashCode()
    result = result * 31 + unit.hashCode()
    return result * 31 + text.hashCode()
  }

  override fun toString(): String =
    "RecipeDuration(from=$from, to=$to, unit=$unit, text=$text)"

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.apply {
      writeInt(from)
      writeInt(to)
      writeString(unit)
      writeString(text)
    }
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<RecipeDuration> {
    override fun createFromParcel(source: Parcel): RecipeDuration =
      RecipeDuration(
        from = source.readInt(),
        to = source.readInt(),
        unit = source.readString()!!,
        text = source.readString()!!
      )

    override fun newArray(size: Int): Array<RecipeDuration?> = arrayOfNulls(size)
  }
}
