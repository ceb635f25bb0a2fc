// Stands for the view accessors that the Kotlin Android Extensions plugin generated for
// res/layout/view_country_button.xml; that plugin does not exist for Kotlin 2.x.
package kotlinx.android.synthetic.main.view_country_button.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

val View.countryIconImageView: ImageView get() = findViewById(com.galdario.R.id.countryIconImageView)!!

val View.countryNameTextView: TextView get() = findViewById(com.galdario.R.id.countryNameTextView)!!
