package listener

import android.view.View

/** A click that runs [target], the callback the tap stands for (action 2: a minus icon's click). */
class BackButtonListener(private val target: Any, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        @Suppress("UNCHECKED_CAST")
        (target as? () -> Unit)?.invoke()
    }
}
