/*
 * Connects the chef biography fragment's fields to views in its inflated layout, acting as that
 * fragment's ButterKnife binder. The constructor looks up each view by id and checks its type.
 * unbind clears the same fields so the fragment stops holding the view tree.
 */
package com.galdario.fragment.recipes.details;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdario.R;
import com.galdario.ui.CustomSimpleDraweeView;
import com.galdario.ui.CustomToolbar;

public class RecipesDetailsChefBiographyFragment_ViewBinding implements Unbinder {
    private RecipesDetailsChefBiographyFragment target;

    @UiThread
    public RecipesDetailsChefBiographyFragment_ViewBinding(RecipesDetailsChefBiographyFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout or the view has
        // another type, so the layout must contain all five views.
        target.chefBiographyNameTextView = Utils.findRequiredViewAsType(source, R.id.recipes_details_chef_biography_name, "field 'chefBiographyNameTextView'", TextView.class);
        target.chefBiographyBioTextView = Utils.findRequiredViewAsType(source, R.id.recipes_details_chef_biography_bio, "field 'chefBiographyBioTextView'", TextView.class);
        target.chefBiographyDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.recipes_details_chef_biography_description, "field 'chefBiographyDescriptionTextView'", TextView.class);
        target.chefBiographyPhotoImageView = Utils.findRequiredViewAsType(source, R.id.recipes_details_chef_biography_image, "field 'chefBiographyPhotoImageView'", CustomSimpleDraweeView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.custom_galdario_toolbar, "field 'toolbar'", CustomToolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecipesDetailsChefBiographyFragment target = this.target;
        // A second unbind is an error, so each binding object is released exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chefBiographyNameTextView = null;
        target.chefBiographyBioTextView = null;
        target.chefBiographyDescriptionTextView = null;
        target.chefBiographyPhotoImageView = null;
        // This is the only place toolbar is cleared, because the fragment's own onDestroyView
        // leaves it set.
        target.toolbar = null;
    }
}
