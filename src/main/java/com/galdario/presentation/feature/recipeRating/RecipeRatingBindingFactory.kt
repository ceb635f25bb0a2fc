/*
 * Checks that an inflated recipe rating layout contains every required child view, then returns
 * the generated binding for it. The object is itself a function from View to binding, so it can be
 * passed wherever such a factory is expected. Each lookup that finds nothing throws a
 * NullPointerException naming the missing view's resource, so a broken layout fails at bind time.
 * The views it finds are not kept; only the root, cast to CoordinatorLayout, is passed to
 * FragmentRecipeRatingBinding.bind.
 */
package com.galdario.presentation.feature.recipeRating

import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.imageview.ShapeableImageView
import com.galdario.R
import com.galdario.databinding.FragmentRecipeRatingBinding
import com.galdario.presentation.component.loadingButton.LoadingButton

internal object RecipeRatingBindingFactory : (View) -> FragmentRecipeRatingBinding {
  override fun invoke(rootView: View): FragmentRecipeRatingBinding {
    // One variable is reused for every lookup, so each error message names the ID being checked at
    // that moment.
    var id: Int
        
      id = R.id.ratingBar
      // findChildViewById searches the root's descendants, so the view may sit at any depth under
      // rootView.
      val ratingBar = ViewBindings.findChildViewById<RatingBar>(rootView, id)
      if (ratingBar == null) {
        // getResourceName returns the full resource name of the ID, for example a name ending in
        // "id/ratingBar", which makes the message readable.
        throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(id)))
      }
    
      id = R.id.ratingSubtitle
      val ratingSubtitle = ViewBindings.findChildViewById<TextView>(rootView, id)
      if (ratingSubtitle == null) {
        throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(id)))
      }
    
      id = R.id.ratingTitle
      val ratingTitle = ViewBindings.findChildViewById<TextView>(rootView, id)
      if (ratingTitle == null) {
        throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(id)))
      }
    
      id = R.id.reasonList
      val reasonList = ViewBindings.findChildViewById<RecyclerView>(rootView, id)
      if (reasonList == null) {
        throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(id)))
      }
    
      id = R.id.recipeImage
      val recipeImage = ViewBindings.findChildViewById<ShapeableImageView>(rootView, id)
      if (recipeImage == null) {
        throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(id)))
      }
    
      id = R.id.recipeDescription
      val recipeDescription = ViewBindings.findChildViewById<TextView>(rootView, id)
      if (recipeDescription == null) {
        throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(id)))
      }
    
      id = R.id.recipeName
      val recipeName = ViewBindings.findChildViewById<TextView>(rootView, id)
      if (recipeName == null) {
        throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(id)))
      }
    
      // The cast throws ClassCastException if the root is not a CoordinatorLayout, and it runs
      // before the submitButton and toolbar checks below.
      val root = rootView as CoordinatorLayout
    
      id = R.id.submitButton
      val submitButton = ViewBindings.findChildViewById<LoadingButton>(rootView, id)
      if (submitButton == null) {
        throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(id)))
      }
    
      id = R.id.toolbar
      val toolbar = ViewBindings.findChildViewById<Toolbar>(rootView, id)
      if (toolbar == null) {
        throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(id)))
      }
    
    // All seven required views were checked before this point, so bind receives a root that
    // contains each of them.
    return FragmentRecipeRatingBinding.bind(root)
  }

}
