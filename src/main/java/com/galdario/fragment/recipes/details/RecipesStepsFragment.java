/*
 * Shows a recipe's cooking steps as a vertical list of step views under a toolbar. getInstance
 * serializes the recipe's steps to JSON and stores them in the fragment arguments. After the
 * layout is inflated and bound, onViewCreated reads the arguments back, parses the JSON into Step
 * objects and adds one RecipesStepLayout per step to the container. A close listener set by the
 * host runs when the toolbar's home item is selected. Bound views are released in onDestroyView
 * and the listener in onDestroy.
 */
package com.galdario.fragment.recipes.details;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.galdario.GaldaRioBasicFragment;
import com.galdario.R;
import com.galdario.di.DaggerInjector;
import com.galdario.models.RecipeDetails;
import com.galdario.models.Step;
import com.galdario.ui.CustomToolbar;
import com.galdario.views.recipes.RecipesStepLayout;

import java.io.IOException;
import java.util.List;

import timber.log.Timber;

public class RecipesStepsFragment extends GaldaRioBasicFragment {
    public static final String TAG = "RecipesStepsFragment";
    /**
     * Key for the JSON steps string: getInstance writes it and setupUI reads it.
     */
    private static final String RECIPES_STEPS_KEY = "recipes_steps";

    @BindView(R.id.recipes_steps_container)
    LinearLayout recipesStepsContainer;
    @BindView(R.id.custom_galdario_toolbar)
    CustomToolbar toolbar;

    private Unbinder unbinder;

    /**
     * Set by the host through setOnCloseClickListener and cleared in onDestroy, so the fragment
     * stops referencing it once destroyed.
     */
    private View.OnClickListener onCloseClickListener;

    public static RecipesStepsFragment getInstance(RecipeDetails recipeDetails) {
        RecipesStepsFragment fragment = new RecipesStepsFragment();

        // With null details or null steps, no arguments are set, and setupUI then adds no steps,
        // leaving only the toolbar.
        if (recipeDetails != null && recipeDetails.getSteps() != null) {
            Bundle bundle = new Bundle();

            // The steps are carried as a JSON string, a type a Bundle stores directly.
            try {
                String recipeDetailJson = new ObjectMapper().writeValueAsString(recipeDetails.getSteps());
                bundle.putString(RECIPES_STEPS_KEY, recipeDetailJson);
            } catch (JsonProcessingException e) {
                // On failure the bundle is still attached but lacks the key, so setupUI skips the
                // steps.
                Timber.e(e, "Serialize steps failed");
            }

            fragment.setArguments(bundle);
        }

        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        DaggerInjector.get().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_recipes_steps, container, false);
        // Binding happens here because onViewCreated, which runs next, uses the bound toolbar and
        // container.
        unbinder = ButterKnife.bind(this, fragmentView);
        // Without this, onOptionsItemSelected is not called for the toolbar's home item.
        setHasOptionsMenu(true);

        setFragmentName("Recipe cooking steps");

        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupUI(getArguments());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        if (id == android.R.id.home) {
            if (onCloseClickListener != null) {
                // A null view is passed, so the listener must not rely on its argument.
                onCloseClickListener.onClick(null);
            }
        }
        // super is still called after home is handled, so the return value is whatever the base
        // class reports.
        return super.onOptionsItemSelected(item);
    }

    private void setupUI(Bundle arguments) {
        // The host activity is cast to AppCompatActivity; a host of another type throws
        // ClassCastException here.
        toolbar.setupToolbarForActivity((AppCompatActivity) getActivity());

        if (arguments != null && arguments.getString(RECIPES_STEPS_KEY) != null) {
            // If parsing fails, this stays null and addSteps adds nothing.
            List<Step> recipesSteps = null;
            try {
                recipesSteps = new ObjectMapper().readValue(arguments.getString(RECIPES_STEPS_KEY),
                        new TypeReference<List<Step>>() {
                        });
            } catch (IOException e) {
                Timber.e(e, "Recipes steps json parse failed");
            }

            addSteps(getActivity(), recipesStepsContainer, recipesSteps);
        }
    }

    private void addSteps(Context context, LinearLayout container, List<Step> stepList) {
        // A null container or a null or empty list adds no views; otherwise steps appear in list
        // order.
        if (container != null && stepList != null && stepList.size() > 0) {
            for (Step step : stepList) {
                View view = generateStepView(context, step);

                // Null steps yield null from generateStepView and are skipped, so a list like [A,
                // null, B] shows two views.
                if (view != null) {
                    container.addView(view);
                }
            }
        }
    }

    private View generateStepView(Context context, Step step) {
        RecipesStepLayout recipesStepLayout = null;

        if (step != null) {
            recipesStepLayout = new RecipesStepLayout(context);

            // Without a photo the placeholder is shown, so every step view has an image; a missing
            // title or description leaves the layout's default text.
            if (step.getPhoto() != null) {
                recipesStepLayout.getImageView().customiseAndSetImageURI(step.getPhoto());
            } else {
                recipesStepLayout.getImageView().setImageResource(R.drawable.image_placeholder);
            }
            if (step.getTitle() != null) {
                recipesStepLayout.setTitle(step.getTitle());
            }
            if (step.getDescription() != null) {
                recipesStepLayout.setDetails(step.getDescription());
            }
        }

        return recipesStepLayout;
    }

    public void setOnCloseClickListener(View.OnClickListener onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
    }

    @Override
    public void onDestroyView() {
        recipesStepsContainer = null;

        // unbind clears the bound fields so the fragment, which can outlive its view, does not
        // keep the destroyed views.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        onCloseClickListener = null;

        super.onDestroy();
    }
}
