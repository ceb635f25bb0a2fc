// Stands for the view accessors that the Kotlin Android Extensions plugin generated for
// res/layout/view_save_bottom_bar.xml; that plugin does not exist for Kotlin 2.x.
package kotlinx.android.synthetic.main.view_save_bottom_bar.view

import android.view.View
import android.widget.LinearLayout
import com.galdario.components.buttonView.ButtonView

val View.viewSaveCustomContainer: LinearLayout get() = findViewById(com.galdario.R.id.viewSaveCustomContainer)!!

val View.buttonView: ButtonView get() = findViewById(com.galdario.R.id.buttonView)!!
