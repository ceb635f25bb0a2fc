/*
 * Shows one chef's photo, name, description and biography on a screen with a toolbar. getInstance
 * turns the Chef into a JSON string and stores it in the fragment arguments, so the chef can be
 * rebuilt from the Bundle. onActivityCreated runs after onCreateView has inflated and bound the
 * views; it injects dependencies and then setupUI parses that string back to fill the views.
 * Tapping the toolbar's home item calls a close listener that the host sets through
 * setOnCloseClickListener. onDestroyView drops the views and the listener and releases the
 * ButterKnife bindings.
 */
package com.galdario.fragment.recipes.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.galdario.GaldaRioBasicFragment;
import com.galdario.R;
import com.galdario.di.DaggerInjector;
import com.galdario.models.Chef;
import com.galdario.ui.CustomSimpleDraweeView;
import com.galdario.ui.CustomToolbar;

import java.io.IOException;

import timber.log.Timber;

public class RecipesDetailsChefBiographyFragment extends GaldaRioBasicFragment {

    public static final String TAG = RecipesDetailsChefBiographyFragment.class.getSimpleName();
    /**
     * Arguments key holding the chef as JSON; only getInstance writes it and only setupUI reads
     * it.
     */
    private static final String RECIPE_DETAILS_CHEF_DETAILS_KEY = "recipes_details_chef_details";

    /**
     * Set by the host and may be null, in which case a home tap gets only the default handling.
     */
    private View.OnClickListener onCloseClickListener;

    // Views
    @BindView(R.id.custom_galdario_toolbar)
    CustomToolbar toolbar;

    @BindView(R.id.recipes_details_chef_biography_name)
    TextView chefBiographyNameTextView;

    @BindView(R.id.recipes_details_chef_biography_bio)
    TextView chefBiographyBioTextView;

    @BindView(R.id.recipes_details_chef_biography_description)
    TextView chefBiographyDescriptionTextView;

    @BindView(R.id.recipes_details_chef_biography_image)
    CustomSimpleDraweeView chefBiographyPhotoImageView;

    /**
     * If serialisation fails, the error is logged and the arguments stay empty, so the screen
     * later shows no chef data instead of failing.
     */
    public static RecipesDetailsChefBiographyFragment getInstance(Chef chefDetails) {
        Bundle arguments = new Bundle();

        try {
            String chefDetailsString = new ObjectMapper()
                    .writeValueAsString(chefDetails);
            arguments.putString(RECIPE_DETAILS_CHEF_DETAILS_KEY, chefDetailsString);
        } catch (JsonProcessingException jpe) {
            Timber.e(jpe, "Serialize chef details failed");
        }

        RecipesDetailsChefBiographyFragment fragment = new RecipesDetailsChefBiographyFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DaggerInjector.get().inject(this);
        // Setup happens here because by now the views are bound and the host activity exists,
        // which the toolbar setup needs.
        setupUI(getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recipes_details_chef_biography, container, false);
        // The Unbinder is kept in the inherited field so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        // Without this, onOptionsItemSelected would not receive the toolbar's home item.
        setHasOptionsMenu(true);
        setFragmentName("Recipe chef");
        return view;
    }

    private void setupUI(Bundle arguments) {
        // The host must be an AppCompatActivity or this cast throws.
        toolbar.setupToolbarForActivity((AppCompatActivity) getActivity());
        if (arguments != null) {
            Chef chef = null;
            // A missing key (serialisation failed in getInstance) or a parse failure leaves chef
            // null, and then no view is touched.
            if (arguments.getString(RECIPE_DETAILS_CHEF_DETAILS_KEY) != null) {
                try {
                    chef = new ObjectMapper()
                            .readValue(arguments.getString(RECIPE_DETAILS_CHEF_DETAILS_KEY), Chef.class);
                } catch (IOException e) {
                    Timber.e(e, "Parse chef bio failed");
                }
            }
            if (chef != null) {

                if (chefBiographyPhotoImageView != null) {
                    // Only the "medium" entry of the image map is used; if there is no map or no
                    // such entry, the placeholder is shown.
                    if (chef.getImage() != null && chef.getImage().get("medium") != null) {
                        chefBiographyPhotoImageView.customiseAndSetImageURI(chef.getImage().get("medium"));
                    } else {
                        chefBiographyPhotoImageView.setImageResource(R.drawable.ic_placeholder);
                    }
                }
                if (chefBiographyNameTextView != null) {
                    chefBiographyNameTextView.setText(chef.getName());
                }
                if (chefBiographyDescriptionTextView != null) {
                    chefBiographyDescriptionTextView.setText(chef.getDescription());
                }
                if (chefBiographyBioTextView != null) {
                    chefBiographyBioTextView.setText(chef.getBio());
                }
            }
        }
    }

    /**
     * Called when a menu item is selected
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (onCloseClickListener != null) {
                    // The listener receives a null View, so it must not rely on its argument;
                    // control then falls through to default and on to the base class, whose result
                    // is returned.
                    onCloseClickListener.onClick(null);
                }
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public void setOnCloseClickListener(View.OnClickListener onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
    }

    @Override
    public void onDestroyView() {
        chefBiographyNameTextView = null;
        chefBiographyBioTextView = null;
        chefBiographyDescriptionTextView = null;
        chefBiographyPhotoImageView = null;

        // Cleared so the fragment no longer holds the host's listener once its view is gone.
        onCloseClickListener = null;
        // unbind clears these fields again and throws if called twice, so it must run once per
        // bound view.
        unbinder.unbind();
        super.onDestroyView();
    }
}
