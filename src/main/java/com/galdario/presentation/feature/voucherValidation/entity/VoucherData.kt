/*
 * Holds one voucher's code, optional marketing copy, value, free-shipping flag and split settings
 * as a Parcelable.
 */
package com.galdario.presentation.feature.voucherValidation.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import voucher.SplitSetting

@Parcelize
data class VoucherData(
    val code: String,
    val marketingCopy: String?,
    val value: String,
    val freeShipping: Boolean,
    val splitSettings: List<SplitSetting>
) : Parcelable
