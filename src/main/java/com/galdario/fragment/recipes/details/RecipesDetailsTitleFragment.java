/*
 * Shows the header of a recipe: image, title, subtitle, meal tags, difficulty, calories,
 * preparation time and a favourite toggle. getInstance stores only the recipe id. After injection,
 * setupUI loads the full RecipeDetails from LocalStorage by that id and fills each view, hiding
 * those whose value is missing. The favourite button sends a favourite or unfavourite request
 * through RecipeController depending on its selected state; the callbacks set the final state on
 * the main thread, and a call listener shows and hides the base fragment's progress. While
 * attached to a RecipesDetailsActivity, the fragment registers itself as its back-press listener.
 */
package com.galdario.fragment.recipes.details;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.galdario.GaldaRioBasicFragment;
import com.galdario.R;
import com.galdario.activity.main.recipes.RecipesDetailsActivity;
import com.galdario.controller.RecipeController;
import com.galdario.di.DaggerInjector;
import com.galdario.listeners.OnBackPressedListener;
import com.galdario.models.BookmarkResponse;
import com.galdario.models.Recipe;
import com.galdario.models.RecipeDetails;
import com.galdario.network.retrofit.GaldaRioCallListener;
import com.galdario.network.retrofit.GaldaRioServiceCallback;
import com.galdario.storage.local.LocalStorage;
import com.galdario.ui.CustomSimpleDraweeView;
import com.galdario.utils.DeviceUtil;
import com.galdario.views.MealTagsView;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class RecipesDetailsTitleFragment extends GaldaRioBasicFragment implements OnBackPressedListener {

    public static final String TAG = RecipesDetailsTitleFragment.class.getSimpleName();
    /**
     * Arguments key for the recipe id; the details themselves are not in the Bundle but are read
     * from LocalStorage in setupUI.
     */
    private static final String RECIPE_DETAILS_ID_KEY = "recipe_details_id";
    public static final String RECIPE_FAVORITE_KEY = "recipe_favorite_key";
    public static final String RECIPE_ID_KEY = "recipe_id_key";

    @Inject
    RecipeController controller;

    @Inject
    LocalStorage localStorage;

    /**
     * Loaded in setupUI and reused by onFavoriteButtonClick; it stays null if the id is missing or
     * nothing is stored under it, and then favourite taps do nothing.
     */
    private RecipeDetails recipeDetails;

    // Views
    @BindView(R.id.recipes_details_image)
    CustomSimpleDraweeView recipeImageView;

    @BindView(R.id.recipes_details_title)
    TextView recipeTitleTextView;

    @BindView(R.id.recipes_details_subtitle)
    TextView recipeSubtitleTextView;

    @BindView(R.id.recipes_details_mealTags)
    MealTagsView mealTagsView;

    @BindView(R.id.recipes_details_cook_level)
    TextView recipeDifficultyTextView;

    @BindView(R.id.recipes_details_calories)
    TextView recipeCaloriesTextView;

    @BindView(R.id.recipes_details_time)
    TextView recipesTimeTextView;

    @BindView(R.id.recipes_details_favorite)
    ImageView recipesFavoriteImageView;

    public static RecipesDetailsTitleFragment getInstance(RecipeDetails recipeDetails) {
        Bundle arguments = new Bundle();
        // recipeDetails must be non-null here; only its id is kept, so the recipe must already be
        // in LocalStorage when setupUI runs.
        arguments.putString(RECIPE_DETAILS_ID_KEY, recipeDetails.getId());

        RecipesDetailsTitleFragment fragment = new RecipesDetailsTitleFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection must come before setupUI, which reads localStorage.
        DaggerInjector.get().inject(this);
        setupUI(getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recipes_details_title, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void setupUI(Bundle arguments) {
        if (arguments != null && arguments.getString(RECIPE_DETAILS_ID_KEY) != null) {
            // If nothing is stored under the id, setupUI returns early and every view keeps its
            // layout state.
            recipeDetails = localStorage.getRecipe(arguments.getString(RECIPE_DETAILS_ID_KEY));
            if (recipeDetails == null) {
                return;
            }

            if (recipeImageView != null && recipeDetails.getImage() != null) {
                // Only the "large" image entry is used; setupDraweeView ignores a null URL.
                setupDraweeView(recipeDetails.getImage().get("large"));
            }
            if (recipeTitleTextView != null) {
                if (recipeDetails.getName() != null) {
                    recipeTitleTextView.setText(recipeDetails.getName());
                } else {
                    // INVISIBLE keeps the view's space in the layout, unlike the GONE used for
                    // meal tags, so missing text does not shift the other views.
                    recipeTitleTextView.setVisibility(View.INVISIBLE);
                }
            }
            if (recipeSubtitleTextView != null) {
                if (recipeDetails.getSubtitle() != null) {
                    recipeSubtitleTextView.setText(recipeDetails.getSubtitle());
                } else {
                    recipeSubtitleTextView.setVisibility(View.INVISIBLE);
                }
            }
            if (mealTagsView != null) {
                if (recipeDetails.getMealAttributes() != null) {
                    mealTagsView.setup(recipeDetails);
                    mealTagsView.setMealAttributesTextSize(14);
                } else {
                    mealTagsView.setVisibility(View.GONE);
                }
            }
            if (recipeDifficultyTextView != null) {
                if (recipeDetails.getDifficulty() != null) {
                    recipeDifficultyTextView.setText(recipeDetails.getDifficultyString(getContext()));
                } else {
                    recipeDifficultyTextView.setVisibility(View.INVISIBLE);
                }
            }
            if (recipeCaloriesTextView != null) {
                if (recipeDetails.getCalories() != null) {
                    recipeCaloriesTextView.setText(recipeDetails.getCalories());
                } else {
                    recipeCaloriesTextView.setVisibility(View.INVISIBLE);
                }
            }
            if (recipesTimeTextView != null) {
                if (recipeDetails.getPreparationTime() != null) {
                    recipesTimeTextView.setText(recipeDetails.getPreparationTimeString(getContext()));
                } else {
                    recipesTimeTextView.setVisibility(View.INVISIBLE);
                }
            }

            // Without user data the favourite button is hidden and made unclickable; the bookmark
            // check below still runs.
            if (localStorage.getUserData() == null) {
                recipesFavoriteImageView.setVisibility(View.GONE);
                recipesFavoriteImageView.setClickable(false);
            }

            if (recipesFavoriteImageView != null) {
                if (localStorage != null && localStorage.getBookmarks() != null) {
                    // The button is selected when any stored bookmark id equals this recipe's id.
                    // On a match the method returns after selecting; with no match it returns
                    // after the loop and leaves the selected state as it was. setSelected(false)
                    // below runs only when there is no bookmark list.
                    for (String bookmarkRecipeId : localStorage.getBookmarks()) {
                        if (bookmarkRecipeId != null) {
                            String currentRecipeId = recipeDetails.getId();

                            if (currentRecipeId != null && currentRecipeId.equals(bookmarkRecipeId)) {
                                recipesFavoriteImageView.setSelected(true);
                                return;
                            }
                        }
                    }
                    return;
                }
                recipesFavoriteImageView.setSelected(false);
            }
        }
    }

    /**
     * Scales the recipe image to the window width minus standard spacing on both sides, keeping
     * the image's aspect ratio. For example, a 1080 px window with 16 px spacing gives width 1048,
     * and an 800 x 600 image then gives ratio 1.31 and height 786.
     */
    void updateImageViewSize(ImageInfo imageInfo) {
        int width = DeviceUtil.getWindowSize(getActivity()).x - (getResources()
                .getDimensionPixelSize(R.dimen.MS_standard_spacing) * 2);
        float ratio = (float) width / imageInfo.getWidth();

        recipeImageView.getLayoutParams().width = width;
        recipeImageView.getLayoutParams().height = (int) (imageInfo.getHeight() * ratio);
    }

    private void setupDraweeView(String imageURL) {
        if (imageURL != null) {
            // Fresco calls onFinalImageSet once the image is decoded, which is the first point
            // where the real image dimensions are known.
            BaseControllerListener listener = new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                    super.onFinalImageSet(id, imageInfo, animatable);
                    if (imageInfo != null) {
                        // If imageInfo is null the view keeps its layout size but still gets the
                        // gradient.
                        updateImageViewSize(imageInfo);
                    }
                    Drawable recipeImageGradient = ContextCompat.getDrawable(getContext(),
                            R.drawable.recipe_image_gradient);
                    // The gradient is drawn above the image as the controller overlay.
                    recipeImageView.getHierarchy().setControllerOverlay(recipeImageGradient);
                }
            };
            recipeImageView.createAndSetController(imageURL, listener);
        }
    }

    @OnClick(R.id.recipes_details_favorite)
    public void onFavoriteButtonClick(View view) {

        // Does nothing until injection and setupUI have supplied controller and recipeDetails.
        if (controller != null && recipeDetails != null) {
            // The request carries only the id, name and subtitle copied from the details.
            Recipe recipe = new Recipe();
            recipe.setId(recipeDetails.getId());
            recipe.setName(recipeDetails.getName());
            recipe.setSubTitle(recipeDetails.getSubtitle());

            // The current selected state picks the request: a selected button means the recipe is
            // bookmarked, so a tap removes it. The state is not changed here but only in the
            // callbacks.
            if (view.isSelected()) {
                controller.unFavoriteRecipe(recipe, getUnFavoriteRecipeCallback(view), getCallListener(this), null);
            } else {
                controller.favoriteRecipe(recipe, getFavoriteRecipeCallback(view), getCallListener(this), null);
            }
        }
    }

    /**
     * Only a success with a non-null body selects the button; an empty body and every error path
     * leave it unselected.
     */
    private GaldaRioServiceCallback<BookmarkResponse> getFavoriteRecipeCallback(View view) {
        return new GaldaRioServiceCallback<BookmarkResponse>() {
            @Override
            public void success(Response<BookmarkResponse> response, Call<BookmarkResponse> call) {
                if (response != null && response.body() != null) {
                    setSelected(getActivity(), view, true);
                } else {
                    setSelected(getActivity(), view, false);
                }
            }

            @Override
            public void unauthenticated(Response<?> response, Call<BookmarkResponse> call) {
                setSelected(getActivity(), view, false);
            }

            @Override
            public void clientError(Response<?> response, Call<BookmarkResponse> call) {
                setSelected(getActivity(), view, false);
            }

            @Override
            public void serverError(Response<?> response, Call<BookmarkResponse> call) {
                setSelected(getActivity(), view, false);
            }

            @Override
            public void networkError(IOException e, Call<BookmarkResponse> call) {
                setSelected(getActivity(), view, false);
            }

            @Override
            public void unexpectedError(Throwable t, Call<BookmarkResponse> call) {
                setSelected(getActivity(), view, false);
            }

        };
    }

    /**
     * Mirrors the favourite callback: only success clears the selection, and every error leaves
     * the button selected.
     */
    private GaldaRioServiceCallback<ResponseBody> getUnFavoriteRecipeCallback(View view) {
        return new GaldaRioServiceCallback<ResponseBody>() {
            @Override
            public void success(Response<ResponseBody> response, Call<ResponseBody> call) {
                setSelected(getActivity(), view, false);
            }

            @Override
            public void unauthenticated(Response<?> response, Call<ResponseBody> call) {
                setSelected(getActivity(), view, true);
            }

            @Override
            public void clientError(Response<?> response, Call<ResponseBody> call) {
                setSelected(getActivity(), view, true);
            }

            @Override
            public void serverError(Response<?> response, Call<ResponseBody> call) {
                setSelected(getActivity(), view, true);
            }

            @Override
            public void networkError(IOException e, Call<ResponseBody> call) {
                setSelected(getActivity(), view, true);
            }

            @Override
            public void unexpectedError(Throwable t, Call<ResponseBody> call) {
                setSelected(getActivity(), view, true);
            }
        };
    }

    /**
     * Ties the request lifecycle to the fragment's progress indicator: shown when enqueued, hidden
     * on response or failure.
     */
    private GaldaRioCallListener getCallListener(GaldaRioBasicFragment fragment) {
        return new GaldaRioCallListener() {
            @Override
            public void onEnqueue() {
                fragment.showProgress();
            }

            @Override
            public void onResponse() {
                fragment.hideProgress();
            }

            @Override
            public void onFailure() {
                fragment.hideProgress();
            }
        };
    }

    /**
     * Posting to the main looper makes the view change run on the UI thread, whichever thread
     * delivers the callback.
     */
    private void setSelected(Context context, View view, boolean isSelected) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (view != null) {
                view.setSelected(isSelected);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Registers only with a RecipesDetailsActivity; under any other host onBackPressed is
        // never called through this route.
        if (context instanceof RecipesDetailsActivity) {
            ((RecipesDetailsActivity) context).setOnBackPressedListener(this);
        }

    }
    @Override
    public void onDetach() {
        // Unregisters before the base detach, while getActivity still returns the host.
        if (getActivity() instanceof RecipesDetailsActivity) {
            ((RecipesDetailsActivity) getActivity()).removeOnBackPressedListener();
        }
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        recipeImageView = null;
        recipeTitleTextView = null;
        recipeSubtitleTextView = null;
        recipeDifficultyTextView = null;
        recipeCaloriesTextView = null;
        recipesTimeTextView = null;
        recipesFavoriteImageView = null;
        // unbind clears bound fields again and throws if called twice, so it must run once per
        // created view.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        // Returns false for every back press; what the activity then does is decided in
        // RecipesDetailsActivity.
        return false;
    }
}
