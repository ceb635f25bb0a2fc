package variantsbuttons

import android.view.View
import androidx.fragment.app.DialogFragment

/** The variants dialog's close button ([code] names the button): the dialog closes. */
class BackButtonListener(private val dialog: DialogFragment, private val code: Int) : View.OnClickListener {
    override fun onClick(view: View) = dialog.dismiss()
}

/** The variants dialog's toolbar navigation ([code] names the button): the dialog closes. */
class ToolbarClickListener(private val dialog: DialogFragment, private val code: Int) : View.OnClickListener {
    override fun onClick(view: View) = dialog.dismiss()
}
