// Stands for the view accessors that the Kotlin Android Extensions plugin generated for
// res/layout/view_button.xml; that plugin does not exist for Kotlin 2.x.
package kotlinx.android.synthetic.main.view_button.view

import android.view.View
import android.widget.TextView

val View.button: TextView get() = findViewById(com.galdario.R.id.button)!!
