/*
 * Mutable bundle of per-country settings: display title and icon, keys, website, company name,
 * date-time formats and an optional referrals image.
 */
package com.galdario.models.flavorObjects

import android.graphics.drawable.Drawable

class CountryModel(
    var title: String,
    var icon: Drawable,
    var iterableKey: String,
    var website: Website,
    var countryCode: String,
    var adjustToken: String,
    var referralsImage: Drawable?,
    var companyName: String,
    var dateTimeFormat: DateTimeFormat,
    var countryName: String
)
