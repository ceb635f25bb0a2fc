package productfilter

import android.content.DialogInterface
import android.view.KeyEvent
import com.galdario.presentation.feature.productFilter.ProductFilterFragment

/** The back key in the filter dialog steps back (out of a category, or out of the dialog). */
class ProductFilterKeyListener(private val fragment: ProductFilterFragment) : DialogInterface.OnKeyListener {

    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK || event.action != KeyEvent.ACTION_UP) return keyCode == KeyEvent.KEYCODE_BACK
        fragment.presenter.onBackClick()
        return true
    }
}
