// Stands for the view accessors that the Kotlin Android Extensions plugin generated for
// res/layout/view_add_remove_quantity_button.xml; that plugin does not exist for Kotlin 2.x.
package kotlinx.android.synthetic.main.view_add_remove_quantity_button.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.galdario.components.buttonView.ButtonView

val View.addButton: ButtonView get() = findViewById(com.galdario.R.id.addButton)!!

val View.quantityContainer: LinearLayout get() = findViewById(com.galdario.R.id.quantityContainer)!!

val View.minusButton: ImageView get() = findViewById(com.galdario.R.id.minusButton)!!

val View.label: TextView get() = findViewById(com.galdario.R.id.label)!!

val View.plusButton: ImageView get() = findViewById(com.galdario.R.id.plusButton)!!
