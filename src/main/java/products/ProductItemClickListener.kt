package products

import android.view.View

/** A tap on a product card: [view] is the tapped view (the card or one of its buttons). */
interface ProductItemClickListener {
    fun onProductClicked(view: View, item: Any, position: Int)
}

/** A tap on a card's bookmark; [selected] is the bookmark's state before the tap. */
interface RecipeBookmarkClickListener {
    fun onBookmarkClicked(position: Int, selected: Boolean)
}
