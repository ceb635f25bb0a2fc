package com.galdario.presentation.feature.skippedProductPicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.PhraseAppCompatDelegate
import androidx.appcompat.app.PhraseBaseAppCompatDelegate
import com.galdario.R
import com.galdario.presentation.feature.productPicker.entity.ProductPickerAction
import skippedpicker.SkippedProductPickerFragmentArgs
import translations.ActivityDelegateCache
import util.ActivityExtensions
import java.lang.ref.WeakReference

/**
 * The skipped week's picker: the menu and add-ons of a skipped order's week, opened from the
 * upcoming orders, with the button that unskips it. It hosts [SkippedProductPickerFragment].
 */
class SkippedProductPickerActivity : AppCompatActivity() {

    object Launcher {
        /**
         * Opens the week of order [orderNumber] on its menu, or on the market where [startedAs] has
         * OPEN_MARKET (the picker switches tabs once the add-ons are in). The market is offered for
         * an editable order ([isOrderEditable]); [productsCount], the recipes chosen, plays no part
         * for a skipped week.
         */
        fun createIntent(
            context: Context,
            orderNumber: String,
            productsCount: Int,
            isOrderEditable: Boolean,
            startedAs: ProductPickerAction
        ): Intent = Intent(context, SkippedProductPickerActivity::class.java).apply {
            putExtras(
                SkippedProductPickerFragmentArgs(
                    orderNumber = orderNumber,
                    selectedTab = 0,
                    isMarketEnabled = isOrderEditable
                ).toBundle()
            )
            putExtra(PICKER_ACTION, startedAs.totalValue())
        }
    }

    override fun getDelegate(): AppCompatDelegate {
        val delegate = super.getDelegate()
        val delegates = ActivityDelegateCache.delegates
        var phraseDelegate = delegates[this]?.get() as PhraseBaseAppCompatDelegate?
        if (phraseDelegate == null) {
            phraseDelegate = PhraseAppCompatDelegate(delegate, this, com.phrase.android.sdk.b_2.b)
            delegates[this] = WeakReference(phraseDelegate)
        }
        return phraseDelegate
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_skipped_product_picker)
        // The intent's extras are the picker fragment's arguments.
        ActivityExtensions.findNavController(this)?.setGraph(R.navigation.nav_skipped_picker, intent.extras)
    }

    companion object {
        const val PICKER_ACTION = "pickerAction"
    }
}
