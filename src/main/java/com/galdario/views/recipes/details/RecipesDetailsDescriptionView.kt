/*
 * A card view that shows a title from a string resource above an optional description text. The
 * description line is hidden whenever the text is missing.
 */
package com.galdario.views.recipes.details

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import com.galdario.R

class RecipesDetailsDescriptionView : CardView {

    constructor (context: Context) : super(context) {
        this.init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.init()
    }

    /**
     * Every constructor calls this, so the layout is inflated and the card elevation, corner
     * radius and compat padding are applied however the view is created.
     */
    private fun init() {
        inflate(context, R.layout.view_recipes_details_description, this)
        cardElevation = context.resources.getDimension(R.dimen.MS_card_elevation)
        radius = context.resources.getDimension(R.dimen.MS_card_corner_radius)
        useCompatPadding = true
    }

    fun setData(@StringRes title: Int, description: String?) {
        // A null, empty or whitespace-only description sets its TextView to GONE so it takes no
        // space. Otherwise it is made visible again and filled in. The title is set in either
        // case.
        if (description.isNullOrBlank()) {
            findViewById<TextView>(R.id.recipesDetailsDescription)?.visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.recipesDetailsDescription)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.recipesDetailsDescription)?.text = description
        }

        findViewById<TextView>(R.id.recipesDetailsTitle)?.text = context.resources.getString(title)
    }
}
